/*
 * Lists positioning intervals and starts their add, edit and delete actions. loadList fetches the
 * list while the loading view is shown, and PositioningLoadListener fills the adapter. The title's
 * add icon and each row's edit button open HandlePositioningActivity with request code 0, and a
 * RESULT_OK return reloads the whole list. A delete sends a request, and on success
 * PositioningDeleteResultListener removes just that entry without a reload.
 */
package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.PositionIntervalRequest;
import com.belladex.puzzlestar.http.request.PositionIntervalListRequest;
import com.belladex.puzzlestar.http.resp.PositioningResp;
import com.belladex.puzzlestar.util.SessionManager;

/**
 * <p/>
 * 定位间隔页面
 */
public class PositioningActivity extends TitleBaseActivity {

    private ListView listView;
    /**
     * Package-visible so the load and delete result listeners can replace or trim its items.
     */
    PositioningAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position);
        setTitleName("定位间隔");
        setTitleIcon(R.drawable.ic_add_white_24dp, new PositioningAddClickListener(this));

        listView = (ListView) findViewById(R.id.listView);
        adapter = new PositioningAdapter(this);
        listView.setAdapter(adapter);

        loadList();
    }

    /**
     * 启动intent回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit both use request code 0, so either one finishing with RESULT_OK triggers a
        // reload; a cancelled result leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //重新加载列表
                case 0:
                    loadList();
                    break;
            }
        }
    }

    /**
     * 加载定位间隔列表
     */
    private void loadList() {
        showLoading();
        new PositionIntervalListRequest(this, new PositioningLoadListener(this)).fetchPositionInterval();
    }

    /**
     * Mode 1 plus the entry as a Serializable "item" extra puts the form in edit mode with the
     * entry's values preloaded.
     */
    public void openEditor(PositioningResp.PositioningData data) {
        Intent intent = new Intent();
        intent.setClass(PositioningActivity.this, HandlePositioningActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("positioning", 1);
        bundle.putSerializable("item", data);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * The body is id|account|password|terminal id|terminal number, using the session user's first
     * terminal. The entry also goes to the result listener so it can be removed from the list once
     * the server confirms.
     */
    public void deleteItem(PositioningResp.PositioningData data) {
        StringBuffer requestParams = new StringBuffer();
        requestParams.append(data.getId());
        requestParams.append("|");
        requestParams.append(SessionManager.getUserInfo(PositioningActivity.this).getAccount());
        requestParams.append("|");
        requestParams.append(SessionManager.getUserInfo(PositioningActivity.this).getPassword());
        requestParams.append("|");
        requestParams.append(SessionManager.getUserInfo(PositioningActivity.this).getTerminalInfo().get(0).getTerId());
        requestParams.append("|");
        requestParams.append(SessionManager.getUserInfo(PositioningActivity.this).getTerminalInfo().get(0).getTerminalNum());
        showLoading();
        new PositionIntervalRequest(PositioningActivity.this, new PositioningDeleteResultListener(this, data)).deletePositionInterval(requestParams.toString());
    }
}

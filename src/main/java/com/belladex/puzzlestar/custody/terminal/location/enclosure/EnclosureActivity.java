/*
 * Lists the enclosures returned by EnclosureRequest.getFenceInfo and starts adding, editing or
 * deleting them. onCreate wires the title add icon and an EnclosureAdapter, then loads the list;
 * LoadListener fills the adapter. Add and edit both launch HandleEnclosureActivity with request
 * code 0, and a RESULT_OK return for that code triggers a full reload. Deletes go straight to the
 * server, and DeleteListener drops the row locally.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.EnclosureRequest;
import com.belladex.puzzlestar.http.request.FenceRequest;
import com.belladex.puzzlestar.http.resp.EnclosureResp.EnclosureData;

public class EnclosureActivity extends TitleBaseActivity {
    private ListView listView;
    /**
     * Package-private so LoadListener, DeleteListener and the row listeners (through the adapter)
     * can reach the list.
     */
    EnclosureAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.enclosure_list);

        setTitleName("安全区域");
        setTitleIcon(R.drawable.ic_add, new AddClickListener(this));

        listView = (ListView) this.findViewById(R.id.enclosure_list);
        adapter = new EnclosureAdapter(this);
        listView.setAdapter(adapter);

        loadEnclosures();
    }

    private void loadEnclosures() {
        this.showLoading();
        new EnclosureRequest(this, new LoadListener(this)).getFenceInfo();
    }

    public final void openEditor(EnclosureData item) {
        Intent intent = new Intent();
        intent.setClass(this, HandleEnclosureActivity.class);
        Bundle extras = new Bundle();
        // 1 selects edit mode. The editor reads the serialized item to prefill its form and later
        // sends its fenId with the update.
        extras.putInt("enclosure", 1);
        extras.putSerializable("item", item);
        intent.putExtras(extras);
        this.startActivityForResult(intent, 0);
    }

    public final void deleteEnclosure(EnclosureData item) {
        this.showLoading();
        new FenceRequest(this, new DeleteListener(this, item)).deleteFence(item.getFenId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    this.loadEnclosures();
                    break;
            }
        }
    }

}

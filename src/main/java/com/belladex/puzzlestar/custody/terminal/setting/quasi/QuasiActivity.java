/*
 * Shows a swipeable list of name/number entries for the session's first terminal and lets the user
 * add, edit and delete them. onCreate wires the list to a QuasiAdapter and starts loadQuasiList;
 * the title icon opens the add dialog, and showEditDialog opens the edit dialog. Each change
 * builds an '&'-joined string from the session's account, password and first terminal, shows the
 * loading indicator, and sends it through TerminalSettingsRequest. The listener for that request
 * hides the indicator and then either refetches the list or removes the row locally. The dialog
 * field keeps the open dialog so those listeners can dismiss it.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import android.os.Bundle;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.TerminalSettingsRequest;
import com.belladex.puzzlestar.http.request.WhiteListRequest;
import com.belladex.puzzlestar.http.resp.QuasiResp;
import com.belladex.puzzlestar.util.SessionManager;

public class QuasiActivity extends TitleBaseActivity {

    /**
     * Shared with the HTTP listeners, which replace or remove its items.
     */
    QuasiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quasi);
        setTitleName("准呼号码");
        setTitleIcon(R.drawable.btn_add, new ShowDialogClickListener(this));
        listView = ((ListView)findViewById(R.id.list));
        adapter = new QuasiAdapter(this);
        listView.setAdapter(adapter);
        loadQuasiList();
    }

    private ListView listView;
    /**
     * Set whenever an add or edit dialog opens; WhiteListAddListener and WhiteListUpdateListener
     * dismiss it on success.
     */
    QuasiDialogFragment dialog;

    /**
     * Sends account&password&id&terminalNum&terId, with no leading "WhiteList" tag and terminalNum
     * before terId.
     */
    private void requestDelete(QuasiResp.QuasiData data){
        StringBuffer sb = new StringBuffer();
        sb.append(SessionManager.getUserInfo(this).getAccount()).append("&");
        sb.append(SessionManager.getUserInfo(this).getPassword()).append("&");
        sb.append(data.getId()).append("&");
        // Only the first terminal of the session is used; an empty terminal list throws here.
        sb.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerminalNum()).append("&");
        sb.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerId());

        showLoading();
        // The listener captures data so that, on success, this same entry can be removed from the
        // adapter without a refetch.
        new TerminalSettingsRequest(this, new QuasiRemoveListener(this, data)).deleteTerminalSettings(sb.toString());
    }

    /**
     * Delegates to requestDelete, as deleteQuasi does.
     */
    public final void removeQuasi(QuasiResp.QuasiData data){
        requestDelete(data);
    }

    /**
     * Sends WhiteList&account&password&terId&terminalNum&name*value. Here terId comes before
     * terminalNum, the reverse of requestDelete. For example, name A and number 1 end the string
     * with "&A*1".
     */
    public final void addWhiteList(String name, String value){
        // Fields are joined with '&', the entry's name and number with '*'
        StringBuffer sb = new StringBuffer();
        sb.append("WhiteList").append("&");
        sb.append(SessionManager.getUserInfo(this).getAccount()).append("&");
        sb.append(SessionManager.getUserInfo(this).getPassword()).append("&");
        sb.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerId()).append("&");
        sb.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerminalNum()).append("&");
        sb.append(name).append("*");
        sb.append(value);

        showLoading();
        new TerminalSettingsRequest(this, new WhiteListAddListener(this)).setTerminalSettings(sb.toString());
    }

    /**
     * Same layout as addWhiteList with the entry's id inserted after the password:
     * WhiteList&account&password&id&terId&terminalNum&name*value.
     */
    public final void updateWhiteList(String name, String value, QuasiResp.QuasiData data){
        StringBuffer sb = new StringBuffer();
        sb.append("WhiteList").append("&");
        sb.append(SessionManager.getUserInfo(this).getAccount()).append("&");
        sb.append(SessionManager.getUserInfo(this).getPassword()).append("&");
        sb.append(data.getId()).append("&");
        sb.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerId()).append("&");
        sb.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerminalNum()).append("&");
        sb.append(name).append("*");
        sb.append(value);

        showLoading();
        new TerminalSettingsRequest(this, new WhiteListUpdateListener(this)).updateTerminalSettings(sb.toString());
    }

    /**
     * Opens the dialog in edit mode (state 1) with the entry's name and number.
     */
    public final void showEditDialog(QuasiResp.QuasiData data){
        dialog = new QuasiDialogFragment();
        Bundle args = new Bundle();
        args.putInt("state", 1);
        // The same "name*number" split as in the adapter, so an entry without '*' throws on index
        // 1.
        args.putString("name", data.getParamValue().split("\\*")[0]);
        args.putString("phone", data.getParamValue().split("\\*")[1]);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager().beginTransaction(), "QuasiDialogFragment");
        // The callback is only read when confirm is clicked, so setting it after show() still
        // takes effect before it is used.
        dialog.setCallback(new DialogSubmitListener(this, 1, data));
    }

    public final void deleteQuasi(QuasiResp.QuasiData data){
        requestDelete(data);
    }

    public final void loadQuasiList(){
        showLoading();
        // The reply goes to ListRequestListener, which replaces the adapter's items.
        new WhiteListRequest(this, new ListRequestListener(this)).fetchWhiteList();
    }
}

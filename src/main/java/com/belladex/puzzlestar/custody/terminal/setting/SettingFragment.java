/*
 * Drives the terminal settings screen for the first terminal in the session's user info, which
 * must exist with at least one terminal. On first view creation it fetches mosquito and frequency
 * status, shows the terminal name and avatar, and builds a menu list filtered by the terminal's
 * menu string. Header clicks open activities or the name and photo pickers; list rows open
 * activities, dialogs or requests, and row checkboxes route through itemClickListener. Every
 * request method shows a loading indicator and hands its result to a dedicated listener class in
 * this package, which reaches back through the package-visible fields and static helpers.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.elviren.lib.app.utils.Base64;
import cn.elviren.lib.app.utils.Bimp;
import cn.elviren.lib.app.utils.FileUtils;
import cn.elviren.lib.app.view.ActionSheet;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.BaseFragment;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.custody.terminal.setting.alarm.AlarmClockActivity;
import com.belladex.puzzlestar.custody.terminal.setting.dormancy.DormancyActivity;
import com.belladex.puzzlestar.custody.terminal.setting.familynumber.FamilyNumberActivity;
import com.belladex.puzzlestar.custody.terminal.setting.historical.HistoricalTrackActivity;
import com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy.KiDoDormancyActivity;
import com.belladex.puzzlestar.custody.terminal.setting.mosquito.MosquitoDialogFragment;
import com.belladex.puzzlestar.custody.terminal.setting.positioning.PositioningActivity;
import com.belladex.puzzlestar.custody.terminal.setting.quasi.QuasiActivity;
import com.belladex.puzzlestar.custody.terminal.setting.sos.SosDialogFragment;
import com.belladex.puzzlestar.custody.terminal.setting.warning.WarningDialogFragment;
import com.belladex.puzzlestar.http.request.DormancyWakeRequest;
import com.belladex.puzzlestar.http.request.EnumInfoRequest;
import com.belladex.puzzlestar.http.request.FamilyNumberRequest;
import com.belladex.puzzlestar.http.request.FrequencyInfoRequest;
import com.belladex.puzzlestar.http.request.LookWatchRequest;
import com.belladex.puzzlestar.http.request.MosquitoRepellentSetRequest;
import com.belladex.puzzlestar.http.request.MosquitoRepellentStatusRequest;
import com.belladex.puzzlestar.http.request.SetEnumInfoRequest;
import com.belladex.puzzlestar.http.request.ShutdownRequest;
import com.belladex.puzzlestar.http.request.SosAlarmRequest;
import com.belladex.puzzlestar.http.request.SwitchSoundRequest;
import com.belladex.puzzlestar.http.request.UpdateChildInfoRequest;
import com.belladex.puzzlestar.http.resp.FamilyNumberResp;
import com.belladex.puzzlestar.http.resp.WarningResp;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.view.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private ListView listView;
    private View contentView;

    /**
     * Filtered rows actually shown; this same list object is handed to the adapter.
     */
    private List<HashMap<String, Object>> menuItems = new ArrayList<>();
    SettingAdapter adapter;
    RoundImageView avatarView;
    TextView nameText;
    /**
     * Replaced each time the SOS dialog is shown, so it always refers to the latest one.
     */
    SosDialogFragment sosDialog;
    /**
     * Holds the most recently shown name dialog; replaced on every click of the name row.
     */
    NameDialogFragment nameDialog;
    /**
     * Read as the camera photo's file path when request 4105 returns OK; it stays empty unless
     * assigned before that.
     */
    String photoPath = "";

    /**
     * Opens the warning dialog with the terminal's brand number and the loaded response. show only
     * commits the fragment transaction, so the dialog's view is built afterwards and the listener
     * set on the next line is in place before the user can act.
     */
    static void showWarningDialog(SettingFragment fragment, WarningResp resp) {
        String brandNumber = SessionManager.getUserInfo(fragment.getActivity()).getTerminalInfo().get(0).getBrandNumber();
        FragmentTransaction tx = fragment.getFragmentManager().beginTransaction();
        WarningDialogFragment dialog = new WarningDialogFragment();

        Bundle args = new Bundle();
        args.putString("number", brandNumber);
        args.putSerializable("resp", resp);
        dialog.setArguments(args);

        dialog.show(tx, "WarningDialogFragment");
        dialog.setListener(new WarningCheckAdapter(fragment));
    }

    /**
     * Opens the given activity with no extras, for callers outside this class.
     */
    static void startPage(SettingFragment fragment, Class activityClass) {
        fragment.openActivity(activityClass, null);
    }

    /**
     * The list is stored as a Serializable argument, so its runtime type must implement
     * Serializable or the cast throws.
     */
    static void showSosDialog(SettingFragment fragment, List list) {
        FragmentTransaction tx = fragment.getFragmentManager().beginTransaction();
        fragment.sosDialog = new SosDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        fragment.sosDialog.setArguments(args);

        fragment.sosDialog.show(tx, "SosDialogFragment");
        fragment.sosDialog.setListener(new FamilyNumberSelectAdapter(fragment));
    }

    /**
     * @param path 图片路径
     * @desc 图片压缩、编码
     */
    private void encodeAndUploadImage(String path) {
        // Collects the Base64 text; it stays empty if compressing or encoding fails, which
        // suppresses the upload below.
        StringBuilder builder = new StringBuilder();

        try {
            // Loads a scaled-down bitmap from the file; an IOException here skips both compression
            // and upload.
            Bitmap bitmap = Bimp.decodeScaledDown(path);
            ByteArrayOutputStream stream = null;
            try {
                // Encodes the bitmap as JPEG at quality 80 into memory, then Base64-encodes those
                // bytes with flag 0.
                stream = new ByteArrayOutputStream();
                //读取图片到ByteArrayOutputStream
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                //转化成base64字符串
                builder.append(Base64.encodeToString(stream.toByteArray(), 0));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Releases the stream and the bitmap's pixel memory before uploading; failures
                // while releasing are ignored.
                try {
                    stream.close();
                    bitmap.recycle();
                } catch (Exception ignored) {
                }
                // Uploads from the finally block, so it runs whether encoding threw or not, but
                // only when some Base64 text was produced.
                if (builder.length() > 0) {
                    uploadAvatar(builder.toString());
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the currently displayed name, the first terminal's pId and the Base64 image in one
     * update; AvatarLoadListener receives the result.
     */
    private void uploadAvatar(String base64Image) {
        showLoading();
        UpdateChildInfoRequest request = new UpdateChildInfoRequest(getActivity(), new AvatarLoadListener(this));
        request.updateChildInfo(nameText.getText().toString(), SessionManager
                .getUserInfo(getActivity()).getTerminalInfo().get(0).getpId(), base64Image);
    }

    // 删除已选图片及其缓存文件
    static void clearSelectedImages() {
        // Deletes the cache directory and each selected file, then resets the shared Bimp
        // selection state; files are deleted before the path list is cleared because the loop
        // needs those paths.
        FileUtils.deleteDir();
        for (int i = 0; i < Bimp.selectedPaths.size(); i++) {
            FileUtils.delFile(Bimp.selectedPaths.get(i));
        }
        Bimp.selectedPaths.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
    }

    /**
     * The dialog receives "1" when the box is already checked, otherwise "0"; the callback keeps
     * the box so a cancel can uncheck it and a confirm can send the setting with it.
     */
    public final void showMosquitoDialog(CheckBox checkBox) {
        android.support.v4.app.FragmentTransaction tx = this.getFragmentManager().beginTransaction();
        MosquitoDialogFragment dialog = new MosquitoDialogFragment();

        Bundle args = new Bundle();
        args.putString("state", checkBox.isChecked() ? "1" : "0");
        dialog.setArguments(args);

        dialog.show(tx, "MosquitoDialogFragment");
        dialog.setCallback(new MosquitoSettingCallback(this, checkBox));
    }

    /**
     * Sends one enum setting by type and status; the checkbox goes to ErrorRevertSwitchListener
     * along with the result.
     */
    public final void updateWarningSetting(CheckBox checkBox, String type, String status) {
        this.showLoading();
        SetEnumInfoRequest request = new SetEnumInfoRequest(this.getActivity(), new ErrorRevertSwitchListener(this, checkBox));
        request.setEnumInfo(type, status);
    }

    /**
     * Builds one '&'-separated string: account, password, terminal id, terminal number, then the
     * family numbers as name*number entries joined by '|', with currentNumber first and every
     * other entry in list order. For [A*111, B*222, C*333] with current B*222 it ends in
     * "B*222|A*111|C*333". SosRefreshListener receives the result.
     */
    public final void uploadFamilyNumbers(List<FamilyNumberResp.FamilyNumberData> numbers, FamilyNumberResp.FamilyNumberData currentNumber) {
        StringBuffer builder = new StringBuffer();

        builder.append(SessionManager.getUserInfo(this.getActivity()).getAccount()).append("&");
        builder.append(SessionManager.getUserInfo(this.getActivity()).getPassword()).append("&");
        builder.append(SessionManager.getUserInfo(this.getActivity()).getTerminalInfo().get(0).getTerId()).append("&");
        builder.append(SessionManager.getUserInfo(this.getActivity()).getTerminalInfo().get(0).getTerminalNum()).append("&");

        // With any count other than one, at least one entry must differ from currentNumber,
        // because the trailing '|' is cut with length minus one; an empty remainder, as with an
        // empty list, makes substring throw.
        if (numbers.size() != 1) {
            builder.append(currentNumber.getPhoneName()).append("*").append(currentNumber.getPhoneNum())
                    .append("|");

            String numberStr = "";
            for (int i = 0; i < numbers.size(); i++) {
                // Entries matching the current number, ignoring case, are skipped so it appears
                // only once, at the front.
                if (!currentNumber.getPhoneNum().equalsIgnoreCase(numbers.get(i).getPhoneNum())) {
                    numberStr += numbers.get(i).getPhoneName() + "*" + numbers.get(i).getPhoneNum() + "|";
                }

            }

            builder.append(numberStr.toString().substring(0, numberStr.toString().length() - 1));
        } else {
            // A single-entry list sends just the current number with no separator.
            builder.append(currentNumber.getPhoneName()).append("*").append(currentNumber.getPhoneNum());
        }

        this.showLoading();

        SosAlarmRequest alarmRequest = new SosAlarmRequest(this.getActivity(), new SosRefreshListener(this));
        alarmRequest.sendSosAlarm(builder.toString());
    }

    /**
     * A click has already toggled the box, so its new state is sent as "1" or "0";
     * ErrorRevertCheckBoxListener gets the box with the result.
     */
    public final void setVoiceSwitch(CheckBox box) {
        showLoading();
        SwitchSoundRequest request = new SwitchSoundRequest(this.getActivity(), new ErrorRevertCheckBoxListener(this, box));
        request.switchSound(box.isChecked() ? "1" : "0");
    }

    /**
     * Sends '|'-separated account, password, terminal id, terminal number, state and duration;
     * state "1" with duration "30" ends in "|1|30". CheckBoxConfirmListener receives the box with
     * the result.
     */
    public final void setMosquitoSwitch(CheckBox box, String state, String duration) {
        this.showLoading();
        StringBuffer builder = new StringBuffer();
        builder.append(SessionManager.getUserInfo(this.getActivity()).getAccount()).append("|");
        builder.append(SessionManager.getUserInfo(this.getActivity()).getPassword()).append("|");
        builder.append(SessionManager.getUserInfo(this.getActivity()).getTerminalInfo().get(0).getTerId()).append("|");
        builder.append(SessionManager.getUserInfo(this.getActivity()).getTerminalInfo().get(0).getTerminalNum()).append("|");
        builder.append(state).append("|");
        builder.append(duration);
        MosquitoRepellentSetRequest request = new MosquitoRepellentSetRequest(this.getActivity(), new CheckBoxConfirmListener(this, box));
        request.setMosquitoRepellentInfo(builder.toString());
    }

    /**
     * Fetches the warning settings; WarningResultListener handles the response.
     */
    public final void loadWarningSettings() {
        this.showLoading();
        EnumInfoRequest request = new EnumInfoRequest(this.getActivity(), new WarningResultListener(this));
        request.getEnumInfo();
    }

    /**
     * Changes only the name: pId and image are sent empty, and the new name goes to
     * NameUpdateListener with the result.
     */
    public final void updateTerminalName(String name) {
        this.showLoading();
        UpdateChildInfoRequest request = new UpdateChildInfoRequest(this.getActivity(), new NameUpdateListener(this, name));
        request.updateChildInfo(name, "", "");
    }

    /**
     * Returns null; the view is built by the onCreateView override below.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Loads the family numbers; FamilyNumberLoadListener receives them.
     */
    public final void loadSosSettings() {
        this.showLoading();
        FamilyNumberRequest service = new FamilyNumberRequest(this.getActivity(), new FamilyNumberLoadListener(this));
        service.getRelativeSettingInfo();
    }

    /**
     * Sends the find-watch request; FindWatchResultListener handles the reply.
     */
    public final void findWatch() {
        this.showLoading();
        LookWatchRequest request = new LookWatchRequest(this.getActivity(), new FindWatchResultListener(this));
        request.getLookWatchInfo();
    }

    /**
     * Only the confirm button has a listener, ConfirmDialogClickListener; cancel just closes the
     * dialog, so nothing is sent until the user confirms.
     */
    public final void showShutdownDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setIcon(R.drawable.ic_location_path);
        dialogBuilder.setTitle(R.string.shutdown_title);
        dialogBuilder.setMessage("是否要立即关机");
        dialogBuilder.setPositiveButton(R.string.app_confirm, new ConfirmDialogClickListener(this));
        dialogBuilder.setNegativeButton(R.string.app_cancel, null);
        dialogBuilder.create().show();
    }

    /**
     * Sends the shutdown request; ShutdownResultListener handles the result.
     */
    public final void shutdownWatch() {
        this.showLoading();
        ShutdownRequest request = new ShutdownRequest(this.getActivity(), new ShutdownResultListener(this));
        request.shutdown();
    }

    /**
     * Sends the wake-from-dormancy request; AwakenResultListener handles the result.
     */
    public final void wakeWatch() {
        this.showLoading();
        DormancyWakeRequest request = new DormancyWakeRequest(this.getActivity(), new AwakenResultListener(this));
        request.dormancyWake();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 4105 is the camera result and uses photoPath; 4112 is the album result and takes the
        // path from the intent's "path" extra. Results other than RESULT_OK, and any other request
        // code, are ignored.
        switch (requestCode) {
            case 4105:  //拍照
                if (resultCode == Activity.RESULT_OK) {
                    this.encodeAndUploadImage(photoPath);
                }
                break;
            case 4112:  //选择照片
                //从相册返回的数据
                if (resultCode == Activity.RESULT_OK) {
                    this.encodeAndUploadImage(intent.getStringExtra("path"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles clicks on header views only; list rows and their checkboxes use separate listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_quasi:
                openActivity(QuasiActivity.class, null);
                break;
            case R.id.setting_historical:
                openActivity(HistoricalTrackActivity.class, null);
                break;
            case R.id.setting_family:
                openActivity(FamilyNumberActivity.class, null);
                break;
            case R.id.setting_avatar_layout:
                // PhotoSourceSelectListener receives the photo source chosen in the action sheet.
                ActionSheet.showSheet(getActivity(), new PhotoSourceSelectListener(this), null, null);
                break;
            case R.id.setting_name_layout:
                // Opens the name dialog pre-filled with the displayed name; StringCallbackAdapter
                // receives the submitted text.
                android.support.v4.app.FragmentTransaction tx = this.getFragmentManager().beginTransaction();
                nameDialog = new NameDialogFragment();

                Bundle args = new Bundle();
                args.putString("name", nameText.getText().toString());
                nameDialog.setArguments(args);

                nameDialog.show(tx, "NameDialogFragment");
                nameDialog.setListener(new StringCallbackAdapter(this));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached, so the requests, menu filtering and listener wiring
        // run only on the first call; later calls reuse it.
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_setting, container, false);

            // Status requests start before the views are looked up; their listeners handle the
            // responses.
            MosquitoRepellentStatusRequest request = new MosquitoRepellentStatusRequest(this.getActivity(), new MosquitoParamApplyListener(this));
            request.fetchMosquitoRepellentInfo();

            FrequencyInfoRequest frequencyInfoRequest = new FrequencyInfoRequest(this.getActivity(), new FrequencyInfoListener(this));
            frequencyInfoRequest.getFrequencyInfo();

            avatarView = (RoundImageView) this.contentView.findViewById(R.id.setting_avatar);
            nameText = (TextView) this.contentView.findViewById(R.id.setting_name);
            listView = (ListView) this.contentView.findViewById(R.id.setting_list);

            this.contentView.findViewById(R.id.setting_name_layout).setOnClickListener(this);
            this.contentView.findViewById(R.id.setting_avatar_layout).setOnClickListener(this);
            this.contentView.findViewById(R.id.setting_historical).setOnClickListener(this);

            // The adapter is attached before it has items, so the list counts zero rows until
            // setItems below.
            adapter = new SettingAdapter(this);
            listView.setAdapter(adapter);

            // 按终端的菜单列表筛选显示的菜单项
            String menuJsonStr = SessionManager.getUserInfo(getActivity()).getTerminalInfo().get(0).getMenuList();
            List<HashMap<String, Object>> allMenuItems = new ArrayList<>();

            // Row keys: "name" for display and filtering, "icon" a drawable id, "right" true for
            // an arrow or false for a checkbox, "class" an activity to open, "local" an action
            // handled inside this fragment.
            HashMap<String, Object> item = new HashMap<>();
            item.put("name", "闹钟设置");
            item.put("icon", R.drawable.ic_setting_alarm);
            item.put("right", true);
            item.put("class", AlarmClockActivity.class);
            allMenuItems.add(item);

            HashMap<String, Object> item1 = new HashMap<>();
            item1.put("name", "SOS设置");
            item1.put("local", "sos");
            item1.put("right", true);
            item1.put("icon", R.drawable.ic_setting_sos);
            allMenuItems.add(item1);

            HashMap<String, Object> item2 = new HashMap<>();
            item2.put("name", "定位间隔");
            item2.put("right", true);
            item2.put("icon", R.drawable.ic_setting_position);
            item2.put("class", PositioningActivity.class);
            allMenuItems.add(item2);

            HashMap<String, Object> item3 = new HashMap<>();
            item3.put("name", "告警设置");
            item3.put("local", "warning");
            item3.put("right", true);
            item3.put("icon", R.drawable.ic_setting_warning);
            allMenuItems.add(item3);

            HashMap<String, Object> item4 = new HashMap<>();
            item4.put("name", "查找手表");
            item4.put("local", "find");
            item4.put("right", true);
            item4.put("icon", R.drawable.ic_setting_find);
            allMenuItems.add(item4);

            HashMap<String, Object> item5 = new HashMap<>();
            item5.put("name", "驱蚊设置");
            // Mosquito and key-sound rows set "right" to false, so they show a checkbox instead of
            // an arrow.
            item5.put("right", false);
            item5.put("local", "mosquito");
            item5.put("icon", R.drawable.ic_setting_mosquito);
            allMenuItems.add(item5);

            HashMap<String, Object> item6 = new HashMap<>();
            item6.put("name", "休眠设置");
            item6.put("right", true);
            if (SessionManager.getUserInfo(getActivity()) != null && SessionManager.getUserInfo(getActivity()).getTerminalInfo().size() > 0) {
                // A brand number of KidoWatch, ignoring case, opens KiDoDormancyActivity; any
                // other brand, or no terminal, opens DormancyActivity.
                if (SessionManager.getUserInfo(getActivity()).getTerminalInfo().get(0).getBrandNumber().equalsIgnoreCase("KidoWatch")) {
                    item6.put("class", KiDoDormancyActivity.class);
                } else {
                    item6.put("class", DormancyActivity.class);
                }
            } else {
                item6.put("class", DormancyActivity.class);
            }

            item6.put("icon", R.drawable.ic_setting_device);
            allMenuItems.add(item6);

            HashMap<String, Object> item7 = new HashMap<>();
            item7.put("name", "立即关机");
            item7.put("right", true);
            item7.put("local", "shutdown");
            item7.put("icon", R.drawable.ic_setting_shutdown);
            allMenuItems.add(item7);

            HashMap<String, Object> item8 = new HashMap<>();
            item8.put("name", "休眠唤醒");
            item8.put("right", true);
            item8.put("local", "awaken");
            item8.put("icon", R.drawable.ic_setting_awaken);
            allMenuItems.add(item8);

            HashMap<String, Object> item9 = new HashMap<>();
            item9.put("name", "按键声音开关");
            item9.put("right", false);
            item9.put("local", "voice");
            item9.put("icon", R.drawable.ic_setting_sound);
            allMenuItems.add(item9);

            // Keeps rows in declaration order; a menu string containing only "SOS设置" and "查找手表"
            // leaves just those two rows.
            for (HashMap<String, Object> mItem : allMenuItems) {
                if (menuJsonStr.contains(mItem.get("name").toString())) {
                    menuItems.add(mItem);
                }
            }

            // Passes the list itself, so the adapter shows exactly menuItems.
            adapter.setItems(menuItems);

            this.nameText.setText(SessionManager.getUserInfo(getActivity()).getTerminalInfo().get(0).getbName());

            try {
                // Any exception from loading the avatar is swallowed, leaving the avatar view as
                // it was.
                ImageLoader.getInstance().displayImage(SessionManager.getUserInfo(getActivity()).getTerminalInfo().get(0).getpUrl(), this.avatarView);
            } catch (Exception err) {
            }

            this.contentView.findViewById(R.id.setting_family).setOnClickListener(this);
            this.contentView.findViewById(R.id.setting_quasi).setOnClickListener(this);

            // Row clicks go to SettingListItemClickListener, separate from the checkbox listener
            // set in the adapter.
            listView.setOnItemClickListener(new SettingListItemClickListener(this));
        }

        // A cached view may still be attached to the container of an earlier call; it is detached
        // first because a view can have only one parent.
        ViewGroup parent = (ViewGroup) this.contentView.getParent();
        if (parent != null) {
            parent.removeView(this.contentView);
        }

        return this.contentView;
    }

    /**
     * Created once when the fragment instance is constructed and shared by every row checkbox; it
     * reads the row map from the checkbox's tag.
     */
    public View.OnClickListener itemClickListener = new SettingItemClickListener(this);

}

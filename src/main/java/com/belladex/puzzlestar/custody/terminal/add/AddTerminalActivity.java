/*
 * Collects what adding a terminal needs: a phone number, a type, a brand and, for some types, a
 * serial or a device ID and akey. onCreate requests the types. TerminalTypeListener fills types,
 * may preselect one and calls loadBrands. TerminalBrandListener then fills brands and may
 * preselect a brand through applyBrand. Submitting checks the inputs, may ask for confirmation,
 * and then sends either a bind request or an activation request; an activation success starts a
 * 120-second window of validity checks.
 */
package com.belladex.puzzlestar.custody.terminal.add;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.CheckDeviceValidityRequest;
import com.belladex.puzzlestar.http.request.TerminalBrandRequest;
import com.belladex.puzzlestar.http.request.TerminalRequest;
import com.belladex.puzzlestar.http.request.TerminalTypeRequest;
import com.belladex.puzzlestar.http.resp.AddTerminalBrandResp;
import com.belladex.puzzlestar.http.resp.AddTerminalTypeResp;
import com.belladex.puzzlestar.http.resp.CommMovetResp;
import com.belladex.puzzlestar.view.MovetSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class AddTerminalActivity extends TitleBaseActivity implements
		View.OnClickListener {

	/**
	 * Filled and cleared by TerminalTypeListener and TerminalBrandListener; each entry wraps a
	 * TypeData or BrandData for the select dialog.
	 */
	List<CommMovetResp> types = new ArrayList<CommMovetResp>();
	List<CommMovetResp> brands = new ArrayList<CommMovetResp>();

	TextView typeView;
	TextView brandView;

	LinearLayout codeLayout;
	EditText serialEdit;
	LinearLayout akeyLayout;
	EditText deviceIdEdit;
	EditText akeyEdit;

	private Button submitButton;

	CodeWindowTimer codeTimer;
	private EditText phoneEdit;

	/**
	 * Cleared by CodeWindowTimer when its 120 seconds run out and set again on each activation
	 * success; EffectListener retries only while it is true.
	 */
	boolean timerActive = true;

	/**
	 * Set by TerminalTypeListener or by a dialog choice; a type change resets selectedBrand to
	 * null, and loadBrands, the submit checks and confirmSubmit read these fields.
	 */
	AddTerminalTypeResp.TypeData selectedType;
	AddTerminalBrandResp.BrandData selectedBrand;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_terminal);
		setTitleName("添加终端");
		// The title action opens the scanner; it stays hidden until a type with a non-zero isCode
		// is selected.
		setTitleText("扫描", new OpenScannerListener(this));

		setTitleVisible(false);

		typeView = (TextView) findViewById(R.id.add_terminal_spinner_type);
		brandView = (TextView) findViewById(R.id.add_terminal_spinner_brand);
		typeView.setOnClickListener(this);
		brandView.setOnClickListener(this);

		codeLayout = (LinearLayout) findViewById(R.id.add_terminal_code_layout);
		akeyLayout = (LinearLayout) findViewById(R.id.add_terminal_akey_layout);
		submitButton = (Button) findViewById(R.id.add_terminal_bind_btn);
		submitButton.setOnClickListener(this);

		serialEdit = (EditText) findViewById(R.id.add_terminal_serial_number_ed);
		deviceIdEdit = (EditText) findViewById(R.id.add_terminal_device_id_ed);
		akeyEdit = (EditText) findViewById(R.id.add_terminal_akey_ed);

		phoneEdit = (EditText) findViewById(R.id.add_terminal_phone_ed);

		TerminalTypeRequest req = new TerminalTypeRequest(this,
				new TerminalTypeListener(this));
		req.getTerminalTypeInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_terminal_spinner_type:
			if (types != null) {
				this.showSelectDialog(types, 0);
			}
			break;
		case R.id.add_terminal_spinner_brand:
			// Brands are fetched per selected type, so the brand picker needs a type first.
			if (TextUtils.isEmpty(typeView.getText())) {
				showToast("您还没选择类型");
				return;
			}
			if (brands != null) {
				this.showSelectDialog(brands, 1);
			}
			break;
		case R.id.add_terminal_bind_btn:
			if (TextUtils.isEmpty(phoneEdit.getText())) {
				showToast("请输入宝宝手机号码");
				return;
			}
			boolean canSubmit = false;
			if (TextUtils.isEmpty(typeView.getText())) {
				showToast("您还没选择类型");
			} else if (TextUtils.isEmpty(brandView.getText())) {
				showToast("您还没选择品牌");
			} else if (codeLayout.getVisibility() == View.VISIBLE) {
				// For the two activation brands, a serial alone is enough, or else both device ID
				// and akey; for example, an empty serial, a filled device ID and an empty akey
				// give the second toast.
				if (this.selectedBrand.getNumber().equalsIgnoreCase(
						"bangbangxiong")
						|| this.selectedBrand.getNumber().equalsIgnoreCase(
								"xiaoshulang")) {
					akeyLayout.setVisibility(View.VISIBLE);
					if (TextUtils.isEmpty(serialEdit.getText())
							&& TextUtils.isEmpty(deviceIdEdit.getText())
							&& TextUtils.isEmpty(akeyEdit.getText())) {
						showToast("您可以扫描序列号或者录入设备ID和Akey");
					} else if (TextUtils.isEmpty(serialEdit.getText())
							&& (TextUtils.isEmpty(deviceIdEdit.getText()) || TextUtils
									.isEmpty(akeyEdit.getText()))) {
						showToast("您还没有录入设备ID或者Akey");
					} else {
						canSubmit = true;
					}
				} else {

					if (TextUtils.isEmpty(serialEdit.getText())) {
						showToast("您还扫描或录入序列号");
					} else {
						canSubmit = true;
					}
				}

			} else {
				canSubmit = true;
			}

			if (canSubmit) {
				// isCode 1 asks the user to confirm first, and the dialog's OK button then calls
				// confirmSubmit; any other value submits at once.
				if (selectedType.isCode == 1) {
					showAlert("请确认将号卡插入手表，并且手表已经重启？");
				} else {
					confirmSubmit();
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void showAlert(String message) {
		Dialog dialog = new AlertDialog.Builder(AddTerminalActivity.this)
				.setIcon(R.drawable.title)
				.setTitle(R.string.hint)
				.setMessage(message)
				.setPositiveButton(R.string.okey,
						new ConfirmDialogClickListener(AddTerminalActivity.this))
				.setNegativeButton(R.string.cancel, null).create();
		dialog.show();
	}

	/**
	 * Uses the same brand-number test as the submit checks, so brands that accept a device ID and
	 * akey go through activation and every other brand through a plain bind.
	 */
	public final void confirmSubmit() {
		if (this.selectedBrand.getNumber().equalsIgnoreCase(
				"bangbangxiong")
				|| this.selectedBrand.getNumber().equalsIgnoreCase(
						"xiaoshulang")) {
			submitTerminal(REQ_ACTIVATION);
		} else {
			submitTerminal(REQ_ADD_TERMINAL);
		}
	}

	/**
	 * Passed to AddTerminalListener as its type.
	 */
	final static int REQ_ADD_TERMINAL = 0;
	final static int REQ_ACTIVATION = 1;

	/**
	 * type is 0 for the type list and 1 for the brand list; TypeOrBrandSelectListener switches on
	 * the same values.
	 */
	private void showSelectDialog(List<CommMovetResp> data, int type) {
		MovetSelectDialog selectDialog = new MovetSelectDialog(this);
		selectDialog.setItems(data);
		selectDialog.setOnMovetSelectedListener(new TypeOrBrandSelectListener(
				this, type));

		selectDialog.show();
	}

	/**
	 * Needs selectedType to be set; TerminalBrandListener replaces brands with the result.
	 */
	public final void loadBrands() {
		TerminalBrandRequest req = new TerminalBrandRequest(this,
				new TerminalBrandListener(this));
		req.queryTerminalBrand(selectedType.getTypeId());
	}

	/**
	 * Clears the serial, device ID and akey inputs, since values entered for the previous brand do
	 * not carry over. For activation brands the serial field is disabled, so a serial can only
	 * arrive by scanning, and the device ID and akey fields are shown. A brand with isBlockUp 1
	 * disables submitting.
	 */
	public final void applyBrand(AddTerminalBrandResp.BrandData data) {

		serialEdit.setText("");
		deviceIdEdit.setText("");
		akeyEdit.setText("");

		if (data.getNumber().equalsIgnoreCase("bangbangxiong")
				|| data.getNumber().equalsIgnoreCase("xiaoshulang")) {
			akeyLayout.setVisibility(View.VISIBLE);
			serialEdit.setHint("请扫描序列号或者输入设备ID和Akey");
			serialEdit.setEnabled(false);
		} else {
			akeyLayout.setVisibility(View.GONE);
			serialEdit.setHint("请输入序列号或者扫描录入");
			serialEdit.setEnabled(true);
		}
		if (data.getIsBlockUp() == 1) {
			submitButton.setText("该品牌暂时不能操作");
			submitButton.setEnabled(false);
		} else {
			submitButton.setText("提交");
			submitButton.setEnabled(true);
		}

	}

	/**
	 * Called by AddTerminalListener with the string the activation returned; EffectListener
	 * finishes the screen on success or schedules another check while timerActive is true.
	 */
	public final void checkEffective(String serial) {
		CheckDeviceValidityRequest req = new CheckDeviceValidityRequest(this,
				new EffectListener(this, serial));
		req.checkEffective(serial, selectedBrand.getrId(), phoneEdit.getText()
				.toString());
	}

	private void submitTerminal(int type) {

		// The loading indicator stays up until a listener hides it: AddTerminalListener on bind
		// success or on any error, and EffectListener once checking ends.
		showLoading();
		TerminalRequest req = new TerminalRequest(AddTerminalActivity.this,
				new AddTerminalListener(this, type));
		switch (type) {
		case REQ_ADD_TERMINAL:
			req.bindTerminal(serialEdit.getText().toString(),
					selectedBrand.getrId(), phoneEdit.getText().toString());
			break;
		case REQ_ACTIVATION:
			// Activation sends the serial if one was entered, else the device ID and akey joined
			// by a bar; for example, "A1" and "K9" become "A1|K9".
			String serialNumber = "";
			if (!TextUtils.isEmpty(serialEdit.getText())) {
				serialNumber = serialEdit.getText().toString();
			} else {
				serialNumber = deviceIdEdit.getText().toString()
						+ "|"
						+ akeyEdit.getText().toString();
			}
			req.setActivationByBbx(selectedBrand.getrId(), phoneEdit.getText()
					.toString(), serialNumber);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 0 is the one OpenScannerListener uses; the text arrives under the
			// "resultString" key set by MipcaActivityCapture.handleDecode.
			case 0:
				serialEdit
						.setText(data.getExtras().getString("resultString"));
				break;
			}
		}
	}
}

/*
 * Verification-code sign-in dialog whose view fields are package-visible so the listener classes
 * can drive them. SendCodeClickListener calls sendCode, and CodeSentListener then starts the
 * countdown. SubmitClickListener calls validateInput and then signIn, and RegisterResultListener
 * saves the session, dismisses the dialog and calls the callback. Creating the view also requests
 * an advertisement for the top image, and showLoading and dismissLoading share one loading dialog.
 */
package com.belladex.puzzlestar.signin;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.request.AdvertiseRequest;
import com.belladex.puzzlestar.http.request.GetCodeRequest;
import com.belladex.puzzlestar.http.request.LoginRequest;
import com.belladex.puzzlestar.view.LoadingDialogs;

public class SigninDialogFragment extends DialogFragment {

	private View rootView;

	ImageView adImage;
	EditText mobileInput;
	private EditText codeInput;
	TextView getCodeView;
	private Button submitButton;
	private CheckBox agreeCheckBox;
	private TextView privacyView;

	/**
	 * This is created in onCreateView, so it exists only after the view is built; CodeSentListener
	 * starts it once a code has been sent.
	 */
	CodeCountDownTimer countDownTimer;

	/**
	 * Set through setCallback; if it stays null, a successful sign-in just closes the dialog.
	 */
	DialogCallback callback;

	private Dialog loadingDialog = null;

	/**
	 * AdvListener shares these options. The same default image shows while loading, for an empty
	 * address and on failure, and images are cached in memory and on disk.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image_default)
			.showImageForEmptyUri(R.drawable.image_default)
			.showImageOnFail(R.drawable.image_default).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private void showLoading() {
		// Any earlier loading dialog is cancelled first, so at most one is referenced; failures
		// while creating or showing it are swallowed.
		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
		}

		try {
			loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(), getString(R.string.common_loading));
			loadingDialog.setCancelable(false);

			loadingDialog.show();
		} catch (Exception e) {
		}
	}

	private String getAppVersion(){
		// Falls back to 1.0.0 when the package lookup fails, for example when the fragment has no
		// activity.
		String version = "1.0.0";
		try{
			version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		}catch(Exception e){}

		return version;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.dialog_signin, container);

		// 重复提交验证码防范
		this.countDownTimer = new CodeCountDownTimer(SigninDialogFragment.this);

		this.adImage = (ImageView)this.rootView.findViewById(R.id.signin_dialog_image_ad);
		this.mobileInput = (EditText)this.rootView.findViewById(R.id.signin_dialog_edit_mobile);
		this.codeInput = (EditText)this.rootView.findViewById(R.id.signin_dialog_edit_code);
		this.getCodeView = (TextView)this.rootView.findViewById(R.id.signin_dialog_txt_getcode);
		this.submitButton = (Button)this.rootView.findViewById(R.id.signin_dialog_btn_submit);
		this.agreeCheckBox = (CheckBox)this.rootView.findViewById(R.id.signin_dialog_check_agree);
		this.privacyView = (TextView)this.rootView.findViewById(R.id.signin_dialog_txt_privacy);

		getCodeView.setOnClickListener(new SendCodeClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		privacyView.setOnClickListener(new PrivacyClickListener(this));

		// The advertisement is requested each time the view is created, and AdvListener fills the
		// image when the reply arrives.
		new AdvertiseRequest(getActivity(),new AdvListener(this)).getAdvertiseInfo("5");

		// Removes the title bar, gives the window a transparent background and stops taps outside
		// the dialog from closing it.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().setCanceledOnTouchOutside(false);

		return this.rootView;
	}

	public final void showError(int errorCode, String errorMessage){
		// Codes 800 to 802 show fixed string resources, 803 shows the server's message and any
		// other code shows nothing. Each toast is wrapped, so a detached fragment cannot throw out
		// of a callback.
		switch(errorCode){
			case 800:
				try{
					Toast.makeText(getActivity(), getString(R.string.mobile_is_not_registered), Toast.LENGTH_LONG).show();
				}catch(Exception e){}

				break;
			case 801:
				try{
					Toast.makeText(getActivity(), getString(R.string.mobile_is_already_registered), Toast.LENGTH_LONG).show();
				}catch(Exception e){}

				break;
			case 802:
				try{
					Toast.makeText(getActivity(), getString(R.string.mobile_format_error), Toast.LENGTH_LONG).show();
				}catch(Exception e){}

				break;
			case 803:
				try{
					Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
				}catch(Exception e){}

				break;
		}
	}

	public final void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	public final boolean validateInput(){

		// Checks run in the order mobile, code, agreement box and stop at the first failure; the
		// mobile format is not rechecked here.
		boolean valid = false;

		if (TextUtils.isEmpty(this.mobileInput.getText())) {
			this.mobileInput.setError("不能为空");
		} else if (TextUtils.isEmpty(this.codeInput.getText())) {
			this.codeInput.setError("不能为空");
		} else if(agreeCheckBox.isChecked() == false) {
			Toast.makeText(this.getActivity(),"请先阅读并同意《云语通用户协议》", Toast.LENGTH_LONG).show();
		}else{
			valid = true;
		}

		return valid;
	}

	public final void sendCode(){
		// Callers validate the mobile number first, and the reply arrives in CodeSentListener.
		showLoading();
		new GetCodeRequest(getActivity(), new CodeSentListener(SigninDialogFragment.this)).getVerifyCode(this.mobileInput
				.getText().toString());
	}

	public final void signIn(){
		showLoading();
		// Sends the mobile number, the code and the app version; RegisterResultListener handles
		// the reply.
		new LoginRequest(getActivity(), new RegisterResultListener(SigninDialogFragment.this)).login(
				SigninDialogFragment.this.mobileInput.getText().toString(), SigninDialogFragment.this.codeInput.getText()
						.toString(), getAppVersion());
	}

	protected final void dismissLoading() {
		try {
			// If no loading dialog exists, the exception is caught, so extra calls do nothing.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		} catch (Exception e) {
		}
	}
}

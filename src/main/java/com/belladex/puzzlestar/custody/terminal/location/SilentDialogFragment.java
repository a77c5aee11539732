package com.belladex.puzzlestar.custody.terminal.location;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.belladex.puzzlestar.R;

/**
 * Asks for the number the watch should call silently. The "phone" argument fills the input, and
 * the target fragment, a LocationFragment, sends the call.
 */
public class SilentDialogFragment extends DialogFragment implements View.OnClickListener {

	private EditText phoneInput;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.silent_dialog_fragment, container);
		phoneInput = (EditText) rootView.findViewById(R.id.silent_phone);
		phoneInput.setText(getArguments().getString("phone"));
		rootView.findViewById(R.id.silent_confirm).setOnClickListener(this);
		rootView.findViewById(R.id.silent_cancel).setOnClickListener(this);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.silent_confirm:
			if (TextUtils.isEmpty(phoneInput.getText())) {
				phoneInput.setError("不能为空");
				return;
			}
			((LocationFragment) getTargetFragment()).startSilentCall(phoneInput
					.getText().toString());
			dismiss();
			break;
		case R.id.silent_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}
}

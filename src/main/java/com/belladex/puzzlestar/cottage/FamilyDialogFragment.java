/*
 * A dialog for entering a family phone number, in add or edit mode chosen by the "flg" argument.
 * Its confirm and cancel buttons are wired to FamilyDialogConfirmListener and
 * FamilyDialogDismissListener, each given this fragment. The caller's InputCallback is stored
 * through setListener.
 */
package com.belladex.puzzlestar.cottage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.belladex.puzzlestar.R;

/**
 * dialog form
 */
public class FamilyDialogFragment extends DialogFragment {

	private View rootView;

	private Button confirmButton;

	private Button cancelButton;
	
	EditText phoneInput;
	
	InputCallback listener;
	
	public final void setListener(InputCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.family_dialog, container);

		phoneInput = (EditText) rootView
				.findViewById(R.id.family_dialog_add_phone);
		confirmButton = (Button) rootView.findViewById(R.id.family_dialog_ok);
		cancelButton = (Button) rootView
				.findViewById(R.id.family_dialog_cancel);

		// Arguments must be present, since getArguments() is used without a null check. flg 1
		// pre-fills the stored phone for editing; any other value, such as the 0 used for adding,
		// leaves the field empty.
		int changeAction = getArguments().getInt("flg");
		
		if(changeAction == 1){
			phoneInput.setText(getArguments().getString("phone"));
		}
		
		confirmButton.setOnClickListener(new FamilyDialogConfirmListener(this));
		cancelButton.setOnClickListener(new FamilyDialogDismissListener(this));

		// Drops the dialog's title bar; this runs in onCreateView, before the dialog's content is
		// set, which requestWindowFeature needs.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		return rootView;
	}

}

/*
 * Runs the dialog's input validation and starts the code-based sign-in only when validation
 * passes.
 */
package com.belladex.puzzlestar.signin;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener{

	SubmitClickListener(final SigninDialogFragment fragment){
		this.fragment = fragment;
	}

	final SigninDialogFragment fragment;
	@Override
	public final void onClick(View v) {
		if(this.fragment.validateInput()){
			this.fragment.signIn();
		}
	}
}

/*
 * RegisterResultListener calls this after the sign-in dialog succeeds and closes.
 */
package com.belladex.puzzlestar.signin;

public interface DialogCallback {
	void onSuccess();
}

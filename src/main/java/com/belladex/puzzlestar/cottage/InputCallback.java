/*
 * Receives a typed phone number together with a flag that tells the receiver what to do with it.
 */
package com.belladex.puzzlestar.cottage;

public abstract interface InputCallback {
	public abstract void onInput(String phone, int flag);
}

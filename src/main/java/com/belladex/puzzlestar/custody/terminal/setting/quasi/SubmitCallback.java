/*
 * Receives the dialog's name and number once both pass its non-empty check.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

public interface SubmitCallback {

    void onSubmit(String name, String value);
}

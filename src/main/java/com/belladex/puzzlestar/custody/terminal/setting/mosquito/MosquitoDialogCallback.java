/*
 * Receives the dialog's outcome: either the entered value together with the caller's state string,
 * or a cancel.
 */
package com.belladex.puzzlestar.custody.terminal.setting.mosquito;

public interface MosquitoDialogCallback {
    void onConfirm(String value, String state);
    void onCancel();
}

/*
 * Receives the text the user confirms in the name dialog.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

public interface NameSubmitCallback {
    public void onNameSubmitted(String name);
}

/*
 * Passes a name submitted through NameSubmitCallback straight to the fragment's
 * updateTerminalName.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

final class StringCallbackAdapter implements NameSubmitCallback {
    final SettingFragment fragment;

    StringCallbackAdapter(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNameSubmitted(String name) {
        fragment.updateTerminalName(name);
    }
}

/*
 * Caches a row's check box so a recycled row skips another lookup.
 */
package com.belladex.puzzlestar.view;

import android.widget.CheckBox;

final class CheckItemHolder {
	final StringCheckAdapter owner;
	CheckBox checkBox;

    CheckItemHolder(StringCheckAdapter owner) {
        this.owner = owner;
    }
}

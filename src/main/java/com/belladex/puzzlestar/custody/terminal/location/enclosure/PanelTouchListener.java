package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class PanelTouchListener implements View.OnTouchListener {
    final HandleEnclosureActivity activity;

    PanelTouchListener(HandleEnclosureActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the panel, so none passes to views underneath.
        return true;
    }
}

/*
 * Resizes the fence circle live as the radius bar moves, using progress directly as metres, then
 * redraws the map. Before drawFence has created a circle, moving the bar changes nothing on the
 * map.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.widget.SeekBar;

final class RadiusChangeListener implements SeekBar.OnSeekBarChangeListener {
    final HandleEnclosureActivity activity;

    RadiusChangeListener(HandleEnclosureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.circle != null) {
            activity.circle.setRadius(progress);
            activity.aMap.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

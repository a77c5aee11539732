/*
 * Long-press handler for the progress view that does nothing and returns false, so the long press
 * is not consumed.
 */
package com.belladex.puzzlestar.healthy;

import android.view.View;

final class HealthyLongClickListener
        implements View.OnLongClickListener
{

    public final boolean onLongClick(View view)
    {
        return false;
    }

    HealthyLongClickListener(HealthyFragment fragment)
    {
        this.fragment = fragment;
    }

    final HealthyFragment fragment;
}

/*
 * Bridges the end of the weekday dialog's hide animation to WeekdayPickerDialog.finishDismiss, so
 * the window closes only after the slide-out has finished; start and repeat events are ignored.
 */
package com.belladex.puzzlestar.view;

import android.view.animation.Animation;

final class AnimationEndListener implements
        android.view.animation.Animation.AnimationListener
{
    final WeekdayPickerDialog owner;

    AnimationEndListener(WeekdayPickerDialog dialog)
    {
        super();
        owner = dialog;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        owner.finishDismiss();
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}

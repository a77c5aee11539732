/*
 * Completes a delayed dismiss: when the slide-out animation ends, it calls finishDismiss so the
 * dialog really closes and can be dismissed again.
 */
package com.belladex.puzzlestar.view;

import android.view.animation.Animation;

final class DialogAnimationListener implements Animation.AnimationListener {
	final MovetSelectDialog dialog;

	DialogAnimationListener(MovetSelectDialog movetSelectDialog) {
		this.dialog = movetSelectDialog;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		dialog.finishDismiss();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

}

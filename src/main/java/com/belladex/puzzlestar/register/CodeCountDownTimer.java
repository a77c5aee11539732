package com.belladex.puzzlestar.register;

import android.os.CountDownTimer;

final class CodeCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public CodeCountDownTimer( final RegisterActivity activity )
    {
        // 60 seconds in total, ticking once per second.
        super( 60_000, 1000 );
        this.activity = activity;
    }

    @Override
    public final void onFinish()
    {
        activity.sendCodeButton.setText( "重新获取" );
        activity.sendCodeButton.setClickable( true );
    }

    @Override
    public final void onTick( final long millisUntilFinished )
    {
        activity.sendCodeButton.setClickable( false );
        activity.sendCodeButton.setText( millisUntilFinished / 1000 + "秒" );
    }
}

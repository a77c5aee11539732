package com.belladex.puzzlestar.forget;

import android.os.CountDownTimer;

final class CodeCountDownTimer extends CountDownTimer {
    final ForgetPwdActivity activity;

    public CodeCountDownTimer( final ForgetPwdActivity activity )
    {
        // 60 seconds in total, ticking once per second.
        super( 60_000, 1000 );
        this.activity = activity;
    }

    @Override
    public final void onFinish()
    {
        // Re-enables the code button when the countdown ends.
        activity.sendCodeButton.setText( "重新获取" );
        activity.sendCodeButton.setClickable( true );
    }

    @Override
    public final void onTick( final long millisUntilFinished )
    {
        activity.sendCodeButton.setClickable( false );
        // Shows whole seconds left, for example 45,300 ms left shows "45秒".
        activity.sendCodeButton.setText( new StringBuilder().append( millisUntilFinished / 1000 ).append( "秒" ).toString() );
    }
}

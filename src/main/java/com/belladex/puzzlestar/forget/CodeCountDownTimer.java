/*
 * Locks the send-code button for 60 seconds, showing the seconds left on each tick, then
 * re-enables it with a retry label.
 */
package com.belladex.puzzlestar.forget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The SMS code button's countdown, shared by the reset-password and register screens.
 */
public final class CodeCountDownTimer extends CountDownTimer {
    final Button sendCodeButton;

    public CodeCountDownTimer( final Button sendCodeButton )
    {
        super( 60_000, 1000 );
        this.sendCodeButton = sendCodeButton;
    }

    @Override
    public final void onFinish()
    {
        sendCodeButton.setText( "重新获取" );
        sendCodeButton.setClickable( true );
    }

    @Override
    public final void onTick( final long millisUntilFinished )
    {
        // Disabled on every tick, so the button stays locked even if something re-enables it
        // mid-countdown.
        sendCodeButton.setClickable( false );
        // Integer division rounds down: 59,980 ms left shows as 59.
        sendCodeButton.setText( new StringBuilder().append( millisUntilFinished / 1000 ).append( "秒" ).toString() );
    }
}

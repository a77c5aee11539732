package com.belladex.puzzlestar.register;

import cn.elviren.lib.app.http.HttpEventListener;

/**
 * Handles the SMS code response; the countdown starts only on success.
 */
final class SendCodeCallback implements HttpEventListener
{
	final RegisterActivity activity;
	
	SendCodeCallback( final RegisterActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public final void onRequestFinish( final Object result )
	{
		activity.hideLoading();
		activity.timer.start();
		activity.showToast( "短信发送成功" );
	}
	
	@Override
	public final void onResponseError( final int statusCode, final String message )
	{
		activity.hideLoading();
		activity.showStatusMessage( statusCode, message );
	}
	
}

/*
 * Ends the reset request: it hides the loading indicator, then either shows a toast and lets the
 * activity save the credentials and close, or shows the server's status message.
 */
package com.belladex.puzzlestar.forget;

import cn.elviren.lib.app.http.HttpEventListener;

final class ResetPwdCallback implements HttpEventListener
{
	final ForgetPwdActivity activity;
	
	ResetPwdCallback( final ForgetPwdActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public final void onRequestFinish( final Object result )
	{
		// The indicator is hidden first because resetPassword finishes the activity.
		activity.hideLoading();
		activity.showToast( "密码修改成功" );
		activity.resetPassword();
	}
	
	@Override
	public final void onResponseError( final int statusCode, final String message )
	{
		activity.hideLoading();
		activity.showStatusMessage( statusCode, message );
	}
	
}

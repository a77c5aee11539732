/*
 * Response handler for a registration request that ends the loading state and then reports success
 * or the server's error. On success it shows a toast and calls registered(), which saves the
 * credentials and closes the screen.
 */
package com.belladex.puzzlestar.register;

import cn.elviren.lib.app.http.HttpEventListener;

/**
 * Handles the RegisterAccount response; both outcomes hide the loading indicator.
 */
final class RegisterCallback implements HttpEventListener
{
	final RegisterActivity activity;
	
	RegisterCallback( final RegisterActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public final void onRequestFinish( final Object result )
	{
		activity.hideLoading();
		activity.showToast( "注册成功" );
		// Called last, because it finishes the activity.
		activity.registered();
	}
	
	@Override
	public final void onResponseError( final int statusCode, final String message )
	{
		activity.hideLoading();
		// The status code and message go to the base screen's display unchanged.
		activity.showStatusMessage( statusCode, message );
	}
	
}

/*
 * Clickable text span that opens the in-app web page activity on the service terms and privacy
 * page, passing title and url extras in a Bundle, and draws its text in a fixed blue.
 */
package com.belladex.puzzlestar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belladex.puzzlestar.MyWebActivity;

public final class PrivacyLinkSpan extends ClickableSpan
{
	String title;
	Context context;
	
	public PrivacyLinkSpan (String title, Context context)
	{
		this.title = title;
		this.context = context;
	}
	
	@Override
	public final void onClick(View widget)
	{
		Intent it = new Intent();
		
		Bundle bundle = new Bundle();
		bundle.putString("title", "服务条款及隐私政策");
		bundle.putString("url", "http://api.example:8060/doc/privacyprotocol.html");
		
		it.setClass(context, MyWebActivity.class);
		it.putExtras(bundle);
		context.startActivity(it);
	}
	
	@Override
	public final void updateDrawState(TextPaint ds)
	{
		// Only the color is set; because super is not called, the span draws no underline.
		ds.setColor(Color.parseColor("#1FB3D8"));
	}

}

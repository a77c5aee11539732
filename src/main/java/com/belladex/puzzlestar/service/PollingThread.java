/*
 * Performs one poll on its own thread. If the stored sign-in flag is true and the saved user has
 * terminal info, it asks PollingService for audio data; otherwise it does nothing.
 */
package com.belladex.puzzlestar.service;

import android.util.Log;

import cn.elviren.lib.app.utils.Utils;

import com.belladex.puzzlestar.util.SessionManager;

final class PollingThread extends Thread {
	public PollingThread(PollingService service){
		this.service = service;
	}
	final PollingService service;
	@Override
	public final void run() {

		Log.e("111--->", "定时执行");

		if (Utils.getBooleanValue(service.getApplicationContext(), "user_is_sign_in") == true && SessionManager.getUserInfo(service.getApplicationContext()).getTerminalInfo() != null) {

			service.syncTerminal();
		}
	}
}

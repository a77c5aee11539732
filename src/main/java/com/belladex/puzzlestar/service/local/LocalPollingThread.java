/*
 * Loops until interrupted, waking every 20 seconds. When the stored trigger time is missing or at
 * least one interval old, it records the current time and, if the user is signed in with terminal
 * info, requests audio data for LocalAudioListener.
 */
package com.belladex.puzzlestar.service.local;

import android.content.Context;
import android.util.Log;

import cn.elviren.lib.app.utils.Utils;

import com.belladex.puzzlestar.http.request.GetAudioRequest;
import com.belladex.puzzlestar.http.request.VoiceStatusRequest;
import com.belladex.puzzlestar.util.SessionManager;

public class LocalPollingThread extends Thread {

	private static final String TAG = LocalPollingThread.class.getName();
	
	Context context = null;
	
	private static int interval;
	
	public LocalPollingThread(Context context){
		
		// The interval is static, so every new instance resets the shared value. Its 20*1000 ms is
		// both the sleep time and the minimum gap between requests.
		interval=20*1000;
		this.context = context;
	}
	
	public final void sendVoiceRequest(String voiceId){
	 
		new VoiceStatusRequest(context, new LocalSendListener(LocalPollingThread.this)).changeVoiceStatus(voiceId);
	}
	
	@Override
	public void run() { 
		
		try {
			
			Log.d(TAG, "进入循环线程");
			
			while(!interrupted()){
				
				try { 
					
					long nowtime = System.currentTimeMillis();
					
					String time = Utils.getStringValue(context, "DETECT_TRIGGER");
					
					// A null stored value counts as 0 and always triggers a request. Example: with
					// a trigger of 100000 and a current time of 115000, the gap of 15000 is below
					// 20000, so no request is sent. A non-numeric value throws, and the inner
					// catch skips that pass.
					long trigger = Long.parseLong(time==null?"0":Utils.getStringValue(context, "DETECT_TRIGGER"));
					
					// 距上次检测已超过间隔时才请求
					if (trigger == 0 || (nowtime - trigger >= interval)) {
						
						SessionManager.saveString(context, "DETECT_TRIGGER", String.valueOf(nowtime));
						
						if (Utils.getBooleanValue(context, "user_is_sign_in") == true && SessionManager.getUserInfo(context).getTerminalInfo() != null) {

							
							new GetAudioRequest(context, new LocalAudioListener(LocalPollingThread.this)).getAudioFrequencyInfo();
						}
					}
					
                	Log.d(TAG, "休眠");
		    		
	            } catch (Exception e) {
	                e.printStackTrace();
	                Log.d(TAG, "异常退出");
	            }

				// An interrupt during the sleep throws InterruptedException, which the outer
				// handler catches, ending the loop.
				Thread.sleep(interval);
				
			}
			

        } catch (Exception e) {
            e.printStackTrace();
        	Log.d(TAG, "线程中断退出");
        }  

	}

}

/*
 * Unbound background service that spawns a one-shot PollingThread on each start. That thread calls
 * syncTerminal, whose audio response lands in PollingAudioListener, which then calls fetchVoice
 * once per returned entry.
 */
package com.belladex.puzzlestar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.request.GetAudioRequest;
import com.belladex.puzzlestar.http.request.VoiceStatusRequest;

public class PollingService extends Service {  
      
    private NotificationManager notificationManager;  
    
    private Notification notification;  
    
    int pollCount = 0;
      
    @Override  
    public IBinder onBind(Intent intent) {  
        // Returning null means clients cannot bind to this service, so it is driven only by start
        // requests.
        return null;  
    }  
      
    @Override  
    public void onCreate() {  
      
        //获取系统的通知服务  
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);  
          
        notification = new Notification();  
          
        notification.icon = R.drawable.icon_40;  
        notification.tickerText = "New Message";  
        notification.defaults |= Notification.DEFAULT_SOUND; //播放音频  
        notification.flags = Notification.FLAG_AUTO_CANCEL; // 点击后自动清除该通知  
    }  
      
    @Override  
    public void onDestroy() {  
        super.onDestroy();  
        // On destruction it broadcasts an intent whose action is this class's full name, so any
        // receiver registered for that action learns that the service stopped.
        Intent intent = new Intent();  
        intent.setAction("com.belladex.puzzlestar.service.PollingService");  
        sendBroadcast(intent); 
    }  
      
    @Override  
    public void onStart(Intent intent, int startId) {  
          
        // Every start creates a new thread, so repeated start requests can run several polls at
        // the same time.
        new PollingThread(PollingService.this).start();
    }  
  
    public void syncTerminal(){

    	new GetAudioRequest(getApplicationContext(), new PollingAudioListener(PollingService.this)).getAudioFrequencyInfo();
    }
    
    public void fetchVoice(String voiceId){
    	
    	new VoiceStatusRequest(getApplicationContext(), new PollingSendListener(PollingService.this)).changeVoiceStatus(voiceId);
    }
}

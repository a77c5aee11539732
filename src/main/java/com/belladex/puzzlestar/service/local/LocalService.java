/*
 * Owns LocalPollingThread for its whole life. onCreate starts it as a daemon thread, onDestroy
 * interrupts it to end its loop, and START_STICKY asks the system to recreate the service after it
 * is killed.
 */
package com.belladex.puzzlestar.service.local;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LocalService extends Service {
	
	private final IBinder binder = new LocalBinder(this);  
	
	private LocalPollingThread pollingThread;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	
	@Override
	public void onCreate() {
		
		pollingThread = new LocalPollingThread(getApplicationContext());
		
		pollingThread.setDaemon(true);
		
		pollingThread.start();
	}
	
	@Override
	public void onDestroy() {
		
		pollingThread.interrupt();
		
	}
	    
}

/*
 * Abstract Service base that refuses binding, logs its lifecycle callbacks, and returns
 * START_STICKY so the system restarts the service after killing it.
 */
package com.huawei.rcs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public abstract class RCSServiceEx extends Service
{

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
    public void onCreate() 
    {
        super.onCreate();
        
        Log.d("RCSServiceEx", "onCreate");
    }
    
    @Override
    public void onDestroy() 
    {
        Log.d("RCSServiceEx", "onDestroy");
    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.d("RCSServiceEx", "onStartCommand");
		
		return START_STICKY;
	}
	
}

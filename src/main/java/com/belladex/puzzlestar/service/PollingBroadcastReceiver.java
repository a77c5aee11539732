/*
 * Restarts LocalService whenever a broadcast reaches this receiver and ServiceChecker does not
 * find that service among the running services. If the service is already running, the broadcast
 * has no effect.
 */
package com.belladex.puzzlestar.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belladex.puzzlestar.service.local.LocalService;

public class PollingBroadcastReceiver extends BroadcastReceiver{  
    @Override  
    public void onReceive(Context context, Intent intent) {  
        
        // 服务已停止时重新启动
        if (ServiceChecker.isLocalServiceRunning(context) == false) {
        	
        	final Intent pollingIntent = new Intent();  
            pollingIntent.setClass(context, LocalService.class);  
            context.startService(pollingIntent);  
            
        }
        
    }  
}

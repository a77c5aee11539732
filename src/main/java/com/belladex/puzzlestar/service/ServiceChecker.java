/*
 * Reports whether LocalService is running by scanning the ActivityManager's running-service list
 * for a matching class name. PollingBroadcastReceiver uses the result to decide whether to restart
 * that service.
 */
package com.belladex.puzzlestar.service;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ServiceChecker {  
      
    /** 
     * 用来判断LocalService是否运行. 
     * @param context 
     * @return true 在运行 false 不在运行 
     */  
    public static boolean isLocalServiceRunning(Context context) {  
    	// This must match LocalService's package and class name exactly, because only an exact
    	// string match sets the result to true.
    	String serviceName = "com.belladex.puzzlestar.service.local.LocalService";
    	
        boolean isRunning = false;  
          
        ActivityManager activityManager = (ActivityManager)  
                context.getSystemService(Context.ACTIVITY_SERVICE);  
          
        List<ActivityManager.RunningServiceInfo> serviceList  
                = activityManager.getRunningServices(Integer.MAX_VALUE);  
          
        if (!(serviceList.size()>0)) {  
            return false;  
        }  
          
        for (int i=0; i<serviceList.size(); i++) {  
            if (serviceList.get(i).service.getClassName().equals(serviceName) == true) {  
                
                isRunning = true;  
                break;  
            }  
        }  
        return isRunning;  
    }  
      
}

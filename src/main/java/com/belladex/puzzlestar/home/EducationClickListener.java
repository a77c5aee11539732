/*
 * Handles a dialog button for one education record, acting according to the type fixed at
 * construction. Type 0 matches the record's app name case-insensitively against two names and
 * starts the record's package and activity, passing its token. The second name also passes the
 * province code and spid. Type 1 hands the record's download URL to the fragment. Launch failures
 * are caught and reported with a toast.
 */
package com.belladex.puzzlestar.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.belladex.puzzlestar.http.resp.EducationByTokenResp;

final class EducationClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    EducationClickListener(HomeFragment fragment, int type, EducationByTokenResp.EducationData data) {
    	this.fragment = fragment;
		this.type = type;
		this.data = data;
	}
    
    private final int type;
    private final EducationByTokenResp.EducationData data;

	@Override
	public final void onClick(DialogInterface dialog, int id) {

		// Any type other than 0 or 1 does nothing.
		switch(type){
		case 0:
			// The record must carry an app name. A name matching neither branch falls through
			// without any action.
			if(data.getAppName().equalsIgnoreCase("nenglong")){
				Activity activity = fragment.getActivity();
				String packageName = data.getPackageName();
	        	String activityName = data.getActivityName();
	        	String token = data.getToken();
				
	        	try { 
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);

					ComponentName cn = new ComponentName(packageName, activityName);

					intent.setComponent(cn);
					// The action is switched from ACTION_MAIN to ACTION_VIEW, so this branch sends
					// a VIEW intent that still carries the launcher category.
					intent.setAction(Intent.ACTION_VIEW);
					intent.putExtra("token", token);
					// Started for a result with request code 100, so the outcome returns to the
					// activity's onActivityResult. The other branch starts without a result.
					activity.startActivityForResult(intent, 100);

				} catch (Exception e) {

					// A missing or unlaunchable target component ends up here instead of crashing
					// the click handler.
					Toast.makeText(activity, "无法打开客户端", Toast.LENGTH_LONG)
							.show();
					e.printStackTrace();
					
				}
	        	
			}else if(data.getAppName().equalsIgnoreCase("lezhi")){
				// This branch keeps ACTION_MAIN and starts through a plain Context, so no result
				// comes back.
				Context activity = fragment.getActivity();
				String packageName = data.getPackageName();
	        	String activityName = data.getActivityName();
	        	String provinceCode = data.getProvinceCode();
	        	String spid = data.getSpid();
				String token = data.getToken();
				
	        	try { 
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);

					ComponentName cn = new ComponentName(packageName, activityName);

					intent.setComponent(cn);
					intent.putExtra("token", token);
					intent.putExtra("provinceCode", provinceCode);
					intent.putExtra("spid", spid);
					activity.startActivity(intent);
				} catch (Exception e) {

					Toast.makeText(activity, "无法打开客户端", Toast.LENGTH_LONG)
							.show();
					e.printStackTrace();
				
				}
			}
			break;
		case 1:
			// Type 1 uses only the record's app URL; the token and component fields are ignored.
			fragment.downloadFile(data.getAppUrl());
			break;
		default:
			break;
		}
	}

}

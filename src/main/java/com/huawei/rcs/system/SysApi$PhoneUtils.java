package com.huawei.rcs.system;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.sci.SciCfg;

import java.text.DecimalFormat;

/**
 * Number helpers fixed to country code +86 and trunk prefix "0".
 */
public final class SysApi$PhoneUtils {
    private static String COUNTRY_CODE = "+86";
    private static String TRUNK_PREFIX = "0";

    public static String adjustNumberToUri(String number) {

        if (TextUtils.isEmpty(number)) {
            return null;
        }

        return SciCfg.adjustNumberToUriX(number);
    }

    /**
     * Spaces, hyphens and parentheses are removed from both values before comparing. A null or
     * blank value becomes "".
     */
    public static boolean compareUri(String uri1, String uri2) {
    	uri1 = phoneNumFomat(uri1);
    	uri2 = phoneNumFomat(uri2);
    	return SciCfg.compareUri(uri1, uri2);
    }

    public static String phoneNumFomat(String uri1) {
		if(uri1 == null || uri1.trim().equals("")) return"";
		// "(010) 123-4567" becomes "0101234567". Only the plain space character is removed.
		return uri1.replace(" ", "").replace("-","").replace("(", "").replace(")", "");
	}

	/**
	 * "\"A\" <sip:13800000000@host;user=phone>" gives "+8613800000000". A missing ">" after "<",
	 * or a missing "@" after "sip:", throws and returns null.
	 */
	public static String extractNumberFromUri(String uri) {
    	if(TextUtils.isEmpty(uri)) {
    		return null;
    	}
    try {		
        int startPos = uri.indexOf("<");       
        if (startPos != -1) {
            uri = uri.substring(startPos + 1, uri.indexOf(">", startPos));
        } 
        
        startPos = uri.indexOf("tel:");
        if(startPos != -1) {
        	uri = uri.substring(startPos + 4);
        }
        startPos = uri.indexOf("sip:");
        if (startPos != -1) {
            int endPos = uri.indexOf("@", startPos);
            uri = uri.substring(startPos + 4, endPos);
        }     

        startPos = uri.indexOf(";");
        if (startPos != -1) {
            uri = uri.substring(0, startPos);
        } 
        return formatNumberToInternational(uri);
    } catch(Exception e) {}    
    return null;
    }
    
    public static String formatNumberToInternational(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber.trim());
        // "0086..." becomes "+86...". Any other leading "0", including other "00" prefixes, is
        // replaced with "+86", so "001555" becomes "+8601555". Numbers starting with "+" are kept
        // as they are.
        if (phoneNumber.startsWith("00" + COUNTRY_CODE.substring(1))) {
            phoneNumber = COUNTRY_CODE + phoneNumber.substring(4);
        } else if (TRUNK_PREFIX.length() > 0 && phoneNumber.startsWith(TRUNK_PREFIX)) {
            phoneNumber = COUNTRY_CODE + phoneNumber.substring(TRUNK_PREFIX.length());
        } else if (!phoneNumber.startsWith("+")) {
            phoneNumber = COUNTRY_CODE + phoneNumber;
        }
        return phoneNumber;
    }
    
    public static boolean isSimCardReady(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
        int simState = telephonyManager.getSimState();  
        return (android.telephony.TelephonyManager.SIM_STATE_READY == simState);
 
    }
	

	/**
     * Formats a duration in seconds as mm:ss, or hh:mm:ss from one hour on.
     */
    public static String getCallDurationTime(int timer) {
        // A negative input gives null. For example, 125 gives "02:05", 3725 gives "01:02:05", and
        // 360000 gives "100:00:00".
        if (timer < 0) {
            return null;
        }
        if (timer == 0) {
            return "00:00";
        }
        String durationTime = "";
        int hour = timer / 3600;
        int allMinute = timer / 60; 
        int second = timer % 60;
        int minute = allMinute >= 60 ? allMinute % 60 : allMinute;
        DecimalFormat df = new DecimalFormat("00");
        String strhour = df.format(hour);
        String strminute = df.format(minute);
        String strsecond = df.format(second);
        if (hour > 0) {
            durationTime = strhour + ":" + strminute + ":" + strsecond;
        } else {
            durationTime = strminute + ":" + strsecond;
        }
        return durationTime;
    }
    
    public static int 	setMaxUriLenForCmp(int maxUriLen) {
		return SciCfg.setMaxUriLenForCmp(maxUriLen);	
	}
	
    public static int 	getMaxUriLenForCmp() {
		return SciCfg.getMaxUriLenForCmp();
	}
	
	public static String getOnlyUri(String uri) { 	
		uri = phoneNumFomat(uri);
		// Also returns "" when the input holds only the removed characters.
		if(TextUtils.isEmpty(uri)){
			return "";
		}
		return SciCfg.getOnlyUri(uri);
	}
}

/*
 * Stand-in for the calling SDK's system API (com.huawei.rcs.system, a vendor library that can't be
 * had): loading of the TLS and NAT extensions, and the nested helpers PhoneUtils, NetUtils and
 * FileUtils. PhoneUtils and NetUtils are the vendor's own code, nested here where SysApi holds
 * them; the rest is the stand-in's.
 */
package com.huawei.rcs.system;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.huawei.rcs.RCSApplication;
import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.stg.NatStgHelper;
import com.huawei.rcs.tls.DefaultTlsHelper;
import com.huawei.sci.SciCfg;
import com.huawei.sci.SciSys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SysApi {
    private static DefaultTlsHelper tlsHelper;
    private static NatStgHelper stgHelper;

    /**
     * When set, NetUtils.getIP reports fixedLocalIp instead of reading the device's address.
     * Nothing in the app sets a fixed address.
     */
    private static boolean useFixedLocalIp = false;
    private static String fixedLocalIp;
    /**
     * Where the last local address came from: 0 = the device's network.
     */
    private static int localIpSource = 0;

    private SysApi() {
    }

    public static int loadTls(DefaultTlsHelper helper) {
        tlsHelper = helper;
        return 0;
    }

    public static int loadStg(NatStgHelper helper) {
        stgHelper = helper;
        return 0;
    }

/**
 * Number helpers fixed to country code +86 and trunk prefix "0".
 */
public static final class PhoneUtils {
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

/**
 * Static helpers that classify the active connection and report connects and disconnects to
 * SciSys. The ethernet mode set through setUseEthernet changes which reports are sent.
 */
@SuppressWarnings("deprecation")
public static final class NetUtils {
    private static final String LOG_TAG = NetUtils.class.getSimpleName();
    /**
     * These codes do not follow network generation: 3G is 2, 2G is 3, unknown is 4, 4G is 5.
     * Compare them by equality, never by range.
     */
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_2G = 3;
    public static final int NETWORK_TYPE_3G = 2;
    public static final int NETWORK_TYPE_4G = 5;
    public static final int NETWORK_TYPE_UNKNOWN = 4;
    private static final Uri PREFER_APN_URI = Uri
            .parse("content://telephony/carriers/preferapn");
    private static int LTE_NETWORK_SUBTYPE = 13;

    /**
     * Returns the "apn" column of the first preferred-APN row. It returns "" when context is null,
     * when there is no row or no such column, or when the query throws. A null cursor also ends up
     * in the catch.
     */
    private static String getApn(Context context) {
        String apn = "";
        Cursor cursor = null;

        if (null == context) {
            return apn;
        }

        try {
            cursor = context.getContentResolver().query(PREFER_APN_URI, null,
                    null, null, null);
            if (cursor.moveToFirst()) {

                int index = cursor.getColumnIndex("apn");

                if (index >= 0) {
                    apn = cursor.getString(index);
                }
            }

        } catch (Exception ex) {

            LogApi.e(LOG_TAG,
                    "getAPN:catch exception:" + ex.getMessage());
            apn = "";
        } finally {
            // Runs on every path, including the exception path, so the cursor is always released
            // once it is opened.
            if (cursor != null) {
                cursor.close();
            }
        }

        return apn;
    }

    /**
     * Returns null when there is no connection info or when any call throws, for example when the
     * Wi-Fi service is missing.
     */
    private static String getWifiSsid(Context context) {
        String strSsid;
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo() != null ? wifiManager
                    .getConnectionInfo() : null;
            strSsid = wifiInfo != null ? wifiInfo.getSSID() : null;
        } catch (Exception e) {
            strSsid = null;
            LogApi.d(LOG_TAG, "getWifiSSID(),get wifi ssid is error.");
        }
        return strSsid;
    }

    /**
     * Returns null when context is null, when the connectivity service is missing, or when no
     * network is active.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        if(null==context){
            return networkInfo;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(null!=connMgr){
            networkInfo = connMgr.getActiveNetworkInfo();
        }
        return networkInfo;
    }

    /**
     * get IP address of current network.
     * @param context
     * @return local IP address
     */
    public static String getIP(Context context) {
        String localIp = "0.0.0.0";
        int ipInt = 0;
		
		
        if (null == context) {
            return localIp;
        }

		if(SysApi.useFixedLocalIp){
			localIp = SysApi.fixedLocalIp;
			if(null == localIp){
				localIp = "0.0.0.0";
			}
			
			return localIp;
		}

        SysApi.localIpSource = 0;

        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi address is used only when Wi-Fi is enabled and ethernet mode is off. Otherwise
        // the active link properties are read.
        if (null != wifiManager && wifiManager.isWifiEnabled() && !ethernetEnabled) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                ipInt = wifiInfo.getIpAddress();
                localIp = Formatter.formatIpAddress(ipInt);
            }
        } else {
            //wifi disabled or ethernet in use, get ip from the active link properties.
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Class<?> connectManagerClazz = cm.getClass();
            try {
                Method getActiveLinkProperties = connectManagerClazz
                        .getMethod("getActiveLinkProperties");
                Object propertiesObj = getActiveLinkProperties.invoke(cm);

                if (propertiesObj != null) {
                    Class<?> propertiesClazz = Class
                            .forName("android.net.LinkProperties");

                    Method getAddresses = propertiesClazz
                            .getMethod("getAddresses");
                    Collection<InetAddress> inetAddressCollection = (Collection<InetAddress>) getAddresses
                            .invoke(propertiesObj);
                    for (InetAddress inetAddress : inetAddressCollection) {
                        if (inetAddress instanceof Inet4Address) {
                            localIp = inetAddress.getHostAddress();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                LogApi.e(LOG_TAG, "getActiveLinkProperties exception:"
                        + e.getMessage());
            }
        }

        return localIp;
    }

    /**
     * Connected Wi-Fi is checked before mobile, so it wins when both are up. Any other active
     * network, such as ethernet, is also reported as NETWORK_TYPE_WIFI.
     */
    public static int getNetworkType(Context context) {

        if (null == context) {
            return NETWORK_TYPE_UNKNOWN;
        }

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return NETWORK_TYPE_UNKNOWN;
        }

        NetworkInfo network = connMgr.getActiveNetworkInfo();
        if (network == null) {
            return NETWORK_TYPE_UNKNOWN;
        }

        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (null != networkInfo && NetworkInfo.State.CONNECTED == networkInfo.getState()) {
            return NETWORK_TYPE_WIFI;
        }

		if (null != mobileInfo && NetworkInfo.State.CONNECTED == mobileInfo.getState()) {
            // An UNKNOWN subtype counts as 2G. Every subtype not listed, including 1xRTT and HSPA,
            // counts as 3G.
            switch (mobileInfo.getSubtype())
            {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return NETWORK_TYPE_2G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_TYPE_4G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                default:
                    return NETWORK_TYPE_3G;
            }

        }

        return NETWORK_TYPE_WIFI;
    }

    /**
     * Returns true for ethernet and for any active type outside the listed ones. For an unlisted
     * type it also sets the SciCfg net type to UNKNOWN_ETHERNET_NET_TYPE (4).
     */
    public static boolean isEtherNetConnected(Context context) {
        boolean isConnected = false;

        if (context == null) {
            return isConnected;
        }

        NetworkInfo ni = getActiveNetworkInfo(context);
        if (ni != null && ni.isAvailable()) {
        	int netType = ni.getType(); 

           	switch (netType) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_BLUETOOTH:
                case ConnectivityManager.TYPE_DUMMY:
                    break;
                 case ConnectivityManager.TYPE_ETHERNET:
                	 isConnected = true;
                     break;
                default:
                	LogApi.d(LOG_TAG,"isEtherNetConnected ,type[%d]", netType);
                    isConnected = true;
                	SciCfg.setUseNetType(UNKNOWN_ETHERNET_NET_TYPE);
                    break;
                }
        }
        
        return isConnected;
    }

    /**
     * Requires an available active network whose type name is non-empty and is not "UNKNOW",
     * ignoring case. A null context gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isNetWorkExist = false;
        NetworkInfo ni = getActiveNetworkInfo(context);
        if (null!=ni) {
            LogApi.d(LOG_TAG,"isNetworkAvailable(), networkInfo.getTypeName = " + ni.getTypeName());
            isNetWorkExist = ni.isAvailable()
                    && (!TextUtils.isEmpty(ni.getTypeName()) && !"UNKNOW"
                    .equalsIgnoreCase(ni.getTypeName()));
        }
        return isNetWorkExist;
    }
    
    /**
     * Only setUseEthernet writes this. getIP, netConnect, notifyNetConnect and notifyNetDisconnect
     * read it.
     */
    private static boolean ethernetEnabled = false;
    private static int ETHERNET_NET_TYPE = 2;
    private static int UNKNOWN_ETHERNET_NET_TYPE = 4;
    
    public static boolean isUseEthernet() {       
        return ethernetEnabled;
    }

    public static void netConnect(Context context, boolean IsReregister){
		if(!IsReregister && ethernetEnabled){
			if (isEtherNetConnected(context)) {
				SciSys.notifyNetConnect(1, "0.0.0.0", "null", null);
			}
		}
		else{
			notifyNetConnect(context);
		}
    }

    /**
     * Nothing is sent when there is no active network or it is unavailable. Mobile links report IP
     * and APN with code 8 for 2G subtypes, code 20 with "LTE" for LTE, and code 5 otherwise.
     */
    public static void notifyNetConnect(Context context){
        NetworkInfo ni = getActiveNetworkInfo(context);

        if (ni == null) {
            return;
        }

        String ip=null;
        String ssid=null;
        String apn=null;
        
        if (ni.isAvailable()) {
        	int netType = ni.getType(); // ConnectivityManager.TYPE_ETHERNET = 9
        	
           	switch (netType) {
        	case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
			{
				ip = getIP(context);
                apn = getApn(context);
                switch (ni.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    SciSys.notifyNetConnect(8, ip, null, apn);
                	break;
				default:
                	// From SDK 11 on, the subtype is compared with 13, the value of
                	// NETWORK_TYPE_LTE. On older SDKs, an UNKNOWN subtype is taken as LTE.
                	if( (android.os.Build.VERSION.SDK_INT >= 11 ?(ni.getSubtype() == LTE_NETWORK_SUBTYPE):(ni.getSubtype() == TelephonyManager.NETWORK_TYPE_UNKNOWN))){
                        SciSys.notifyNetConnect(20, ip, "LTE", apn);
                	}else{
                        SciSys.notifyNetConnect(5, ip, null, apn);
                	}
                	break;
				}
			}
                break;
			
			default:
			{
				// while ethernet is in use, other non-mobile connections are ignored
				if((netType < ConnectivityManager.TYPE_ETHERNET) && ethernetEnabled){
					LogApi.i(LOG_TAG,"notifyNetConnect  use Ethernet type:"+netType);
				}
                else{
	                // Ethernet (9) and higher types get here even in ethernet mode. They are
	                // reported with code 1 along with the Wi-Fi SSID lookup.
	                ip = getIP(context);
					ssid = getWifiSsid(context);
	                SciSys.notifyNetConnect(1, ip, ssid, null);
				}
			}
                break;

            }        
        }
        
    }

    public static void notifyNetDisconnect(Context context){
        // While ethernet mode is on and an ethernet-like link is up, the disconnect is not
        // forwarded to SciSys.
        if (ethernetEnabled && isEtherNetConnected(context)) {
			LogApi.i(LOG_TAG, "notifyNetDisconnect Ethernet is available:");
		} else {
			SciSys.notifyNetDisconnect();
		}
    }
    
    /**
     * Upper bound in seconds for both DNS timeouts.
     */
    private static long MAX_DNS_TIME_LEN = 10000;

    public static int setDnsQryOnceTimeLen(long timeLen) {
        LogApi.d(LOG_TAG,"setDnsQryOnceTimeLen timeLen = " + timeLen + "s.");
      
        // timeLen is in seconds, capped at 10000 and passed on in milliseconds: 30 gives 30000,
        // and 20000 gives 10000000. No lower bound is applied.
        return SciCfg.setDnsQryOnceTimeLen(1000 * (timeLen > MAX_DNS_TIME_LEN ? MAX_DNS_TIME_LEN: timeLen));
    }

    public static int  setDnsTotalQryTimeLen(long timeLen) {
        LogApi.d(LOG_TAG,"setDnsTotalQryTimeLen timeLen = " + timeLen + "s.");
        
        return SciCfg.setDnsTotalQryTimeLen(1000 * (timeLen > MAX_DNS_TIME_LEN ? MAX_DNS_TIME_LEN: timeLen));
    }
    
    public static void setUseEthernet(boolean useEthernet) {
        LogApi.d(LOG_TAG,"setUseEthernet() UseEthernet:" + useEthernet);
      
        ethernetEnabled = useEthernet;
        
        // Sets ETHERNET_NET_TYPE (2) even when useEthernet is false.
        SciCfg.setUseNetType(ETHERNET_NET_TYPE);
    }
}

/**
 * File helpers of the SDK. Paths on external storage end with a separator.
 */
public static final class FileUtils {
    private static final String TAG = "FileUtils";

    public static boolean isExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * The SDK's own folder on external storage: the package name under the card root.
     */
    public static String getSaveFilePath() {
        Context context = RCSApplication.getInstance();
        String name = context != null ? context.getPackageName() : "rcs";
        return getSDCardRoot() + name + File.separator;
    }

    /**
     * Creates the file and its missing folders. An existing file is kept. Returns null when the
     * path is empty or a folder cannot be made; a failing file system throws.
     */
    public static File createFile(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.isFile()) {
            return file;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            LogApi.e(TAG, "createFile mkdirs failed: " + dir);
            return null;
        }
        file.createNewFile();
        return file.isFile() ? file : null;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Paths of the files in dir whose names end with ext (null or "" = all files), going into
     * sub-folders when recursive. Returns null when dir is not a folder.
     */
    public static List<String> getListFiles(String dir, String ext, boolean recursive) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.isDirectory()) {
            return null;
        }
        List<String> result = new ArrayList<String>();
        collectFiles(folder, ext, recursive, result);
        return result;
    }

    private static void collectFiles(File folder, String ext, boolean recursive, List<String> result) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (recursive) {
                    collectFiles(child, ext, recursive, result);
                }
            } else if (TextUtils.isEmpty(ext) || child.getName().endsWith(ext)) {
                result.add(child.getAbsolutePath());
            }
        }
    }

    /**
     * Copies from to to. An existing target is kept unless rewrite is set.
     */
    public static boolean copyfile(File from, File to, boolean rewrite) {
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        if (to.exists() && !rewrite) {
            return false;
        }
        File dir = to.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogApi.e(TAG, "copyfile " + from + ": " + e.getMessage());
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Writes the files into one zip archive, each under its own name. Folders and missing files
     * are left out.
     */
    public static boolean zipFiles(File[] files, File zipFile) {
        if (files == null || zipFile == null) {
            return false;
        }
        ZipOutputStream zip = null;
        try {
            zip = new ZipOutputStream(new FileOutputStream(zipFile));
            byte[] buffer = new byte[8192];
            for (File file : files) {
                if (file == null || !file.isFile()) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        zip.write(buffer, 0, n);
                    }
                } finally {
                    closeQuietly(in);
                }
                zip.closeEntry();
            }
            return true;
        } catch (IOException e) {
            LogApi.e(TAG, "zipFiles " + zipFile + ": " + e.getMessage());
            return false;
        } finally {
            closeQuietly(zip);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                LogApi.e(TAG, "close: " + e.getMessage());
            }
        }
    }
}
}

/*
 * Builds a crash report and writes it over crashreport.txt in the directory returned by
 * UpLogApi.getCurrentLogPath(). The report starts with key=value lines for the version name,
 * version code, crash time and every readable Build field. After those lines come the stack traces
 * of the throwable and each of its causes. deviceInfo belongs to the singleton and is never
 * cleared, so entries persist between calls and are replaced by key.
 */
package com.huawei.rcs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.huawei.rcs.uplog.UpLogApi;
import com.huawei.sci.FileUtils;
import com.huawei.sci.SciLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RCSCrashHandler
{
    private static final String TAG = RCSCrashHandler.class.getSimpleName();

    /**
     * Appended to the log path with no separator, so that path must already end with one.
     */
    private String fileName = "crashreport.txt"; //错误报告文件名 
    /**
     * Created at class load; the synchronized getInstance creates one only if this field is null.
     */
    private static RCSCrashHandler instance = new RCSCrashHandler(); 
    /**
     * A HashMap, so report lines come out in hash order rather than insertion order.
     */
    private Map<String,String> deviceInfo = new HashMap<String,String>(); 
    //收集设备参数信息 
    private void collectDeviceInfo()
    {
        //通过反射获取Build的所有字段,这些字段包含产品和版本等信息 
        for (Field field :Build.class.getDeclaredFields())
        {
            try
            { 
                field.setAccessible(true); 
                // get(null) reads static fields. A field that throws, or whose value is null and
                // so fails on toString, is logged and skipped.
                deviceInfo.put(field.getName(), field.get(null).toString());
            }
            catch (Exception e)
            {
                Log.e(TAG, "an error occured when collect device info", e); 
            }
        }  
    } 
    
    
    public static synchronized RCSCrashHandler getInstance()
    {
        if (instance == null) {
            instance = new RCSCrashHandler();
        }
        return instance; 
    } 
    
    /**
    * 保存错误信息到文件中 
    */ 
    public  void saveCrashInfo2File(Context context, Throwable ex)
    {
        try
        {
            //获取设备版本信息
            PackageManager pm = context.getPackageManager();
            // A missing package throws NameNotFoundException, which the catch below logs, so the
            // report is still written without version or time.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null)
            {
                // A null versionName is stored as the text "null" so toString never fails on it
                // later.
                String versionName = pi.versionName==null?"null":pi.versionName;
                String versionCode = pi.versionCode+"";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
                // Formatted with the device's default locale and time zone.
                String time = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ").format(new Date(System.currentTimeMillis()));
                deviceInfo.put("CrashTime", time);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "an error occured when collect package info", e); 
        }
        
        //获取设备各项参数信息
        collectDeviceInfo();
        
        StringBuffer sb = new StringBuffer(); 
        for (Map.Entry<String,String> entry : deviceInfo.entrySet())
        {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key+"="+value+"\n"); 
        }
        //保存系统崩溃报告
        Writer writer = new StringWriter(); 
        PrintWriter pWriter = new PrintWriter(writer); 
        // The throwable also goes to logcat, so it is visible even if the file write fails.
        Log.e(TAG, "new PrintWriter: ", ex);
        ex.printStackTrace(pWriter);
        Throwable ex2 = ex.getCause();
        while (ex2 != null)
        {
            Log.e(TAG, "ex.getCause().", ex2);
            ex2.printStackTrace(pWriter);
            ex2 = ex2.getCause();
        }
        pWriter.close();
        
        //sb为设备信息 
        sb.append(writer.toString());
        
        //保存到文件 
        try
        {
            String path = UpLogApi.getCurrentLogPath();
            String name = path+fileName;
            // The old report is deleted first, so each crash replaces the previous report rather
            // than adding to it.
            FileUtils.deleteFile(name);
            File file = new File(name);
            if (!file.exists())
            {
                File dir = new File(file.getParent());
                
                // A failed mkdirs or createNewFile is only logged; the write below is still
                // attempted and fails into its own catch.
                if (!dir.exists() && !dir.mkdirs()) 
                {
                    SciLog.e(TAG, "saveCrashInfo2File mkdirs failed");
                }

                try 
                {
                    if (!file.createNewFile()) 
                    {
                        SciLog.e(TAG, "saveCrashInfo2File createNewFile failed");
                    }
                } 
                catch (java.io.IOException e)
                {
                    Log.e(TAG, "an error occured while createNewFile ", e);
                } 
            }
            
            
            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(name);
                // Bytes are encoded in the platform default charset, and the stream opened above
                // truncates any existing content.
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            catch (IOException e) 
            {
                Log.e(TAG, "readfile ioexception", e);
            }
            finally
            {
                if (fos != null)
                { 
                    try
                    {
                        fos.close();
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "readfile exception", e);
                    }
                }
            }
            
        }
        catch (Exception e)
        {
            Log.e(TAG, "an error occured while writing file...", e);
        }
    } 
    
}

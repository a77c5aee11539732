/*
 * Application entry point that stores a static Context on startup and may start a background
 * logcat dump. It may also wipe the app's data directory and SD-card save path once, then installs
 * a process-wide uncaught exception handler and initializes LoginApi. The clearing is gated by the
 * "key_clear_data" preference, which defaults to true and is set to false after the wipe, so it
 * runs on the first start and again only if that flag is reset. SdkCrashLogTask dumps logcat to a
 * temp file, and writeLogFile keeps that file as SDKCrashreport.txt only when the dump has at
 * least 50 lines.
 */
package com.huawei.rcs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.system.SysApi;
import com.huawei.rcs.utils.ScreenActionUtil;
import com.huawei.sci.SciLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RCSApplication extends Application 
{
	static final String TAG = RCSApplication.class.getSimpleName();
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static Context instance;
    
    RCSCrashHandler crashHandler = RCSCrashHandler.getInstance();
    /**
     * Captures the handler in place at construction, before onCreate installs
     * RCSUncaughtExceptionHandler.
     */
    Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    
    public static Context getInstance()
    {
        return instance;
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        Log.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);      
    }

    @Override
    public void onCreate() 
    {
        super.onCreate();
        
        Log.d(TAG, "onCreate");

        instance = this;
        
        LocalBroadcastManager.getInstance(instance);//实例化一个LocalBroadcastManager.
        SharedPreferences preferences = getSharedPreferences("setting_config", Context.MODE_PRIVATE);
        
        if (null != preferences)
        {
            // The logcat dump runs only when "key_create_short_cut" is stored as true, which it is
            // not by default. It runs on its own single thread so onCreate does not wait for
            // logcat.
            boolean flag = preferences.getBoolean("key_create_short_cut", false);
            
            if (flag)
            {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(new SdkCrashLogTask(this));
            }
        }

        // Starts as true so the clearing below also runs when no preference has been written yet.
        boolean flag = true;
        if (null != preferences)
        {
            flag = preferences.getBoolean("key_clear_data", true);
        }
        if (null != preferences && flag)
        {
            // Clearing runs only when the package name matches exactly, so a build under another
            // package name never wipes its data.
            if (getPackageName().equals("com.huawei.rcs"))
            {
                File cacheDir = getCacheDir();
                
                if (null == cacheDir)
                {
                    Log.d(TAG, "clearApplicationData(), enter, getCacheDir return null.");
                }
                else
                {
                    // Uses the parent of the cache directory, so every sibling of cache in the
                    // app's directory is removed except lib.
                    File appDir = new File(cacheDir.getParent());
                    
                    if (appDir.exists())
                    {
                        String[] fileList = appDir.list();
                        
                        for (String s : fileList)
                        {
                            // 跳过lib目录
                            if (s.equals("lib"))
                            {
                                continue;
                            }
                            
                            File tempFile = new File(appDir, s);
                            deleteRecursively(tempFile);
                        }
                    }
                }

                // The SD-card save directory is removed only when a card is present; otherwise it
                // is left untouched.
                if (SysApi.FileUtils.isExistSDCard())
                {
                    String apkDirPath = SysApi.FileUtils.getSaveFilePath();
                    File file = new File(apkDirPath);
                    deleteRecursively(file);
                }
    
                // commit writes the flag synchronously after the deletions, so the next start
                // skips the clearing.
                preferences.edit().putBoolean("key_clear_data", false).commit();
            }
        }
        
        // Installed after the clearing, so a failure during the wipe still goes to the previous
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler(new RCSUncaughtExceptionHandler(this));
        
        // LoginApi is initialized last, after the data it might read has already been cleared.
        LoginApi.init(this, "V1.2.88.21-02230000");
    }
    
    @Override
    public void onLowMemory() 
    {
        Log.d(TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() 
    {
        Log.d(TAG, "onTerminate");
        // LoginApi is closed and screen checking stopped before super.onTerminate runs.
        LoginApi.close();
        ScreenActionUtil.stopChkScreenStatus();
        super.onTerminate();     
    }
    
	/**
	 * Copies each line from the reader into logFile with a newline appended and counts the lines.
	 * With 50 or more lines the file is renamed to SDKCrashreport.txt under clearLogPath;
	 * otherwise it is deleted. For example, 49 lines are deleted and 50 are kept. The rename or
	 * delete happens before the stream is flushed and closed.
	 */
	static void writeLogFile(File logFile, BufferedReader bufferReader, String clearLogPath) {
        OutputStream out = null;
        int line = 0;
        String s;
        try {
            out = new FileOutputStream(logFile);
            while ((s = bufferReader.readLine()) != null) {
                s += "\n";
                // getBytes uses the platform default charset.
                out.write(s.getBytes(), 0, s.getBytes().length);
                line++;
            }
            
            if (line >= 50) {
                File reportFile = SysApi.FileUtils.createFile(clearLogPath + File.separator + "SDKCrashreport.txt");
                if (null == reportFile) {
                    // An early return still closes the stream in the finally block.
                    return;
                }
    
                if (!logFile.renameTo(reportFile)) {
                    SciLog.e(TAG, "delete file failed");
                }
            }
            else {
                if (!logFile.delete()) {
                    SciLog.e(TAG, "delete file failed");
                }
            }

            out.flush();
        }
        catch (OutOfMemoryError e) {
            // An OutOfMemoryError while reading a large dump is logged instead of propagating out
            // of the background thread.
            SciLog.e("readfile out of memory", e.getMessage());
        }
        catch (IOException e2) {
            SciLog.e("readfile", e2.getMessage());
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                }
                catch (IOException e) {
                    SciLog.e("outputstream close catch exception", e.getMessage());
                }
            }
        }
    }
	
	/**
	 * Deletes depth-first: children first, then the file or directory itself. It stops at the
	 * first child that fails, leaving the rest in place, and returns false for null.
	 */
	private static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return file == null ? false : file.delete();
    }
	
    /**
     * Runnable that needs the application only for its package name, which gives the fallback log
     * directory.
     */
    static final class SdkCrashLogTask implements Runnable
    {
        private RCSApplication app;
        SdkCrashLogTask(RCSApplication app)
        {
            this.app = app;
        }
    
        @Override
        public final void run()
        {
            InputStream in = null;
            try 
            {
                ArrayList<String> cmd = new ArrayList<String>();
                cmd.add("/system/bin/logcat");
                cmd.add("-d");
                cmd.add("-t 1000");
                cmd.add("DEBUG:I");
                cmd.add("MyApp:D");
                cmd.add("*:S");
                // logcat -d prints the buffered log and exits, so reading the output ends instead
                // of blocking. The filters keep DEBUG at info level and MyApp at debug level, and
                // silence every other tag.
                Process logProcess = Runtime.getRuntime().exec(cmd.toArray(new String[] {}));
                in = logProcess.getInputStream();
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(in));
                try 
                {
                    File logFile;
                    String logDir;
                    String clearLogPath;
                
                    if (SysApi.FileUtils.isExistSDCard())
                    {
                        logDir = SysApi.FileUtils.getSDCardRoot() + "hrslog";
                        clearLogPath = logDir;
                        logFile = SysApi.FileUtils.createFile(logDir + File.separator + "temp");
                    }
                    else
                    {
                        // Without an SD card the log goes under /data/data/<package>/hrslog.
                        // Either way clearLogPath equals logDir, so the kept report ends up next
                        // to the temp file.
                        logDir = "/data/data/" + this.app.getPackageName() + File.separator + "hrslog";
                        clearLogPath = logDir;
                        logFile = SysApi.FileUtils.createFile(logDir + File.separator + "temp");
                    }

                    if (null == logFile) {
                        // Returning here still runs both finally blocks, which close the reader
                        // and the process stream.
                        return;
                    }
                
                    RCSApplication.writeLogFile(logFile, bufferReader, clearLogPath);
                
                }
                catch (IOException e) 
                {
                    Log.e(RCSApplication.TAG, "saveSDKCrashLog():catch exception" + e.getMessage());
                }
                catch (IndexOutOfBoundsException e)
                {
                    Log.e(RCSApplication.TAG, "saveSDKCrashLog():catch exception" + e.getMessage());
                }
                finally
                {
                    if (bufferReader != null)
                    {
                        try
                        {
                            bufferReader.close();
                        }
                        catch (IOException e)
                        {
                            Log.e(RCSApplication.TAG, "saveSDKCrashLog():catch IOException" + e.getMessage());
                        }
                    
                    }
                }
              
            }
            catch (Exception e2) {
                // Catches failures from starting the logcat process, such as an IOException from
                // exec.
                SciLog.e(RCSApplication.TAG, "getSDKCrashLog error");
            }
            finally {
                if (in != null) {
                    try 
                    {
                        in.close();
                    } 
                    catch (IOException e) 
                    {
                        SciLog.e(RCSApplication.TAG, "getSDKCrashLog catch IOException");
                    }
                }
            }
        }
    }
}

package com.huawei.rcs;

import android.util.Log;

import com.huawei.rcs.system.SysApi;
import com.huawei.sci.SciLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Dumps recent logcat output into a temp file under hrslog, then hands it to writeLogFile to keep
 * or discard.
 */
final class RCSApplication$1 implements Runnable
{
    private RCSApplication app;
    RCSApplication$1(RCSApplication app)
    {
        this.app = app;
    }
    
    @Override
    public final void run()
    {
        InputStream in = null;
        try 
        {
            // The outer catch also covers exec failing, for example when logcat cannot be started.
            ArrayList<String> cmd = new ArrayList<String>();
            cmd.add("/system/bin/logcat");
            cmd.add("-d");
            // -d dumps and exits, so readLine reaches end of stream. The filters keep DEBUG at
            // info and above and MyApp at debug, and silence every other tag.
            cmd.add("-t 1000");
            cmd.add("DEBUG:I");
            cmd.add("MyApp:D");
            cmd.add("*:S");
            Process logProcess = Runtime.getRuntime().exec(cmd.toArray(new String[] {}));
            in = logProcess.getInputStream();
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(in));
            try 
            {
                File logFile;
                String logDir;
                String clearLogPath;
                
                // External storage is preferred; otherwise the app's private data directory is
                // used.
                if (SysApi.FileUtils.isExistSDCard())
                {
                    logDir = SysApi.FileUtils.getSDCardRoot() + "hrslog";
                    clearLogPath = logDir;
                    logFile = SysApi.FileUtils.createFile(logDir + File.separator + "temp");
                }
                else
                {
                    logDir = "/data/data/" + this.app.getPackageName() + File.separator + "hrslog";
                    clearLogPath = logDir;
                    logFile = SysApi.FileUtils.createFile(logDir + File.separator + "temp");
                }

                // If the temp file could not be created, nothing is written.
                if (null == logFile) {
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

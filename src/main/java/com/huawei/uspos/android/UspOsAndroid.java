/*
 * Android implementation of UspSysInterface: it finds the app's native library directory, loads
 * four native libraries through UspSys, and hands events to JniMsgHandler on the main thread
 * through one static Handler shared by all instances.
 */
package com.huawei.uspos.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.usp.UspSys;
import com.huawei.usp.UspSysInterface;

import java.io.File;

public class UspOsAndroid implements UspSysInterface {

    private Context mContext = null;
    // Delivers messages posted from native code on the main thread.
    private static final Handler mJniMsgHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            JniMsgHandler.handleMessage(msg.what, msg.obj);
        }
    };

    @Override
    public String getLibPath() {
        if (mContext != null) {
            // Returns this directory only when a Context was given and libuspbase.so exists there;
            // otherwise it returns null.
            String appLibDir = "/data/data/" + mContext.getPackageName()
                    + "/lib";
            File file = new File(appLibDir + "/libuspbase.so");
            if (file.exists()) {
                return appLibDir;
            }
        }
        return null;
    }

    @Override
    public void loadThirdLibrary() {
        UspSys.loadLibrary("hw_sys");
        UspSys.loadLibrary("cryptotsc");
        UspSys.loadLibrary("ssltsc");
        UspSys.loadLibrary("usptls");
    }

    @Override
    public int sendMessage(int eventID, Object object) {
        Message msg = mJniMsgHandler.obtainMessage(eventID, object);
        // Returns 0 when the message is queued and 1 when the Handler refuses it, such as after
        // the main looper has quit.
        return mJniMsgHandler.sendMessage(msg) ? 0 : 1;
    }

    public UspOsAndroid(Context context) {
        mContext = context;
    }

}

/*
 * Stand-in for the calling SDK's native log uploader (com.huawei.sci, a vendor library that can't
 * be had). Logs are written as plain text here, so "fixing up" a log file copies it, and an upload
 * is an HTTP POST of the archive to the given URL.
 */
package com.huawei.sci;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SciUplog {
    public static final int RESULT_SUCCESS = 900;
    public static final int RESULT_FAILED = 952;

    /**
     * The upload address the server provisions; nothing provisions one in this stand-in, so
     * callers fall back to the address they stored themselves.
     */
    private static String provisionedUrl;
    private static int lastResult;
    private static int logFileCount = 40;
    private static boolean logNtyErrCode;

    private SciUplog() {
    }

    /**
     * Fills url[0] and returns 0 when an upload address is known, 1 otherwise.
     */
    public static int getUrl(String[] url) {
        if (TextUtils.isEmpty(provisionedUrl) || url == null || url.length == 0) {
            return 1;
        }
        url[0] = provisionedUrl;
        return 0;
    }

    public static void result(int result) {
        lastResult = result;
    }

    public static int setLogFileCount(int count) {
        logFileCount = count;
        return 0;
    }

    public static int setLogNtyErrCode(boolean enable) {
        logNtyErrCode = enable;
        return 0;
    }

    /**
     * Log lines go straight to the log, so nothing is buffered.
     */
    public static int getFlushLog() {
        return 0;
    }

    public static int fixupXLogFile(String srcPath, String destPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(destPath);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return 0;
        } catch (IOException e) {
            SciLog.e("SciUplog", "fixupXLogFile " + e.getMessage());
            return 1;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Posts the file to url on the calling thread. Returns 1 when there is no url or file;
     * otherwise 0, and the outcome (RESULT_SUCCESS or RESULT_FAILED) goes to SciUplogCb.
     */
    public static int upload(String url, String filePath) {
        if (TextUtils.isEmpty(url) || filePath == null || !new File(filePath).isFile()) {
            return 1;
        }
        int result = RESULT_FAILED;
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/zip");
            in = new FileInputStream(filePath);
            out = connection.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.flush();
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                result = RESULT_SUCCESS;
            }
        } catch (IOException e) {
            SciLog.e("SciUplog", "upload " + e.getMessage());
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (SciUplogCb.callback != null) {
            SciUplogCb.callback.uploadResult(result);
        }
        return 0;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                SciLog.e("SciUplog", "close " + e.getMessage());
            }
        }
    }
}

/*
 * Gathers the app's log files into zip archives and hands them to the native `SciUplog` library,
 * which uploads them to a stored or native-supplied URL. The native side drives the flow through a
 * registered callback. It asks for an upload URL, which is stored and broadcast. It then requests
 * an upload, which runs `uploadLog` on a background thread, and later reports the result, which
 * clears the stored state. Before zipping, plain logs are passed through `fixupXLogFile` into
 * "En_"-prefixed copies, and files are moved from the work path into the current log path. The
 * newest files are then kept up to a size budget. Static fields hold the context, the log path and
 * the file settings, and `initialApi` must run first so the callback and context are in place.
 */
package com.huawei.rcs.uplog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.log.LogFileInfo;
import com.huawei.rcs.system.SysApi;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciSys;
import com.huawei.sci.SciUplog;
import com.huawei.sci.SciUplogCb;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Public entry point for log upload. Most helpers are static and share class-level state, so the
 * instance `uploadLog` methods work only on that shared state.
 */
public class UpLogApi {
  private static final String TAG = "UpLogApi";

  /**
   * Negative values are upload failure kinds; none is compared against anywhere in this class.
   */
  public static final int UPLOAD_FAILED_FILE_DISEXIST = -1;
  public static final int UPLOAD_FAILED_TIME_OUT = -2;
  public static final int UPLOAD_FAILED_HTTP_FAILED = -3;
  public static final int UPLOAD_SUCCESS = 900;
  /**
   * Has the same value as `UPLOAD_SUCCESS`. `handleUploadResult` treats exactly this code as
   * success and answers every other result with `RESULT_FAILED`.
   */
  public static final int RESULT_SUCCESS = 900;
  public static final int RESULT_FAILED = 952;
  public static final int RESULT_USERCANCELED = 902;

  /**
   * Preference key for a boolean that a successful upload resets to false.
   */
  public static final String CRASH_TAG = "crash_tag";

  /**
   * Set by `initialApi`. It is needed to read and write the "setting_config" preferences and to
   * send broadcasts.
   */
  static Context mContext;
  /**
   * An empty value means `getCurrentLogPath` falls back to the native library's current log path.
   */
  private static String currentLogPath = "";
  private static String logFileName = "hrcs.log";
  private static long logFileCount = 40;
  /**
   * 512 * 1000 = 512000 bytes, a decimal rather than a binary half megabyte.
   */
  private static long logFileSize = 512 * 1000;
  private static boolean closeCache = false;

  /**
   * The path is concatenated without a separator, so the result sits directly inside the current
   * log path string.
   */
  static String getLogZipPath() {
    return getCurrentLogPath() + "log.zip";
  }

  static String getAdditionZipPath() {
    return getCurrentLogPath() + "addtion.zip";
  }

  private static String getQoeZipPath() {
    return SciSys.getCurLogQoePath() + "qoe.zip";
  }

  /**
   * Returns null without a context. Otherwise it prefers the URL saved by `notifyUploadRequest`
   * and falls back to the native URL when none is saved.
   */
  private static String getUploadUrl() {
    if (mContext == null) {
      return null;
    }

    SharedPreferences settings =
        mContext.getSharedPreferences("setting_config", Context.MODE_PRIVATE);
    String uploadUrl = "";
    uploadUrl = settings.getString("upload_log_url_tag", "");

    // when no url is stored, fall back to the url from the native library
    if (TextUtils.isEmpty(uploadUrl)) {
      String retUrl[] = new String[1];
      // The native getter fills the one-element array and returns 0 on success. On any other
      // return the empty string stands.
      if (SciUplog.getUrl(retUrl) == 0) {
        uploadUrl = retUrl[0];
      }
    }

    return uploadUrl;
  }

  /**
   * Registered with the native side in `initialApi`; each method only forwards to a static helper
   * of this class.
   */
  private static SciUplogCb.Callback callback = new SciUplogCb.Callback() {
    @Override
    public void uploadResult(int result) {
      handleUploadResult(result);
    }

    @Override
    public void uploadRequest(String logUrl) {
      notifyUploadRequest(logUrl);
    }

    @Override
    public void uploadLog(String extraPath) {
      startUploadTask(extraPath);
    }

    @Override
    public void logFileFull(String filePath) {
      processLogFile(filePath);
    }
  };

  // remove the zip files and clear the stored state after an upload
  private static void handleUploadResult(int result) {
    // Both archives are removed whatever the result, so a retry always rebuilds them from the log
    // files.
    SysApi.FileUtils.deleteFile(getLogZipPath());
    SysApi.FileUtils.deleteFile(getAdditionZipPath());
    switch (result) {
      case RESULT_SUCCESS:
        if (mContext != null) {
          SharedPreferences settings =
              mContext.getSharedPreferences("setting_config", Context.MODE_PRIVATE);
          // On success the saved URL is replaced with null, so the next `getUploadUrl` falls back
          // to the native URL until a new request stores one.
          settings.edit().putString("upload_log_url_tag", null).commit();
          settings.edit().putBoolean(CRASH_TAG, false).commit();
        }
        break;
      default:
        // Every result other than 900 is reported back to the native side as 952, including a
        // user-canceled 902.
        SciUplog.result(RESULT_FAILED);
        break;
    }
  }

  /**
   * Saves the requested URL for the later upload, then tells in-app listeners that an upload was
   * requested.
   */
  private static void notifyUploadRequest(String logUrl) {
    Intent intent = new Intent("com.huawei.rcs.log.UPLOAD_REQUEST");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    SciLog.logNty(TAG, "EVENT_LOG_UPLOAD_REQUEST: logUrl:" + logUrl);
    if (mContext == null) {
      SciLog.e(TAG, "mContext == null");
    } else {
      mContext.getSharedPreferences("setting_config", Context.MODE_PRIVATE)
          .edit().putString("upload_log_url_tag", logUrl).commit();
    }
    // The broadcast is sent even when the context is null and the URL could not be saved.
    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
  }

  /**
   * Runs the extra-path upload off the caller's thread with a 1 * 1024 * 1024 = 1048576 byte
   * budget per archive list.
   */
  private static void startUploadTask(final String extraPath) {
    Runnable uploadTask = new Runnable() {
      @Override
      public void run() {
        new UpLogApi().uploadLog(1 * 1024 * 1024, extraPath);
      }
    };
    // A fresh single-thread executor is made per request, so two requests can run their uploads in
    // parallel threads.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.submit(uploadTask);
    // the worker thread ends once the task has run
    executor.shutdown();
  }

  /**
   * Must be called before any upload, since the callback registration here is what lets the native
   * side trigger the other steps.
   */
  public static void initialApi(Context context) {
    mContext = context;

    SciUplogCb.setCallback(callback);
  }

  public static void setCurrentLogPath(String logPath) {
    currentLogPath = logPath;
  }

  /**
   * An explicit path from `setCurrentLogPath` or `setLogFileInfo` wins over the native current log
   * path.
   */
  public static String getCurrentLogPath() {
    if (!TextUtils.isEmpty(currentLogPath)) {
      return currentLogPath;
    } else {
      return SciSys.getCurLogPath();
    }
  }

  public static String getLogPathInSDCard() {
    return SciSys.getLogPathInSDCard();
  }

  public static String getLogPathInWorkPath() {
    return SciSys.getLogPathInWorkPath();
  }

  /**
   * `fileDir` is the raw field, so it is empty when no path was set, even though
   * `getCurrentLogPath` would return the native path.
   */
  public static LogFileInfo getLogFileInfo() {
    LogFileInfo logFileInfo = new LogFileInfo();
    logFileInfo.fileCount = logFileCount;
    logFileInfo.fileSize = logFileSize;
    logFileInfo.fileDir = currentLogPath;
    logFileInfo.fileName = logFileName;
    logFileInfo.closeCache = closeCache;

    return logFileInfo;
  }

  /**
   * Only positive counts and sizes and non-empty strings replace the current values, so a zero or
   * empty field keeps the old setting. `closeCache` is always overwritten.
   */
  public static void setLogFileInfo(LogFileInfo logFileInfo) {
    if (logFileInfo != null) {
      if (logFileInfo.fileCount > 0) {
        logFileCount = logFileInfo.fileCount;
      }

      if (logFileInfo.fileSize > 0) {
        logFileSize = logFileInfo.fileSize;
      }

      if (!TextUtils.isEmpty(logFileInfo.fileDir)) {
        currentLogPath = logFileInfo.fileDir;
      }

      if (!TextUtils.isEmpty(logFileInfo.fileName)) {
        logFileName = logFileInfo.fileName;
      }

      closeCache = logFileInfo.closeCache;
    }
  }

  /**
   * Values below 2 are answered with 1 and never reach the native library.
   */
  public static int setLogFileCount(int max) {
    if (max < 2) {
      return 1;
    }
    return SciUplog.setLogFileCount(max);
  }

  public static int setLogNtyErrCode(boolean enable) {
    return SciUplog.setLogNtyErrCode(enable);
  }

  public static void closeApi() {

  }

  /**
   * Copies each QoE file from the work path into the current QoE path and keeps the sources, since
   * `isDelete` is false.
   */
  public synchronized static void copyLastQoeFile() {
    List<String> srcList =
        SysApi.FileUtils.getListFiles(SciSys.getLogQoePathInWorkPath(), null,
            true);
    if (srcList != null && srcList.size() > 0) {
      String descPath = SciSys.getCurLogQoePath();
      for (String filePath : srcList) {
        copyFileToPath(filePath, descPath, false);
      }
    }
  }

  /**
   * Called when the native side reports a full log file. The full file's timestamp is read before
   * it is converted and deleted, and is then used as the cut-off for the other files.
   */
  static synchronized void processLogFile(String filePath) {
    File file = new File(filePath);
    long modifyTime = file.lastModified();
    copyLogToCurPath2(filePath, true);
    moveOtherLogFiles(modifyTime);
  }

  /**
   * Moves leftovers from the work path into the current log path, but only when the work path
   * holds more than one file.
   */
  private static void moveOtherLogFiles(long lastModifyTime) {
    SciLog.d(TAG, "checkOtherFile() start! modifyTime = " + lastModifyTime);

    List<String> srcList = null;
    srcList =
        SysApi.FileUtils.getListFiles(getLogPathInWorkPath(), "", true);
    if (srcList != null && srcList.size() > 1) {
      String descPath = getCurrentLogPath();
      boolean sameFilePath = false;
      // When the destination is the work path itself, nothing is copied, and only older plain logs
      // get converted.
      if (descPath.equals(getLogPathInWorkPath())) {
        sameFilePath = true;
      }
      for (String filePath : srcList) {
        // With distinct paths, "En_" files, .txt files and files ending in "zip" are moved, with
        // the source deleted after the copy.
        if (!sameFilePath
            && ((filePath.contains("En_"))
            || (filePath.endsWith(".txt")) || (filePath.endsWith("zip")))) {
          copyFileToPath(filePath, descPath, true);
        } else {
          // Plain logs last modified before the full file are converted to "En_" form and deleted;
          // newer ones are still being written and stay. For example, a cut-off of 1000 converts a
          // log modified at 900 and leaves one at 1200.
          if (!filePath.contains("En_")
              && filePath.endsWith("log")) {
            File file = new File(filePath);
            long fileTime = file.lastModified();
            if (fileTime < lastModifyTime) {
              copyLogToCurPath2(filePath, true);
            }
          }
        }
      }
    }
  }

  /**
   * Prepares the work path before an upload by converting plain logs without deleting them and
   * moving the other files. Only files whose names contain ".csv" are left behind.
   */
  public synchronized static void copyLastLog() {
    SciLog.d(TAG, "----------------------------------------");

    // 触发写文件
    if (SciUplog.getFlushLog() != 0) {
      SciLog.d(TAG, "getFlushLog() failed.");
    }

    List<String> srcList =
        SysApi.FileUtils.getListFiles(getLogPathInWorkPath(), null, true);
    if (srcList != null && srcList.size() > 0) {
      String descPath = getCurrentLogPath();
      for (String filePath : srcList) {
        // A path like "/w/hrcs.log" is converted to "En_hrcs.log" in the current path, and the
        // source is kept.
        if (!filePath.contains("En_")
            && filePath.endsWith("log")) {
          copyLogToCurPath2(filePath, false);
        } else if (SysApi.FileUtils.isExistSDCard()
            && !filePath.contains(".csv")) {
          // Non-log files are moved only when an SD card is present; otherwise they stay in the
          // work path.
          copyFileToPath(filePath, descPath, true);
        }
      }
    }
  }

  /**
   * Copies one file to `descPath` plus its bare name and deletes the source when `isDelete` is
   * true. A missing source is logged and skipped.
   */
  private static void copyFileToPath(String filePath, String descPath,
      boolean isDelete) {
    SciLog.d(TAG, " moveFile2ZipPath() start! file is " + filePath);

    String fileName =
        filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
    File file = new File(filePath);
    if (!file.exists()) {
      SciLog.d(TAG, " copyZip2CurPath() failed! file : " + filePath
          + " not exist!");
      return;
    }

    File descFile = new File(descPath + fileName);
    // If the destination is already newer, the source is deleted without copying, even when
    // `isDelete` is false.
    if (descFile.exists() && descFile.lastModified() > file.lastModified()) {
      if (!file.delete()) {
        LogApi.e(TAG, "moveFile2ZipPath delete failed");
      }
      return;
    }

    // Both this call and the delete run whenever the destination is missing or not newer than the
    // source.
    SysApi.FileUtils.copyfile(file, descFile, true);
    if (isDelete == true) {
      if (!file.delete()) {
        LogApi.e(TAG, "moveFile2ZipPath delete2 failed");
      }
    }

    SciLog.d(TAG, " moveFile2ZipPath() end!");
  }

  /**
   * Converts one plain log into its "En_" counterpart in the current log path through the native
   * `fixupXLogFile`. It is synchronized on the class like the other static helpers, so nested
   * calls from `processLogFile` re-enter the lock.
   */
  private static synchronized void copyLogToCurPath2(String filePath,
      boolean isDelete) {
    SciLog.d(TAG, "copyLogToCurPath() start! filePath = " + filePath
        + " ,isDelete = " + isDelete);
    if (TextUtils.isEmpty(filePath)) {
      return;
    }

    // Files that are already converted, archives, text and CSV files are skipped, which keeps a
    // second pass from converting its own output.
    if (((filePath.contains("En_")) && filePath
        .endsWith("log")) || (filePath.endsWith("zip"))
        || (filePath.endsWith(".txt")) || (filePath.endsWith(".csv"))) {
      return;
    }

    try {
      String fileName =
          filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
      File file = new File(filePath);
      String curLogPath = getCurrentLogPath();
      // Keeps the name up to and including its last dot and appends "log": "a.1.log" gives
      // "En_a.1.log". A name with no dot gives substring(0, 0), so the result is "En_log".
      String fixedLogFileName =
          "En_"
              + fileName.substring(0, fileName.lastIndexOf(".") + 1) + "log";
      File descFile =
          SysApi.FileUtils.createFile(curLogPath + File.separator
              + fixedLogFileName);
      if (descFile == null) {
        return;
      }
      // A nonzero native result is only logged, and the source is still deleted when requested.
      int iFixupRet = SciUplog.fixupXLogFile(filePath, descFile.getPath());
      if (iFixupRet != 0) {
        SciLog.d(TAG, "fixupXLogFile() failed. result = " + iFixupRet);
      }
      if (isDelete && file.exists()) {
        if (!file.delete()) {
          SciLog.e(TAG, "copyLog2ZipPath delete failed");
        }
      }
    } catch (Exception e) {
      SciLog.e(TAG, "copyLogToCurPath() failed! error message : "
          + e.getMessage());
    }
  }

  // zip HME log files to make log files being uploaded.
  private synchronized static void compressHMELog() {
    SciLog.d(TAG, "---------------Start compressHMELog---------------------");
    List<String> queryList = null;
    queryList =
        SysApi.FileUtils.getListFiles(getCurrentLogPath(), null, true);
    // Each HME_ or hme_ file ending in "log" or ".txt" gets its own zip named after it, so
    // "HME_x.log" becomes "HME_x.zip" in the current log path.
    if (queryList != null && queryList.size() > 0) {
      for (String filePath : queryList) {
        if ((filePath.contains("HME_") || (filePath.contains("hme_")))
            && (filePath.endsWith("log") || (filePath.endsWith(".txt")))) {
          if (TextUtils.isEmpty(filePath)) {
            continue;
          }
          try {
            String zipname =
                filePath
                    .substring(filePath.lastIndexOf("/") + 1,
                        filePath.lastIndexOf("."))
                    + ".zip";
            String zipAllLogName = "";
            zipAllLogName = getCurrentLogPath() + File.separator + zipname;
            // zip files
            File zipFile = new File(zipAllLogName);
            File[] zipFileArray = {new File(filePath)};
            SysApi.FileUtils.zipFiles(zipFileArray, zipFile);
          } catch (Exception e) {
            SciLog.e(TAG,
                "compressLog() failed! error message : " + e.getMessage());
          }
        }
      }
    }
  }

  /**
   * Runs after each log upload to remove the per-file HME zips made by `compressHMELog`.
   * Undeletable files are only logged.
   */
  private synchronized static void deleteHMEEnLog() {
    SciLog.d(TAG, "---------------Start deleteHMEEnLog---------------------");
    List<String> queryList = null;
    queryList =
        SysApi.FileUtils.getListFiles(getCurrentLogPath(), null, true);
    if (queryList != null && queryList.size() > 0) {
      for (String filePath : queryList) {
        if (((filePath.contains("HME_")) || (filePath.contains("hme_")))
            && (filePath.endsWith(".zip"))) {
          File logFile = new File(filePath);
          if (!logFile.delete()) {
            SciLog.e(TAG, "copyLog2ZipPath delete failed");
          }
        }
      }
    }
  }

  // keep the newest files until their total size exceeds fileMaxSize
  private List<String> trimFilesToSize(List<String> allFileList, int fileMaxSize) {
    SciLog.d(TAG, " checkFileSize() start!, fileMaxSize = " + fileMaxSize);
    List<String> resultFileList = null;
    if (allFileList == null) {
      return resultFileList;
    }

    SciLog.d(TAG, "checkFileSize(), cur files are : " + allFileList);
    try {
      resultFileList = new ArrayList<String>();
      Map<String, Long> fileMap = new TreeMap<String, Long>();
      for (String filePath : allFileList) {
        // Only paths containing "En_", "zip" or ".csv" are kept. `log.zip`, `qoe.zip` and anything
        // containing ".pcm" are excluded, so the archive being built is never packed into itself.
        if ((filePath.contains("En_") || (filePath.contains("zip"))
            || (filePath.contains(".csv"))) && !filePath.equals(getLogZipPath())
            && !filePath.equals(getQoeZipPath())
            && !filePath.contains(".pcm")) {
          // The negated timestamp makes an ascending sort put the newest file first. Because a
          // `TreeMap` is used, duplicate paths collapse to one entry.
          fileMap.put(filePath, -new File(filePath).lastModified());
        }
      }

      // sort files by time, newest first
      List<Map.Entry<String, Long>> entryList =
          new ArrayList<Map.Entry<String, Long>>(fileMap.entrySet());
      // Sorting by value: times 300, 100 and 200 are stored as -300, -100 and -200, which gives
      // the order 300, 200, 100.
      Collections.sort(entryList, new Comparator<Map.Entry<String, Long>>() {
        @Override
        public int compare(Map.Entry<String, Long> o1,
            Map.Entry<String, Long> o2) {
          return o1.getValue().compareTo(o2.getValue());
        }
      });

      // get the latest files
      int fileAllSize = 0;
      for (Map.Entry<String, Long> entry : entryList) {
        String fileName = entry.getKey();
        File file = new File(fileName);

        // The limit is checked before a file is added, so the file that crosses the limit is still
        // included. With a 1000-byte limit and files of 600, 600 and 600 bytes, two are taken and
        // the total becomes 1200.
        if (fileAllSize > fileMaxSize) {
          break;
        }
        fileAllSize += file.length();
        resultFileList.add(fileName);

      }
      SciLog.d(TAG, " checkFileSize() end! result files are : "
          + resultFileList);
    } catch (Exception e) {
      SciLog.e(TAG, "checkFileSize() failed! error message : "
          + e.getMessage());
    }
    return resultFileList;
  }

  /**
   * Converts and moves the latest logs, zips the newest files within `fileMaxSize` into `log.zip`
   * and asks the native side to upload it. The native return code is passed back.
   */
  public int uploadLog(int fileMaxSize) {
    SciLog.d(TAG, "====================Start upload log========================");
    SciLog.d(TAG, "readyUploadInfo() start!, maxSize = " + fileMaxSize);
    // `copyLastLog` must run before `compressHMELog` so the work-path files are already in the
    // current path when they are listed here.
    copyLastLog();
    compressHMELog();

    List<String> allFileList = null;
    allFileList =
        SysApi.FileUtils.getListFiles(getCurrentLogPath(), null, true);
    // Neither failure branch returns here, so the native upload is still called with whatever
    // `log.zip` exists.
    if (allFileList == null) {
      SciLog.d(TAG, "readyUploadInfo(), allFile is null, upload failed!");
    } else if (mContext == null) {
      SciLog.d(TAG, "readyUploadInfo(), mContext is null, upload failed!");
    } else {
      // Provisioning and config files from the app's data directory are appended when present, and
      // so are crash reports from the log path.
      String dataPath =
          "/data/data/" + mContext.getApplicationContext().getPackageName();
      if (SysApi.FileUtils.isFileExist(dataPath + "/provisions.xml")) {
        allFileList.add(dataPath + "/provisions.xml");
      }
      if (SysApi.FileUtils.isFileExist(dataPath + "/provision.xml")) {
        allFileList.add(dataPath + "/provision.xml");
      }
      if (SysApi.FileUtils.isFileExist(dataPath + "/conf/param.plist")) {
        allFileList.add(dataPath + "/conf/param.plist");
      }

      if (SysApi.FileUtils.isFileExist(getCurrentLogPath()
          + "crashreport.txt")) {
        allFileList.add(getCurrentLogPath() + "crashreport.txt");
      }
      if (SysApi.FileUtils.isFileExist(getCurrentLogPath()
          + "SDKCrashreport.txt")) {
        allFileList.add(getCurrentLogPath() + "SDKCrashreport.txt");
      }
      // The old archive is removed first so a stale `log.zip` is neither packed into the new one
      // nor uploaded.
      if (SysApi.FileUtils.isFileExist(getLogZipPath())) {
        SysApi.FileUtils.deleteFile(getLogZipPath());
      }
      // `trimFilesToSize` filters by name, so each appended file only goes into the archive if its
      // path contains "En_", "zip" or ".csv".
      zipFileList(trimFilesToSize(allFileList, fileMaxSize), getLogZipPath());
      SciLog.d(TAG, "readyUploadInfo() end!");
    }

    // A nonzero return is treated as failure and broadcast with `upload_result` 1; the final
    // result arrives later through the callback.
    int ret = SciUplog.upload(getUploadUrl(), getLogZipPath());
    if (ret != 0) {
      SciLog.d(TAG, "SciUplog.upload return failed");
      Intent intent = new Intent("com.huawei.rcs.log.UPLOAD_RESULT");
      intent.putExtra("upload_result", 1);
      LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    deleteHMEEnLog();
    SciLog.d(TAG, "====================End upload log========================");
    return ret;
  }

  /**
   * Same flow as the single-argument overload, plus files from `extra` packed into `addtion.zip`,
   * which is then nested inside `log.zip`.
   */
  public int uploadLog(int fileMaxSize, String extra) {
    SciLog.d(TAG, "====================Start upload log========================");
    SciLog.d(TAG, "readyUploadInfo with extra start!, maxSize = " + fileMaxSize);
    // Both archives are cleared before anything is listed, so neither old copy ends up in the new
    // lists.
    if (SysApi.FileUtils.isFileExist(getLogZipPath())) {
      SysApi.FileUtils.deleteFile(getLogZipPath());
    }
    if (SysApi.FileUtils.isFileExist(getAdditionZipPath())) {
      SysApi.FileUtils.deleteFile(getAdditionZipPath());
    }
    copyLastLog();
    compressHMELog();

    List<String> allFileList = null;
    allFileList =
        SysApi.FileUtils.getListFiles(getCurrentLogPath(), null, true);
    if (allFileList == null) {
      SciLog.d(TAG, "readyUploadInfo(), allFile is null, upload failed!");
    } else if (mContext == null) {
      SciLog.d(TAG, "readyUploadInfo(), mContext is null, upload failed!");
    } else {
      String dataPath =
          "/data/data/" + mContext.getApplicationContext().getPackageName();
      if (SysApi.FileUtils.isFileExist(dataPath + "/provisions.xml")) {
        allFileList.add(dataPath + "/provisions.xml");
      }
      if (SysApi.FileUtils.isFileExist(dataPath + "/provision.xml")) {
        allFileList.add(dataPath + "/provision.xml");
      }
      if (SysApi.FileUtils.isFileExist(dataPath + "/conf/param.plist")) {
        allFileList.add(dataPath + "/conf/param.plist");
      }
      if (SysApi.FileUtils.isFileExist(getCurrentLogPath() + "crashreport.txt")) {
        allFileList.add(getCurrentLogPath() + "crashreport.txt");
      }
      if (SysApi.FileUtils.isFileExist(getCurrentLogPath() + "SDKCrashreport.txt")) {
        allFileList.add(getCurrentLogPath() + "SDKCrashreport.txt");
      }

      // get files in the extra path
      List<String> dataFileList =
          SysApi.FileUtils.getListFiles(extra, null, true);
      // zip dataFileList, when the extra path could be listed
      if (dataFileList != null) {
        zipFileList(trimFilesToSize(dataFileList, fileMaxSize),
            getAdditionZipPath());
      }
      // The path of `addtion.zip` contains "zip", so it passes the name filter in
      // `trimFilesToSize` and counts toward the same size budget.
      if (SysApi.FileUtils.isFileExist(getAdditionZipPath())) {
        allFileList.add(getAdditionZipPath());
      }

      // `fileMaxSize` is applied separately to the extra list and to the main list, so the extra
      // files can take up to the budget twice in total.
      zipFileList(trimFilesToSize(allFileList, fileMaxSize), getLogZipPath());
      SciLog.d(TAG, "readyUploadInfo() end!");
    }

    int ret = SciUplog.upload(getUploadUrl(), getLogZipPath());
    if (ret != 0) {
      SciLog.d(TAG, "SciUplog.upload return failed");
      Intent intent = new Intent("com.huawei.rcs.log.UPLOAD_RESULT");
      intent.putExtra("upload_result", 1);
      LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    deleteHMEEnLog();
    SciLog.d(TAG, "====================End upload log========================");
    return ret;
  }

  /**
   * Uploads QoE files from the current QoE path after copying the latest ones from the work path.
   * It returns 1 without uploading when the directory cannot be listed.
   */
  public int uploadLogQoe(int fileMaxSize) {
    SciLog.d(TAG, "====================Start upload QoE========================");
    copyLastQoeFile();

    List<String> allFileList = null;
    allFileList =
        SysApi.FileUtils.getListFiles(SciSys.getCurLogQoePath(), null, true);
    if (allFileList == null) {
      SciLog.d(TAG, "uploadLogQoE(), allFile is null, upload failed!");
      return 1;
    }

    // Trimming happens before the old `qoe.zip` is deleted, which is safe because
    // `trimFilesToSize` always skips that path.
    List<String> archiveFileList = trimFilesToSize(allFileList, fileMaxSize);

    if (SysApi.FileUtils.isFileExist(getQoeZipPath())) {
      SysApi.FileUtils.deleteFile(getQoeZipPath());
    }
    zipFileList(archiveFileList, getQoeZipPath());

    int ret = SciUplog.upload(getUploadUrl(), getQoeZipPath());

    if (ret != 0) {
      SciLog.d(TAG, "SciUplog.upload QoE return failed");
      Intent intent = new Intent("com.huawei.rcs.log.UPLOAD_RESULT");
      intent.putExtra("upload_result", 1);
      LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    SciLog.d(TAG, "====================End upload QoE========================");
    return ret;
  }

  /**
   * Zips the named files into `zipFileName`. The list must be non-null, and each entry is logged.
   */
  private static void zipFileList(List<String> filesList, String zipFileName) {
    File zipFile = new File(zipFileName);

    // On an empty list nothing is written, so an archive deleted just before stays absent.
    if (filesList.size() != 0) {
      List<File> fileList = new ArrayList<File>();
      for (int i = 0; i < filesList.size(); i++) {
        fileList.add(new File(filesList.get(i)));
      }

      Object[] filesArray = new Object[fileList.size()];
      filesArray = fileList.toArray();

      File[] zipFileArray = new File[filesArray.length];
      for (int i = 0; i < filesArray.length; i++) {
        zipFileArray[i] = (File) filesArray[i];
        Log.e("km", "sss[i]" + zipFileArray[i]);
      }
      SysApi.FileUtils.zipFiles(zipFileArray, zipFile);
    }
  }
}

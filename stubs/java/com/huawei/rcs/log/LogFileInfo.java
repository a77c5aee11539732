/*
 * Stand-in for the calling SDK's log file settings (com.huawei.rcs.log, a vendor library that
 * can't be had), read and written by UpLogApi.
 */
package com.huawei.rcs.log;

public class LogFileInfo {
    public long fileCount;
    /**
     * Bytes per log file.
     */
    public long fileSize;
    public String fileDir;
    public String fileName;
    public boolean closeCache;
}

/*
 * Stand-in for the calling SDK's native file helper (com.huawei.sci, a vendor library that can't
 * be had).
 */
package com.huawei.sci;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Deletes a plain file. Returns true when the file is gone afterwards, also when it never
     * existed.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        return file.isFile() && file.delete();
    }
}

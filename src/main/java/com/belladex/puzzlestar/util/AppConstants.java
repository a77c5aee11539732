/*
 * Holds app-wide constants set up in static blocks that run once, in source order, on first use of
 * the class. The first block picks the local storage directory, on external storage when it is
 * mounted and otherwise in the app's private files path, and creates it if needed. The second
 * fills a map from page keys to the screens they open.
 */
package com.belladex.puzzlestar.util;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.belladex.puzzlestar.custody.terminal.TerminalActivity;
import com.belladex.puzzlestar.custody.terminal.setting.familynumber.FamilyNumberActivity;
import com.belladex.puzzlestar.custody.terminal.setting.quasi.QuasiActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SdCardPath")
public final class AppConstants {
    /**
     * 手机本地存储路径目录
     */
    public static String storagePath;
    static {
        // Checked only once per process, so mounting or unmounting later does not move
        // storagePath.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
        if (sdCardExist) {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "data" + File.separator
                    + "telPropertyService";
        } else {
            storagePath = "/data/data/com.belladex.puzzlestar/files";
        }
        File td = new File(storagePath);
        // mkdirs' result is not checked; a failed create still leaves storagePath set.
        if (!td.exists()) {
            td.mkdirs();
        }
    }

    /**
     * 密码格式：6-16位，须同时含有字母和数字
     */
    public static String passwordPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
    /**
     * 设置自选页面
     */

    public static Map<String, Class<?>> pageTargets = new HashMap<String, Class<?>>();

    static {
        // get returns null both for "Schooling" and for unknown keys, so callers must null-check
        // before starting a screen.
        pageTargets.put("location", TerminalActivity.class);
        pageTargets.put("family", FamilyNumberActivity.class);
        pageTargets.put("Schooling", null);
        pageTargets.put("microchat", TerminalActivity.class);
        pageTargets.put("quasi", QuasiActivity.class);
    }

}

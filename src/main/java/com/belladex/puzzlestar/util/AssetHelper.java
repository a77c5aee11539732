/*
 * Sets up app folders on external storage and copies bundled assets into its cache folder so they
 * can be opened as plain files. initDirectories must run before getCachedFile, because the cache
 * path is read from pathMap. The map and rootPath are static and shared across the whole process.
 */
package com.belladex.puzzlestar.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AssetHelper {
    public static String rootPath;

    public static Map<String, String> pathMap = new HashMap<String, String>();

    /**
     * Returns the path of the cached copy, copying from assets only when that file is missing. For
     * example, "lg4_03.png" resolves to rootPath + "cache/lg4_03.png". Returns null if the copy
     * fails.
     */
    public static final String getCachedFile(final Context context,
            final String filename) {
        String realFilename = pathMap.get("cache") + filename;
        if (!new File(realFilename).exists()) {
            return copyAsset(context, realFilename, filename);
        }
        return realFilename;
    }

    private static String copyAsset(final Context context,
            final String realFileName, final String filename) {
        try (OutputStream os = new FileOutputStream(realFileName);
                InputStream is = context.getAssets().open(filename)) {
            // Copies in 1 KB chunks until read reports end of stream with -1.
            byte[] buffer = new byte[1024];
            int count = is.read(buffer);
            while (count > 0) {
                os.write(buffer, 0, count);
                count = is.read(buffer);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // a partial copy is not kept, so a later call copies again
            new File(realFileName).delete();
            return null;
        }
        return realFileName;
    }

    public static void initDirectories(final Context context) {
        if (pathMap != null)
            pathMap.clear();

        rootPath = Environment.getExternalStorageDirectory() + "/PuzzleStar/";
        pathMap.put("appbasepath", rootPath);
        pathMap.put("cache", rootPath + "cache/");
        pathMap.put("crash", rootPath + "crash/");

        Set<String> keys = pathMap.keySet();
        for (String key : keys) {
            String path = pathMap.get(key);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        // Copies lg4_03.png into the cache right after the folders are created.
        getCachedFile(context, "lg4_03.png");
    }
}

package cn.elviren.lib.app.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件目录SDPATH下的保存与清理。
 */
public class FileUtils {

	/** 图片保存目录，以"/"结尾 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/elviren/photo/";

	/** 最多可选图片数 */
	public static int max_file = 7;

	/** 以JPEG(质量90)保存到SDPATH + picName */
	public static void saveBitmap(Bitmap bm, String picName) throws IOException {
		File dir = new File(SDPATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(new File(SDPATH, picName));
		try {
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/** 删除SDPATH下的文件及该目录 */
	public static void deleteDir() {
		File dir = new File(SDPATH);
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
		dir.delete();
	}

	/** 删除SDPATH下与给定路径同名的副本，原文件不动 */
	public static void delFile(String fileName) {
		if (fileName == null) {
			return;
		}
		File file = new File(SDPATH, new File(fileName).getName());
		if (file.isFile()) {
			file.delete();
		}
	}
}

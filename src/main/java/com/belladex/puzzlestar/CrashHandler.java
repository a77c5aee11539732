package com.belladex.puzzlestar;

import android.content.Context;
import android.util.Log;

import com.belladex.puzzlestar.util.AssetHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常堆栈写入崩溃目录(AssetHelper.pathMap的"crash")，再交给原来的处理器。
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	private static final CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Throwable ex) {
		PrintWriter writer = null;
		try {
			String dir = AssetHelper.pathMap.get("crash");
			if (dir == null) {
				dir = context.getCacheDir().getPath() + "/crash/";
			}
			File folder = new File(dir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
			writer = new PrintWriter(new FileWriter(new File(folder, "crash-" + time + ".log")));
			ex.printStackTrace(writer);
		} catch (Exception e) {
			Log.e(TAG, "save crash info failed", e);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}

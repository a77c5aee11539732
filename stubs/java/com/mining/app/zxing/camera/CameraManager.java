/*
 * Stand-in for the QR scanner's camera manager (com.mining.app.zxing.camera, a library that is not
 * served). There is no camera: every preview frame is read from the image file named by the
 * system property
 *
 *     scanner.frame      e.g. -Dscanner.frame=/path/to/code.png
 *
 * (read with System.getProperty when the driver opens and for each frame, so the file may change
 * between frames). Without the property the driver does not open, as with no camera.
 */
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CameraManager {
	/** The system property naming the frame image file. */
	public static final String FRAME_PROPERTY = "scanner.frame";
	/** Frames come at most this often, as from a camera. */
	private static final long FRAME_INTERVAL_MS = 100L;

	private static CameraManager cameraManager;

	private boolean driverOpen;
	private volatile boolean previewing;
	private boolean lightOn;
	private long lastFrameTime;

	private CameraManager() {
		lastFrameTime = System.nanoTime() / 1000000L - FRAME_INTERVAL_MS;
	}

	/** Makes the one instance; later calls keep it. No camera service is reached through context. */
	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Opens the "camera". The holder would take the preview; the stand-in draws none.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		String path = System.getProperty(FRAME_PROPERTY);
		if (path == null || path.length() == 0) {
			throw new IOException("No camera: system property " + FRAME_PROPERTY + " names no frame image");
		}
		driverOpen = true;
	}

	public void closeDriver() {
		previewing = false;
		lightOn = false;
		driverOpen = false;
	}

	public void startPreview() {
		if (driverOpen) {
			previewing = true;
		}
	}

	public void stopPreview() {
		previewing = false;
	}

	/** The torch; the stand-in has none to light, it only keeps the state. */
	public void openLight() {
		lightOn = true;
	}

	public void closeLight() {
		lightOn = false;
	}

	/**
	 * Asks for one frame: on handler's thread, when the frame interval has passed, the image is
	 * read and sent to handler as message (obj: the Bitmap, or null when the file can't be read).
	 * Nothing comes while the preview is stopped.
	 */
	public void requestPreviewFrame(final Handler handler, final int message) {
		if (!previewing) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				long wait = lastFrameTime + FRAME_INTERVAL_MS - System.nanoTime() / 1000000L;
				if (wait > 0) {
					try {
						Thread.sleep(wait);
					} catch (InterruptedException e) {
						return;
					}
				}
				lastFrameTime = System.nanoTime() / 1000000L;
				if (!previewing) {
					return;
				}
				// The frame goes out as a decoded Bitmap in obj, unlike the zxing sample's
				// CameraManager, whose preview callback sends the raw camera bytes with the
				// preview width and height in arg1 and arg2.
				handler.obtainMessage(message, readFrame()).sendToTarget();
			}
		});
	}

	private Bitmap readFrame() {
		String path = System.getProperty(FRAME_PROPERTY);
		if (path == null || path.length() == 0) {
			return null;
		}
		// Read here and decoded from the bytes: decodeFile's own file handling fails under
		// Robolectric on Java 17 without --add-opens java.base/java.io.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing to do
				}
			}
		}
		return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
	}
}

/*
 * Stand-in for the QR scanner's capture handler (com.mining.app.zxing.decoding, a library that is
 * not served). It runs on the activity's main thread: made, it starts the preview and asks for a
 * frame; a decode thread reads each frame (see CameraManager) and decodes it with zxing core; a
 * frame with no code asks for the next one; a decoded code goes to the activity's
 * handleDecode(Result), and no more frames are asked for.
 */
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.belladex.puzzlestar.custody.terminal.add.MipcaActivityCapture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;
	private static final int QUIT = 4;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final MipcaActivityCapture activity;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private State state;

	/**
	 * decodeFormats null or empty means the usual product codes, QR Code and Data Matrix;
	 * characterSet null means zxing's own guess.
	 */
	public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;

		Collection<BarcodeFormat> formats = decodeFormats;
		if (formats == null || formats.isEmpty()) {
			formats = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
					BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
					BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX);
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		MultiFormatReader reader = new MultiFormatReader();
		reader.setHints(hints);

		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), reader, this);

		state = State.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case DECODE_SUCCEEDED:
			state = State.SUCCESS;
			activity.handleDecode((Result) message.obj);
			break;
		case DECODE_FAILED:
			// No code in this frame: ask for the next one.
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			break;
		default:
			break;
		}
	}

	/**
	 * Stops the preview and the decode thread, waiting up to half a second for it, and drops any
	 * result not yet delivered.
	 */
	public void quitSynchronously() {
		state = State.DONE;
		CameraManager.get().stopPreview();
		decodeHandler.sendEmptyMessage(QUIT);
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			// No autofocus is started here, unlike the zxing sample's capture handler, which also
			// asks the camera to focus each time it restarts the preview.
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			activity.drawViewfinder();
		}
	}

	/** Decodes frames on the decode thread and reports to the capture handler. */
	private static final class DecodeHandler extends Handler {
		private final MultiFormatReader reader;
		private final Handler resultHandler;

		DecodeHandler(Looper looper, MultiFormatReader reader, Handler resultHandler) {
			super(looper);
			this.reader = reader;
			this.resultHandler = resultHandler;
		}

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case DECODE:
				Result result = decode((Bitmap) message.obj);
				if (result != null) {
					Message.obtain(resultHandler, DECODE_SUCCEEDED, result).sendToTarget();
				} else {
					Message.obtain(resultHandler, DECODE_FAILED).sendToTarget();
				}
				break;
			case QUIT:
				Looper.myLooper().quit();
				break;
			default:
				break;
			}
		}

		private Result decode(Bitmap frame) {
			if (frame == null) {
				return null;
			}
			int width = frame.getWidth();
			int height = frame.getHeight();
			int[] pixels = new int[width * height];
			frame.getPixels(pixels, 0, width, 0, 0, width, height);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
			try {
				return reader.decodeWithState(bitmap);
			} catch (ReaderException e) {
				return null;
			} finally {
				reader.reset();
			}
		}
	}
}

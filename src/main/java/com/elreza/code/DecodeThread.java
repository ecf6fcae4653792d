/*
 * Decodes camera preview frames as barcodes on its own thread, one frame at a time. The UI thread
 * calls decodeFrame, which reads the current scan square from CameraManager and queues a task. The
 * run loop takes each task in turn and decodes the frame cropped to that square. The result is
 * posted to whichever handler is set at that moment. quit stops the loop and wakes it if it is
 * waiting.
 */
package com.elreza.code;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Decodes preview frames one after another off the UI thread. Each frame ends in message 1003
 * (obj = the Result) or 1004 (nothing found) to the handler set last.
 */
public final class DecodeThread extends Thread {

	private final CameraManager cameraManager;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
	/**
	 * volatile, so a handler set from another thread is seen by the decoder loop on its next
	 * frame.
	 */
	private volatile Handler handler;
	private volatile boolean running = true;

	/**
	 * formats and hints may be null; then every format is tried.
	 */
	public DecodeThread(CameraManager cameraManager, Collection<BarcodeFormat> formats,
			Map<DecodeHintType, Object> hints, ResultPointCallback callback) {
		this.cameraManager = cameraManager;
		// Caller hints are copied first, so formats and callback given separately replace any
		// POSSIBLE_FORMATS or NEED_RESULT_POINT_CALLBACK already in hints.
		Map<DecodeHintType, Object> allHints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (hints != null) {
			allHints.putAll(hints);
		}
		if (formats != null) {
			allHints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		}
		if (callback != null) {
			allHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback);
		}
		reader.setHints(allHints);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Called on the UI thread; the frame is decoded on this thread, within the scan square.
	 */
	public void decodeFrame(final byte[] data, final int width, final int height) {
		// The square is read on the calling thread when the frame is queued, so each frame keeps
		// the crop that was current when it arrived.
		final Rect rect = cameraManager.getFramingRectInPreview();
		queue.offer(new Runnable() {
			@Override
			public void run() {
				decode(data, width, height, rect);
			}
		});
	}

	public void quit() {
		running = false;
		// interrupt makes a blocked take throw, which ends run; clearing running alone would stop
		// the loop only after one more queued frame.
		interrupt();
	}

	@Override
	public void run() {
		try {
			while (running) {
				// take blocks until a frame is queued, and frames run in the order decodeFrame was
				// called.
				queue.take().run();
			}
		} catch (InterruptedException e) {
		}
	}

	private void decode(byte[] data, int width, int height, Rect rect) {
		// A null square (camera closed) means the whole frame is decoded.
		if (rect == null) {
			rect = new Rect(0, 0, width, height);
		}
		Result result = null;
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
					rect.left, rect.top, rect.width(), rect.height(), false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
		} finally {
			// reset runs after every frame, whether it decoded or threw, so no reader state
			// carries into the next frame.
			reader.reset();
		}
		Handler target = handler;
		if (target != null) {
			// With no result, obj is null and what is 1004.
			Message.obtain(target, result != null ? 1003 : 1004, result).sendToTarget();
		}
	}
}

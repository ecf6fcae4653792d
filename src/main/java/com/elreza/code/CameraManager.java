package com.elreza.code;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera on the scan surface and hands single preview frames to the preview
 * handler as message 1001 (obj = the frame bytes, arg1 = width, arg2 = height).
 */
public final class CameraManager implements Camera.PreviewCallback {

	private static final int FRAME_OFFSET_DP = 20;

	private final Context context;
	private Camera camera;
	private Handler previewHandler;
	private boolean previewing;
	private int surfaceWidth;
	private int surfaceHeight;
	private int previewWidth;
	private int previewHeight;
	// The preview is turned a quarter when the surface is portrait.
	private boolean rotated;
	private Rect framingRect;
	private Rect framingRectInPreview;

	public CameraManager(Context context) {
		this.context = context;
	}

	public void openDriver(SurfaceHolder holder, int width, int height) throws IOException {
		if (camera == null) {
			// Camera.open() opens the first back-facing camera and returns null when there is
			// none.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
		}
		surfaceWidth = width;
		surfaceHeight = height;
		// A square surface counts as landscape and is not rotated.
		rotated = height > width;
		camera.setDisplayOrientation(rotated ? 90 : 0);
		camera.setPreviewDisplay(holder);
		Camera.Size size = camera.getParameters().getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
		// Both rects depend on the sizes just set, so they are rebuilt on next use.
		framingRect = null;
		framingRectInPreview = null;
	}

	public void setPreviewHandler(Handler handler) {
		previewHandler = handler;
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// A pending one-shot frame request is dropped before the preview stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	public void closeDriver() {
		if (camera != null) {
			// The camera is freed for other users; openDriver opens it again because the field is
			// now null.
			camera.release();
			camera = null;
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	/**
	 * Asks for the next preview frame only; every further frame must be requested again.
	 */
	public void requestPreviewFrame() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Read once, so the null check and the send use the same handler.
		Handler handler = previewHandler;
		if (handler != null) {
			// The size is the preview size read in openDriver; the frame array is handed on as is.
			handler.obtainMessage(1001, previewWidth, previewHeight, data).sendToTarget();
		}
	}

	/**
	 * The scan square on the surface; null while the camera is closed.
	 */
	public Rect getFramingRect() {
		if (framingRect == null && camera != null) {
			framingRect = frameIn(surfaceWidth, surfaceHeight, context.getResources().getDisplayMetrics().density);
		}
		return framingRect;
	}

	/**
	 * The scan square of a width x height area, as the viewfinder places it too: each side is
	 * clamped to 240..1080 and the smaller is used, centred and raised by FRAME_OFFSET_DP. Example:
	 * 1080x1920 at density 3 gives side 1080, left 0, top 420 - 60 = 360. An area narrower than
	 * 240 gets a negative left.
	 */
	public static Rect frameIn(int width, int height, float density) {
		int side = Math.min(clamp(width, 240, 1080), clamp(height, 240, 1080));
		int left = (width - side) / 2;
		int top = (height - side) / 2 - (int) (FRAME_OFFSET_DP * density);
		return new Rect(left, top, left + side, top + side);
	}

	/**
	 * The scan square in preview frame coordinates, kept inside the frame.
	 */
	public Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect frame = getFramingRect();
			if (frame == null) {
				return null;
			}
			Rect rect;
			// Example: rotated surface 1080x1920, preview 1920x1080, frame 0,360-1080,1440 maps to
			// 360,0-1440,1080, so surface y becomes preview x.
			if (rotated) {
				// The frame's long side runs along the surface height.
				rect = new Rect(frame.top * previewWidth / surfaceHeight, frame.left * previewHeight / surfaceWidth,
						frame.bottom * previewWidth / surfaceHeight, frame.right * previewHeight / surfaceWidth);
			} else {
				// Each product is taken before the division, so a coordinate is rounded down only
				// once.
				rect = new Rect(frame.left * previewWidth / surfaceWidth, frame.top * previewHeight / surfaceHeight,
						frame.right * previewWidth / surfaceWidth, frame.bottom * previewHeight / surfaceHeight);
			}
			// Rect.intersect clips in place; with no overlap it leaves rect unchanged and returns
			// false, so the whole frame is used.
			if (!rect.intersect(0, 0, previewWidth, previewHeight)) {
				rect.set(0, 0, previewWidth, previewHeight);
			}
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/**
	 * Expects min <= max.
	 */
	private static int clamp(int value, int min, int max) {
		return value < min ? min : (value > max ? max : value);
	}
}

package com.selrevik.forsell.image.photos;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Two-finger scale detection on the platform's ScaleGestureDetector, reported to a
 * SimplePinchListener.
 */
public class PinchScaleDetector implements ScaleGestureDetector.OnScaleGestureListener {

	/**
	 * Override what is needed; by default a pinch is accepted and nothing is scaled.
	 */
	public static class SimplePinchListener {
		public boolean onScaleBegin(PinchScaleDetector detector) {
			return true;
		}

		public boolean onScale(PinchScaleDetector detector) {
			return false;
		}

		public void onScaleEnd(PinchScaleDetector detector) {
		}
	}

	private final ScaleGestureDetector detector;
	private final SimplePinchListener listener;

	public PinchScaleDetector(Context context, SimplePinchListener listener) {
		this.listener = listener;
		detector = new ScaleGestureDetector(context, this);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	public float getScaleFactor() {
		return detector.getScaleFactor();
	}

	public float getFocusX() {
		return detector.getFocusX();
	}

	public float getFocusY() {
		return detector.getFocusY();
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector d) {
		return listener.onScaleBegin(this);
	}

	@Override
	public boolean onScale(ScaleGestureDetector d) {
		return listener.onScale(this);
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector d) {
		listener.onScaleEnd(this);
	}
}

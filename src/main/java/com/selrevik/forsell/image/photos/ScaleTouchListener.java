package com.selrevik.forsell.image.photos;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Timer;

/**
 * Touch handling of a ScaleImageView: one finger drags a zoomed image and flings it on release,
 * two fingers pinch through the view's ScaleGestureDetector, and a double tap zooms in to maxScale
 * or back to minScale.
 */
class ScaleTouchListener implements View.OnTouchListener {

	private static final long DOUBLE_TAP_MS = 300;
	private static final long FLING_FRAME_MS = 20;

	final ScaleImageView view;
	private final int touchSlop;

	ScaleTouchListener(ScaleImageView view) {
		this.view = view;
		touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event reaches the scale detector first, so pinch scaling runs alongside the drag
		// handling below. Without a detector, only dragging and tapping work.
		if (view.scaleDetector != null) {
			view.scaleDetector.onTouchEvent(event);
		}
		MultiTouchPointers pointers = new MotionEventPointers(event);
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				stopFling();
				view.downPoint.set(x, y);
				view.lastPoint.set(x, y);
				view.touchMode = ScaleImageView.STATE_DRAG;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				// A spacing of 10 or less leaves the mode unchanged, so the drag goes on.
				if (view.pointerSpacing(pointers) > 10f) {
					view.touchMode = ScaleImageView.STATE_ZOOM;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				// The count check stops the image from being dragged while a second finger is
				// down.
				if (view.touchMode == ScaleImageView.STATE_DRAG && pointers.getPointerCount() == 1) {
					float deltaX = x - view.lastPoint.x, deltaY = y - view.lastPoint.y;
					view.moveImage(deltaX, deltaY);
					// Stored as the last step in pixels, not per unit of time. A fling repeats
					// this step, slowing down.
					view.flingVelocity.set(deltaX, deltaY);
					view.lastPoint.set(x, y);
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				// A cancel comes when the pager takes the gesture over.
				view.touchMode = ScaleImageView.STATE_NONE;
				view.updateEdgeFlags();
				break;

			case MotionEvent.ACTION_UP:
				// Must be read before touchMode is cleared on the next line.
				boolean dragged = view.touchMode == ScaleImageView.STATE_DRAG;
				view.touchMode = ScaleImageView.STATE_NONE;
				// A tap means the finger ended within touchSlop of where it went down on both
				// axes. A tap never flings.
				if (Math.abs(x - view.downPoint.x) < touchSlop && Math.abs(y - view.downPoint.y) < touchSlop) {
					onTap();
				} else if (dragged) {
					startFling();
				}
				view.updateEdgeFlags();
				break;
		}
		// The matrix is applied on every event, even when nothing changed it.
		view.setImageMatrix(view.imageMatrix);
		view.invalidate();
		// Returning true keeps the later events of the gesture coming to this listener.
		return true;
	}

	private void onTap() {
		long now = System.currentTimeMillis();
		// The first tap only records its time. A second tap within 300 ms toggles the zoom.
		if (now - view.lastClickTime > DOUBLE_TAP_MS) {
			view.lastClickTime = now;
			return;
		}
		// Cleared so a third quick tap starts a new pair instead of toggling again.
		view.lastClickTime = 0;
		// This is an exact float compare: only exactly minScale zooms in, and any other scale
		// resets.
		if (view.currentScale == view.minScale) {
			// For example, with minScale 1 and maxScale 3, diff is 3, scaled about the view
			// centre.
			float diff = view.maxScale / view.currentScale;
			view.imageMatrix.postScale(diff, diff, view.viewWidth / 2, view.viewHeight / 2);
			view.currentScale = view.maxScale;
			view.computeOverflow();
			view.moveImage(0, 0);
		} else {
			view.resetZoom();
		}
	}

	/**
	 * onDraw keeps moving the image by the last drag step, slowing down, while the timer redraws.
	 */
	private void startFling() {
		view.flingSpeed = 1f;
		view.isFlinging = true;
		view.flingStartTime = System.currentTimeMillis();
		view.flingTimer = new Timer();
		// The timer runs on its own thread every 20 ms, about 50 frames a second. A cancelled
		// Timer cannot be reused, so each fling makes a new one.
		view.flingTimer.schedule(view.new FlingTask(), 0, FLING_FRAME_MS);
	}

	private void stopFling() {
		view.isFlinging = false;
		view.flingStartTime = 0;
		// flingTimer is null before the first fling.
		if (view.flingTimer != null) {
			view.flingTimer.cancel();
		}
	}
}

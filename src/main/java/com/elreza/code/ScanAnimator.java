package com.elreza.code;

import android.content.Context;
import android.view.animation.Interpolator;

/**
 * Moves the scan line over one sweep: setTime picks the point in the sweep and getOffset gives
 * the vertical offset there.
 */
final class ScanAnimator {

	private final Interpolator interpolator;
	private int startY;
	private int deltaY;
	private int duration;
	private int time;

	ScanAnimator(Context context, Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	/**
	 * Only the vertical start and distance are used; the line never moves sideways.
	 */
	void start(int startX, int startY, int deltaX, int deltaY, int duration) {
		this.startY = startY;
		this.deltaY = deltaY;
		this.duration = duration;
		this.time = 0;
	}

	void setTime(int time) {
		this.time = time;
	}

	int getOffset() {
		// Progress stops at 1 once time passes duration; a zero or negative duration jumps to the
		// end. Example: time 500 of 1000, linear, deltaY 200 gives startY + 100.
		float progress = duration > 0 ? Math.min(1f, (float) time / duration) : 1f;
		return startY + Math.round(deltaY * interpolator.getInterpolation(progress));
	}
}

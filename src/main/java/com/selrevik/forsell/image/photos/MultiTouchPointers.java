package com.selrevik.forsell.image.photos;

import android.view.MotionEvent;

/**
 * Pointer queries on a touch event, by pointer index.
 */
public abstract class MultiTouchPointers {

	/**
	 * Fixed at construction; the touch listener makes a new instance for every event.
	 */
	protected MotionEvent event;

	protected MultiTouchPointers(MotionEvent event) {
		this.event = event;
	}

	/**
	 * iPtr is a pointer index from 0 to getPointerCount() - 1, not a pointer id. getPointerId maps
	 * between the two.
	 */
	public abstract float getX(int iPtr);

	public abstract float getY(int iPtr);

	public abstract int getPointerCount();

	public abstract int getPointerId(int iPtr);
}

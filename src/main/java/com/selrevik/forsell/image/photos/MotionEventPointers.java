/*
 * Adapts a MotionEvent to MultiTouchPointers so pointer coordinates, count and ids come from the
 * event given to the superclass constructor.
 */
package com.selrevik.forsell.image.photos;

import android.view.MotionEvent;

public class MotionEventPointers extends MultiTouchPointers {
	protected MotionEventPointers(MotionEvent ev) {
		super(ev);
	}
	@Override
	public float getX(int iPtr) {
		return event.getX(iPtr);
	}
	@Override
	public float getY(int iPtr) {
		return event.getY(iPtr);
	}
	@Override
	public int getPointerCount() {
		return event.getPointerCount();
	}
	@Override
	public int getPointerId(int iPtr) {
		return event.getPointerId(iPtr);
	}
}

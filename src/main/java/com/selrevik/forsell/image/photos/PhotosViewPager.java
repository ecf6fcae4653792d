/*
 * Lets the pager swipe between pages only when the current image is at its default scale, or is
 * zoomed and panned to the edge in the swipe's direction. computeTouchDelta records the first
 * pointer on ACTION_DOWN and returns its offset on MOVE and UP. Both touch methods combine that
 * offset with the edge flags of currentView, which PhotosAdapter sets, to decide whether ViewPager
 * sees the event. Exceptions thrown while deciding are caught and the event is reported as
 * unhandled.
 */
package com.selrevik.forsell.image.photos;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotosViewPager extends ViewPager {
	
	
	/**
	 * Set by PhotosAdapter.setPrimaryItem to the image on the visible page.
	 */
	public ScaleImageView currentView;
	private Context context;
	PointF touchStart;
	/**
	 * 添加缩放触摸放大下的滑动事件
	 */
	
	public PhotosViewPager(Context context) {
		super(context);
		this.context = context;
	};

	public PhotosViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	};

	/**
	 * Returns null for DOWN and for any other action. MOVE or UP without an earlier DOWN finds
	 * touchStart null and throws, which ends in the callers' catch blocks.
	 */
	public float[] computeTouchDelta(MotionEvent ev) {
		int action = ev.getAction();
		float[] retval = null;
		switch (action & ev.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN :
				this.touchStart = new PointF(ev.getX(0), ev.getY(0));
				break;
			case MotionEvent.ACTION_MOVE :
			case MotionEvent.ACTION_UP :
				PointF p = new PointF(ev.getX(0), ev.getY(0));
				retval = new float[2];
				retval[0] = p.x - this.touchStart.x;
				retval[1] = p.y - this.touchStart.y;
				break;
		}
		return retval;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean retval = false;
		try {
			int action = ev.getAction();
			// An UP always reaches ViewPager so it can end a drag it started, even when the zoom
			// rules below keep the event from it.
			if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP){
				super.onTouchEvent(ev);
			}
				
			float[] touchDelta = computeTouchDelta(ev);
			if (currentView != null && !currentView.isDefaultScale()) {
				// Zoomed in, a leftward drag (negative dx) reaches the pager only at the right
				// edge, and a rightward drag only at the left edge. For example, dx -40 at the
				// right edge moves toward the next page.
				if (touchDelta != null && currentView.atRightEdge && touchDelta[0] < 0) {
					retval = super.onTouchEvent(ev);
				} else if (touchDelta != null && currentView.atLeftEdge && touchDelta[0] > 0) {
					retval = super.onTouchEvent(ev);
				} else if (touchDelta == null && (currentView.atLeftEdge || currentView.atRightEdge)) {
					retval = super.onTouchEvent(ev);
				}
			} else {
				retval = super.onTouchEvent(ev);
			}
		} catch (Exception e) {

		}
		return retval;
	}

	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean retval = false;
		// Without a current image nothing is intercepted, so touches go to the child views.
		if(currentView != null){
			try {
				int action = ev.getAction();
				if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
					super.onInterceptTouchEvent(ev);
				float[] touchDelta = computeTouchDelta(ev);

				// At default scale ViewPager decides on its own; otherwise the same edge rules as
				// onTouchEvent apply.
				if (currentView.isDefaultScale()) {
					retval = super.onInterceptTouchEvent(ev);
				} else if (touchDelta != null && currentView.atRightEdge && touchDelta[0] < 0) {
					retval = super.onInterceptTouchEvent(ev);
				} else if (touchDelta != null && currentView.atLeftEdge && touchDelta[0] > 0) {
					retval = super.onInterceptTouchEvent(ev);
				} else if (touchDelta == null && (currentView.atLeftEdge || currentView.atRightEdge)) {
					retval = super.onInterceptTouchEvent(ev);
				}
			} catch (Exception e) {

			}
		}
		return retval;
	}
}

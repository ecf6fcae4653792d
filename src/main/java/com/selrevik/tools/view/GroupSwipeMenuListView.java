/*
 * A swipe-menu list that draws a pinned group header over its top rows. The adapter must also be a
 * GroupItemProvider. After each scroll and layout, updateHeader asks it for the group state of the
 * first visible position, lets it fill the header view, then places the header at the top or
 * pushes it up as the next group arrives. The header is never added as a child: it is measured and
 * laid out by hand and drawn in dispatchDraw.
 */
package com.selrevik.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.selrevik.tools.swipemenu.SwipeMenuListView;

public class GroupSwipeMenuListView extends SwipeMenuListView implements AbsListView.OnScrollListener {

	private static final int MAX_ALPHA = 255;

	private GroupItemProvider headerAdapter;
	private View headerView;
	private boolean headerVisible;

	private int headerWidth;
	private int headerHeight;

	public static interface GroupItemProvider {

		/**
		 * The values getGroupType may return; any other value leaves the header's visibility
		 * unchanged.
		 */
		public static final int STATE_HIDDEN = 0;
		public static final int STATE_VISIBLE = 1;
		public static final int STATE_PUSHED_UP = 2;

		public int getGroupType(int position);

		public void configureGroupHeader(View header, int groupType, int position);
	}

	public GroupSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public GroupSwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GroupSwipeMenuListView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOnScrollListener(this);
	}

	public void setPinnedHeaderView(View headerView) {
		this.headerView = headerView;
		this.headerView.setOnTouchListener(new TouchConsumer(this));
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The adapter must also implement GroupItemProvider, or this cast throws ClassCastException.
		this.headerAdapter = (GroupItemProvider) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// The header is measured with the list's own specs and its size is cached, since it is
			// not a child and gets no measure pass of its own.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			// After every layout the header is checked against the first visible position, so it
			// matches the rows without waiting for a scroll.
			updateHeader(getFirstVisiblePosition());
		}
	}

	public void updateHeader(int currentPosition) {
		if (headerView == null || headerAdapter == null) {
			return;
		}

		int state = headerAdapter.getGroupType(currentPosition);
		switch (state) {
			case GroupItemProvider.STATE_HIDDEN: {
				headerVisible = false;
				break;
			}

			case GroupItemProvider.STATE_VISIBLE: {
				headerAdapter.configureGroupHeader(headerView, state, currentPosition);
				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
				headerVisible = true;
				break;
			}

			case GroupItemProvider.STATE_PUSHED_UP: {
				// The first visible child pushes the header up and fades it out
				View firstView = getChildAt(0);
				// At least one child must be attached here. Its bottom edge decides how far the
				// header is pushed.
				int bottom = firstView.getBottom();
				int headerHeight = headerView.getHeight();
				int top;
				int alpha;
				// With a 60 px header and the first child's bottom at 20, top is -40 and alpha is
				// (60 - 40) * 255 / 60 = 85; when the bottom is at or below 60, the header stays
				// at 0 with full alpha.
				if (bottom < headerHeight) {
					top = (bottom - headerHeight);
					alpha = headerHeight > 0 ? ((headerHeight + top) * MAX_ALPHA) / headerHeight : 0;
				} else {
					top = 0;
					alpha = MAX_ALPHA;
				}

				headerAdapter.configureGroupHeader(headerView, state, currentPosition);
				if (headerView.getTop() != top) {
					// The local headerHeight holds the current laid-out height; this.headerHeight
					// is the measured height cached in onMeasure.
					headerView.layout(0, top, headerWidth, this.headerHeight + top);
				}
				headerVisible = true;
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (headerVisible) {
			// Drawn after the children so the header sits over them.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int currentPosition = getFirstVisiblePosition();
		// The header is gone while position 0 is first visible and shown past it; updateHeader
		// still runs in both cases.
		if (currentPosition > 0 && headerView != null) {
			headerView.setVisibility(View.VISIBLE);
		} else if (headerView != null) {
			headerView.setVisibility(View.GONE);
		}

		updateHeader(currentPosition);
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

}

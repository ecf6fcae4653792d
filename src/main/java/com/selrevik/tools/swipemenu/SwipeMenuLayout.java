package com.selrevik.tools.swipemenu;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One list row: the adapter's content view with the swipe menu laid out to its right. Swiping
 * left shifts both by up to the menu's width; on release the menu snaps open or shut.
 */
public class SwipeMenuLayout extends FrameLayout {

	private View contentView;
	private SwipeMenuView menuView;
	/**
	 * How far both children are shifted left, in px. setOffset keeps it between 0 and the menu's
	 * measured width.
	 */
	private int offset;
	private float downX;
	private int downOffset;

	public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
		super(contentView.getContext());
		this.contentView = contentView;
		this.menuView = menuView;
		menuView.setMenuState(this);
		addView(contentView);
		addView(menuView);
	}

	public View getContentView() {
		return contentView;
	}

	public SwipeMenuView getMenuView() {
		return menuView;
	}

	public void setPosition(int position) {
		menuView.setPosition(position);
	}

	public boolean isOpen() {
		// Open means fully shifted. A menu measured 0 wide never counts as open, even though
		// offset then equals its width.
		return offset > 0 && offset == menuView.getMeasuredWidth();
	}

	public void closeMenu() {
		setOffset(0);
	}

	/**
	 * Fed by the list with the row's touch events once a horizontal swipe has begun.
	 */
	void onSwipe(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downOffset = offset;
				break;
			case MotionEvent.ACTION_MOVE:
				// Moving left (smaller x) grows the offset. For example, a down at x=300 with
				// offset 0 and a move to x=220 gives 80.
				setOffset(downOffset + (int) (downX - ev.getX()));
				break;
			default:
				// Past half the menu width it opens fully, otherwise it closes.
				setOffset(offset > menuView.getMeasuredWidth() / 2 ? menuView.getMeasuredWidth() : 0);
				break;
		}
	}

	private void setOffset(int newOffset) {
		// Clamp example with a 240 px menu: -30 becomes 0 and 300 becomes 240.
		offset = Math.max(0, Math.min(newOffset, menuView.getMeasuredWidth()));
		layoutChildren();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The row is as high as its content; the menu is stretched to that height.
		measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
		int height = contentView.getMeasuredHeight();
		// An UNSPECIFIED width lets the menu choose its own width, which then bounds the offset.
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren();
	}

	private void layoutChildren() {
		int width = getMeasuredWidth();
		int height = contentView.getMeasuredHeight();
		// The content moves left by offset and the menu starts just past its right edge. At offset
		// = menu width, the menu's right side meets the row's right side.
		contentView.layout(-offset, 0, width - offset, height);
		menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
	}

}

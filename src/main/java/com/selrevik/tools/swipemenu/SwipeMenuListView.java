package com.selrevik.tools.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.selrevik.forsell.view.XListView;

/**
 * An XListView whose rows open a menu of buttons when swiped left. Each row is a SwipeMenuLayout
 * holding the adapter's view and a SwipeMenuView filled by the MenuCreator. A tapped button is
 * reported with the row's adapter position and the button's index.
 */
public class SwipeMenuListView extends XListView {

	/**
	 * Per-gesture state. It is NONE until the slop is passed, then X for a row swipe or Y for a
	 * vertical scroll. Only NONE can still become X.
	 */
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_X = 1;
	private static final int TOUCH_Y = 2;

	private MenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private int touchSlop;
	private int touchState;
	private float downX;
	private float downY;
	private SwipeMenuLayout touchView;
	private SwipeMenuLayout openView;

	public SwipeMenuListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The caller's adapter is always wrapped, so every row it produces comes inside a
		// SwipeMenuLayout.
		super.setAdapter(new MenuAdapter(adapter));
	}

	public void setMenuCreator(MenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			touchState = TOUCH_NONE;
			// pointToPosition gives an adapter position, -1 off any row. Subtracting the first
			// visible position turns it into a child index. A null child, a header or a footer
			// leaves touchView null.
			View view = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			touchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
			// Touching any other row shuts the menu that is open.
			if (openView != null && openView != touchView) {
				openView.closeMenu();
				openView = null;
			}
			if (touchView != null) {
				// The row records the start x and its current offset, so a drag on an open menu
				// continues from where it is.
				touchView.onSwipe(ev);
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
			// Taken from a child (e.g. a button in the row) once the finger moves sideways.
			touchState = TOUCH_X;
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Reached both after the intercept has taken the gesture and when no child took
				// the touch.
				if (touchState == TOUCH_X || isSwipe(ev)) {
					if (touchState != TOUCH_X) {
						touchState = TOUCH_X;
						// The list stops its own scroll and press handling for this gesture.
						MotionEvent cancel = MotionEvent.obtain(ev);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.onTouchEvent(cancel);
						cancel.recycle();
					}
					// touchView is non-null here, because isSwipe needs it before the state
					// becomes X.
					touchView.onSwipe(ev);
					return true;
				}
				// A vertical move past the slop locks the gesture as a scroll. isSwipe requires
				// NONE, so the gesture can no longer turn into a swipe.
				if (touchState == TOUCH_NONE && Math.abs(ev.getY() - downY) > touchSlop) {
					touchState = TOUCH_Y;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (touchState == TOUCH_X) {
					touchView.onSwipe(ev);
					// Only a row left fully open is remembered, so the next touch elsewhere can
					// close it.
					openView = touchView.isOpen() ? touchView : null;
					touchState = TOUCH_NONE;
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		// Sideways only: past the slop and more horizontal than vertical. With slop 8, dx 20 and
		// dy 15 is a swipe; dx 20 and dy 25 is not.
		return touchView != null && touchState == TOUCH_NONE && dx > touchSlop
				&& dx > Math.abs(ev.getY() - downY);
	}

	public interface OnMenuItemClickListener {
		/**
		 * @return true to keep the menu open, false to close it
		 */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/**
	 * Wraps the caller's adapter so each row comes as a SwipeMenuLayout. A recycled row keeps its
	 * layout and menu; only the content view is handed back to the caller's adapter.
	 */
	private class MenuAdapter implements ListAdapter, SwipeMenuView.OnMenuItemClickListener {

		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SwipeMenuLayout layout;
			if (convertView == null) {
				// With no convertView, the caller's adapter makes a fresh content view.
				View contentView = adapter.getView(position, null, parent);
				SwipeMenu menu = new SwipeMenu(getContext());
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				SwipeMenuView menuView = new SwipeMenuView(menu, SwipeMenuListView.this);
				menuView.setOnItemClickListener(this);
				layout = new SwipeMenuLayout(contentView, menuView);
			} else {
				// The cast holds while every row comes from this adapter. A recycled row keeps the
				// menu built when it was created, so menuCreator runs once per row object, not per
				// position.
				layout = (SwipeMenuLayout) convertView;
				// Closed first so a recycled row never shows another item's open menu.
				layout.closeMenu();
				// The returned view is ignored, so the caller's adapter must fill the given
				// content view in place.
				adapter.getView(position, layout.getContentView(), parent);
			}
			layout.setPosition(position);
			return layout;
		}

		@Override
		public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
			if (onMenuItemClickListener != null
					&& !onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index)) {
				((SwipeMenuLayout) view.getParent()).closeMenu();
			}
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// View types pass through. ListView recycles only within one type, so a convertView's
			// content came from the same type.
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}

}

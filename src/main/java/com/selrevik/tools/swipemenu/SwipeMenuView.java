/*
 * Builds a horizontal row with one clickable vertical cell per SwipeMenuItem, holding its icon
 * and/or title. A click reports the cell's index to the listener, but only while the linked
 * SwipeMenuLayout says the menu is open.
 */
package com.selrevik.tools.swipemenu;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

	private SwipeMenuListView listView;
	private SwipeMenu menu;
	private OnMenuItemClickListener onItemClickListener;
	private SwipeMenuLayout menuState;
	/**
	 * Stored for callers through the getter and setter; nothing here reads it.
	 */
	private int position;
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
		super(menu.getContext());
		this.listView = listView;
		this.menu = menu;
		List<SwipeMenuItem> items = menu.getMenuItems();
		// Cell ids are 0, 1, 2… in item order, so the index reported in onClick matches the item's
		// place in getMenuItems.
		int id = 0;
		for (SwipeMenuItem item : items) {
			addItem(item, id++);
		}
	}

	private void addItem(SwipeMenuItem item, int id) {
		// Each cell takes the item's width and the full height of the row.
		LayoutParams params = new LayoutParams(item.getWidth(),
				LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(getContext());
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setLayoutParams(params);
		parent.setBackgroundDrawable(item.getBackground());
		parent.setOnClickListener(this);
		addView(parent);

		// The icon is added above the title; an item with neither still produces an empty cell
		// that can be clicked.
		if (item.getIcon() != null) {
			parent.addView(createIconView(item));
		}
		if (!TextUtils.isEmpty(item.getTitle())) {
			parent.addView(createTitleView(item));
		}

	}

	private ImageView createIconView(SwipeMenuItem item) {
		ImageView iv = new ImageView(getContext());
		iv.setImageDrawable(item.getIcon());
		return iv;
	}

	private TextView createTitleView(SwipeMenuItem item) {
		TextView tv = new TextView(getContext());
		tv.setText(item.getTitle());
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(item.getTitleSize());
		tv.setTextColor(item.getTitleColor());
		return tv;
	}

	@Override
	public void onClick(View v) {
		// When a listener is set, setMenuState must have been called before any click arrives,
		// because menuState is read here.
		if (onItemClickListener != null && menuState.isOpen()) {
			onItemClickListener.onItemClick(this, menu, v.getId());
		}
	}

	public OnMenuItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public void setOnItemClickListener(OnMenuItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	public void setMenuState(SwipeMenuLayout layout) {
		this.menuState = layout;
	}

	public static interface OnMenuItemClickListener {
		public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
	}

}

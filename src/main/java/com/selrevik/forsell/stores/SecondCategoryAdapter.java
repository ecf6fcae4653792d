/*
 * Adapter for the second-level category list that shows each child category as a checkbox labelled
 * with its v value. Check state is kept in the shared checkedStates list rather than in the views:
 * getView reads from it, and one SecondCategoryCheckListener per row writes each change back, so
 * the state survives scrolling and the confirm button can read it.
 */
package com.selrevik.forsell.stores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Category;

import java.util.List;

public class SecondCategoryAdapter extends BaseAdapter {
	private List<Category> categories;
	private Context context;
	private LayoutInflater inflater;
	List<Boolean> checkedStates;

	public SecondCategoryAdapter(List<Category> categories, Context context,
			List<Boolean> checkedStates) {
		this.categories = categories;
		this.context = context;
		this.checkedStates = checkedStates;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so each checkbox starts with
		// no listener.
		convertView = inflater
				.inflate(R.layout.list_catgray_second_item, null);
		CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.second_catgray);
		checkBox.setText(categories.get(position).getV());
		// Because the state is set before the listener is attached, this bind does not trigger a
		// write into checkedStates.
		checkBox.setChecked(checkedStates.get(position));
		checkBox.setOnCheckedChangeListener(new SecondCategoryCheckListener(
				this, position));
		return convertView;
	}
}

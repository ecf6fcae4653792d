/*
 * Writes one checkbox's new state into its adapter's checkedStates at the row position fixed when
 * the listener was created.
 */
package com.selrevik.forsell.stores;

import android.widget.CompoundButton;

class SecondCategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SecondCategoryAdapter adapter;
	private final int position;

	SecondCategoryCheckListener(SecondCategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The position must lie within checkedStates, which holds one entry per category row.
		adapter.checkedStates.set(this.position, isChecked);
	}

}

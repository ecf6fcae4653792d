/*
 * Handles taps on the first-level category list: it highlights the tapped row and rebuilds the
 * second-level list and its check flags from that category's children.
 */
package com.selrevik.forsell.stores;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Category;

import java.util.ArrayList;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final StoreCatgrayActivity activity;
	CategoryItemClickListener(StoreCatgrayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Tapping the row that is already selected does nothing, so its checks are kept; switching
		// rows clears them.
		if(activity.initialIndex != position)
		{
			activity.initialIndex = position;
			activity.firstLevelAdapter.setSelectedIndex(activity.initialIndex);
			activity.secondCategories = activity.firstCategories.get(position).getChild_list();
			// A fresh all-false list, one flag per child, shared with the new adapter, whose
			// checkbox listeners write into it.
			activity.checkedStates = new ArrayList<Boolean>();
			for(int i=0; i<activity.secondCategories.size(); i++)
			{
				activity.checkedStates.add(false);
			}
			activity.secondLevelAdapter = new SecondCategoryAdapter(activity.secondCategories, activity.context, activity.checkedStates);
			activity.secondCategoryList.setAdapter(activity.secondLevelAdapter);
		}
	}
}

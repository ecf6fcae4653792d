/*
 * Collects the checked second-level categories on the category screen into one Category result and
 * returns it to the caller. It reads activity.checkedStates, which the item-click and checkbox
 * listeners keep aligned by index with activity.secondCategories, and uses initialIndex to pick
 * the parent from the first-level list.
 */
package com.selrevik.forsell.stores;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.Category;

import java.util.ArrayList;
import java.util.List;

class CategoryConfirmListener implements View.OnClickListener
{
	final StoreCatgrayActivity activity;
	
	CategoryConfirmListener(StoreCatgrayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// At least one flag must be true; a null or all-false list shows a toast instead of
		// returning.
		if (activity.checkedStates != null && activity.checkedStates.contains(true))
		{		
			Intent intent = new Intent(activity.context, StoreCreateActivity.class);
			List<Category> childlist = new ArrayList<Category>();				
			// Flags and secondCategories share indices, e.g. flags [false, true, true] keep
			// children 1 and 2.
			for (int i = 0; i < activity.checkedStates.size(); i++)
			{
				if (activity.checkedStates.get(i))
				{
					childlist.add(activity.secondCategories.get(i));
				}
			}				
			Category resultCategory = new Category();				
			// An initialIndex of -1 means no first-level row was tapped, so the first entry is
			// used as parent.
			if (activity.initialIndex == -1)
			{
				resultCategory.setK(activity.firstCategories.get(0).getK());
				resultCategory.setV(activity.firstCategories.get(0).getV());
			} else
			{
				resultCategory.setK(activity.firstCategories.get(activity.initialIndex).getK());
				resultCategory.setV(activity.firstCategories.get(activity.initialIndex).getV());
			}				
			resultCategory.setChild_list(childlist);
			if (childlist.size() > 0)
			{
				intent.putExtra("category", resultCategory);
				// The result carries the parent's k and v with the chosen children, and finishing
				// hands it back to the calling activity's onActivityResult.
				activity.setResult(StoreCatgrayActivity.CATEGORY_REQUEST_CODE, intent);
				activity.finish();
			}
			
		} else
		{
			activity.showToast("请选择二级分类");
		}
	}
}

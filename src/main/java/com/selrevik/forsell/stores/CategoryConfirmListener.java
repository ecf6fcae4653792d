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
		if (activity.checkedStates != null && activity.checkedStates.contains(true))
		{		
			Intent intent = new Intent(activity.context, StoreCreateActivity.class);
			List<Category> childlist = new ArrayList<Category>();				
			for (int i = 0; i < activity.checkedStates.size(); i++)
			{
				if (activity.checkedStates.get(i))
				{
					childlist.add(activity.secondCategories.get(i));
				}
			}				
			Category rstCategory = new Category();				
			if (activity.initialIndex == -1)
			{
				rstCategory.setK(activity.firstCategories.get(0).getK());
				rstCategory.setV(activity.firstCategories.get(0).getV());
			} else
			{
				rstCategory.setK(activity.firstCategories.get(activity.initialIndex).getK());
				rstCategory.setV(activity.firstCategories.get(activity.initialIndex).getV());
			}				
			rstCategory.setChild_list(childlist);
			if (childlist.size() > 0)
			{
				intent.putExtra("category", rstCategory);
				activity.setResult(20001, intent);
				activity.finish();
			}
			
		} else
		{
			activity.showToast("请选择二级分类");
		}
	}
}

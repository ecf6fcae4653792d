/*
 * Lets the user pick a store's category from two linked lists: top-level categories in one, and
 * the children of the highlighted entry in the other, each child with its own checked state. The
 * category tree comes from the app config JSON cached in preferences. An incoming "category" extra
 * holds the current selection and decides which top-level entry is highlighted and which children
 * start checked. initCategoryData must run before initViews builds the adapters, because it fills
 * firstCategories, secondCategories, checkedStates and initialIndex. Taps on the list and the "完成"
 * button go to listeners that receive this activity.
 */
package com.selrevik.forsell.stores;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Category;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建、编辑门店-选择门店分类
 */
public class StoreCatgrayActivity extends BaseActivity {
	private AppConfigResponse.AppconfigData appConfig;
	private AppConfigResponse.ShopConfig shopConfig;

	/**
	 * Same value as StoreCreateActivity.CATEGORY_REQUEST_CODE, which that activity compares with
	 * the result code it gets back.
	 */
	public static final int CATEGORY_REQUEST_CODE = 20001;

	private ListView firstCategoryList;
	ListView secondCategoryList;
	FirstCategoryAdapter firstLevelAdapter;
	SecondCategoryAdapter secondLevelAdapter;

	List<Category> firstCategories;
	List<Category> secondCategories;
	/**
	 * Index-parallel to secondCategories: entry i says whether secondCategories.get(i) is checked.
	 */
	List<Boolean> checkedStates;
	private Category selectedCategory;
	private List<Category> selectedChildren;
	/**
	 * Stays -1 unless the incoming category's code matches a top-level entry or one is tapped; -1
	 * means "open on the first entry with nothing checked".
	 */
	int initialIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_catgray);
		initViews();
	}

	private void initViews() {
		setTitleText("门店分类");
		setRightButtonStyle("完成", 15, getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE, new CategoryConfirmListener(this));

		firstCategoryList = (ListView) findViewById(R.id.first_catgray);
		secondCategoryList = (ListView) findViewById(R.id.second_catgray);

		initCategoryData();

		// With no category list, neither list gets an adapter and only the click listener is
		// installed.
		if (firstCategories != null && firstCategories.size() > 0) {
			firstLevelAdapter = new FirstCategoryAdapter(firstCategories,initialIndex,context);
			firstCategoryList.setAdapter(firstLevelAdapter);
			if (initialIndex != -1) {
				firstLevelAdapter.setSelectedIndex(initialIndex);
			} else {
				firstLevelAdapter.setSelectedIndex(0);

				secondCategories = firstCategories.get(0).getChild_list();

				checkedStates = new ArrayList<Boolean>();
				for (int i = 0; i < secondCategories.size(); i++) {
					checkedStates.add(false);
				}
			}

			secondLevelAdapter = new SecondCategoryAdapter(secondCategories,context,checkedStates);
			secondCategoryList.setAdapter(secondLevelAdapter);

		}
		
		firstCategoryList.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	private void initCategoryData() {
		// A null parse result or a missing shop section leaves firstCategories null, and the
		// pre-selection below is skipped.
		String configStr = prefs.getString("prefs_str_configs", "");
		appConfig = JsonUtils.fromJson(configStr,AppConfigResponse.AppconfigData.class);
		shopConfig = appConfig != null ? appConfig.getShop() : null;

		selectedCategory = getIntent().getParcelableExtra("category");
		firstCategories = shopConfig != null ? shopConfig.getShop_category_list() : null;
		if (selectedCategory != null && firstCategories != null) {
			// Concatenating with "" turns the key into a String for the equals test against each
			// entry's code.
			String categoryKey = selectedCategory.getK() + "";
			// The loop does not stop at a match, so if codes repeat, the last matching entry wins.
			for (int i = 0; i < firstCategories.size(); i++) {
				Category category = firstCategories.get(i);
				String code = category.getK();
				if (categoryKey.equals(code)) {
					initialIndex = i;
					secondCategories = category.getChild_list();
				}
			}
			// 初始化第二、三级选中项
			selectedChildren = selectedCategory.getChild_list();

			// Example: if the matched entry has children [A, B, C] and the earlier choice holds
			// [C], checkedStates becomes [false, false, true]; with no match secondCategories
			// stays null and the list stays empty.
			checkedStates = new ArrayList<Boolean>();
			for (int i = 0; secondCategories != null && i < secondCategories.size(); i++) {
				checkedStates.add(false);
				String thirdLevelCode = secondCategories.get(i).getK();
				for (int j = 0; j < selectedChildren.size(); j++) {
					Category category = selectedChildren.get(j);
					if (category.getK().equals(thirdLevelCode)) {
						checkedStates.set(i, true);
					}
				}
			}
		}
	}
}

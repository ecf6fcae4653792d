/*
 * Shows one store's details read-only. The "shop" extra supplies the ids. loadData sends a
 * ShopDetailRequest whose callback receives this activity, and fillData fills the views from the
 * response. The "caozuo" extra picks the mode: 1 and 5 show a "Beacon设备" title button that opens
 * the beacon list, and 5 also shows a button that opens the code scanner. Taps on the picture grid
 * go to a listener that receives this activity, and showPhoto opens the photo viewer.
 */
package com.selrevik.forsell.stores;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.AddBeaconListActivity;
import com.selrevik.forsell.contract.ImageAdapter;
import com.selrevik.forsell.dataservice.entity.Category;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.ShopDetailRequest;
import com.selrevik.forsell.dataservice.response.ShopDetailResponse;
import com.selrevik.forsell.image.photos.PhotosActivity;
import com.selrevik.forsell.view.MyGridView;
import com.elreza.code.ScanActivity;

import network.RequestSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情
 */
public class StoreDetailActivity extends BaseActivity {
	private String shopId;
	private String supplierId;

	TextView storeNameView;
	TextView sortNameView;
	TextView mobileView;
	TextView telView;
	TextView categoryView;
	TextView businessView;
	TextView cityView;
	TextView storeAreaView;
	TextView addressView;
	ScrollView scrollView;
	LinearLayout imageGridLayout;
	ImageView closeImageGridButton;
	private List<String> imageUrls = new ArrayList<String>();

	MyGridView pictureGrid;
	private ImageAdapter imageAdapter;

	ArrayList<Image> images;
	private ShopDetailRequest detailRequest;

	ImageView closeBaseInfoButton;
	ImageView closeBusinessInfoButton;
	LinearLayout baseInfoLayout;
	LinearLayout businessInfoLayout;

	/**
	 * Mode from the "caozuo" extra, default 0; only 1 and 5 change the buttons and the
	 * title-button action.
	 */
	private int action;
	private TextView addBeaconButton;

	/**
	 * The shop from the intent, not the loaded detail, supplies the contract, merchant and job ids
	 * that onClick sends.
	 */
	private Shop shop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		action = getIntent().getIntExtra("caozuo", 0);
		shop = getIntent().getParcelableExtra("shop");
		// The "shop" extra is required, because its id and supplier id are read immediately.
		shopId = shop.getShop_id();
		supplierId = shop.getSupplier_id();
		setContentView(R.layout.activity_store_detail);
		initViews();
	}

	private void initViews() {
		setTitleText("门店详情");
		if (action == 1 || action == 5) {
			setRightButtonStyle("Beacon设备", 14,
					getResources().getColorStateList(
							R.drawable.select_txt_orange_press), Color.WHITE,
					this);
		}
		
		addBeaconButton = (TextView) findViewById(R.id.btn_addbeacon);
		// 显示新增Beacon按钮
		if (action == 5) {
			addBeaconButton.setVisibility(View.VISIBLE);
			addBeaconButton.setOnClickListener(this);
		}
		
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		closeBaseInfoButton = (ImageView) findViewById(R.id.close_base_info);
		closeBaseInfoButton.setOnClickListener(this);
		closeBusinessInfoButton = (ImageView) findViewById(R.id.close_business_info);
		closeBusinessInfoButton.setOnClickListener(this);
		baseInfoLayout = (LinearLayout) findViewById(R.id.layout_base_info);
		businessInfoLayout = (LinearLayout) findViewById(R.id.layout_business_info);
		storeNameView = (TextView) findViewById(R.id.store_name);
		sortNameView = (TextView) findViewById(R.id.store_sort_name);
		mobileView = (TextView) findViewById(R.id.store_mobile);
		telView = (TextView) findViewById(R.id.store_tel);
		categoryView = (TextView) findViewById(R.id.store_catgray);
		businessView = (TextView) findViewById(R.id.store_business);
		cityView = (TextView) findViewById(R.id.store_city);
		storeAreaView = (TextView) findViewById(R.id.store_area);
		addressView = (TextView) findViewById(R.id.store_address);
		imageGridLayout = (LinearLayout) findViewById(R.id.layout_image_grid);
		closeImageGridButton = (ImageView) findViewById(R.id.close_image_grid);

		pictureGrid = (MyGridView) findViewById(R.id.menlian_grid);
		images = new ArrayList<Image>();
		imageAdapter = new ImageAdapter(StoreDetailActivity.this, images);
		pictureGrid.setAdapter(imageAdapter);
		imageAdapter.notifyDataSetChanged();
		pictureGrid.setOnItemClickListener(new ImageItemClickListener(this));
		pictureGrid.setFocusable(false);
	}

	@Override
	public void loadData() {
		super.loadData();
		detailRequest = new ShopDetailRequest(this);
		detailRequest.setShop_id(shopId);
		RequestSender.send(this, detailRequest, new ShopDetailCallback(this));
	}

	void fillData(ShopDetailResponse response) {
		// A null response or any code other than "0" leaves the screen unchanged and skips
		// showContent.
		if (response == null) {
			return;
		}

		if (!"0".equals(response.getCode())) {
			return;
		}

		showContent();
		scrollView.setVisibility(View.VISIBLE);
		// This local shop shadows the field, so the loaded data feeds only the views.
		Shop shop = response.getData();
		storeNameView.setText(shop.getShop_name());
		sortNameView.setText(shop.getShop_sname());
		mobileView.setText(shop.getMobile());
		telView.setText(shop.getReception_call());

		List<Category> categoryList = shop.getCatetory_info_list();
		StringBuilder categoryNameText = new StringBuilder();
		if (categoryList != null && !categoryList.isEmpty()) {
			Category firstCategory = categoryList.get(0);
			List<Category> secondCategoryList = firstCategory.getChild_list();

			// Example: top-level "X" with children "A" and "B" shows "X(A/B)".
			for (int i = 0; i < secondCategoryList.size(); i++) {
				categoryNameText.append(secondCategoryList.get(i).getV());
				categoryNameText.append("/");
			}

			if (categoryNameText.length() > 0) {
				categoryNameText
						.deleteCharAt(categoryNameText.length() - 1);
			}

			categoryView.setText(firstCategory.getV() + "("
					+ categoryNameText.toString() + ")");
		}

		businessView.setText(shop.getBussiness_status_desc());
		cityView.setText(shop.getCity_name());

		String shopArea = shop.getShop_area();
		if (!TextUtils.isEmpty(shopArea)) {
			// The area gets a ㎡ suffix only when present, e.g. "120" becomes "120㎡"; otherwise the
			// view keeps its layout text.
			storeAreaView.setText(shopArea+"㎡");
		}
		addressView.setText(shop.getAddr());

		// imageUrls is cleared here and then rebuilt from images, the list the grid shows.
		imageUrls.clear();
		if (shop.getShop_pics()!=null) {
			images.addAll(shop.getShop_pics());
			imageAdapter.notifyDataSetChanged();

			collectImageUrls(images);

			// A null picture list leaves grid visibility as it was; an empty one hides both the
			// grid and its section.
			if (shop.getShop_pics().size() > 0) {
				imageGridLayout.setVisibility(View.VISIBLE);
				pictureGrid.setVisibility(View.VISIBLE);
			} else {
				imageGridLayout.setVisibility(View.GONE);
				pictureGrid.setVisibility(View.GONE);
			}	
		}
	}

	/**
	 * Keeps only pictures that have a non-empty full-size URL, in grid order.
	 */
	private void collectImageUrls(List<Image> images) {
		for (int i = 0; i < images.size(); i++) {
			Image img = images.get(i);
			if (!TextUtils.isEmpty(img.getImage())) {
				imageUrls.add(img.getImage());
			}
		}
	}

	/**
	 * 跳转到查看大图的页面
	 */
	final void showPhoto(String imageUrl) {
		// An empty URL shows a toast instead; otherwise the given URL and the whole imageUrls list
		// go to PhotosActivity, and the cast holds because imageUrls is created as an ArrayList.
		if (!TextUtils.isEmpty(imageUrl)) {
			Intent intent = new Intent(StoreDetailActivity.this, PhotosActivity.class);
			intent.putExtra("selecturl", imageUrl);
			// 传递原始大图
			intent.putExtra("imgList", (ArrayList<String>) imageUrls);
			startActivity(intent);
		} else {
			showToast("未找到大图");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.equals(closeBaseInfoButton)) {
			if (baseInfoLayout.getVisibility() == View.VISIBLE) {
				baseInfoLayout.setVisibility(View.GONE);
				closeBaseInfoButton
						.setImageResource(R.drawable.arrow_down_icon);
			} else {
				baseInfoLayout.setVisibility(View.VISIBLE);
				closeBaseInfoButton.setImageResource(R.drawable.arrow_up_icon);
			}
		} else if (v.equals(closeBusinessInfoButton)) {
			if (businessInfoLayout.getVisibility() == View.VISIBLE) {
				businessInfoLayout.setVisibility(View.GONE);
				closeBusinessInfoButton
						.setImageResource(R.drawable.arrow_down_icon);
			} else {
				businessInfoLayout.setVisibility(View.VISIBLE);
				closeBusinessInfoButton
						.setImageResource(R.drawable.arrow_up_icon);
			}
		} else if (v.getId() == R.id.btn_right) {
			switch (action) {
			// Mode 1 opens the beacon list with only the supplier id, flagged as a detail view.
			case 1:
				// beacon列表
				Intent intent = new Intent(StoreDetailActivity.this,
						AddBeaconListActivity.class);
				intent.putExtra("supplierid", supplierId);
				intent.putExtra("isdetail", true);
				startActivity(intent);
				break;

			// Mode 5 also sends the shop id plus the contract, merchant and job ids taken from the
			// intent's shop.
			case 5:
				intent = new Intent(StoreDetailActivity.this,
						AddBeaconListActivity.class);
				intent.putExtra("supplierid", supplierId);
				intent.putExtra("shopid", shopId);
				intent.putExtra("oldid", shop.getContract_id()); //该商家已经签约的合同号
				intent.putExtra("merchantid", shop.getMerchant_id()); //该商家的商家号
				intent.putExtra("jobid", shop.getJob_id());
				startActivity(intent);
				break;

			default:
				break;
			}	
		} else if (v.getId() == R.id.btn_addbeacon) {
			// 跳扫码页面
			Intent intent = new Intent(StoreDetailActivity.this,
					ScanActivity.class);
			// The scanner gets the same ids as mode 5, plus the source "creatcontract".
			intent.putExtra("source", "creatcontract");
			intent.putExtra("shopid", shopId);
			intent.putExtra("supplierid", supplierId);
			intent.putExtra("oldid", shop.getContract_id());
			intent.putExtra("merchantid", shop.getMerchant_id());
			intent.putExtra("jobid", shop.getJob_id());
			startActivity(intent);
		}
	}
}

/*
 * Shows the store form used both to create a store and to edit one. A "shop" extra switches it
 * into edit mode with a ShopEditRequest prefilled from that shop; otherwise a ShopAddRequest is
 * built, so exactly one of addRequest and editRequest is non-null. Category and map location come
 * back from StoreCatgrayActivity and BeaconMapActivity through onActivityResult, and each result
 * is written into whichever request exists. Business status and city are picked in dialogs that
 * are given the activity's handler. Pictures are collected in an image grid, and submit copies the
 * text fields and uploaded pictures into the request and sends it.
 */
package com.selrevik.forsell.stores;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.BaseUpImageActivity;
import com.selrevik.forsell.contract.ImageGridAdapter2;
import com.selrevik.forsell.contract.UpImage;
import com.selrevik.forsell.dataservice.entity.Category;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.ShopAddRequest;
import com.selrevik.forsell.dataservice.request.ShopEditRequest;
import com.selrevik.forsell.map.BeaconMapActivity;
import com.selrevik.forsell.vendor.CityPickerDialog;
import com.selrevik.forsell.view.ClearEditText;
import com.selrevik.forsell.view.MyGridView;
import com.selrevik.forsell.view.OptionPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreCreateActivity extends BaseUpImageActivity {
	/**
	 * onActivityResult compares these codes with resultCode, not requestCode, so the category and
	 * map screens must finish with 20001 and 20004 as their result codes.
	 */
	public static final int CATEGORY_REQUEST_CODE = 20001;
	public static final int BUSINESS_REQUEST_CODE = 20002;
	public static final int AREA_REQUEST_CODE = 20003;
	public static final int MAP_REQUEST_CODE = 20004;

	ClearEditText mobileEdit;
	ClearEditText telEdit;
	ClearEditText areaEdit;
	TextView addressView;
	TextView businessView;
	TextView categoryView;
	TextView cityView;

	Button createButton;
	TextView titleRightButton;
	OptionPickerDialog businessDialog;
	CityPickerDialog areaDialog;

	/**
	 * Either the category last returned by the picker or the one loaded from the shop; it is
	 * passed back to the category screen so that screen can preselect it.
	 */
	Category selectedCategory;
	ShopAddRequest addRequest;
	ShopEditRequest editRequest;
	private MyGridView pictureGrid;// 门店图片GridView
	private Shop shop;
	/**
	 * Grid contents: index 0 is an "addimg" placeholder entry, followed in edit mode by the shop's
	 * loaded pictures.
	 */
	ArrayList<UpImage> images;
	private ImageGridAdapter2 imageAdapter;

	ImageView closeBaseInfoButton;
	ImageView closeBusinessInfoButton;
	LinearLayout baseInfoLayout;
	LinearLayout businessInfoLayout;
	ClearEditText storeNameEdit;
	ClearEditText sortNameEdit;

	/**
	 * Both start empty, are copied from the shop in edit mode, are sent to the map screen, and are
	 * replaced by its result.
	 */
	private String lon = "";
	private String lat = "";

	/**
	 * Set true in submit before an add request is sent; the edit path does not check it.
	 */
	boolean submitting = false;

	/**
	 * Each option is a map holding a "k" code and a "v" text; initViews fills it and the status
	 * dialog receives it.
	 */
	List<Map<String, String>> statusOptions = new ArrayList<Map<String, String>>();

	/**
	 * Shared by the status and city dialogs, which receive it along with BUSINESS_REQUEST_CODE or
	 * AREA_REQUEST_CODE.
	 */
	private Handler handler = new StoreCreateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stores_create);
		shop = getIntent().getParcelableExtra("shop");
		initViews();
	}

	private void initViews() {
		titleRightButton = getRightButton();
		setRightButtonStyle("完成", 15, getResources().getColorStateList(
				R.drawable.select_txt_orange_press), Color.WHITE, this);

		closeBaseInfoButton = (ImageView) findViewById(R.id.close_base_info);
		closeBaseInfoButton.setOnClickListener(this);
		closeBusinessInfoButton = (ImageView) findViewById(R.id.close_business_info);
		closeBusinessInfoButton.setOnClickListener(this);
		baseInfoLayout = (LinearLayout) findViewById(R.id.layout_base_info);
		businessInfoLayout = (LinearLayout) findViewById(R.id.layout_business_info);
		storeNameEdit = (ClearEditText) findViewById(R.id.store_name);
		sortNameEdit = (ClearEditText) findViewById(R.id.store_sort_name);
		mobileEdit = (ClearEditText) findViewById(R.id.store_mobile);
		telEdit = (ClearEditText) findViewById(R.id.store_tel);
		businessView = (TextView) findViewById(R.id.store_business);
		businessView.setOnClickListener(this);
		categoryView = (TextView) findViewById(R.id.store_catgray);
		categoryView.setOnClickListener(this);
		addressView = (TextView) findViewById(R.id.store_address);
		addressView.setOnClickListener(this);
		areaEdit = (ClearEditText) findViewById(R.id.store_area);
		cityView = (TextView) findViewById(R.id.store_city);
		createButton = (Button) findViewById(R.id.store_create);
		createButton.setOnClickListener(this);

		Map<String, String> business = new HashMap<String, String>();
		business.put("k", "NormalBus");
		business.put("v", "正常营业");
		statusOptions.add(business);

		business = new HashMap<String, String>();
		business.put("k", "OfficiallyClosed");
		business.put("v", "正式停业");
		statusOptions.add(business);

		pictureGrid = (MyGridView) findViewById(R.id.menlian_grid);

		// The placeholder gets only a local path here and no remote URL, so submit leaves it out
		// when collecting pictures.
		images = new ArrayList<UpImage>();
		UpImage upImage = new UpImage();
		upImage.setLocalPath("addimg");
		images.add(upImage);
		imageAdapter = new ImageGridAdapter2(StoreCreateActivity.this, images);
		pictureGrid.setAdapter(imageAdapter);
		imageAdapter.notifyDataSetChanged();
		pictureGrid
				.setOnItemClickListener(new UpImageItemClickListener(this));

		// Edit mode seeds the request with the shop's current status, city and province, so these
		// go out even if the user never opens those pickers.
		if (shop != null) {
			setTitleText("编辑门店");
			editRequest = new ShopEditRequest(context);
			lon = shop.getGd_lon();
			lat = shop.getGd_lat();
			fillShopData();
			editRequest.setBussiness_status(shop.getBussiness_status());
			editRequest.setCity_id(shop.getCity_id());
			editRequest.setProvince_id(shop.getProvince_id());
		} else {
			setTitleText("创建门店");
			addRequest = new ShopAddRequest(context);
		}

		cityView.setOnClickListener(this);
	}

	/**
	 * Copies the shop into the form and the edit request; it is called only from initViews, after
	 * editRequest has been created.
	 */
	private void fillShopData() {
		storeNameEdit.setText(shop.getShop_name());
		sortNameEdit.setText(shop.getShop_sname());
		mobileEdit.setText(shop.getMobile());
		telEdit.setText(shop.getReception_call());

		List<Category> categoryList = shop.getCatetory_info_list();
		StringBuilder categoryNameText = new StringBuilder();
		StringBuilder categoryCodeText = new StringBuilder();

		if (categoryList != null && categoryList.size() > 0) {
			// Only the first top-level category is used; an empty list is skipped.
			Category firstCategory = categoryList.get(0);
			List<Category> secondCategoryList = firstCategory.getChild_list();

			// Example: a top-level "X" with children {k "31", v "A"} and {k "32", v "B"} shows
			// "X(A/B)" and gives category_id "31,32".
			for (int i = 0; secondCategoryList != null && i < secondCategoryList.size(); i++) {
				categoryNameText.append(secondCategoryList.get(i).getV());
				categoryNameText.append("/");
				categoryCodeText.append(secondCategoryList.get(i).getK());
				categoryCodeText.append(",");
			}

			if (categoryNameText.length() > 0) {
				categoryNameText
						.deleteCharAt(categoryNameText.length() - 1);
			}

			selectedCategory = firstCategory;
			categoryView.setText(firstCategory.getV() + "("
					+ categoryNameText.toString() + ")");
		}

		// The code list is trimmed outside the category block; with no categories it stays empty
		// and category_id is set to an empty string.
		if (categoryCodeText.length() > 0) {
			final int lastIndex = categoryCodeText.length() - 1;
			categoryCodeText.deleteCharAt(lastIndex);
		}
		
		if (editRequest != null) {
			editRequest.setCategory_id(categoryCodeText.toString());
		}

		businessView.setText(shop.getBussiness_status_desc());
		cityView.setText(shop.getCity_name());

		String shopArea = shop.getShop_area();
		if (!TextUtils.isEmpty(shopArea)) {
			areaEdit.setText(shopArea);
		}
		addressView.setText(shop.getAddr());

		List<Image> pics = shop.getShop_pics();
		if (pics != null && pics.size() > 0) {
			for (int i = 0; i < pics.size(); i++) {
				Image img = pics.get(i);
				UpImage upImg = new UpImage();
				upImg.setFileName(img.getImage_path());
				upImg.setUploadPath(img.getThumbnail_path());
				upImg.setRemoteUrl(img.getImage());
				upImg.setUploadUrl(img.getThumbnail());
				images.add(upImg);
			}

			// Dropping index 0 removes the placeholder once the grid holds more than five entries;
			// for example, five loaded pictures plus the placeholder make six, leaving five
			// pictures and no add slot.
			if (images.size() > 5) {
				images.remove(0);
			}
			imageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only entries with a non-empty remote URL become pictures in the request; if none qualify, a
	 * toast is shown and nothing is sent.
	 */
	private void submit() {
		List<Image> imagesList = new ArrayList<Image>();
		for (UpImage image : images) {
			Image uploadImg = new Image();
			if (!TextUtils.isEmpty(image.getRemoteUrl())) {
				uploadImg.setImage(image.getRemoteUrl());
				uploadImg.setThumbnail(image.getUploadUrl());
				imagesList.add(uploadImg);
			}
		}

		if (imagesList.size() == 0) {
			showToast("请上传至少一张图片");
			return;
		} else {
			// The add branch sets no address here, so its address comes only from the map result;
			// the edit branch copies the address text from the view.
			if (addRequest != null) {
				addRequest.setShop_pics(imagesList);
				addRequest.setGd_lat(lat);
				addRequest.setGd_lon(lon);
				addRequest.setMobile(mobileEdit.getText().toString());
				addRequest.setReception_call(telEdit.getText().toString());
				addRequest.setShop_area(areaEdit.getText().toString());
				addRequest.setShop_name(storeNameEdit.getText().toString());
				addRequest.setShop_sname(sortNameEdit.getText().toString());

				// The guard comes after the fields are copied, so a repeated tap still updates the
				// request but sends nothing.
				if (submitting) {
					return;
				}
				submitting = true;
				addRequest.doRequest(new ShopAddCallback(StoreCreateActivity.this));
			} else if (editRequest != null) {
				editRequest.setShop_pics(imagesList);
				editRequest.setShop_id(shop.getShop_id());
				editRequest.setGd_lat(lat);
				editRequest.setGd_lon(lon);
				editRequest.setAddr(addressView.getText().toString());
				editRequest.setMobile(mobileEdit.getText().toString());
				editRequest.setReception_call(telEdit.getText().toString());
				editRequest.setShop_area(areaEdit.getText().toString());
				editRequest.setShop_name(storeNameEdit.getText().toString());
				editRequest.setShop_sname(sortNameEdit.getText().toString());
				editRequest.doRequest(new ShopEditCallback(StoreCreateActivity.this));
			}
			// Reached after either request is sent; a repeated add tap returns before this point.
			showProgressDialog("");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 获取门店分类返回的结果
		if (resultCode == CATEGORY_REQUEST_CODE) {
			selectedCategory = data.getParcelableExtra("category");

			List<Category> categoryList = selectedCategory.getChild_list();
			StringBuilder categoryCode = new StringBuilder();
			StringBuilder categoryName = new StringBuilder();
			if (categoryList != null && categoryList.size() > 0) {
				for (int i = 0; i < categoryList.size(); i++) {
					Category category = categoryList.get(i);
					categoryCode.append(category.getK());
					categoryCode.append(",");
					categoryName.append(category.getV());
					categoryName.append("/");
				}
			}

			// Each loop appends a separator after every item, so the one trailing ',' or '/' is
			// removed here.
			if (categoryCode.length() > 0) {
				categoryCode.deleteCharAt(categoryCode.length() - 1);
			}

			if (categoryName.length() > 0) {
				categoryName.deleteCharAt(categoryName.length() - 1);
			}

			if (addRequest != null) {
				addRequest.setCategory_id(categoryCode.toString());
			}
			if (editRequest != null) {
				editRequest.setCategory_id(categoryCode.toString());
			}
			categoryView.setText(selectedCategory.getV() + "("
					+ categoryName.toString() + ")");
		} else if (resultCode == MAP_REQUEST_CODE) { // 获取地图选点返回的结果
			// The map result updates both the local coordinates used on the next submit and
			// whichever request exists.
			lon = data.getStringExtra("lon");
			lat = data.getStringExtra("lat");
			String address = data.getStringExtra("address");
			addressView.setText(address);
			if (addRequest != null) {
				addRequest.setGd_lat(lat);
				addRequest.setGd_lon(lon);
				addRequest.setAddr(address);
			}
			if (editRequest != null) {
				editRequest.setGd_lat(lat);
				editRequest.setGd_lon(lon);
				editRequest.setAddr(address);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Either arrow toggles its section between VISIBLE and GONE and switches its icon to
		// match.
		if (v.equals(closeBaseInfoButton)) {
			if (baseInfoLayout.getVisibility() == View.VISIBLE) {
				baseInfoLayout.setVisibility(View.GONE);
				closeBaseInfoButton
						.setImageResource(R.drawable.arrow_down_icon);
			} else {
				baseInfoLayout.setVisibility(View.VISIBLE);
				closeBaseInfoButton
						.setImageResource(R.drawable.arrow_up_icon);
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
		} else if (v.equals(businessView)) {
			businessDialog = new OptionPickerDialog(context, "请选择是否营业", statusOptions, handler, BUSINESS_REQUEST_CODE);
			businessDialog.show();
		} else if (v.equals(categoryView)) {
			// With a selection passed, the category screen opens on it; without one it starts on
			// the first top-level entry with nothing checked.
			Intent intent = new Intent(context, StoreCatgrayActivity.class);
			if (selectedCategory != null) {
				intent.putExtra("category", selectedCategory);
			}
			startActivityForResult(intent, CATEGORY_REQUEST_CODE);
		} else if (v.equals(cityView)) {
			areaDialog = new CityPickerDialog(context, "请选择商铺所在地域", handler, AREA_REQUEST_CODE);
			areaDialog.show();
		} else if (v.equals(createButton)) { // 提交
			submit();
		} else if (v.equals(titleRightButton)) { // 提交
			submit();
		} else if (v.equals(addressView)) { // 选择位置
			// The current coordinates go along, empty in create mode until a point has been
			// picked.
			Intent intent = new Intent(context, BeaconMapActivity.class);
			intent.putExtra("lon", lon);
			intent.putExtra("lat", lat);
			intent.putExtra("source", "shop");
			startActivityForResult(intent, MAP_REQUEST_CODE);
		}
	}

	@Override
	protected void onImagePicked(String filePath) {
		// The base class handles the picked file, given the path, the number 5, the tag "shop",
		// and this grid's adapter and list.
		uploadImageToList(filePath, 5, "shop", imageAdapter, images);
	}
}

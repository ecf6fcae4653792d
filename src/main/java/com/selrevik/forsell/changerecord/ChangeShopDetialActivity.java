/*
 * Shows one shop change record: audit status, creator, time, reason, attached images and the shops
 * affected. onCreate wires the image grid and shop list to the images and shops lists, and these
 * stay the same list objects the adapters hold. loadData, overriding BaseActivity, sends the
 * detail request for the "id" extra with a ShopDetailCallback. bindDetail then clears and refills
 * those lists in place and notifies the adapters. It also rebuilds imageUrls alongside images, so
 * openPhoto can pass the whole set to PhotosActivity.
 */
package com.selrevik.forsell.changerecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.ImageAdapter;
import com.selrevik.forsell.dataservice.entity.ChangedShop;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.ChangeshopdetailRequest;
import com.selrevik.forsell.image.photos.PhotosActivity;
import com.selrevik.forsell.view.FillScrollListView;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ChangeShopDetialActivity extends BaseActivity {
	private LinearLayout statusView;
	private TextView changeTypeText;
	private TextView auditReasonText;
	private TextView changePersonText;
	private TextView changeTimeText;
	private TextView changeReasonText;
	private MyGridView imageGrid;
	private ImageAdapter imageAdapter;
	private TextView vendorCountText;
	FillScrollListView listView;
	private ShopAdapter adapter;
	/**
	 * The change record id from the intent extra "id", sent as change_id.
	 */
	private String changeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changeId = getIntent().getStringExtra("id");
		setContentView(R.layout.activity_changeshopdetail);
		setTitleText("变更详情");
		statusView = (LinearLayout) this.findViewById(R.id.status_view);
		changeTypeText = (TextView) this.findViewById(R.id.change_type);
		auditReasonText = (TextView) this.findViewById(R.id.change_reason);
		changePersonText = (TextView) this.findViewById(R.id.change_person);
		changeTimeText = (TextView) this.findViewById(R.id.change_time);
		changeReasonText = (TextView) this.findViewById(R.id.change_reason2);
		imageGrid = (MyGridView) this.findViewById(R.id.grid_imgs);
		// images must exist before ImageAdapter is built, because the adapter receives this same
		// list and bindDetail refills it.
		images = new ArrayList<Image>();
		imageAdapter = new ImageAdapter(this, images);
		imageGrid.setAdapter(imageAdapter);
		imageAdapter.notifyDataSetChanged();
		imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
		imageGrid.setFocusable(false);
		vendorCountText = (TextView) this.findViewById(R.id.vender_count);
		listView = (FillScrollListView) this.findViewById(R.id.listview);
		// shops is set by its field initializer, which runs before onCreate, so it is already a
		// list here.
		adapter = new ShopAdapter(this, shops);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new StoreItemClickListener(this));
	}

	List<Image> images;
	/**
	 * Holds the URL of each entry of images, in the same order, and is rebuilt by bindDetail.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	List<Shop> shops = new ArrayList<Shop>();

	/**
	 * An empty or null url shows a toast instead. Otherwise PhotosActivity gets the tapped url and
	 * the full imageUrls list.
	 */
	final void openPhoto(String url) {
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(this, PhotosActivity.class);
			intent.putExtra("selecturl", url);
			intent.putExtra("imgList", (ArrayList<String>) imageUrls);
			startActivity(intent);
		} else {
			showToast("未找到大图");
		}
	}

	class ShopAdapter extends ArrayAdapter<Shop> {
		public ShopAdapter(Context context, List<Shop> objects) {
			// Resource id 0 is not used, because getView inflates its own row layout.
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The context is the activity the adapter was built with, so the cast to Activity
			// holds.
			Activity context = (Activity) getContext();
			// A recycled row is reused when the list offers one; a new row is inflated only when
			// none is available.
			if (convertView == null) {
				convertView = context.getLayoutInflater().inflate(
						R.layout.vender2linelist_item, null);
			}
			final Shop store = getItem(position);
			((TextView) convertView.findViewById(R.id.shop_name))
					.setText(store.getShop_name());

			((TextView) convertView.findViewById(R.id.shop_addr))
					.setText(store.getAddr());
			return convertView;
		}
	}

	/**
	 * A null detail leaves the screen as it is.
	 */
	void bindDetail(ChangedShop changedShop) {
		if (changedShop == null)
			return;
		String examine_status_value = changedShop.getExamine_status_value();
		String reason = changedShop.getExamine_reason();
		// The reason text starts visible only when it is non-empty, and the final branch below
		// hides it anyway.
		if (TextUtils.isEmpty(reason)) {
			auditReasonText.setVisibility(View.GONE);
		} else {
			auditReasonText.setVisibility(View.VISIBLE);
		}
		// Status value "3" uses the red error style, "1" the orange style, and any other value the
		// green finish style.
		if ("3".equals(examine_status_value)) {
			statusView.setBackgroundColor(0xfffef6e7);

			changeTypeText.setTextColor(Color.RED);
			auditReasonText.setTextColor(Color.RED);
			Drawable drawable = getResources().getDrawable(R.drawable.typeerr_icon);
			// setCompoundDrawables draws using the drawable's own bounds, so they are first set to
			// its minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			changeTypeText.setCompoundDrawables(drawable, null, null, null);
			auditReasonText.setText(reason);
		} else if ("1".equals(examine_status_value)) {
			statusView.setBackgroundColor(0xfef6e7);

			changeTypeText.setTextColor(0xffff8208);
			auditReasonText.setTextColor(0xffff8208);
			Drawable drawable = getResources().getDrawable(R.drawable.type_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			changeTypeText.setCompoundDrawables(drawable, null, null, null);
			auditReasonText.setText(reason);

		} else {
			statusView.setBackgroundColor(0xfef6e7);
			
			changeTypeText.setTextColor(0xff4fae00);
			auditReasonText.setTextColor(0xff4fae00);
			Drawable drawable = getResources().getDrawable(R.drawable.finish);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			changeTypeText.setCompoundDrawables(drawable, null, null, null);
			auditReasonText.setVisibility(View.GONE);
		}
		changeTypeText.setText(changedShop.getExamine_status());
		changePersonText.setText(changedShop.getCreate_person());
		changeTimeText.setText(changedShop.getCreate_time());
		changeReasonText.setText(changedShop.getChange_reason());

		// Both lists are cleared even when the detail has no images, so a reload never keeps old
		// pictures.
		imageUrls.clear();
		images.clear();
		if (changedShop.getImg() != null && changedShop.getImg().size() > 0) {
			images.addAll(changedShop.getImg());
		}
		// Passes the grid's current width and 3 to the adapter before the refilled images are
		// shown.
		imageAdapter.updateItemSize(imageGrid.getWidth(), 3);

		for (Image image : images) {
			imageUrls.add(image.getImage());
		}
		imageAdapter.notifyDataSetChanged();

		// Like images, shops is refilled in place so ShopAdapter keeps the same list.
		shops.clear();
		if (changedShop.getShops() != null && changedShop.getShops().size() > 0) {
			shops.addAll(changedShop.getShops());
		}
		adapter.notifyDataSetChanged();
		// The count shown is the number of shops just loaded, or 0 when there are none.
		vendorCountText.setText("" + shops.size());

	}

	@Override
	public void loadData() {
		super.loadData();
		loadDetail();
	}

	/**
	 * The reply goes to ShopDetailCallback, which holds this activity.
	 */
	private void loadDetail() {
		ChangeshopdetailRequest request = new ChangeshopdetailRequest(context);
		request.setChange_id(changeId);
		request.doRequest(new ShopDetailCallback(this));
	}

}

/*
 * Shows one change record for devices. onCreate reads the change id from the intent's "id" extra
 * and binds the views. loadData requests that record with a BeaconDetailCallback, and showDetail
 * fills the header, the image grid and the beacon list from a ChangedBeacon. The image adapter and
 * the beacon adapter are each built over a list that showDetail clears, refills and then notifies.
 * openPhoto sends the URL it is given, plus the URL list built by showDetail, to PhotosActivity.
 */
package com.selrevik.forsell.changerecord;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.BeaconListAdapter;
import com.selrevik.forsell.contract.ImageAdapter;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.ChangedBeacon;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.request.ChangeBeaconDetailRequest;
import com.selrevik.forsell.image.photos.PhotosActivity;
import com.selrevik.forsell.view.FillScrollListView;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ChangeDeviceDetailActivity extends BaseActivity {

	private String changeId;

	private LinearLayout statusView;
	private TextView typeView;
	private TextView auditReasonView;
	private TextView personView;
	private TextView timeView;
	private TextView changeReasonView;
	private MyGridView imageGrid;

	List<Image> images;
	private ImageAdapter imageAdapter;
	/**
	 * URLs in the same order as images; the list stays empty until showDetail runs, so openPhoto
	 * called before then passes an empty list.
	 */
	private List<String> imageUrls = new ArrayList<String>();


	private TextView beaconCountView;
	private BeaconListAdapter beaconAdapter;
	/**
	 * This list is given to the beacon adapter in onCreate. showDetail refills this same list, and
	 * its size is the count shown in beaconCountView.
	 */
	List<Beacon> beacons = new ArrayList<Beacon>();
	FillScrollListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		changeId = getIntent().getStringExtra("id");

		setContentView(R.layout.activity_changedevicedetail);

		setTitleText("变更详情");

		statusView = (LinearLayout) findViewById(R.id.status_view);
		typeView = (TextView) findViewById(R.id.change_type);
		auditReasonView = (TextView) findViewById(R.id.change_reason);
		personView = (TextView) findViewById(R.id.change_person);
		timeView = (TextView) findViewById(R.id.change_time);
		changeReasonView = (TextView) findViewById(R.id.change_reason2);


		imageGrid = (MyGridView) findViewById(R.id.grid_imgs);
		images = new ArrayList<Image>();
		imageAdapter = new ImageAdapter(ChangeDeviceDetailActivity.this, images);
		imageGrid.setAdapter(imageAdapter);
		imageAdapter.notifyDataSetChanged();
		imageGrid.setOnItemClickListener(new DeviceImageClickListener(ChangeDeviceDetailActivity.this));
		imageGrid.setFocusable(false);


		beaconCountView = (TextView) findViewById(R.id.beacon_count);
		listView = (FillScrollListView) findViewById(R.id.listview);
		beaconAdapter = new BeaconListAdapter(ChangeDeviceDetailActivity.this, beacons);
		beaconAdapter.setShowFloorDrawable(true);
		listView.setAdapter(beaconAdapter);
		beaconAdapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new BeaconItemClickListener(ChangeDeviceDetailActivity.this));
	}

	/**
	 * Renders a ChangedBeacon; a null argument changes nothing. Status "3" gives an opaque tinted
	 * band, red text and the error icon. "1" gives orange text and the type icon. Any other value
	 * gives green text, the finish icon and a hidden audit reason even when a reason exists.
	 */
	void showDetail(ChangedBeacon changedBeacon) {
		if (changedBeacon != null) {
			String status = changedBeacon.getExamine_status_value();
			String reason = changedBeacon.getExamine_reason();
			if (TextUtils.isEmpty(reason)) {
				auditReasonView.setVisibility(View.GONE);
			} else {
				auditReasonView.setVisibility(View.VISIBLE);
			}
			if ("3".equals(status)) {
				statusView.setBackgroundColor(0xfffef6e7);
				typeView.setTextColor(Color.RED);
				auditReasonView.setTextColor(Color.RED);
				// Bounds must be set before setCompoundDrawables, which uses them as given; the
				// minimum size keeps the icon at its natural size.
				Drawable drawable = getResources().getDrawable(
						R.drawable.typeerr_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				typeView.setCompoundDrawables(drawable, null, null, null);
				auditReasonView.setText(reason);
			} else if ("1".equals(status)) {
				// This is the same color with alpha 00, so the band is transparent for every
				// status except "3".
				statusView.setBackgroundColor(0x00fef6e7);
				typeView.setTextColor(0xffff8208);
				auditReasonView.setTextColor(0xffff8208);
				Drawable drawable = getResources().getDrawable(
						R.drawable.type_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				typeView.setCompoundDrawables(drawable, null, null, null);
				auditReasonView.setText(reason);
			} else {
				statusView.setBackgroundColor(0x00fef6e7);
				typeView.setTextColor(0xff4fae00);
				auditReasonView.setTextColor(0xff4fae00);
				Drawable drawable = getResources().getDrawable(
						R.drawable.finish);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				typeView.setCompoundDrawables(drawable, null, null, null);
				auditReasonView.setVisibility(View.GONE);
			}
			typeView.setText(changedBeacon.getExamine_status());
			personView.setText(changedBeacon.getCreate_person());
			timeView.setText(changedBeacon.getCreate_time());

			changeReasonView.setText(changedBeacon.getChange_reason());

			// Clearing first means a record with no images empties the grid instead of keeping the
			// previous ones.
			imageUrls.clear();
			images.clear();
			if (changedBeacon.getImg() != null && changedBeacon.getImg().size() > 0) {
				images.addAll(changedBeacon.getImg());
			}
			// Uses the grid's width at this moment, which is 0 before layout.
			imageAdapter.updateItemSize(imageGrid.getWidth(), 3);

			for (Image image : images) {
				imageUrls.add(image.getImage());
			}

			imageAdapter.notifyDataSetChanged();


			// The beacon list is refilled the same way; a null or empty data list leaves it empty
			// and the count shows "0".
			beacons.clear();
			if(changedBeacon.getData()!=null && changedBeacon.getData().size()>0){
				beacons.addAll(changedBeacon.getData());
			}

			beaconAdapter.notifyDataSetChanged();
			// Example: three beacons give the text "3"; concatenating the empty string turns the
			// int into text for setText.
			beaconCountView.setText(beacons.size()+"");
		}
	}

	/**
	 * Opens the viewer at url with all URLs from the last showDetail; a null or empty url shows a
	 * not-found toast instead.
	 */
	final void openPhoto(String url) {
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(ChangeDeviceDetailActivity.this,
					PhotosActivity.class);
			intent.putExtra("selecturl", url);
			intent.putExtra("imgList", (ArrayList<String>) imageUrls);
			startActivity(intent);
		} else {
			showToast("未找到大图");
		}
	}

	/**
	 * Calls the base class's loading first, then sends the detail request.
	 */
	@Override
	public void loadData() {
		super.loadData();
		loadDetail();
	}

	/**
	 * Only issues the detail request for changeId; rendering happens in the callback.
	 */
	private void loadDetail() {
		ChangeBeaconDetailRequest request = new ChangeBeaconDetailRequest(
				ChangeDeviceDetailActivity.this);
		request.setChange_id(changeId);
		request.doRequest(new BeaconDetailCallback(ChangeDeviceDetailActivity.this));
	}
}

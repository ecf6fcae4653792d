/*
 * Shows one change record for a contact. onCreate takes the change id from the launching intent's
 * "id" extra and binds the views. loadData requests that record with a ContactDetailCallback, and
 * showDetail fills the header, image grid and contact fields from a ChangedContacter. The grid
 * adapter is built over the images list, which showDetail clears, refills and then notifies.
 * showDetail also builds imageUrls in the same order, and openPhoto hands that list to
 * PhotosActivity, so the list is empty until showDetail has run.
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
import com.selrevik.forsell.contract.ImageAdapter;
import com.selrevik.forsell.dataservice.entity.ChangedContacter;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.request.ChangeContacterDetailRequest;
import com.selrevik.forsell.image.photos.PhotosActivity;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ChangeContactDetialActivity extends BaseActivity {

	/**
	 * Change record id from the intent; it is null if the extra was absent and is sent unchanged
	 * in the detail request.
	 */
	private String changeId;

	private LinearLayout statusView;
	private TextView typeView;
	private TextView auditReasonView;
	private TextView personView;
	private TextView timeView;
	private TextView changeReasonView;
	private TextView changeContentView;
	private MyGridView imageGrid;

	/**
	 * This list is given to the image adapter in onCreate; showDetail clears and refills this same
	 * object, then calls notifyDataSetChanged.
	 */
	List<Image> images;
	private ImageAdapter imageAdapter;
	/**
	 * Image URLs in the same order as images, so an index here matches a grid position; openPhoto
	 * passes the whole list to PhotosActivity.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	private TextView nameView;
	private TextView mobileView;
	private TextView emailView;
	private TextView departmentView;
	private TextView isKpView;
	private TextView sexView;
	private TextView telView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		changeId = getIntent().getStringExtra("id");

		setContentView(R.layout.activity_changecontactdetail);

		setTitleText("变更详情");

		statusView = (LinearLayout) findViewById(R.id.status_view);
		typeView = (TextView) findViewById(R.id.change_type);
		auditReasonView = (TextView) findViewById(R.id.change_reason);
		personView = (TextView) findViewById(R.id.change_person);
		timeView = (TextView) findViewById(R.id.change_time);
		changeContentView = (TextView) findViewById(R.id.change_content);
		changeReasonView = (TextView) findViewById(R.id.change_reason2);


		imageGrid = (MyGridView) findViewById(R.id.grid_imgs);
		images = new ArrayList<Image>();
		imageAdapter = new ImageAdapter(ChangeContactDetialActivity.this, images);
		imageGrid.setAdapter(imageAdapter);
		imageAdapter.notifyDataSetChanged();
		imageGrid.setOnItemClickListener(new ContactImageClickListener(ChangeContactDetialActivity.this));
		imageGrid.setFocusable(false);


		nameView = (TextView) findViewById(R.id.contact_name);
		mobileView = (TextView) findViewById(R.id.contact_mobile);
		emailView = (TextView) findViewById(R.id.contact_email);
		departmentView = (TextView) findViewById(R.id.contact_bumen);
		isKpView = (TextView) findViewById(R.id.iskp);
		sexView = (TextView) findViewById(R.id.sex);
		telView = (TextView) findViewById(R.id.tel);
	}

	/**
	 * Renders a change record; a null record leaves every view untouched. The status value picks a
	 * style: "3" gives an opaque tinted band, red text and the error icon; "1" gives orange text
	 * and the type icon; any other value gives green text and the finish icon and always hides the
	 * audit reason.
	 */
	void showDetail(ChangedContacter contacter) {
		if (contacter != null) {
			String status = contacter.getExamine_status_value();
			String reason = contacter.getExamine_reason();
			// Visibility follows whether a reason exists, but the last status branch below hides
			// the reason again whatever it holds.
			if (TextUtils.isEmpty(reason)) {
				auditReasonView.setVisibility(View.GONE);
			} else {
				auditReasonView.setVisibility(View.VISIBLE);
			}
			if ("3".equals(status)) {
				statusView.setBackgroundColor(0xfffef6e7);
				typeView.setTextColor(Color.RED);
				auditReasonView.setTextColor(Color.RED);
				Drawable drawable = getResources().getDrawable(
						R.drawable.typeerr_icon);
				// setCompoundDrawables draws the drawable at its current bounds, so they are first
				// set to its minimum size; otherwise the icon would not appear.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				typeView.setCompoundDrawables(drawable, null, null, null);
				auditReasonView.setText(reason);
			} else if ("1".equals(status)) {
				// Alpha 00 makes this background fully transparent, unlike the opaque tint used
				// for status "3".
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
			typeView.setText(contacter.getExamine_status());
			personView.setText(contacter.getCreate_person());
			timeView.setText(contacter.getCreate_time());

			changeReasonView.setText(contacter.getChange_reason());
			changeContentView.setText(contacter.getChange_content());

			// Both lists are emptied first, so a record with a null or empty image list shows an
			// empty grid instead of the previous images.
			imageUrls.clear();
			images.clear();
			if (contacter.getImg() != null && contacter.getImg().size() > 0) {
				images.addAll(contacter.getImg());
			}
			// Passes the grid's current width, which is 0 if the grid has not been laid out yet.
			imageAdapter.updateItemSize(imageGrid.getWidth(), 3);

			// Example: two images give two URLs at indices 0 and 1, matching their grid positions.
			for (Image image : images) {
				imageUrls.add(image.getImage());
			}

			imageAdapter.notifyDataSetChanged();

			// Without contact data the method stops here; the header and images stay, and the
			// contact fields keep their earlier text.
			Contact data = contacter.getData();
			if (data == null) {
				return;
			}

			nameView.setText(data.getName());
			mobileView.setText(data.getMobile());
			emailView.setText(data.getEmail());
			departmentView.setText(data.getDepartment());
			// Type "1" shows yes (是); any other value, null included, shows no (否).
			if ("1".equals(data.getType())) {
				isKpView.setText("是");
			} else {
				isKpView.setText("否");
			}

			// Sex codes are compared after trimming, so " 1 " counts as "1": "0" unknown, "1"
			// male, "2" female; any other code leaves the previous text.
			String sex = data.getSex().trim();
			if ("0".equals(sex)) {
				sexView.setText("未知");
			} else if ("1".equals(sex)) {
				sexView.setText("男");
			} else if ("2".equals(sex)) {
				sexView.setText("女");
			}

			telView.setText(data.getTel());

			// Comma-separated names of the fields changed in this record, whose views turn red.
			// Names must match exactly and are not trimmed, so "name,tel" marks name and tel but
			// "name, tel" marks only name; unknown names are ignored.
			String change_fields = data.getChange_fields();
			if (TextUtils.isEmpty(change_fields)) {
				return;
			}

			String[] change_fields_array = change_fields.split(",");

			for (int i = 0; i < change_fields_array.length; i++) {
				if ("name".equals(change_fields_array[i])) {
					nameView.setTextColor(Color.RED);
				} else if ("mobile".equals(change_fields_array[i])) {
					mobileView.setTextColor(Color.RED);
				} else if ("email".equals(change_fields_array[i])) {
					emailView.setTextColor(Color.RED);
				} else if ("department".equals(change_fields_array[i])) {
					departmentView.setTextColor(Color.RED);
				} else if ("type".equals(change_fields_array[i])) {
					isKpView.setTextColor(Color.RED);
				} else if ("sex".equals(change_fields_array[i])) {
					sexView.setTextColor(Color.RED);
				} else if ("tel".equals(change_fields_array[i])) {
					telView.setTextColor(Color.RED);
				}
			}
		}
	}

	/**
	 * Opens the photo viewer at url along with every URL from the last showDetail; a null or empty
	 * url shows a "large image not found" toast instead.
	 */
	final void openPhoto(String url) {
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(ChangeContactDetialActivity.this,
					PhotosActivity.class);
			intent.putExtra("selecturl", url);
			intent.putExtra("imgList", (ArrayList<String>) imageUrls);
			startActivity(intent);
		} else {
			showToast("未找到大图");
		}
	}

	/**
	 * Runs the base class's loading first, then requests this record's detail.
	 */
	@Override
	public void loadData() {
		super.loadData();
		loadDetail();
	}

	/**
	 * Sends the detail request; the callback delivers the result.
	 */
	private void loadDetail() {
		ChangeContacterDetailRequest request = new ChangeContacterDetailRequest(
				ChangeContactDetialActivity.this);
		request.setChange_id(changeId);
		request.doRequest(new ContactDetailCallback(ChangeContactDetialActivity.this));
	}
}

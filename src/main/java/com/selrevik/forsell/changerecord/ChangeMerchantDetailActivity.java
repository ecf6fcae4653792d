/*
 * Shows one change record for a merchant and turns stored codes into labels. onCreate reads the
 * change id from the intent, loads the merchant source, trade, paper-type and scale lists from the
 * cached app configuration, and binds the views. loadData requests the record with a
 * MerchantDetailCallback, and showDetail fills the header, the images and the merchant fields.
 * Coded fields are shown by looking up each code in a config list, and the area comes from the
 * cached province and city data, so these labels depend on what those caches held. showDetail also
 * fills imageUrls, which openPhoto passes to PhotosActivity.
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
import com.selrevik.forsell.dataservice.entity.ChangedMerchant;
import com.selrevik.forsell.dataservice.entity.City;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.entity.Province;
import com.selrevik.forsell.dataservice.request.ChangeMerchantDetailRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.image.photos.PhotosActivity;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChangeMerchantDetailActivity extends BaseActivity {

	/**
	 * Change record id from the intent's "id" extra, sent unchanged in the detail request.
	 */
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
	 * URLs in grid order; each showDetail call rebuilds the list, and openPhoto hands the whole
	 * list to PhotosActivity.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	private TextView nameView;
	private TextView merchantNameView;
	private TextView merchantTelView;
	private TextView merchantAddressView;
	private TextView merchantSourceView;
	private TextView documentTypeView;
	private TextView legalPersonView;
	private TextView paperNumberView;
	private TextView categoryView;
	private TextView areaView;
	private TextView merchantTypeView;



	/**
	 * 商家配置项，从本地缓存的应用配置中读取
	 */
	private List<Map<String, String>> paperTypes = new ArrayList<Map<String, String>>();
	/**
	 * showDetail reads each entry through the keys "k" for the code and "v" for the label shown.
	 */
	private List<Map<String, String>> categories = new ArrayList<Map<String, String>>();
	private List<Map<String, String>> sources = new ArrayList<Map<String, String>>();
	private List<Map<String, String>> scales = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		changeId = getIntent().getStringExtra("id");

		// Reads the cached configuration before the layout is set. If the cache is empty,
		// unparsable or lacks a merchant section, the configuration lists stay empty.
		String configs_str = prefs.getString("prefs_str_configs", "");
		AppConfigResponse.AppconfigData configs = JsonUtils.fromJson(configs_str, AppConfigResponse.AppconfigData.class);
		AppConfigResponse.MerchantConfig config = configs != null ? configs.getMerchant() : null;
		if (config != null) {
			// The configuration calls the category list "trade"; it supplies categoryView's label
			// below.
			sources = config.getSource();
			categories = config.getTrade();
			paperTypes = config.getPapertype();
			scales = config.getScale();
		}

		setContentView(R.layout.activity_changemerchantdetail);

		setTitleText("变更详情");

		statusView = (LinearLayout) findViewById(R.id.status_view);
		typeView = (TextView) findViewById(R.id.change_type);
		auditReasonView = (TextView) findViewById(R.id.change_reason);
		personView = (TextView) findViewById(R.id.change_person);
		timeView = (TextView) findViewById(R.id.change_time);
		changeReasonView = (TextView) findViewById(R.id.change_reason2);


		imageGrid = (MyGridView) findViewById(R.id.grid_imgs);
		images = new ArrayList<Image>();
		imageAdapter = new ImageAdapter(ChangeMerchantDetailActivity.this, images);
		imageGrid.setAdapter(imageAdapter);
		imageAdapter.notifyDataSetChanged();
		imageGrid.setOnItemClickListener(new MerchantImageClickListener(ChangeMerchantDetailActivity.this));
		imageGrid.setFocusable(false);


		nameView = (TextView) findViewById(R.id.name);
		merchantNameView = (TextView) findViewById(R.id.merchant_name);
		merchantTelView = (TextView) findViewById(R.id.merchant_tel);
		merchantAddressView = (TextView) findViewById(R.id.merchant_address);
		merchantSourceView = (TextView) findViewById(R.id.merchant_source);
		documentTypeView = (TextView) findViewById(R.id.doctment_type);
		legalPersonView = (TextView) findViewById(R.id.faren);
		paperNumberView = (TextView) findViewById(R.id.number);
		categoryView = (TextView) findViewById(R.id.category);
		areaView = (TextView) findViewById(R.id.area);
		merchantTypeView = (TextView) findViewById(R.id.merchant_type);
	}

	/**
	 * Renders a ChangedMerchant; a null argument leaves the screen as it was. Status "3" shows an
	 * opaque tinted band with red text and the error icon. "1" shows orange text with the type
	 * icon. Anything else shows green text with the finish icon and no audit reason.
	 */
	void showDetail(ChangedMerchant merchant) {
		if (merchant != null) {
			String status = merchant.getExamine_status_value();
			String reason = merchant.getExamine_reason();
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
				// setCompoundDrawables keeps whatever bounds the drawable already has, so they are
				// set to its minimum size first or the icon would not show.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				typeView.setCompoundDrawables(drawable, null, null, null);
				auditReasonView.setText(reason);
			} else if ("1".equals(status)) {
				// Alpha 00 makes the band transparent for every status except "3".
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
			typeView.setText(merchant.getExamine_status());
			personView.setText(merchant.getCreate_person());
			timeView.setText(merchant.getCreate_time());

			changeReasonView.setText(merchant.getChange_reason());

			// Cleared before refilling, so a record without images shows an empty grid.
			imageUrls.clear();
			images.clear();
			if (merchant.getImg() != null && merchant.getImg().size() > 0) {
				images.addAll(merchant.getImg());
			}
			// Takes the grid's width as it is now, which is 0 if layout has not happened yet.
			imageAdapter.updateItemSize(imageGrid.getWidth(), 3);

			for (Image image : images) {
				imageUrls.add(image.getImage());
			}

			imageAdapter.notifyDataSetChanged();


			Merchant data = merchant.getData();
			// With no merchant data, rendering ends here: the header and images stay, and the
			// merchant fields keep their earlier text.
			if (data == null) {
				return;
			}

			nameView.setText(data.getMerchantname());
			merchantNameView.setText(data.getBrandname());
			merchantTelView.setText(data.getReceptionist_tel());
			merchantAddressView.setText(data.getAddress());
			// Looks up the source code without breaking out of the loop, so if several entries
			// share a code the last one wins, and no match leaves the view's earlier text.
			// Example: source "2" with entries {k:"1",v:"A"} and {k:"2",v:"B"} shows "B". The
			// paper type, category and scale lookups below work the same way.
			for (int i = 0; i < sources.size(); i++) {
				if (data.getSource().equals(sources.get(i).get("k"))) {
					merchantSourceView.setText(sources.get(i).get("v"));
				}
			}
			for (int i = 0; i < paperTypes.size(); i++) {
				if (data.getPapertype().equals(paperTypes.get(i).get("k"))) {
					documentTypeView.setText(paperTypes.get(i).get("v"));
				}
			}
			legalPersonView.setText(data.getCorporationdeputy());
			paperNumberView.setText(data.getPaperno());

			for (int i = 0; i < categories.size(); i++) {
				if (data.getCategory().equals(categories.get(i).get("k"))) {
					categoryView.setText(categories.get(i).get("v"));
				}
			}

			// The area text is the matching province name followed directly by the matching city
			// name, with no separator: province "P" and city "C" give "PC". If the city cache is
			// empty, fails to parse or has no matching province, the text is empty. A matching
			// province with no matching city gives just the province name.
			StringBuffer strBuf = new StringBuffer();
			String cityStr = prefs.getString("prefs_str_citys", "");
			if (!TextUtils.isEmpty(cityStr)) {
				List<Province> provinces = (ArrayList<Province>) JsonUtils.fromJson(cityStr,
						new ProvinceListCallback(ChangeMerchantDetailActivity.this));
				if (provinces != null) {
					for (int i = 0; i < provinces.size(); i++) {
						Province province = provinces.get(i);
						if (data.getProvince().equals(province.getId())) {
							strBuf.append(province.getProvince_name());
							List<City> citys = province.getCity_list();
							if (citys != null) {
								for (int j = 0; j < citys.size(); j++) {
									City city = citys.get(j);
									if (city.getId().equals(data.getCity())) {
										strBuf.append(city.getCity_name());
										// Only the first city whose id matches is used.
										break;
									}
								}
							}
							// The search stops at the first province whose id matches, whether or
							// not a city was found.
							break;
						}
					}
				}
			}
			areaView.setText(strBuf.toString());

			for (int i = 0; i < scales.size(); i++) {
				if (data.getScale().equals(scales.get(i).get("k"))) {
					merchantTypeView.setText(scales.get(i).get("v"));
				}
			}
			

			// Comma-separated names of the changed fields, whose views turn red. Entries must
			// match exactly and are not trimmed, unknown names are ignored, and an empty value
			// ends the method.
			String change_fields = data.getChange_fields();
			if (TextUtils.isEmpty(change_fields)) {
				return;
			}

			String[] change_fields_array = change_fields.split(",");
			for (int i = 0; i < change_fields_array.length; i++) {
				if ("merchant_name".equals(change_fields_array[i])) {
					nameView.setTextColor(Color.RED);
				} else if ("brand_name".equals(change_fields_array[i])) {
					merchantNameView.setTextColor(Color.RED);
				} else if ("receptionist_tel".equals(change_fields_array[i])) {
					merchantTelView.setTextColor(Color.RED);
				} else if ("address".equals(change_fields_array[i])) {
					merchantAddressView.setTextColor(Color.RED);
				} else if ("source".equals(change_fields_array[i])) {
					merchantSourceView.setTextColor(Color.RED);
				} else if ("corporationdeputy".equals(change_fields_array[i])) {
					legalPersonView.setTextColor(Color.RED);
				} else if ("papertype".equals(change_fields_array[i])) {
					documentTypeView.setTextColor(Color.RED);
				} else if ("paperno".equals(change_fields_array[i])) {
					paperNumberView.setTextColor(Color.RED);
				} else if ("category".equals(change_fields_array[i])) {
					categoryView.setTextColor(Color.RED);
				} else if ("province".equals(change_fields_array[i])) {
					// Province and city share the single area view, so a change to either one
					// marks it red; "province,city" and "city" alone give the same result.
					areaView.setTextColor(Color.RED);
				} else if ("city".equals(change_fields_array[i])) {
					areaView.setTextColor(Color.RED);
				} else if ("scale".equals(change_fields_array[i])) {
					merchantTypeView.setTextColor(Color.RED);
				}
			}
			
		}
	}

	/**
	 * Opens the viewer at url with every URL from the last showDetail; a null or empty url only
	 * shows a not-found toast.
	 */
	final void openPhoto(String url) {
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(ChangeMerchantDetailActivity.this,
					PhotosActivity.class);
			intent.putExtra("selecturl", url);
			intent.putExtra("imgList", (ArrayList<String>) imageUrls);
			startActivity(intent);
		} else {
			showToast("未找到大图");
		}
	}

	/**
	 * Runs the base class's loading, then requests this change record.
	 */
	@Override
	public void loadData() {
		super.loadData();
		loadDetail();
	}

	/**
	 * Sends the merchant detail request for changeId; the callback handles the result.
	 */
	private void loadDetail() {
		ChangeMerchantDetailRequest request = new ChangeMerchantDetailRequest(
				ChangeMerchantDetailActivity.this);
		request.setChange_id(changeId);
		request.doRequest(new MerchantDetailCallback(ChangeMerchantDetailActivity.this));
	}
}

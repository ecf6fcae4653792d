/*
 * Form that either creates a merchant or, when started with a contract, shows that contract's
 * merchant. In detail mode onCreate requests the merchant detail, and showMerchantDetail fills the
 * form, then snapshots originalMerchant. checkMerchantChanged compares the form with that snapshot
 * to block an unchanged submission. findViews loads the source, category, paper type and scale
 * option lists from the cached app config, and these feed the picker dialogs. Each picker reports
 * back through handler tagged with a REQUEST_ code. collectRequest copies the form text into
 * createRequest, which the create-contact click sends once, guarded by requestSent.
 */
package com.selrevik.forsell.vendor;

import network.RequestSender;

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

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.CreatContractActivity;
import com.selrevik.forsell.dataservice.entity.City;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.request.MerchantCreateRequest;
import com.selrevik.forsell.dataservice.request.MerchantDetailRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.dataservice.response.MerchantDetailResponse;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreatVendorActivity extends BaseActivity {

	private ClearEditText nameEdit;
	private ClearEditText brandEdit;
	private ClearEditText telEdit;
	private ClearEditText addressEdit;
	/**
	 * These request codes are given to the picker dialogs along with handler, so a reply can be
	 * matched to its picker. All five values differ.
	 */
	public static final int REQUEST_SOURCE = 1222;
	public static final int REQUEST_CATEGORY = 1223;
	public static final int REQUEST_PAPER_TYPE = 1224;
	public static final int REQUEST_DISTRICT = 1225;
	public static final int REQUEST_SCALE = 1226;
	/**
	 * Each option is a map whose "k" entry is the stored code and whose "v" entry is the shown
	 * label. findViews replaces these empty defaults when the config has a merchant block.
	 */
	List<Map<String, String>> paperTypes = new ArrayList<Map<String, String>>();
	List<Map<String, String>> categories = new ArrayList<Map<String, String>>();
	List<Map<String, String>> sources = new ArrayList<Map<String, String>>();
	List<Map<String, String>> scales = new ArrayList<Map<String, String>>();
	ClearEditText corporationEdit;
	ClearEditText paperNoEdit;
	com.selrevik.forsell.view.OptionPickerDialog sourceDialog;
	com.selrevik.forsell.view.OptionPickerDialog scaleDialog;
	TextView sourceText;
	TextView paperTypeText;
	TextView scaleText;
	com.selrevik.forsell.view.OptionPickerDialog paperTypeDialog;
	TextView categoryText;
	TextView districtText;
	com.selrevik.forsell.view.OptionPickerDialog categoryDialog;
	private ImageView closeBaseInfo;
	private ImageView closeRunInfo;
	private ImageView closeIndustryInfo;
	private LinearLayout layoutBaseInfo;
	private LinearLayout layoutRunInfo;
	private LinearLayout layoutIndustryInfo;
	TextView corporationLabel;
	TextView paperNoLabel;
	CityPickerDialog districtDialog;
	/**
	 * The picker dialogs are handed this handler to deliver their selections. It is created along
	 * with the activity.
	 */
	private Handler handler = new CreateVendorHandler(this);
	List<City> cities;
	private String merchantId;
	Merchant merchant;
	/**
	 * Snapshot of the loaded merchant. It stays null in create mode, and in detail mode when no
	 * detail arrives; checkMerchantChanged then always returns true.
	 */
	Merchant originalMerchant;
	Contract contract;
	private AppConfigResponse.AppconfigData appConfig;
	MerchantCreateRequest createRequest;
	Button createContactButton;
	/**
	 * Set just before the create request is sent, so repeated clicks do not send it again.
	 */
	boolean requestSent = false;
	private String tempId;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_vendor_create);
		this.createRequest = new MerchantCreateRequest(this);
		 merchant = new Merchant();
		 // The contract extra chooses the mode: non-null means showing an existing merchant, null
		 // means creating one.
		 contract = getIntent().getParcelableExtra("contract");
		findViews();
		if(contract!=null){
			// The create-contact button is hidden in both modes.
			createContactButton.setVisibility(View.INVISIBLE);
			this.merchantId = contract.getMerchant_id();
			// The detail is only requested when the contract carries a merchant id. Without one
			// the form stays empty and originalMerchant stays null.
			if (this.merchantId != null) {
				MerchantDetailRequest detailRequest = new MerchantDetailRequest(this);
				detailRequest.setId(this.merchantId);
				showProgressDialog("");
				RequestSender.send(context,detailRequest, new MerchantDetailCallback(this));
			}
			setTitleText("商户详情");
			setRightButtonStyle("下一步", 15,
					getResources().getColorStateList(
							R.drawable.select_txt_orange_press),
					Color.WHITE, new ChangeReasonClickListener(this));
			// Source and category lose their drawables and get no click listener here, so they are
			// read-only in detail mode. In create mode the branch below attaches listeners that
			// open their pickers.
			sourceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			categoryText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}else{
			createContactButton.setVisibility(View.INVISIBLE);
			setTitleText("创建商户");
			setRightButtonStyle("完成", 15,
					getResources().getColorStateList(
							R.drawable.select_txt_orange_press),
					Color.WHITE, new SubmitClickListener(this));
			sourceText.setOnClickListener(this);
			categoryText.setOnClickListener(this);
		}
		// The left cancel button uses the same confirm listener in both modes.
		setLeftButtonStyle("取消", 15, getResources()
				.getColorStateList(R.color.topbarTxtColor), Color.WHITE,
				new CancelConfirmClickListener(this));
	}

	/**
	 * Copies the trimmed form text into merchant, setting both spellings of name and brand, then
	 * compares it with the snapshot. It returns false and shows a toast only when every compared
	 * value matches. For example, a stored address "A" and a typed " A " count as equal. A null
	 * snapshot value counts as changed, because equals(null) is false. The phone text is stored
	 * with setReceptionist_tel but compared with the snapshot's getTel.
	 */
	final boolean checkMerchantChanged() {
		String address = addressEdit.getText().toString().trim();
		String merchantname = nameEdit.getText().toString().trim();
		String brandname = brandEdit.getText().toString().trim();
		String receptionist_tel = telEdit.getText().toString().trim();
		String corporationdeputy = corporationEdit.getText().toString().trim();
		String paperno = paperNoEdit.getText().toString().trim();
		String area = districtText.getText().toString().trim();
		this.merchant.setAddress(address);
		this.merchant.setMerchant_name(merchantname);
		this.merchant.setMerchantname(merchantname);
		this.merchant.setBrandname(brandname);
		this.merchant.setBrand_name(brandname);
		this.merchant.setReceptionist_tel(receptionist_tel);
		this.merchant.setCorporationdeputy(corporationdeputy);
		this.merchant.setPaperno(paperno);
		this.merchant.setAreadisplayname(area);
		// An unchanged merchant may not be submitted again
		if(originalMerchant!=null){
			// Paper type, city, province and scale are read from merchant, not from the form, and
			// may be null when never set (for instance by the pickers).
			if(!address.equals(originalMerchant.getAddress())
					||!merchantname.equals(originalMerchant.getMerchantname())
					||!brandname.equals(originalMerchant.getBrandname())
					||!receptionist_tel.equals(originalMerchant.getTel())
					||!corporationdeputy.equals(originalMerchant.getCorporationdeputy())
					||!paperno.equals(originalMerchant.getPaperno())
					||!area.equals(originalMerchant.getAreadisplayname()) 
					||!TextUtils.equals(merchant.getPapertype(), originalMerchant.getPapertype())
					||!TextUtils.equals(merchant.getCity(), originalMerchant.getCity())
					||!TextUtils.equals(merchant.getProvince(), originalMerchant.getProvince())
					||!TextUtils.equals(merchant.getScale(), originalMerchant.getScale())
					){
				
			}else{
				// Reaching this branch means no field differed from the loaded merchant.
				showToast("您的项目没有发生任何变化，无法提交");
				return false;
			}
		}
		return true;
	}

	/**
	 * A null response or a code other than "0" changes nothing. Otherwise the returned merchant
	 * replaces merchant. Each option label is found by scanning its list for an entry whose "k"
	 * equals the stored value as a string. The last match wins, and "" is used if none matches.
	 * For example, source value 2 becomes the key "2" and shows that entry's "v". A null value
	 * becomes "null" and so matches no ordinary code.
	 */
	void showMerchantDetail(final MerchantDetailResponse response) {
		if (response == null || !"0".equals(response.getCode())) {
		} else {
			this.merchant = response.getMerchant();
			if (this.merchant != null) {
				// The response merchant is given the id that was requested, so later edits carry
				// it.
				this.merchant.setMerchant_id(this.merchantId);
				this.nameEdit.setText(this.merchant.getMerchantname());
				this.brandEdit.setText(this.merchant.getBrandname());
				this.telEdit.setText(this.merchant.getTel());
				this.addressEdit.setText(this.merchant.getAddress());
				String key = this.merchant.getSource_value() + "";
				String source = "";
				for (int i = 0; i < this.sources.size(); i++) {
					source = key.equals(this.sources.get(i).get("k")) ? this.sources
							.get(i).get("v") : source;
				}
				this.sourceText.setText(source);
				// The source is kept as its string key, the same form used for the lookup.
				this.merchant.setSource(key);

				key = this.merchant.getCategory() + "";
				String cate = "";
				for (int i = 0; i < this.categories.size(); i++) {
					cate = key.equals(this.categories.get(i).get("k")) ? this.categories
							.get(i).get("v") : cate;
				}
				this.categoryText.setText(cate);
				
				key = this.merchant.getPapertype() + "";
				String paperType = "";
				for (int i = 0; i < this.paperTypes.size(); i++) {
					// Paper type labels are trimmed, so the literal comparison below is not upset
					// by surrounding spaces.
					paperType = key.equals(this.paperTypes.get(i).get("k")) ? this.paperTypes.get(i).get("v").trim() : paperType;
				}
				this.paperTypeText.setText(paperType);
				// If the paper type label is exactly this literal, the two fields are relabelled
				// for a person's name and ID number. Any other label, including "", gets the
				// corporation and certificate wording.
				if("身份证".equals(paperType)){
					corporationLabel.setText("商户姓名");
					corporationEdit.setHint("请输入商户姓名");
					paperNoLabel.setText("身份证号");
					paperNoEdit.setHint("请输入身份证号");
				}else{
					corporationLabel.setText("法人代表");
					corporationEdit.setHint("请输入法人代表");
					paperNoLabel.setText("证件号码");
					paperNoEdit.setHint("请输入证件号码");
				}
				
				corporationEdit.setText(this.merchant.getCorporationdeputy());
				paperNoEdit.setText(this.merchant.getPaperno());
				this.districtText.setText(this.merchant.getAreadisplayname());
				
				key = this.merchant.getScale() + "";
				String scale = "";
				for (int i = 0; i < this.scales.size(); i++) {
					scale = key.equals(this.scales.get(i).get("k")) ? this.scales
							.get(i).get("v") : scale;
				}
				this.scaleText.setText(scale);
				// The snapshot is taken after all fields are filled so checkMerchantChanged
				// compares against what was loaded.
				originalMerchant = this.merchant.clone();
			}
		}
	}

	/**
	 * Copies raw, untrimmed field text into the request; unlike checkMerchantChanged it does not
	 * trim.
	 */
	final void collectRequest() {
		this.createRequest.setAddress(this.addressEdit.getText().toString());
		this.createRequest.setArea(this.districtText.getText().toString());
		this.createRequest.setBrandname(this.brandEdit.getText().toString());
		this.createRequest.setCorporationdeputy(this.corporationEdit.getText()
				.toString());
		this.createRequest.setMerchantname(this.nameEdit.getText().toString());
		this.createRequest.setPaperno(this.paperNoEdit.getText().toString());
		this.createRequest.setTel(this.telEdit.getText().toString());
		// The progress dialog is shown here, and the create-contact click shows it once more
		// straight after.
		showProgressDialog("");
	}

	/**
	 * Must run before onCreate touches any view or option list, because it binds every field and
	 * loads the cached config.
	 */
	private void findViews() {
		this.nameEdit = (ClearEditText) findViewById(R.id.vendor_name);
		this.brandEdit = (ClearEditText) findViewById(R.id.vendor_pinpai);
		this.telEdit = (ClearEditText) findViewById(R.id.vendor_tel);
		this.addressEdit = (ClearEditText) findViewById(R.id.vendor_address);
		this.corporationEdit = (ClearEditText) findViewById(R.id.vendor_faren);
		this.corporationLabel = (TextView) findViewById(R.id.vendor_faren_text);
		this.paperNoEdit = (ClearEditText) findViewById(R.id.vendor_zhengjian_num);
		this.paperNoLabel = (TextView) findViewById(R.id.vendor_zhengjian_num_text);
		
		closeBaseInfo = (ImageView) findViewById(R.id.close_base_info);
		closeBaseInfo.setOnClickListener(this);
		closeRunInfo = (ImageView) findViewById(R.id.close_run_info);
		closeRunInfo.setOnClickListener(this);
		closeIndustryInfo = (ImageView) findViewById(R.id.close_industry_info);
		closeIndustryInfo.setOnClickListener(this);
		layoutBaseInfo = (LinearLayout) findViewById(R.id.layout_base_info);
		layoutRunInfo = (LinearLayout) findViewById(R.id.layout_run_info);
		layoutIndustryInfo = (LinearLayout) findViewById(R.id.layout_industry_info);
		this.createContactButton = (Button) findViewById(R.id.vendor_create_contact);
		
		this.createContactButton.setOnClickListener(this);
		this.paperTypeText = (TextView) findViewById(R.id.vendor_zhengjian_type);
		this.paperTypeText.setOnClickListener(this);
		this.scaleText = (TextView) findViewById(R.id.vendor_scale);
		this.scaleText.setOnClickListener(this);
		this.sourceText = (TextView) findViewById(R.id.vendor_source);
		this.categoryText = (TextView) findViewById(R.id.vendor_type);
		this.districtText = (TextView) findViewById(R.id.vendor_diyu);
		this.districtText.setOnClickListener(this);
		// City data and the app config come from preferences cached earlier; an empty or malformed
		// config string leaves appConfig null and the option lists empty.
		JsonUtils.fromJson(prefs.getString("prefs_str_citys", ""),
				new CityListCallback(this));
		prefs.getString("prefs_str_citys", "");
		// If the config string is empty or malformed, or it has no merchant block, the default
		// empty lists stay. The pickers then open empty, and showMerchantDetail shows "" labels.
		this.appConfig = JsonUtils.fromJson(
				prefs.getString("prefs_str_configs", ""),
				AppConfigResponse.AppconfigData.class);
		AppConfigResponse.MerchantConfig merchantConfig = this.appConfig != null ? this.appConfig
				.getMerchant() : null;
		if (merchantConfig != null) {
			this.sources = merchantConfig.getSource();
			this.categories = merchantConfig.getTrade();
			this.paperTypes = merchantConfig.getPapertype();
			this.scales = merchantConfig.getScale();
		}
	}

	@Override
	public void onClick(final View v) {
		super.onClick(v);
		// Each picker is rebuilt on every click from the current option list, and its result is
		// sent to handler with that picker's request code.
		if (v.equals(this.paperTypeText)) {
			this.paperTypeDialog = new com.selrevik.forsell.view.OptionPickerDialog(
					this.context, "请选择证件类型", this.paperTypes, this.handler,
					REQUEST_PAPER_TYPE);
			this.paperTypeDialog.show();
		} else if (v.equals(this.categoryText)) {
			this.categoryDialog = new com.selrevik.forsell.view.OptionPickerDialog(
					this.context, "请选择一级分类", this.categories, this.handler,
					REQUEST_CATEGORY);
			this.categoryDialog.show();
		} else if (v.equals(this.districtText)) {
			this.districtDialog = new CityPickerDialog(this.context, "请选择商铺所在地域",
					this.handler, REQUEST_DISTRICT);
			this.districtDialog.show();
		} else if (v.equals(this.sourceText)) {
			this.sourceDialog = new com.selrevik.forsell.view.OptionPickerDialog(
					this.context, "请选择商户来源", this.sources, this.handler,
					REQUEST_SOURCE);
			this.sourceDialog.show();
		} else if (v.equals(this.closeBaseInfo)) {
			// Each section toggles between hidden and shown. Its arrow shows down when collapsed
			// and up when expanded.
			if (layoutBaseInfo.getVisibility() == View.VISIBLE) {
				layoutBaseInfo.setVisibility(View.GONE);
				closeBaseInfo.setImageResource(R.drawable.arrow_down_icon);
			} else {
				layoutBaseInfo.setVisibility(View.VISIBLE);
				closeBaseInfo.setImageResource(R.drawable.arrow_up_icon);
			}
		} else if (v.equals(this.closeRunInfo)) {
			if (layoutRunInfo.getVisibility() == View.VISIBLE) {
				layoutRunInfo.setVisibility(View.GONE);
				closeRunInfo.setImageResource(R.drawable.arrow_down_icon);
			} else {
				layoutRunInfo.setVisibility(View.VISIBLE);
				closeRunInfo.setImageResource(R.drawable.arrow_up_icon);
			}
		} else if (v.equals(this.closeIndustryInfo)) {
			if (layoutIndustryInfo.getVisibility() == View.VISIBLE) {
				layoutIndustryInfo.setVisibility(View.GONE);
				closeIndustryInfo.setImageResource(R.drawable.arrow_down_icon);
			} else {
				layoutIndustryInfo.setVisibility(View.VISIBLE);
				closeIndustryInfo.setImageResource(R.drawable.arrow_up_icon);
			}
		} else if (v.equals(this.createContactButton)) {
			// The form text is collected on every click, but only the first click sends the
			// request.
			collectRequest();
			
			showProgressDialog("");
			// Later clicks still show the progress dialog but send nothing, because requestSent is
			// already true.
			if (!requestSent) {
				requestSent = true;
				this.createRequest.doRequest(new VendorCreateCallback(this));
			}

		} else if (v.equals(this.scaleText)) {
			this.scaleDialog = new com.selrevik.forsell.view.OptionPickerDialog(
					this.context, "请选择商户规模", this.scales, this.handler,
					REQUEST_SCALE);
			this.scaleDialog.show();
		}
	}

	/**
	 * Every result code is logged. The form closes only when the code equals
	 * CreatContractActivity.RESULT_FINISH.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		AppConfig.logMessage("lkf", resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == CreatContractActivity.RESULT_FINISH) {
			finish();
		}
	}

}

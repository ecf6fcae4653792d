/*
 * Shows one contract's details and lets the user open its contact, its stores and its photos.
 * onCreate reads the contract id and the paper or electronic type from the intent, loads the
 * cached app config and binds every view. loadData sends a ContractDetailsRequest whose callback
 * gets this activity, and showContract fills the views from a Contract. showContract also stores
 * the contract, merchantId and contacterId, which onClick later passes to the contact and store
 * screens. The image grid and showPhoto share imageUrls, which showContract rebuilds each time it
 * runs.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contact.ContactDetailActivity;
import com.selrevik.forsell.dataservice.entity.City;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.entity.ContractImage;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.entity.Province;
import com.selrevik.forsell.dataservice.request.ContractDetailsRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.image.photos.PhotosActivity;
import com.selrevik.forsell.selllist.SelectMenDianActivity;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContractDetailActivity extends BaseActivity {

	private TextView tvContractStatus, tvStatusReason, tvBaseTitle;//合同状态
	private LinearLayout baseView;//基本信息
	private TextView tvContractId, tvEffectiveTime, tvExpirationTime;//合同编号、有效期
	private TextView tvServiceType,tvBeaconNums,tvSettle,tvIsAlone;//服务类型、beacon个数、结算方式、是否独家
	private TextView tvVenderTitle;//商家信息
	private LinearLayout venderView;
	private TextView tvVenderName,tvBrandName, tvVenderPhone, tvVenderAddress, tvVenderSource;
	private TextView tvDocumentType;//证件类型
	private LinearLayout legalPersonView;
	private TextView tvLegalPerson;//法人
	private LinearLayout documentNumberView;
	private TextView tvDocumentNumber;//证件号码
	private LinearLayout usernameView;
	private TextView tvUsername; //姓名
	private LinearLayout usernumberView;
	private TextView tvUsernumber;//身份证号
	private TextView tvCategory, tvRegionInfo;//类别，区域
	private TextView tvVenderScale;//商家规模
	private TextView tvContactTitle;//商家联系人
	private LinearLayout contactView;
	private TextView tvContactName, tvContactMobile;
	private TextView tvCreateTime;//创建时间
	private TextView tvImgTitle;//图片
	private MyGridView contractGrid;
	/**
	 * Built over the images list. showContract clears and refills that same list and then notifies
	 * this adapter.
	 */
	private ImageAdapter adapter;
	List<Image> images;

	//传递信息
	private String merchantId = ""; //商家id
	/**
	 * Stays null until showContract gets a non-null contract. The btn_right branch of onClick
	 * fills it with a stub when it is still null.
	 */
	private Contract contract;//底下会根据情况选择创建待操作合同
	//联系人页面id
	private String contacterId;
	/**
	 * Read from the "contract_id" extra and sent as base_contract_id in the detail request. It is
	 * also used for the stub contract.
	 */
	private String contractId;//合同id
	private AppConfigResponse.AppconfigData appConfig;
	/**
	 * Holds the non-empty image URLs in grid order. showPhoto passes this list to the photo
	 * viewer.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra leaves this null. The request is then sent with a null base_contract_id.
		contractId=getIntent().getStringExtra("contract_id");
		String stype=getIntent().getStringExtra("type");
		// Only "2" means a paper contract. Any other value, including a missing extra, is treated
		// as electronic.
		boolean isPaper="2".equals(stype)?true:false;

		// The app config is read from cached preferences. An empty or absent cache gives null, and
		// showContract then leaves the source, trade and scale labels empty.
		String configJson = prefs.getString(
				"prefs_str_configs", "");
		appConfig = JsonUtils.fromJson(configJson, AppConfigResponse.AppconfigData.class);

		// The layout has to be set before any findViewById call, or those calls return null.
		setContentView(R.layout.activity_contractdetail3);

		// The right button uses this activity as its listener, and onClick opens the store list
		// for it.
		setRightButtonStyle("门店信息", 14.0F, getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE, this);

		tvContractStatus=(TextView)findViewById(R.id.contract_status);
		tvStatusReason=(TextView)findViewById(R.id.status_reason);

		tvBaseTitle=(TextView) findViewById(R.id.basetitle);
		// The four section titles use this activity as their listener, and onClick collapses or
		// expands each one.
		tvBaseTitle.setOnClickListener(this);
		baseView=(LinearLayout) findViewById(R.id.base_view);
		tvContractId=(TextView)findViewById(R.id.contract_id);
		tvEffectiveTime=(TextView)findViewById(R.id.effective_time);
		tvExpirationTime=(TextView)findViewById(R.id.expiration_time);
		LinearLayout serviceTypeView =(LinearLayout)findViewById(R.id.service_type_view);
		View serviceTypeLine=findViewById(R.id.service_type_line);
		tvServiceType=(TextView)findViewById(R.id.service_type);
		tvBeaconNums=(TextView)findViewById(R.id.beacon_nums);
		tvSettle=(TextView)findViewById(R.id.settle);
		tvIsAlone=(TextView)findViewById(R.id.isdujia);

		tvVenderTitle=(TextView)findViewById(R.id.vendertitle);
		tvVenderTitle.setOnClickListener(this);
		venderView=(LinearLayout)findViewById(R.id.vender_view);
		tvVenderName=(TextView)findViewById(R.id.vender_name);
		tvBrandName=(TextView)findViewById(R.id.brand_name);
		tvVenderPhone=(TextView)findViewById(R.id.vender_phone);
		tvVenderAddress=(TextView)findViewById(R.id.vender_address);
		tvVenderSource=(TextView)findViewById(R.id.vender_source);
		tvDocumentType=(TextView)findViewById(R.id.document_type);
		legalPersonView=(LinearLayout)findViewById(R.id.faren_view);
		tvLegalPerson=(TextView)findViewById(R.id.faren);
		documentNumberView=(LinearLayout)findViewById(R.id.document_number_view);
		tvDocumentNumber=(TextView)findViewById(R.id.document_number);
		usernameView=(LinearLayout)findViewById(R.id.username_view);
		tvUsername=(TextView)findViewById(R.id.username);
		usernumberView=(LinearLayout)findViewById(R.id.usernumber_view);
		tvUsernumber=(TextView)findViewById(R.id.usernumber);
		tvCategory=(TextView)findViewById(R.id.category);
		tvRegionInfo=(TextView)findViewById(R.id.diyuinfo);
		tvVenderScale=(TextView)findViewById(R.id.vender_scale);

		tvContactTitle=(TextView)findViewById(R.id.contacttitle);
		tvContactTitle.setOnClickListener(this);
		contactView=(LinearLayout)findViewById(R.id.ren_view);
		// Tapping the contact block opens the contact detail screen for contacterId.
		contactView.setOnClickListener(this);
		tvContactName=(TextView)findViewById(R.id.contact_name);
		tvContactMobile=(TextView)findViewById(R.id.contact_mobile);

		tvCreateTime=(TextView)findViewById(R.id.creat_time);

		tvImgTitle=(TextView)findViewById(R.id.imgtitle);
		tvImgTitle.setOnClickListener(this);
		contractGrid=(MyGridView)findViewById(R.id.contract_grid);
		images = new ArrayList<Image>();
		adapter = new ImageAdapter(this, images);
		contractGrid.setAdapter(adapter);
		// The grid starts empty until showContract fills the shared images list.
		adapter.notifyDataSetChanged();
		contractGrid.setOnItemClickListener(new ContractDetailImageClickListener(this));
		contractGrid.setFocusable(false);

		// Electronic contracts hide the service type row along with its divider line.
		if(isPaper){
			setTitleText("摇财宝纸质合同");
		}else{
			setTitleText("摇财宝电子合同");
			serviceTypeView.setVisibility(View.GONE);
			serviceTypeLine.setVisibility(View.GONE);
		}
	}

	/**
	 * A null contract changes nothing, so views and stored ids keep their earlier values.
	 */
	void showContract(Contract contract) {
		if(contract!=null){
			this.contract=contract;
			merchantId = contract.getMerchant_id();
			contacterId=contract.getContacter_id();

			String reason=contract.getExamine_note();
			// An empty or null examine note hides the reason line.
			if(TextUtils.isEmpty(reason)){
				tvStatusReason.setVisibility(View.GONE);
			}else{
				tvStatusReason.setText(reason);
				tvStatusReason.setVisibility(View.VISIBLE);
			}

			String status=contract.getExamine_status_flag();
			// Status "2" shows green with the finish icon and always hides the reason, even when a
			// note exists. Status "3" shows red. Any other value, including null, shows orange as
			// pending review.
			if("2".equals(status)){

				tvContractStatus.setTextColor(Color.rgb(79,174,0));
				tvStatusReason.setTextColor(Color.rgb(79,174,0));
				Drawable drawable= getResources().getDrawable(R.drawable.finish);
				// setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
				// its minimum size first. Without this step the icon would get zero bounds.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvContractStatus.setCompoundDrawables(drawable, null, null, null);

				tvStatusReason.setVisibility(View.GONE);

			}else if("3".equals(status)){
				//不通过

				tvContractStatus.setTextColor(Color.RED);
				tvStatusReason.setTextColor(Color.RED);
				Drawable drawable= getResources().getDrawable(R.drawable.typeerr_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvContractStatus.setCompoundDrawables(drawable, null, null, null);
			}else{
				//待审核

				tvContractStatus.setTextColor(Color.rgb(255,130,8));
				tvStatusReason.setTextColor(Color.rgb(255,130,8));
				Drawable drawable= getResources().getDrawable(R.drawable.type_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvContractStatus.setCompoundDrawables(drawable, null, null, null);
			}

			tvContractStatus.setText(contract.getExamine_name());
			tvContractId.setText(contract.getContract_number());
			tvEffectiveTime.setText(contract.getEffective_date());
			tvExpirationTime.setText(contract.getEnd_date());
			tvServiceType.setText(contract.getContract_service_type_name());
			tvBeaconNums.setText(contract.getBeacons_count());
			tvSettle.setText(contract.getCashier_type_name());
			String isalone=contract.getIs_alone();
			// "0" shows 否 and "1" shows 是. Any other value, including null, shows an empty string.
			tvIsAlone.setText("0".equals(isalone)?"否":"1".equals(isalone)?"是":"");

			Merchant merchant = contract.getMerchant();
			// When the merchant is null, every merchant field keeps its previous text.
			if(merchant!=null){
				tvVenderName.setText(merchant.getMerchant_name());
				tvBrandName.setText(merchant.getBrand_name());
				tvVenderPhone.setText(merchant.getReceptionist_tel());
				tvVenderAddress.setText(merchant.getAddress());

				String sourceCode=merchant.getSource();
				List<Map<String, String>> sourcelist=new ArrayList<Map<String, String>>();
				// Source, trade and scale codes are turned into text through the cached config
				// lists, where each entry maps "k" (code) to "v" (label). A code with no match
				// shows an empty string. A null source, category or scale also shows an empty
				// string.
				AppConfigResponse.MerchantConfig config = appConfig != null ? appConfig.getMerchant() : null;
				// Without config the list stays empty, so the loop is skipped and the source shows
				// "".
				if (config != null) sourcelist = config.getSource();
				String source="";
				// For example, a source code "3" and an entry {k:"3", v:label} show that label.
				// The first matching entry wins.
				for(int j=0;j<sourcelist.size();j++){
					if(sourceCode!=null && sourceCode.equals(sourcelist.get(j).get("k"))){
						source=sourcelist.get(j).get("v");
						break;
					}
				}
				tvVenderSource.setText(source);

				tvLegalPerson.setText(merchant.getCorporationdeputy());

				tvDocumentNumber.setText(merchant.getPaperno());
				String type="";
				// Paper type "1" and "2" only set the type label. Type "3" also swaps the legal
				// person and document number rows for the name and ID number rows, filled with the
				// same two merchant values. Any other type leaves the label empty.
				if("1".equals(merchant.getPapertype())){
					type="营业执照";
				}else if("2".equals(merchant.getPapertype())){
					type="组织机构代码";
				}else if("3".equals(merchant.getPapertype())){
					type="身份证";
					legalPersonView.setVisibility(View.GONE);
					documentNumberView.setVisibility(View.GONE);
					usernameView.setVisibility(View.VISIBLE);
					usernumberView.setVisibility(View.VISIBLE);
					tvUsername.setText(merchant.getCorporationdeputy());
					tvUsernumber.setText(merchant.getPaperno());
				}
				tvDocumentType.setText(type);

				String category=merchant.getCategory();
				List<Map<String, String>> industrylist=new ArrayList<Map<String, String>>();
				if (config != null) industrylist =config.getTrade();
				String industry="";
				for(int j=0;j<industrylist.size();j++){
					if(category!=null && category.equals(industrylist.get(j).get("k"))){
						industry=industrylist.get(j).get("v");
						break;
					}
				}
				tvCategory.setText(industry);

				// The province list is parsed from cached JSON on every call. An empty or
				// unparsable cache gives null, and the region text is then left unchanged.
				String city_configs = prefs.getString("prefs_str_citys", "");
				ArrayList<Province> provinces = JsonUtils.fromJson(city_configs, new TypeToken<ArrayList<Province>>() {
				});
				// The region is set only when both the province and the city ids match. For
				// example, a merchant with province "11" and city "1101" shows "<province name>
				// <city name>".
				if(!TextUtils.isEmpty(merchant.getProvince()) && provinces!=null&&provinces.size()>0){
					for (int i = 0; i < provinces.size(); i++) {
						Province province = provinces.get(i);
						if(province.getId().equals(merchant.getProvince())){
							List<City> cities = province.getCity_list();
							if(!TextUtils.isEmpty(merchant.getCity()) && cities!=null && cities.size()>0){
								for(int j=0;j<cities.size();j++){
									City city=cities.get(j);
									if(city.getId().equals(merchant.getCity())){
										tvRegionInfo.setText(province.getProvince_name() + " " + city.getCity_name());
										break;
									}
								}
							}
							// The search stops at the first province that matches, whether or not
							// a city inside it matched.
							break;
						}
					}
				}

				String scale=merchant.getScale();
				List<Map<String, String>> scalelist=new ArrayList<Map<String, String>>();
				if (config != null) scalelist =config.getScale();
				String scalestr="";
				for(int j=0;j<scalelist.size();j++){
					if(scale!=null && scale.equals(scalelist.get(j).get("k"))){
						scalestr=scalelist.get(j).get("v");
						break;
					}
				}
				tvVenderScale.setText(scalestr);
			}

			// A present merchant contacter overrides the contacter id taken from the contract.
			Contact contact=contract.getMerchant_contracter();
			if(contact!=null){
				contacterId=contact.getContacter_id();
				tvContactName.setText(contact.getName());
				tvContactMobile.setText(contact.getMobile());
			}

			tvCreateTime.setText(contract.getCreate_time());

			// The URL list and the images list are both cleared, so calling this again replaces
			// the contract images, and collectImageUrls then rebuilds the URLs from the new list.
			imageUrls.clear();
			images.clear();
			// The adapter is notified right after clearing, so the grid shows empty when the new
			// contract has no images.
			adapter.notifyDataSetChanged();
			ContractImage image = contract.getImages();
			// collectImageUrls runs only after images holds the new list, so its URLs follow the
			// grid order.
			if (image != null && image.getContractlist() != null) {
				images.addAll(image.getContractlist());
				adapter.notifyDataSetChanged();
				collectImageUrls(images);
			}

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each title toggles its section. A collapsed section shows the down arrow and an expanded
		// one shows the up arrow. Bounds are set so the arrow is drawn at its minimum size.
		if(v.getId()==R.id.basetitle){
			if(baseView.getVisibility()==View.VISIBLE){
				baseView.setVisibility(View.GONE);
				Drawable drawable= getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvBaseTitle.setCompoundDrawables(null, null, drawable, null);
			}else{
				baseView.setVisibility(View.VISIBLE);
				Drawable drawable= getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvBaseTitle.setCompoundDrawables(null, null, drawable, null);
			}
		}else if(v.getId()==R.id.vendertitle){
			if(venderView.getVisibility()==View.VISIBLE){
				venderView.setVisibility(View.GONE);
				Drawable drawable= getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvVenderTitle.setCompoundDrawables(null, null, drawable, null);
			}else{
				venderView.setVisibility(View.VISIBLE);
				Drawable drawable= getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvVenderTitle.setCompoundDrawables(null, null, drawable, null);
			}
		}else if(v.getId()==R.id.imgtitle){
			if(contractGrid.getVisibility()==View.VISIBLE){
				contractGrid.setVisibility(View.GONE);
				Drawable drawable= getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvImgTitle.setCompoundDrawables(null, null, drawable, null);
			}else{
				contractGrid.setVisibility(View.VISIBLE);
				Drawable drawable= getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvImgTitle.setCompoundDrawables(null, null, drawable, null);
			}

		}else if(v.getId()==R.id.contacttitle){
			if(contactView.getVisibility()==View.VISIBLE){
				contactView.setVisibility(View.GONE);
				Drawable drawable= getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvContactTitle.setCompoundDrawables(null, null, drawable, null);
			}else{
				contactView.setVisibility(View.VISIBLE);
				Drawable drawable= getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvContactTitle.setCompoundDrawables(null, null, drawable, null);
			}
		}else if(v.getId()==R.id.ren_view){
			// contacterId can still be null here if no contract has been shown yet.
			Intent intent=new Intent(ContractDetailActivity.this, ContactDetailActivity.class);
			intent.putExtra("contactid", contacterId);
			startActivity(intent);

		}else if(v.getId()==R.id.btn_right){
			// Before any contract loads, the store screen gets a stub that carries only the base
			// contract id and the merchant id.
			if(contract==null){
				contract=new Contract();
				contract.setBase_contract_id(contractId);
				contract.setMerchant_id(merchantId);
			}

			Intent intent=new Intent(ContractDetailActivity.this, SelectMenDianActivity.class);
			intent.putExtra("contract", contract);
			intent.putExtra("caozuo", SelectMenDianActivity.MODE_STORE_DETAIL);
			startActivity(intent);
		}
	}


	/**
	 * Appends only URLs that are non-empty, so imageUrls can be shorter than images. It never
	 * clears the list, so the caller must clear it first.
	 */
	private void collectImageUrls(List<Image> list) {
		for (int i = 0; i < list.size(); i++) {
			Image image = list.get(i);
			if (!TextUtils.isEmpty(image.getImage())) {
				imageUrls.add(image.getImage());
			}
		}
	}

	/**
	 * Sends the tapped URL together with the whole URL list to the photo viewer. An empty or null
	 * URL shows a toast instead.
	 */
	final void showPhoto(String url){
		if(!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(this, PhotosActivity.class);
			intent.putExtra("selecturl", url);
			// imageUrls is always an ArrayList, so this cast holds and the list travels as a
			// Serializable extra.
			intent.putExtra("imgList", (ArrayList) imageUrls);
			startActivity(intent);
		}else{
			showToast("未找到大图");
		}
	}

	@Override
	public void loadData() {
		super.loadData();
		loadDetail();
	}

	private void loadDetail(){
		ContractDetailsRequest request=new ContractDetailsRequest(this);
		request.setBase_contract_id(contractId);
		request.doRequest(new ContractDetailInfoCallback(this));
	}
}

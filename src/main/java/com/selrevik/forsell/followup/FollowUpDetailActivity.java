/*
 * Shows one follow-up record read-only. onCreate takes the id from the "followid" extra and binds
 * the views through initViews, which also loads the intention and compete lists from the cached
 * app config. loadData then sends a MerchantfollowDetailRequest, and showDetail fills the views
 * from the returned FollowListItem. The scroll view is made visible only when a code "0" response
 * carries an item, and most text fields show "暂无" when the server value is empty.
 */
package com.selrevik.forsell.followup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.FollowListItem;
import com.selrevik.forsell.dataservice.request.MerchantfollowDetailRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.dataservice.response.MerchantfollowDetailResponse;
import com.selrevik.forsell.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network.ResponseCallback;

public class FollowUpDetailActivity extends BaseActivity {
	private String followId;
	private MerchantfollowDetailRequest detailRequest;
	AppConfigResponse.MerchantConfig merchantConfig;
	private AppConfigResponse.AppconfigData appConfig;
	
	TextView nameView;
	TextView timeView;
	TextView contactView;
	TextView telView;
	TextView callView;
	TextView departmentView;
	TextView sexView;
	TextView intentionView;
	/**
	 * 意向度/竞品/行动类型/行动方式/合同签约/手付
	 */
	List<Map<String,String>> intentionList = new ArrayList<Map<String,String>>();
	List<Map<String,String>> competeList = new ArrayList<Map<String,String>>();
	TextView competeView;
	TextView locationView;
	TextView followUpContentView;

	TextView actionView;
	TextView actionOptionView;
	TextView signTypeView;
	TextView shoufeiTimeView;
	TextView shoufeiCountView;
	ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		followId = getIntent().getStringExtra("followid");
		setContentView(R.layout.activity_followup_detail);
		setTitleText("查看详情");
		initViews();
	}

	@Override
	public void loadData() {
		super.loadData();
		detailRequest = new MerchantfollowDetailRequest(this);
		detailRequest.setId(followId);
		// The callback only hands the response to showDetail, which makes all the checks itself.
		detailRequest.doRequest(new ResponseCallback<MerchantfollowDetailResponse>() {
			
			@Override
			public void onResponse(MerchantfollowDetailResponse response) {
				showDetail(response);
			}
		});
	}
	
	void showDetail(MerchantfollowDetailResponse response){
		// A null response or any code other than "0" returns without touching the views. A "0"
		// response without an item also changes nothing.
		if(response == null || !"0".equals(response.getCode())){
			return;
		}
		FollowListItem item = response.getFollowListItem();
		if(item != null){
			// showContent is called only here, after an item is present, so the page content
			// appears only once a record arrives.
			scrollView.setVisibility(View.VISIBLE);
			showContent();
			// Each field below follows the same rule: a null or empty value, as TextUtils.isEmpty
			// judges it, shows "暂无", and any other value is shown as is.
			if(TextUtils.isEmpty(item.getSale_name())){
				nameView.setText("暂无");
			}else{
				nameView.setText(item.getSale_name());
			}
			if(TextUtils.isEmpty(item.getFollow_time())){
				timeView.setText("暂无");
			}else{
				timeView.setText(item.getFollow_time());
			}
			if(TextUtils.isEmpty(item.getContacter_name())){
				contactView.setText("暂无");
			}else{
				contactView.setText(item.getContacter_name());
			}
			if(TextUtils.isEmpty(item.getContacter_mobile())){
				telView.setText("暂无");
			}else{
				telView.setText(item.getContacter_mobile());
			}
			if(TextUtils.isEmpty(item.getContacter_tel())){
				callView.setText("暂无");
			}else{
				callView.setText(item.getContacter_tel());
			}
			if(TextUtils.isEmpty(item.getContacter_department())){
				departmentView.setText("暂无");
			}else{
				departmentView.setText(item.getContacter_department());
			}
			// After trimming, the codes "0", "1" and "2" map to labels. Any other value leaves
			// sexView with the text it already had.
			String sex = item.getContacter_sex().trim();
			if("0".equals(sex)){
				sexView.setText("未知");
			}else if("1".equals(sex)){
				sexView.setText("男");
			}else if("2".equals(sex)){
				sexView.setText("女");
			}
			
			// The id is turned into a string and compared with each entry's "k", and the "v" of
			// the last match is shown. For example, id 2 with an entry whose k is "2" and v is
			// "high" shows "high". With no match or an empty list the view is set to an empty
			// string.
			String intention_id = item.getIntention_id()+"";
			String intention = "";
			for (int i = 0; i < intentionList.size(); i++) {
				if( intention_id.equals(intentionList.get(i).get("k"))){
					intention = intentionList.get(i).get("v");
				}
			}
			intentionView.setText(intention);
			
			// Unlike the fields around it, the compete name has no "暂无" fallback.
			String compete = item.getCompete_name()+"";
			competeView.setText(compete);
			if(TextUtils.isEmpty(item.getAddr())){
				locationView.setText("暂无");
			}else{
				locationView.setText(item.getAddr());
			}
			if(TextUtils.isEmpty(item.getContent())){
				followUpContentView.setText("暂无");
			}else{
				followUpContentView.setText(item.getContent());
			}
			if(TextUtils.isEmpty(item.getXdlx_name())){
				actionView.setText("暂无");
			}else{
				actionView.setText(item.getXdlx_name());
			}
			if(TextUtils.isEmpty(item.getXdfs_name())){
				actionOptionView.setText("暂无");
			}else{
				actionOptionView.setText(item.getXdfs_name());
			}
			if(TextUtils.isEmpty(item.getYjqylx_name())){
				signTypeView.setText("暂无");
			}else{
				signTypeView.setText(item.getYjqylx_name());
			}
			if(TextUtils.isEmpty(item.getYjsftime())){
				shoufeiTimeView.setText("暂无");
			}else{
				shoufeiTimeView.setText(item.getYjsftime());
			}
			if(TextUtils.isEmpty(item.getYjsfmoney())){
				shoufeiCountView.setText("暂无");
			}else{
				shoufeiCountView.setText(item.getYjsfmoney());
			}
		}
	}

	private void initViews() {
		// As on the add screen, a missing config or merchant section leaves the lists empty.
		appConfig = JsonUtils.fromJson(prefs.getString("prefs_str_configs",""), AppConfigResponse.AppconfigData.class);
		merchantConfig = appConfig != null ? appConfig.getMerchant() : null;
		if (merchantConfig != null) {
			intentionList = merchantConfig.getIntention();
			competeList = merchantConfig.getCompete();
		}
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		nameView = (TextView) findViewById(R.id.followup_name);
		timeView = (TextView) findViewById(R.id.followup_time);
		contactView = (TextView) findViewById(R.id.followup_contact);
		telView = (TextView) findViewById(R.id.followup_tel);
		callView = (TextView) findViewById(R.id.followup_call);
		departmentView = (TextView) findViewById(R.id.followup_department);
		sexView = (TextView) findViewById(R.id.followup_sex);
		intentionView = (TextView) findViewById(R.id.followup_yixiang);
		competeView = (TextView) findViewById(R.id.followup_jingpin);
		locationView = (TextView) findViewById(R.id.followup_location);
		followUpContentView = (TextView) findViewById(R.id.followup_content);

		actionView = (TextView) findViewById(R.id.followup_action);
		actionOptionView = (TextView) findViewById(R.id.followup_action_option);
		signTypeView = (TextView) findViewById(R.id.followup_sign_type);
		shoufeiTimeView = (TextView) findViewById(R.id.followup_shoufei_time);
		shoufeiCountView = (TextView) findViewById(R.id.followup_shoufei_count);
	}

}

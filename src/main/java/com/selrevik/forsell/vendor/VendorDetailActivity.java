/*
 * Shows one merchant's details. onCreate takes the merchant id from the "merchantid" intent extra,
 * sets the layout and calls initViews, which finds the views and loads four code-to-label lists
 * from the config JSON kept in prefs. loadData sends a MerchantDetailRequest for that id with a
 * VendorDetailCallback, and showMerchant fills the views, turning the source, category, paper type
 * and scale codes into labels through those lists. onClick folds and unfolds three info sections.
 * initViews must load the lookup lists before showMerchant runs, or every coded field shows blank.
 */
package com.selrevik.forsell.vendor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.request.MerchantDetailRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.dataservice.response.MerchantDetailResponse;
import com.selrevik.forsell.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network.RequestSender;

/**
 * 展示商户详情
 */
public class VendorDetailActivity extends BaseActivity {
    /**
     * Read once in onCreate; loadData sends it as the request id.
     */
    String merchantId;
    private MerchantDetailRequest request;
    /**
     * Parsed app config; only its merchant section is used, to fill the lookup lists.
     */
    private AppConfigResponse.AppconfigData appConfig;

    private ScrollView detailScroll;
    private TextView nameText,brandText,telText,addressText,sourceText
            ,corporationText,paperTypeText,paperNoText,categoryText,areaText,scaleText;
    private ImageView baseInfoClose,runInfoClose,industryInfoClose;
    private LinearLayout baseInfoLayout,runInfoLayout,industryInfoLayout;
    private TextView corporationLabel, paperNoLabel;

    /**
     * Lookup lists of maps, with key "k" for a code and "v" for its label. They start empty, so
     * when no merchant config is stored the scans in showMerchant match nothing and the labels
     * stay blank.
     */
    private List<Map<String, String>> paperTypes = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> trades = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> sources = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> scales = new ArrayList<Map<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        merchantId = getIntent().getStringExtra("merchantid");
        // setContentView must come before initViews, because the findViewById calls there would
        // otherwise return null.
        setContentView(R.layout.activity_vendor_detail);
        setTitleText("商户详情");
        initViews();
    }

    private void initViews() {
        // The empty-string default covers a missing key; the null check on appConfig below handles
        // a parse that gives no object.
        String content = prefs.getString("prefs_str_configs", "");
        appConfig = JsonUtils.fromJson(content, AppConfigResponse.AppconfigData.class);
        AppConfigResponse.MerchantConfig merchantConfig = appConfig != null ? appConfig.getMerchant() : null;

        if (merchantConfig != null) {
            sources = merchantConfig.getSource();
            trades = merchantConfig.getTrade();
            paperTypes = merchantConfig.getPapertype();
            scales = merchantConfig.getScale();
        }

        // The right title button is wired to a ContactClickListener bound to this activity.
        setRightButtonStyle("查看联系人", 15.0f, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, new ContactClickListener(this));
        detailScroll = (ScrollView) findViewById(R.id.scrollview);
        nameText = (TextView) findViewById(R.id.vendor_name);
        brandText = (TextView) findViewById(R.id.vendor_pinpai);
        telText = (TextView) findViewById(R.id.vendor_tel);
        addressText = (TextView) findViewById(R.id.vendor_address);
        sourceText = (TextView) findViewById(R.id.vendor_source);
        corporationText = (TextView) findViewById(R.id.vendor_faren);
        paperTypeText = (TextView) findViewById(R.id.vendor_zhengjian_type);
        paperNoText = (TextView) findViewById(R.id.vendor_zhengjian_num);
        categoryText = (TextView) findViewById(R.id.vendor_type);
        areaText = (TextView) findViewById(R.id.vendor_diyu);

        baseInfoClose = (ImageView) findViewById(R.id.close_base_info);
        // The three arrow icons send their clicks to this activity's onClick, which toggles the
        // matching section.
        baseInfoClose.setOnClickListener(this);
        runInfoClose = (ImageView) findViewById(R.id.close_run_info);
        runInfoClose.setOnClickListener(this);
        industryInfoClose = (ImageView) findViewById(R.id.close_industry_info);
        industryInfoClose.setOnClickListener(this);

        baseInfoLayout = (LinearLayout) findViewById(R.id.layout_base_info);
        runInfoLayout = (LinearLayout) findViewById(R.id.layout_run_info);
        industryInfoLayout = (LinearLayout) findViewById(R.id.layout_industry_info);

        scaleText = (TextView) findViewById(R.id.vendor_scale);

        // These are the label views beside the corporation and paper-number fields; showMerchant
        // rewrites their text according to the paper type.
        corporationLabel = (TextView) findViewById(R.id.vendor_faren_text);
        paperNoLabel = (TextView) findViewById(R.id.vendor_zhengjian_num_text);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Each call builds a new request and keeps it in the request field.
        request = new MerchantDetailRequest(this);
        request.setId(merchantId);
        RequestSender.send(this, request, new VendorDetailCallback(this));
    }

    /**
     * 展示商户信息
     */
    public void showMerchant(MerchantDetailResponse response) {
        // Only a response with code "0" and a non-null merchant changes the screen; a null
        // response, any other code or a missing merchant leaves every view as it was.
        if(response != null && "0".equals(response.getCode())) {
            Merchant merchant = response.getMerchant();
            if(merchant == null) {
                return;
            } else {
                detailScroll.setVisibility(View.VISIBLE);
                showContent();
                nameText.setText(merchant.getMerchantname());
                brandText.setText(merchant.getBrandname());
                telText.setText(merchant.getTel());
                addressText.setText(merchant.getAddress());
                String usource = merchant.getSource();
                // Prefixing "" turns a null code into the string "null", so equals never runs on
                // null; such a code then matches only a "null" key.
                String source ="" + usource;
                String sourceLabel = "";
                // Linear scan with no break, so with duplicate keys the last match wins. Example:
                // sources [{k:"1",v:"A"},{k:"2",v:"B"}] with code "2" give "B"; an unknown code
                // leaves the label empty.
                for(int i=0;i<sources.size();i++){
                    if(source.equals(sources.get(i).get("k"))){
                        sourceLabel = sources.get(i).get("v");
                    }
                }
                sourceText.setText(sourceLabel);

                // Category codes are looked up in the trade list in the same way.
                String ucategory = merchant.getCategory();
                String category = "" + ucategory;
                String categoryLabel = "";
                for(int i=0;i<trades.size();i++){
                    if(category.equals(trades.get(i).get("k"))){
                        categoryLabel = trades.get(i).get("v");
                    }
                }
                categoryText.setText(categoryLabel);

                String upapertype = merchant.getPapertype();
                String paperType = "" + upapertype;
                String paperTypeLabel = "";
                for(int i=0;i<paperTypes.size();i++){
                    if(paperType.equals(paperTypes.get(i).get("k"))){
                        paperTypeLabel = paperTypes.get(i).get("v");
                    }
                }
                paperTypeText.setText(paperTypeLabel);
                // An ID-card paper type switches the labels and hints to personal-name and
                // ID-number wording; every other type, including an unmatched code with an empty
                // label, gets corporation and document-number wording.
                if("身份证".equals(paperTypeLabel)) {
                    corporationLabel.setText("商户姓名");
                    corporationText.setHint("请输入商户姓名");
                    paperNoLabel.setText("身份证号");
                    paperNoText.setHint("请输入身份证号");
                } else {
                    corporationLabel.setText("法人代表");
                    corporationText.setHint("请输入法人代表");
                    paperNoLabel.setText("证件号码");
                    paperNoText.setHint("请输入证件号码");
                }
                // The hints set above show only when the value set here is empty.
                corporationText.setText(merchant.getCorporationdeputy());
                paperNoText.setText(merchant.getPaperno());
                areaText.setText(merchant.getAreadisplayname());

                // Scale follows the same scan and last-match rule as source.
                String uscale = merchant.getScale();
                String scale = "" + uscale;
                String scaleLabel = "";
                for(int i=0;i<scales.size();i++){
                    if(scale.equals(scales.get(i).get("k"))){
                        scaleLabel =scales.get(i).get("v");
                    }
                }
                scaleText.setText(scaleLabel);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees each click first; the branches below handle only the three arrow
        // icons.
        super.onClick(v);
        if(v.equals(baseInfoClose)) {
            // A visible section collapses and shows a down arrow, and a hidden one expands and
            // shows an up arrow; the other two sections toggle the same way.
            if(baseInfoLayout.getVisibility() == View.VISIBLE) {
                baseInfoLayout.setVisibility(View.GONE);
                baseInfoClose.setImageResource(R.drawable.arrow_down_icon);
            } else {
                baseInfoLayout.setVisibility(View.VISIBLE);
                baseInfoClose.setImageResource(R.drawable.arrow_up_icon);
            }
        } else if(v.equals(runInfoClose)) {
            if(runInfoLayout.getVisibility() == View.VISIBLE) {
                runInfoLayout.setVisibility(View.GONE);
                runInfoClose.setImageResource(R.drawable.arrow_down_icon);
            } else {
                runInfoLayout.setVisibility(View.VISIBLE);
                runInfoClose.setImageResource(R.drawable.arrow_up_icon);
            }
        } else if(v.equals(industryInfoClose)) {
            if(industryInfoLayout.getVisibility() == View.VISIBLE) {
                industryInfoLayout.setVisibility(View.GONE);
                industryInfoClose.setImageResource(R.drawable.arrow_down_icon);
            } else {
                industryInfoLayout.setVisibility(View.VISIBLE);
                industryInfoClose.setImageResource(R.drawable.arrow_up_icon);
            }
        }
    }
}

/*
 * Collects one merchant follow-up record and sends it as a MerchantfollowaddRequest. The picker
 * lists come from the app config cached in prefs. A tap opens an OptionPickerDialog, and
 * SelectHandler writes the choice into both the matching TextView and the shared request. The
 * picked contact comes back through onActivityResult and location fixes through onLocationResult.
 * The completion button checks the visible fields in a fixed order, copies the free-text fields
 * into the request and calls submit, whose reply SaveCallback handles. onCreate builds the request
 * before it starts location, so the request exists before any picker, contact or location result
 * arrives.
 */
package com.selrevik.forsell.followup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.selrevik.forsell.BaseLocationActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contact.ContactListActivity;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.request.MerchantfollowaddRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.OptionPickerDialog;
import com.selrevik.forsell.view.datepick.DatePickDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddFollowupActivity extends BaseLocationActivity{
    /**
     * The "what" codes that onClick passes to OptionPickerDialog and SelectHandler switches on.
     */
    static final int TYPE_INTENTION = 1;
    static final int TYPE_COMPETE = 2;
    static final int TYPE_ACTION = 3;
    static final int TYPE_ACTION_MODE = 4;
    static final int TYPE_SIGN = 5;
    private String merchantId;
    private TextView contactView;

    TextView intentionView;
    /**
     * 意向度/竞品/行动类型/行动方式/合同签约/手付
     */
    List<Map<String,String>> intentionList = new ArrayList<Map<String,String>>();
    List<Map<String,String>> competeList = new ArrayList<Map<String,String>>();
    List<Map<String,String>> actionTypeList = new ArrayList<Map<String,String>>();
    List<Map<String,String>> actionModeList = new ArrayList<Map<String,String>>();
    List<Map<String,String>> signTypeList = new ArrayList<Map<String,String>>();

    TextView competeView;
    LinearLayout otherCompeteLayout;
    EditText otherCompeteEdit;
    View otherCompeteLine;
    private TextView addressView;
    private ImageView locationButton;
    private EditText contentEdit;
    private TextView numsView;
    private int selectedIndex = 0;

    TextView actionView;
    TextView actionOptionView;
    TextView signTypeView;
    TextView shoufeiTimeView;
    EditText shoufeiCountEdit;
    
    
    /**
     * Shared request that gathers the chosen ids, contact, location and text fields across many
     * callbacks. A value stays until it is overwritten, so it holds the latest choice from each
     * picker.
     */
    MerchantfollowaddRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read under "merchant_id", the key AddClickListener writes. It is passed to the contact
        // picker and copied into the request only in submit.
        merchantId = getIntent().getStringExtra("merchant_id");
        request = new MerchantfollowaddRequest(this);
        setContentView(R.layout.activity_addfollowup);
        setTitleText("添加跟进记录");
        // The activity itself listens to the right button, so the completion tap reaches onClick
        // as the R.id.btn_right case.
        setRightButtonStyle("完成", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press),Color.WHITE, this);
        contactView = (TextView) findViewById(R.id.contact);
        contactView.setOnClickListener(this);
        intentionView = (TextView) findViewById(R.id.intention);
        intentionView.setOnClickListener(this);
        competeView = (TextView) findViewById(R.id.compete);
        competeView.setOnClickListener(this);
        otherCompeteLayout = (LinearLayout) findViewById(R.id.other_view);
        otherCompeteEdit = (EditText) findViewById(R.id.edt_other_compete);
        otherCompeteLine = findViewById(R.id.other_line);
        addressView = (TextView) findViewById(R.id.address);
        addressView.setText("正在获取你的位置...");
        locationButton = (ImageView) findViewById(R.id.btn_location);
        locationButton.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.edt_content);
        contentEdit.addTextChangedListener(new ContentWatcher(this));
        numsView = (TextView) findViewById(R.id.nums);
        updateCount();
        
        actionView = (TextView) findViewById(R.id.followup_action);
        actionView.setOnClickListener(this);
        actionOptionView = (TextView) findViewById(R.id.followup_action_option);
        actionOptionView.setOnClickListener(this);
        signTypeView = (TextView) findViewById(R.id.followup_sign_type);
        signTypeView.setOnClickListener(this);
        shoufeiTimeView = (TextView) findViewById(R.id.followup_shoufei_time);
        shoufeiTimeView.setOnClickListener(this);
        shoufeiCountEdit = (EditText) findViewById(R.id.followup_shoufei_count);

        // If the stored config string is empty or cannot be parsed, appConfig may be null and the
        // lists stay empty. If it parses but has no merchant section, the
        // lists stay empty and every picker shows no options.
        AppConfigResponse.AppconfigData appConfig = JsonUtils.fromJson(prefs.getString("prefs_str_configs",""), AppConfigResponse.AppconfigData.class);
        if(appConfig != null && appConfig.getMerchant() != null){
            intentionList = appConfig.getMerchant().getIntention();
            competeList = appConfig.getMerchant().getCompete();
            actionTypeList = appConfig.getMerchant().getAction_type();
            actionModeList=  appConfig.getMerchant().getAction_mode();
            signTypeList = appConfig.getMerchant().getSign_type();
        }
        startLocation();
    }


    /**
     * Shows the content field's current length over 140; for example, 25 characters show "25/140字"
     * with the 140 colored. The 140 is only displayed here. The null check covers calls made
     * before numsView is assigned, since the watcher is attached first.
     */
    final void updateCount() {
        if (numsView != null) {
            numsView.setText(Html.fromHtml(new StringBuilder().append(contentEdit.getText().length()).append("/").append("<font color='#ff8208'>").append(140).append("</font>").append("字").toString()));
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; each branch below is chosen by the view id.
        super.onClick(v);
        if (v.getId() == R.id.contact) {
            Intent intent = new Intent(AddFollowupActivity.this, ContactListActivity.class);
            intent.putExtra("action", "select");
            intent.putExtra("merchantid", merchantId);
            // The contact list is expected to answer with result code 11 and a "contact" extra.
            // onActivityResult checks only that result code, not this request code 12.
            startActivityForResult(intent, 12);
        } else if (v.getId() == R.id.intention) {
            pickerDialog = new OptionPickerDialog(AddFollowupActivity.this, "选择意向度", intentionList, selectHandler, TYPE_INTENTION);
            pickerDialog.show();
        } else if (v.getId() == R.id.compete) {
            pickerDialog = new OptionPickerDialog(AddFollowupActivity.this, "请选择", competeList, selectHandler, TYPE_COMPETE);
            pickerDialog.show();
        } else if (v.getId() == R.id.btn_location) {// 重新定位
            startLocation();
            showToast("正在获取你的位置，请稍后");
        } else if(v.getId() == R.id.followup_action) {
            pickerDialog = new OptionPickerDialog(AddFollowupActivity.this, "选择行动类型", actionTypeList, selectHandler, TYPE_ACTION);
            pickerDialog.show();
        } else if(v.getId() == R.id.followup_action_option) {
            pickerDialog = new OptionPickerDialog(AddFollowupActivity.this, "选择行动方式", actionModeList, selectHandler, TYPE_ACTION_MODE);
            pickerDialog.show();
        } else if(v.getId() == R.id.followup_sign_type) {
            pickerDialog = new OptionPickerDialog(AddFollowupActivity.this, "选择签约类型", signTypeList, selectHandler, TYPE_SIGN);
            pickerDialog.show();
        } else if(v.getId() == R.id.followup_shoufei_time) {
            // The current text of shoufeiTimeView is handed to the dialog, and DatePickCallback
            // writes the chosen date back into it.
            new DatePickDialog(this, shoufeiTimeView.getText(),new DatePickCallback(this), 2).show();
        } else if (v.getId() == R.id.btn_right) {
            hideKeyboard(contentEdit);
            // Checks run in a fixed order and stop at the first failure, showing one toast.
            // Contact, intention and compete are judged by their TextViews, which only the contact
            // result and SelectHandler fill.
            if (TextUtils.isEmpty(contactView.getText().toString())) {
                showToast("请选择联系人");
            } else if (TextUtils.isEmpty(intentionView.getText().toString())) {
                showToast("请选择意向度");
            } else if (TextUtils.isEmpty(competeView.getText().toString())) {
                showToast("请选择竞品");
            } else {
                // The other-compete row is visible only after SelectHandler saw the "其他" entry. In
                // that case a typed name is required and sent; otherwise compete_name is reset to
                // empty so a name typed earlier is not sent.
                if(otherCompeteLayout.getVisibility() == View.VISIBLE){ // 选择了 "其他"
                    String otherCompete = otherCompeteEdit.getText().toString();
                    if(TextUtils.isEmpty(otherCompete)){
                        showToast("请输入竞品名称");
                        return;
                    }else{
                        request.setCompete_name(otherCompeteEdit.getText().toString());
                    }
                } else {
                    request.setCompete_name("");
                }
                // Location is judged by the address label. Only the exact failure text set in
                // onLocationResult blocks the save, so both the in-progress text and a resolved
                // address pass.
                if("定位失败，请重试".equals(addressView.getText().toString())){
                    showToast("定位失败，请重试");
                }else if(TextUtils.isEmpty(contentEdit.getText().toString())){ // 沟通内容
                    showToast("请输入沟通内容");
                }
                else if(TextUtils.isEmpty(actionView.getText().toString())){ // 行动类型
                    showToast("请选择行动类型");
                }
                else if(TextUtils.isEmpty(actionOptionView.getText().toString())){ //行动方式
                    showToast("请选择行动方式");
                }
                else if(TextUtils.isEmpty(signTypeView.getText().toString())){ // 签约类型
                    showToast("请选择签约类型");
                }
                else{
                    // The time and amount fields are copied as typed and may be empty; no check is
                    // made on them.
                    request.setContent(contentEdit.getText().toString());
                    request.setYjsftime(shoufeiTimeView.getText().toString());
                    request.setYjsfmoney(shoufeiCountEdit.getText().toString());
                    showProgressDialog("");
                    submit();
                }
            }
        }
    }
    
    /**
     * Set before the request is sent and cleared only in SaveCallback, so repeated taps while a
     * save is pending send no second request.
     */
    boolean submitting = false;
    private void submit(){
        if(!submitting){
            submitting = true;
            request.setMerchant_id(merchantId);
            request.doRequest(new SaveCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 11 is handled, whatever the request code. A null contact extra leaves
        // the view and the request unchanged.
        if (resultCode == 11) {
            Contact contact = data.getParcelableExtra("contact");
            if(contact!=null) {
                contactView.setText(contact.getName());
                request.setContacter_id(contact.getId());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private OptionPickerDialog pickerDialog;

    /**
     * Receives the choice from OptionPickerDialog; the message's what is the TYPE_ code given when
     * that dialog was built.
     */
    private Handler selectHandler = new SelectHandler(this);

    @Override
    protected void onLocationResult(BDLocation location) {// 重写定位回调函数
        if (location != null) { // 定位成功
            request.setAddr(location.getAddrStr());
            request.setLatitude(location.getLatitude()+"");
            request.setLongitude(location.getLongitude()+"");
            addressView.setText(location.getAddrStr());
        } else { // 定位失败
            addressView.setText("定位失败，请重试");
        }
    }
}

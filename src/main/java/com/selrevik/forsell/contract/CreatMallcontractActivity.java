/*
 * Collects the fields of a contract (contract type fixed to "2") into a ContractAddRequest,
 * optionally prefilled from an existing contract fetched by id. Taps on collapsible headers, date
 * fields and option fields are routed through onClick; option pickers report back through a
 * Handler, tagged with one of three request codes. The right button runs a fixed chain of field
 * checks, copies values into addRequest as it goes, then sends a validation request built from
 * addRequest. fillContract writes both display text into the views and codes into addRequest. A
 * child activity returning RESULT_FINISH closes this screen.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.request.ContractAddRequest;
import com.selrevik.forsell.dataservice.request.ContractBaseValidRequest;
import com.selrevik.forsell.dataservice.request.ContractDetailsRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.ConfirmDialog;
import com.selrevik.forsell.view.OptionPickerDialog;
import com.selrevik.forsell.view.datepick.DatePickDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatMallcontractActivity extends BaseActivity {
    private LinearLayout baseView;
    private TextView baseTitleView;
    private LinearLayout operateView;
    private TextView operateTitleView;
    private EditText contractIdEdit;
    private EditText venderNameEdit;
    private EditText beaconNumsEdit;
    private EditText corporateEdit;
    private EditText documentIdEdit;
    TextView serviceTypeView;
    TextView effectiveTimeView;
    TextView expirationTimeView;
    TextView documentTypeView;
    TextView exclusiveView;

    /**
     * Accumulates the values that will be sent. Service type, paper type and exclusivity codes are
     * set on it only outside the right-button checks, for example by fillContract.
     */
    ContractAddRequest addRequest;
    private AppConfigResponse.AppconfigData appConfig;

    private OptionPickerDialog pickerDialog;
    /**
     * Each option is a map with keys "k" (code) and "v" (display text), the shape built for
     * exclusiveOptions below. The two config-backed lists stay empty unless the stored config
     * supplies them.
     */
    List<Map<String, String>> documentTypes = new ArrayList<Map<String, String>>();
    List<Map<String, String>> serviceTypes = new ArrayList<Map<String, String>>();
    List<Map<String, String>> exclusiveOptions = new ArrayList<Map<String, String>>();

    /**
     * Holds the last contract passed to fillContract; stays null for a new contract.
     */
    Contract contract;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String merchantId = getIntent().getStringExtra("merchantid");
        String oldcontractId = getIntent().getStringExtra("contract_id");
        String brandName = getIntent().getStringExtra("brandname");
        // An absent merchant id becomes "" so the request never receives null here. The other two
        // extras may stay null and are only tested with TextUtils.isEmpty.
        if (merchantId == null) {
            merchantId = "";
        }
        setContentView(R.layout.activity_creatmallcontract);
        setTitleText("纸质合同");
        // Passing this as the listener sends the right button's clicks to onClick, where they
        // arrive with id btn_right.
        setRightButtonStyle("下一步", 14.0F, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, this);
        setLeftButtonStyle("取消", 14.0F, getResources().getColorStateList(R.color.topbarTxtColor), -1, null);

        // Reads the cached app config JSON; with no cached value the empty default is parsed, and
        // a null result leaves the picker lists at their initial empty state.
        appConfig = JsonUtils.fromJson(prefs.getString("prefs_str_configs", ""),
                AppConfigResponse.AppconfigData.class);

        addRequest = new ContractAddRequest(this);
        addRequest.setContract_type("2");
        addRequest.setMerchant_id(merchantId);
        // "0" marks a brand-new contract; any other id is carried as the old contract id and its
        // details are requested to prefill the form.
        if (TextUtils.isEmpty(oldcontractId)) {
            addRequest.setOld_contract_id("0");
        } else {
            addRequest.setOld_contract_id(oldcontractId);
            loadContractDetails(oldcontractId);
        }

        baseTitleView = (TextView) findViewById(R.id.basetitle);
        baseTitleView.setOnClickListener(this);
        baseView = (LinearLayout) findViewById(R.id.base_view);
        contractIdEdit = (EditText) findViewById(R.id.contract_id);
        venderNameEdit = (EditText) findViewById(R.id.vender_name);
        // A brand name passed in the intent prefills the vendor field; the user can still edit it.
        if (!TextUtils.isEmpty(brandName)) {
            venderNameEdit.setText(brandName);
        }
        serviceTypeView = (TextView) findViewById(R.id.service_type);
        serviceTypeView.setOnClickListener(this);
        beaconNumsEdit = (EditText) findViewById(R.id.beacon_nums);
        effectiveTimeView = (TextView) findViewById(R.id.effective_time);
        effectiveTimeView.setOnClickListener(this);
        expirationTimeView = (TextView) findViewById(R.id.expiration_time);
        expirationTimeView.setOnClickListener(this);
        operateTitleView = (TextView) findViewById(R.id.operatetitle);
        operateTitleView.setOnClickListener(this);
        operateView = (LinearLayout) findViewById(R.id.operate_view);
        corporateEdit = (EditText) findViewById(R.id.edt_corporate);
        documentIdEdit = (EditText) findViewById(R.id.edt_documentid);
        documentTypeView = (TextView) findViewById(R.id.document_type);
        documentTypeView.setOnClickListener(this);
        exclusiveView = (TextView) findViewById(R.id.exclusive);
        exclusiveView.setOnClickListener(this);

        // Document types are taken from the config only when its merchant section exists.
        if (appConfig != null && appConfig.getMerchant() != null) {
            documentTypes = appConfig.getMerchant().getPapertype();
        }
        // The yes/no choices are built locally with codes "1" and "0", the same codes fillContract
        // maps back to 是/否.
        Map<String, String> yesOption = new HashMap<String, String>();
        yesOption.put("k", "1");
        yesOption.put("v", "是");
        exclusiveOptions.add(yesOption);
        Map<String, String> noOption = new HashMap<String, String>();
        noOption.put("k", "0");
        noOption.put("v", "否");
        exclusiveOptions.add(noOption);

        if (appConfig != null && appConfig.getContract() != null) {
            serviceTypes = appConfig.getContract().getContractservicetype();
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        if (v.getId() == R.id.basetitle) {
            if (baseView.getVisibility() == View.VISIBLE) {
                baseView.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are
                // set to its intrinsic minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                baseTitleView.setCompoundDrawables(null, null, drawable, null);
            } else {
                baseView.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                baseTitleView.setCompoundDrawables(null, null, drawable, null);
            }
        } else if (v.getId() == R.id.operatetitle) {
            if (operateView.getVisibility() == View.VISIBLE) {
                operateView.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                operateTitleView.setCompoundDrawables(null, null, drawable, null);
            } else {
                operateView.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                operateTitleView.setCompoundDrawables(null, null, drawable, null);
            }
        } else if (v.getId() == R.id.effective_time) {
            // Each date dialog starts from the field's current text, and start and end dates use
            // separate listeners so each writes back to its own field.
            DatePickDialog dialog = new DatePickDialog(this, effectiveTimeView.getText(), new MallDatePickerStartListener(this));
            dialog.show();
        } else if (v.getId() == R.id.expiration_time) {
            DatePickDialog dialog = new DatePickDialog(this, expirationTimeView.getText(), new MallDatePickerEndListener(this));
            dialog.show();
        } else if (v.getId() == R.id.service_type) {
            // Each picker posts its choice to the shared handler; the request code tells the
            // handler which field the choice belongs to.
            pickerDialog = new OptionPickerDialog(this, "选择服务类型", serviceTypes, handler, REQUEST_SERVICE_TYPE);
            pickerDialog.show();
        } else if (v.getId() == R.id.document_type) {
            pickerDialog = new OptionPickerDialog(this, "选择证件类型", documentTypes, handler, REQUEST_PAPER_TYPE);
            pickerDialog.show();
        } else if (v.getId() == R.id.exclusive) {
            pickerDialog = new OptionPickerDialog(this, "是否签署独家协议", exclusiveOptions, handler, REQUEST_EXCLUSIVE);
            pickerDialog.show();
        } else if (v.getId() == R.id.btn_left) {
            // Asks before discarding; only the positive button finishes the activity, the negative
            // one just closes the dialog.
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.build();
            dialog.setMessage("您确定放弃当前操作吗？");
            dialog.setNegativeButton("取消", new MallDismissDialogListener(this, dialog));
            dialog.setPositiveButton("确定", new MallDismissFinishListener(this, dialog));
            dialog.show();
        } else if (v.getId() == R.id.btn_right) {
            // Checks run in order and the first failure shows a toast and returns. Values already
            // copied into addRequest stay there after a failed attempt and are overwritten on the
            // next one.
            String contractId = contractIdEdit.getText().toString();
            if (TextUtils.isEmpty(contractId)) {
                showToast("请输入合同编号");
                return;
            }
            // A four-character number such as "1234" fails here.
            if (contractId.length() < 5) {
                Toast.makeText(this, "合同编号必须在5-20位之间", Toast.LENGTH_SHORT).show();
                return;
            }
            addRequest.setContract_number(contractId);
            if (TextUtils.isEmpty(venderNameEdit.getText().toString())) {
                showToast("请输入商户品牌名称");
                return;
            }
            addRequest.setMerchant_brand(venderNameEdit.getText()
                    .toString());
            // Only the presence of display text is checked; the code that gets sent is whatever
            // contract_service_type already holds on addRequest.
            if (TextUtils.isEmpty(serviceTypeView.getText().toString())) {
                showToast("请选择服务类型");
                return;
            }
            if (TextUtils.isEmpty(beaconNumsEdit.getText().toString())) {
                showToast("请输入Beacon数量");
                return;
            }
            int beacons;
            // parseInt rejects non-digits and values outside the int range, such as "99999999999".
            // Both cases show the same toast as zero, so "0" and "00" are also refused.
            try {
                beacons =
                        Integer.parseInt(beaconNumsEdit.getText()
                                .toString());
            } catch (NumberFormatException e) {
                showToast("请正确输入Beacon数量");
                return;
            }
            if (beacons == 0) {
                showToast("请正确输入Beacon数量");
                return;
            }
            // The raw text is stored rather than the parsed number, so "007" is sent as "007".
            addRequest.setBeacons_count(beaconNumsEdit.getText().toString());
            if (TextUtils.isEmpty(effectiveTimeView.getText().toString())) {
                Toast.makeText(this, "请选择合同生效时间", Toast.LENGTH_SHORT).show();
                return;
            } else if (JsonUtils.isNotBefore(JsonUtils.getCurrentDate(), effectiveTimeView.getText().toString())) {
                Toast.makeText(this, "生效时间必须晚于合同创建时间", Toast.LENGTH_SHORT).show();
                return;
            }
            addRequest.setEffective_date(effectiveTimeView.getText().toString());
            if (TextUtils.isEmpty(expirationTimeView.getText().toString())) {
                Toast.makeText(this, "请选择合同到期时间", Toast.LENGTH_SHORT).show();
                return;
            } else if (JsonUtils.isNotBefore(effectiveTimeView.getText().toString(), expirationTimeView.getText()
                    .toString())) {
                Toast.makeText(this, "到期时间必须大于生效时间", Toast.LENGTH_SHORT).show();
                return;
            }
            addRequest.setEnd_date(expirationTimeView.getText().toString());
            // Legal person and document number are optional and copied without checks.
            addRequest.setMerchant_legal_person(corporateEdit.getText().toString());
            addRequest.setMerchant_papers_number(documentIdEdit.getText().toString());
            // Only the displayed text is checked; the is_alone code itself comes from addRequest.
            // The document type is not checked before sending.
            if (TextUtils.isEmpty(exclusiveView.getText().toString())) {
                showToast("请选是否签署独家协议");
                return;
            }

            // The progress dialog is shown first so it covers the wait for the validation
            // response.
            showProgressDialog("");
            checkContractBase();
        }
    }

    /**
     * Copies every field gathered on addRequest into a validation request and sends it. The
     * outcome is handled by MallContractValidCallback.
     */
    private void checkContractBase() {
        // The old contract id is not copied into the validation request; contract type is the "2"
        // set in onCreate.
        ContractBaseValidRequest validRequest = new ContractBaseValidRequest(this);
        validRequest.setContract_number(addRequest.getContract_number());
        validRequest.setMerchant_brand(addRequest.getMerchant_brand());
        validRequest.setContract_service_type(addRequest.getContract_service_type());
        validRequest.setBeacons_count(addRequest.getBeacons_count());
        validRequest.setEffective_date(addRequest.getEffective_date());
        validRequest.setEnd_date(addRequest.getEnd_date());
        validRequest.setContract_type(addRequest.getContract_type());
        validRequest.setMerchant_legal_person(addRequest.getMerchant_legal_person());
        validRequest.setMerchant_papers_number(addRequest.getMerchant_papers_number());
        validRequest.setMerchant_papers_type(addRequest.getMerchant_papers_type());
        validRequest.setIs_alone(addRequest.getIs_alone());
        validRequest.doRequest(new MallContractValidCallback(this));
    }

    /**
     * Requests an existing contract's details by its id as base_contract_id; the response goes to
     * ContractDetailCallback.
     */
    private void loadContractDetails(String oldcontractId) {
        ContractDetailsRequest contractDetailsRequest = new ContractDetailsRequest(this);
        contractDetailsRequest.setBase_contract_id(oldcontractId);
        contractDetailsRequest.doRequest(new ContractDetailCallback(CreatMallcontractActivity.this));
    }

    /**
     * Package-private so code outside this class in the same package can call it. A null contract
     * leaves the form unchanged. Views get display names, while the codes behind service type,
     * paper type and exclusivity go straight into addRequest. Papers type "1" shows 营业执照 and "2"
     * shows 组织机构代码; any other code shows empty text but is still stored.
     */
    void fillContract(Contract data) {
        if (data != null) {
            contractIdEdit.setText(data.getContract_number());
            venderNameEdit.setText(data.getMerchant_brand());
            serviceTypeView.setText(data.getContract_service_type_name());
            addRequest.setContract_service_type(data.getContract_service_type());
            beaconNumsEdit.setText(data.getBeacons_count());
            effectiveTimeView.setText(data.getEffective_date());
            expirationTimeView.setText(data.getEnd_date());
            corporateEdit.setText(data.getMerchant_legal_person());
            documentIdEdit.setText(data.getMerchant_papers_number());
            String txt = "";
            if ("1".equals(data.getMerchant_papers_type())) {
                txt = "营业执照";
            } else if ("2".equals(data.getMerchant_papers_type())) {
                txt = "组织机构代码";
            }
            documentTypeView.setText(txt);
            addRequest.setMerchant_papers_type(data.getMerchant_papers_type());
            txt = "";
            // is_alone "0" shows 否 and "1" shows 是, matching exclusiveOptions.
            if ("0".equals(data.getIs_alone())) {
                txt = "否";
            } else if ("1".equals(data.getIs_alone())) {
                txt = "是";
            }
            exclusiveView.setText(txt);
            addRequest.setIs_alone(data.getIs_alone());
            this.contract = data;
        }
    }

    /**
     * Field initializers run before onCreate, so the handler exists before any picker is opened.
     * The three codes below are passed to the pickers to tag their results.
     */
    private Handler handler = new MallPickerHandler(this);
    public static final int REQUEST_PAPER_TYPE = 224;
    public static final int REQUEST_EXCLUSIVE = 225;
    public static final int REQUEST_SERVICE_TYPE = 226;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FINISH from a started activity closes this screen; any other result leaves
        // the form open for further edits.
        if (resultCode == CreatContractActivity.RESULT_FINISH) {
            finish();
        }
    }
}

/*
 * Runs the first step of creating an electronic contract. It builds a ContractAddRequest of type
 * "1" for the merchant id from the intent. When the intent names an earlier contract, its details
 * are requested and fillContract can prefill the form. The "next" button checks the brand, the
 * beacon count and the exclusivity choice, then sends a ContractBaseValidRequest copied from the
 * request to ElecContractValidCallback. The document type and exclusivity pickers report back
 * through resultHandler. A RESULT_CONTRACT_CREATED result from a child screen closes this screen.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatEleccontractActivity extends BaseActivity {

	private EditText                                      brandNameEdit;
	private EditText                                      beaconCountEdit;
	private EditText                                      legalPersonEdit;
	private EditText                                      documentIdEdit;
	TextView                                              documentTypeView;
	private TextView                                      baseInfoTitleView;
	private LinearLayout                                  baseLayout;
	/**
	 * Both lists are maps with "k" as the code and "v" as the label shown in OptionPickerDialog.
	 */
	List<Map<String, String>>                             paperTypes        = new ArrayList<Map<String, String>>();
	List<Map<String, String>>                             yesNoOptions      = new ArrayList<Map<String, String>>();
	private AppConfigResponse.AppconfigData               appConfig;
	public static final int                               REQ_PAPER_TYPE    = 224;
	public static final int                               REQ_EXCLUSIVE     = 225;

	/**
	 * CreatContractImgActivity sets this code and finishes, and this screen finishes when it
	 * receives the code, so both close one after the other.
	 */
	public static final int                               RESULT_CONTRACT_CREATED = 1979;
	private Handler                                       resultHandler     = new ElecPickerHandler(this);
	private OptionPickerDialog                            optionDialog;

	ContractAddRequest                                    request;
	Contract                                              contract;
	TextView                                              exclusiveView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String merchantid = getIntent().getStringExtra("merchantid");
		String oldid = getIntent().getStringExtra("contract_id");
		String brandName = getIntent().getStringExtra("brandname");
		// A missing merchant id becomes the empty string, so the request never gets a null
		// merchant id.
		if (merchantid == null) {
			merchantid = "";
		}
		setContentView(R.layout.activity_createleccontract);
		setTitleText("电子合同");
		setRightButtonStyle("下一步", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1,
				this);
		setLeftButtonStyle("取消", 14, getResources().getColorStateList(R.color.topbarTxtColor), -1, null);
		String configJson = prefs.getString("prefs_str_configs", "");
		appConfig = JsonUtils.fromJson(configJson, AppConfigResponse.AppconfigData.class);
		request = new ContractAddRequest(this);
		request.setContract_type("1");
		request.setMerchant_id(merchantid);
		// An old contract id of "0" marks a new contract. Otherwise the id is stored and a details
		// request starts, with its callback given this activity.
		if (TextUtils.isEmpty(oldid)) {
			request.setOld_contract_id("0");
		} else {
			request.setOld_contract_id(oldid);
			loadContractDetails(oldid);
		}

		baseInfoTitleView = (TextView) findViewById(R.id.basetitle);
		baseInfoTitleView.setOnClickListener(this);
		baseLayout = (LinearLayout) findViewById(R.id.base_view);
		brandNameEdit = (EditText) findViewById(R.id.vender_name);
		if (!TextUtils.isEmpty(brandName)) {
			brandNameEdit.setText(brandName);
		}
		beaconCountEdit = (EditText) findViewById(R.id.beacon_nums);
		legalPersonEdit = (EditText) findViewById(R.id.edt_corporate);
		documentIdEdit = (EditText) findViewById(R.id.edt_documentid);
		documentTypeView = (TextView) findViewById(R.id.document_type);
		documentTypeView.setOnClickListener(this);
		exclusiveView = (TextView) findViewById(R.id.exclusive);
		exclusiveView.setOnClickListener(this);

		if (appConfig != null && appConfig.getMerchant() != null) {
			paperTypes = appConfig.getMerchant().getPapertype();
		}

		// "1" means yes and "0" means no, the same codes fillContract reads from is_alone.
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", "1");
		map.put("v", "是");
		yesNoOptions.add(map);
		map = new HashMap<String, String>();
		map.put("k", "0");
		map.put("v", "否");
		yesNoOptions.add(map);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.basetitle) {
			// The tap toggles the base-info section, with a down arrow when it is collapsed and an
			// up arrow when it is expanded. setBounds is needed because setCompoundDrawables draws
			// a drawable using the bounds it already has.
			if (baseLayout.getVisibility() == View.VISIBLE) {
				baseLayout.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				baseInfoTitleView.setCompoundDrawables(null, null, drawable, null);
			} else {
				baseLayout.setVisibility(View.VISIBLE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				baseInfoTitleView.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.document_type) {
			optionDialog = new OptionPickerDialog(this, "选择证件类型", paperTypes, resultHandler, REQ_PAPER_TYPE);
			optionDialog.show();
		} else if (v.getId() == R.id.exclusive) {
			optionDialog = new OptionPickerDialog(this, "是否签署独家协议", yesNoOptions, resultHandler, REQ_EXCLUSIVE);
			optionDialog.show();
		} else if (v.getId() == R.id.btn_left) {
			ConfirmDialog confirmDialog = new ConfirmDialog(this);
			confirmDialog.build();
			confirmDialog.setMessage("您确定放弃当前操作吗？");
			confirmDialog.setNegativeButton("取消", new ElecDismissDialogListener(this, confirmDialog));
			confirmDialog.setPositiveButton("确定", new ElecDismissFinishListener(this, confirmDialog));
			confirmDialog.show();
		} else if (v.getId() == R.id.btn_right) {
			// The brand is checked after trimming but stored untrimmed.
			if (TextUtils.isEmpty(brandNameEdit.getText().toString().trim())) {
				showToast("请输入商户品牌名称");
			} else {
				request.setMerchant_brand(brandNameEdit.getText().toString());
				// The beacon count must be present and non-zero. Text that is not an integer, or
				// is too large for an int, is treated as an invalid count.
				if (TextUtils.isEmpty(beaconCountEdit.getText().toString())) {
					showToast("请输入Beacon数量");
				}
				else if (isZeroOrInvalidCount(beaconCountEdit.getText().toString()))
				{
				 showToast("请正确输入Beacon数量"); 
				} else {
					request.setBeacons_count(beaconCountEdit.getText().toString());
					// The legal person and document number are copied even when empty; nothing on
					// this screen requires them.
					request.setMerchant_legal_person(legalPersonEdit.getText().toString());
					request.setMerchant_papers_number(documentIdEdit.getText().toString());
					// Exclusivity is checked through the label; the is_alone code itself comes
					// from the picker handler or from fillContract.
					if (TextUtils.isEmpty(exclusiveView.getText().toString())) {
						showToast("请选是否签署独家协议");
					} else {
						showProgressDialog("");
						submitValidation();
					}
				}
			}
		}
	}

	/**
	 * Returns true for a count of zero or for text that is not an int. For example, "0" and "00"
	 * give true, "5" gives false, "abc" gives true, and "99999999999" overflows int and gives
	 * true.
	 */
	static boolean isZeroOrInvalidCount(String text) {
		try {
			return Integer.parseInt(text) == 0;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	/**
	 * The paper type and is_alone are copied from the request as set by the pickers or by
	 * fillContract, not read from the views.
	 */
	private void submitValidation() {
		ContractBaseValidRequest req = new ContractBaseValidRequest(this);
		req.setMerchant_brand(request.getMerchant_brand());
		req.setBeacons_count(request.getBeacons_count());
		req.setContract_type(request.getContract_type());
		req.setMerchant_legal_person(request.getMerchant_legal_person());
		req.setMerchant_papers_number(request.getMerchant_papers_number());
		req.setMerchant_papers_type(request.getMerchant_papers_type());
		req.setIs_alone(request.getIs_alone());
		req.doRequest(new ElecContractValidCallback(this));
	}

	private void loadContractDetails(String oldid) {
		ContractDetailsRequest req = new ContractDetailsRequest(this);
		req.setBase_contract_id(oldid);
		req.doRequest(new ElecContractDetailsCallback(this));
	}

	/**
	 * Copies a loaded contract into the form and the request; a null contract changes nothing.
	 * Paper type "1" shows the business-licence label and "2" the organisation-code label, while
	 * any other code shows an empty label. is_alone "0" and "1" show no and yes. The raw codes are
	 * stored on the request so the validation request sends them.
	 */
	void fillContract(Contract contract) {
		if (contract != null) {
			brandNameEdit.setText(contract.getMerchant_brand());
			beaconCountEdit.setText(contract.getBeacons_count());
			legalPersonEdit.setText(contract.getMerchant_legal_person());
			documentIdEdit.setText(contract.getMerchant_papers_number());
			String type = "";
			if ("1".equals(contract.getMerchant_papers_type())) {
				type = "营业执照";
			} else if ("2".equals(contract.getMerchant_papers_type())) {
				type = "组织机构代码";
			}
			documentTypeView.setText(type);
			request.setMerchant_papers_type(contract.getMerchant_papers_type());
			String isalone = "";
			if ("0".equals(contract.getIs_alone())) {
				isalone = "否";
			} else if ("1".equals(contract.getIs_alone())) {
				isalone = "是";
			}
			exclusiveView.setText(isalone);
			request.setIs_alone(contract.getIs_alone());
			this.contract = contract;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, so any child returning this code closes the screen.
		if (resultCode == RESULT_CONTRACT_CREATED) {
			finish();
		}

	}
}

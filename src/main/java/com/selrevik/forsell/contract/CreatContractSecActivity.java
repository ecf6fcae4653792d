/*
 * Runs the second step of contract creation. It fills the ContractCreateRequest taken from the
 * intent with the legal person, the document number, optional collection-account details, a beacon
 * list and a contact, then sends it. Choice lists are lists of maps with "k" as the code and "v"
 * as the label. Account types and payment modes are built here, and paper types come from the app
 * config saved in prefs. Each OptionPickerDialog reports through resultHandler and is tagged with
 * a REQ_ code. The beacon-end broadcast receiver is registered in onCreate and unregistered in
 * onDestroy, and the chosen contact returns through onActivityResult.
 */
package com.selrevik.forsell.contract;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.selrevik.forsell.contact.ContactListActivity;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.request.ContractCreateRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.FillScrollListView;
import com.selrevik.forsell.view.OptionPickerDialog;
import com.elreza.code.ScanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatContractSecActivity extends BaseActivity {

	public static final int         REQ_BEACON_SCAN       = 1;
	private EditText                legalPersonEdit;
	private EditText                documentIdEdit;
	private EditText                bankAccountEdit;
	private EditText                accountNameEdit;
	private EditText                branchNameEdit;
	private EditText                weixinIdEdit;
	private TextView                addBeaconButton;
	private TextView                contacterView;
	TextView                        collectionModeView;
	/**
	 * The codes 221 to 224 are passed with resultHandler to each OptionPickerDialog, marking which
	 * picker a choice came from.
	 */
	public static final int         REQ_COLLECTION_MODE   = 221;

	TextView                        accountTypeView;
	public static final int         REQ_ACCOUNT_TYPE      = 222;

	TextView                        bankView;
	public static final int         REQ_BANK              = 223;

	TextView                        documentTypeView;
	public static final int         REQ_PAPER_TYPE        = 224;

	ContractCreateRequest           createRequest;
	/**
	 * The handler and the receiver are created with the activity and hold a reference to it, so
	 * the receiver is never null when onDestroy runs.
	 */
	private Handler                 resultHandler         = new SecPickerHandler(this);
	private BroadcastReceiver       beaconEndReceiver     = new SecBeaconReceiver(this);
	private OptionPickerDialog      optionDialog;

	AppConfigResponse.AppconfigData appConfig;
	List<Map<String, String>>       paymentModes          = new ArrayList<Map<String, String>>();
	List<Map<String, String>>       paperTypes            = new ArrayList<Map<String, String>>();
	List<Map<String, String>>       accountTypes          = new ArrayList<Map<String, String>>();
	LinearLayout                    collectionLayout;
	private LinearLayout            directChargeLayout;
	LinearLayout                    beaconsLayout;
	List<Beacon>                    beacons               = new ArrayList<Beacon>();
	private FillScrollListView      beaconListView;
	BeaconListAdapter               beaconAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creatcontractsec);
		createRequest = getIntent().getParcelableExtra("req");
		createRequest.setContext(this);
		// Beacons from an earlier contract replace the empty list before the adapter is built, so
		// the adapter and the submit check use the same list object.
		List<Beacon> oldBeacons = getIntent().getParcelableArrayListExtra("oldbeacons");
		if (oldBeacons != null) {
			beacons = oldBeacons;
		}
		setTitleText("创建合同");
		setRightButtonStyle("完成", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, this);
		// This registration is paired with the unregisterReceiver call in onDestroy.
		IntentFilter beaconEndIntentFilter = new IntentFilter("com.selrevik.forsell.broadcast_beaconend");
		registerReceiver(beaconEndReceiver, beaconEndIntentFilter);

		String configJson = prefs.getString("prefs_str_configs", "");
		// The config is read from prefs; it is null when nothing is saved or the saved config does
		// not parse, so every use below checks it first.
		appConfig = JsonUtils.fromJson(configJson, AppConfigResponse.AppconfigData.class);

		beaconsLayout = (LinearLayout) findViewById(R.id.beacons_view);
		beaconListView = (FillScrollListView) findViewById(R.id.beacon_listview);
		beaconAdapter = new BeaconListAdapter(this, beacons);
		beaconListView.setAdapter(beaconAdapter);
		// The beacon section is made visible only when beacons already exist; otherwise it keeps
		// the visibility set in the layout.
		if (beacons != null && beacons.size() > 0) {
			beaconsLayout.setVisibility(View.VISIBLE);
		}

		addBeaconButton = (TextView) findViewById(R.id.btn_addbeacon);
		addBeaconButton.setOnClickListener(this);
		legalPersonEdit = (EditText) findViewById(R.id.edt_corporate);
		documentTypeView = (TextView) findViewById(R.id.document_type);
		documentTypeView.setOnClickListener(this);
		documentIdEdit = (EditText) findViewById(R.id.edt_documentid);
		collectionModeView = (TextView) findViewById(R.id.collection_mode);
		collectionModeView.setOnClickListener(this);
		collectionLayout = (LinearLayout) findViewById(R.id.collection);
		// The collection and direct-charge sections both start hidden.
		collectionLayout.setVisibility(View.GONE);
		accountTypeView = (TextView) findViewById(R.id.account_type);
		accountTypeView.setOnClickListener(this);
		bankAccountEdit = (EditText) findViewById(R.id.bank_account);
		accountNameEdit = (EditText) findViewById(R.id.account_name);
		bankView = (TextView) findViewById(R.id.bank);
		bankView.setOnClickListener(this);
		branchNameEdit = (EditText) findViewById(R.id.branch_name);
		directChargeLayout = (LinearLayout) findViewById(R.id.directcharge);
		directChargeLayout.setVisibility(View.GONE);
		weixinIdEdit = (EditText) findViewById(R.id.weixin_id);// 微信号
		contacterView = (TextView) findViewById(R.id.select_person);
		contacterView.setOnClickListener(this);

		// Account types have the code "0" for a corporate account and "1" for a personal account.
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", "0");
		map.put("v", "对公账户");
		accountTypes.add(map);
		map = new HashMap<String, String>();
		map.put("k", "1");
		map.put("v", "个人账户");
		accountTypes.add(map);

		// Without a config or its merchant section, paperTypes stays the empty list created with
		// the field.
		if (appConfig != null && appConfig.getMerchant() != null) {
			paperTypes = appConfig.getMerchant().getPapertype();
		}

		// Payment modes hold a single option, code "1".
		map = new HashMap<String, String>();
		map.put("k", "1");
		map.put("v", "代收");
		paymentModes.add(map);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		Intent intent;
		switch (id) {
			// Checks run in a fixed order: beacons, legal person, document type, document number,
			// then the account fields, then the contact. Each value is written to the request as
			// its check passes, so a later failure leaves the earlier fields already set.
			case R.id.btn_right:
				if (beacons.size() == 0) {
					Toast.makeText(CreatContractSecActivity.this, "请添加一个Beacon设备", Toast.LENGTH_SHORT).show();
					return;
				}
				createRequest.setBeaconslist(beacons);
				if (TextUtils.isEmpty(legalPersonEdit.getText().toString())) {
					Toast.makeText(CreatContractSecActivity.this, "请输入法人代表", Toast.LENGTH_SHORT).show();
					return;
				}
				createRequest.setMerchant_legal_person(legalPersonEdit.getText().toString());
				// The document type is checked only through the label shown; this method does not
				// write the type code to the request.
				if (TextUtils.isEmpty(documentTypeView.getText().toString())) {
					Toast.makeText(CreatContractSecActivity.this, "请选择证件类型", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(documentIdEdit.getText().toString())) {
					Toast.makeText(CreatContractSecActivity.this, "请输入证件号码", Toast.LENGTH_SHORT).show();
					return;
				}
				createRequest.setMerchant_papers_number(documentIdEdit.getText().toString());
				// The account block runs only when the request already has a non-empty cash_way.
				// Bank and account type are checked only through their labels, and the account
				// name, branch and account number are copied to the request.
				if (!TextUtils.isEmpty(createRequest.getCash_way())) {
					if (TextUtils.isEmpty(accountNameEdit.getText().toString())) {
						Toast.makeText(CreatContractSecActivity.this, "请输入开户人姓名", Toast.LENGTH_SHORT).show();
						return;
					}
					createRequest.setAccount_name(accountNameEdit.getText().toString());
					if (TextUtils.isEmpty(bankView.getText().toString())) {
						Toast.makeText(CreatContractSecActivity.this, "请选择开户银行", Toast.LENGTH_SHORT).show();
						return;
					}
					if (TextUtils.isEmpty(branchNameEdit.getText().toString())) {
						Toast.makeText(CreatContractSecActivity.this, "请输入分行名称", Toast.LENGTH_SHORT).show();
						return;
					}
					createRequest.setSub_opening_bank(branchNameEdit.getText().toString());
					if (TextUtils.isEmpty(bankAccountEdit.getText().toString())) {
						Toast.makeText(CreatContractSecActivity.this, "请输入收款账号", Toast.LENGTH_SHORT).show();
						return;
					}
					createRequest.setAccount(bankAccountEdit.getText().toString());
				}
				if (TextUtils.isEmpty(contacterView.getText().toString())) {
					Toast.makeText(CreatContractSecActivity.this, "请选择联系人", Toast.LENGTH_SHORT).show();
					return;
				}
				showProgressDialog("");
				submitContract();
				break;
			case R.id.document_type:
				optionDialog = new OptionPickerDialog(this, "选择证件类型", paperTypes, resultHandler,
						REQ_PAPER_TYPE);
				optionDialog.show();
				break;
			case R.id.collection_mode:
				optionDialog = new OptionPickerDialog(this, "请选择收款方式", paymentModes, resultHandler,
						REQ_COLLECTION_MODE);
				optionDialog.show();
				break;
			case R.id.account_type:
				optionDialog = new OptionPickerDialog(this, "选择账户类型", accountTypes, resultHandler,
						REQ_ACCOUNT_TYPE);
				optionDialog.show();
				break;
			case R.id.btn_addbeacon:
				// The limit of 10 is checked before the scanner opens. ScanActivity is started
				// without asking for a result and receives the merchant and old contract ids.
				if (beacons.size() >= 10) {
					Toast.makeText(CreatContractSecActivity.this, "最多添加10个Beacon", Toast.LENGTH_SHORT).show();
					return;
				}
				intent = new Intent(this, ScanActivity.class);
				intent.putExtra("merchantid", createRequest.getMerchant_id());
				intent.putExtra("oldid", createRequest.getOld_contract_id());
				startActivity(intent);
				break;
			case R.id.bank:
				// The bank picker opens only when the saved config has a contract section with a
				// bank list; otherwise the tap does nothing.
				AppConfigResponse.ContractConfig contractConfig = appConfig != null ? appConfig.getContract() : null;
				if (contractConfig != null && contractConfig.getBank() != null) {
					optionDialog = new OptionPickerDialog(this, "选择开户银行", contractConfig.getBank(),
							resultHandler, REQ_BANK);
					optionDialog.show();
				}
				break;
			case R.id.select_person:
				intent = new Intent(this, ContactListActivity.class);
				intent.putExtra("action", "select");
				intent.putExtra("merchantid", createRequest.getMerchant_id());
				// Request code 12 is used here, but onActivityResult checks only for result code
				// 11.
				startActivityForResult(intent, 12);
				break;
		}
	}

	private void submitContract() {
		// The outcome is handled by SecContractCreateCallback, which is given this activity.
		createRequest.doRequest(new SecContractCreateCallback(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (beaconEndReceiver != null) {
			unregisterReceiver(beaconEndReceiver);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 11 is handled and requestCode is not read. The label and contacter id
		// change only when the "contact" extra is present.
		if (resultCode == 11) {
			Contact contacter = data.getParcelableExtra("contact");
			if (contacter != null) {
				contacterView.setText(contacter.getName());
				createRequest.setContacter_id(contacter.getId());
			}
		}

	}
}

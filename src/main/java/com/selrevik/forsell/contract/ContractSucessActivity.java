/*
 * Shown after a contract is created, it offers three actions: open the beacon-adding screen for
 * the new contract, submit the contract for review through a ContractinfoSubmitRequest, or leave
 * the creation flow. The contract id from the "id" extra is the only state these actions share.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.ContractinfoSubmitRequest;
import com.selrevik.forsell.selllist.SellListActivity;

// 创建合同成功
public class ContractSucessActivity extends BaseActivity {

	TextView firstTxt;
	TextView secondTxt;
	TextView addBeaconButton;
	TextView commitVerifyButton;
	private TextView toMyContractButton; // 查看我的合同按钮

	private String contractId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String contract_type = getIntent().getStringExtra("contract_type");
		contractId = getIntent().getStringExtra("id");
		setContentView(R.layout.activity_contractsuccess);
		// Contract type "1" gets the electronic-contract title; any other value, including a
		// missing extra, gets the paper-contract title.
		if ("1".equals(contract_type)) {
			setTitleText("摇财宝电子合同");
		} else {
			setTitleText("摇财宝纸质合同");
		}
		firstTxt = (TextView) findViewById(R.id.first_txt);
		secondTxt = (TextView) findViewById(R.id.second_txt);

		addBeaconButton = (TextView) findViewById(R.id.btn_addbeacon);
		addBeaconButton.setOnClickListener(this);

		commitVerifyButton = (TextView) findViewById(R.id.btn_commitverify);
		commitVerifyButton.setOnClickListener(this);

		toMyContractButton = (TextView) findViewById(R.id.btn_tomycontract);
		toMyContractButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_addbeacon) {
			Intent intent = new Intent(this, VendorListAddBeaconActivity.class);
			intent.putExtra("id", contractId);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_commitverify) {
			// The progress dialog opens before the request is sent, and this class itself never
			// closes it.
			showProgressDialog("");
			submitForReview();
		} else if (v.getId() == R.id.btn_tomycontract) {
			// Reports RESULT_FINISH to the caller, broadcasts a refresh of the sales list for the
			// merchant-and-contract type, sends a second broadcast with the closeshanghu action,
			// then finishes.
			setResult(CreatContractActivity.RESULT_FINISH);
			Intent intent = new Intent("com.selrevik.forsell.sellist.refresh.listview");
			intent.putExtra("type", SellListActivity.TYPE_MY_MERCHANT_AND_CONTRACT);
			sendBroadcast(intent);
			Intent finish = new Intent("com.selrevik.forsell.broadcast_closeshanghu");
			sendBroadcast(finish);
			finish();
		}
	}

	// 提交合同审核
	private void submitForReview() {
		ContractinfoSubmitRequest request = new ContractinfoSubmitRequest(this);
		request.setContract_id(contractId);
		request.doRequest(new ContractSuccessCallback(this));
	}

}

/*
 * Lets the user pick one of two contract types. It opens CreatContractActivity with the merchant
 * id, contract id, brand name and chosen type, then closes itself. The electronic option sends
 * contract_type "1" and the mall option sends "2".
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;

public class SelectContractTypeActivity extends BaseActivity {
	private TextView electronicContractView;
	private TextView mallContractView;
	private String merchantId;
	private String contractId;
	private String brandName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		merchantId = getIntent().getStringExtra("merchantid");
		contractId = getIntent().getStringExtra("contract_id");
		brandName = getIntent().getStringExtra("brandname");

		// A null merchant id becomes an empty string, so the next screen always gets a non-null
		// value. Contract id and brand name are passed on even when null.
		if (merchantId == null) {
			merchantId = "";
		}
		setContentView(R.layout.activity_selectcontracttype);
		setTitleText("选择合同类型");
		electronicContractView = (TextView) findViewById(R.id.electronic_contract);
		electronicContractView.setOnClickListener(this);
		mallContractView = (TextView) findViewById(R.id.mall_contract);
		mallContractView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.electronic_contract) {

			Intent intent = new Intent(this, CreatContractActivity.class);
			intent.putExtra("merchantid", merchantId);
			intent.putExtra("contract_id", contractId);
			intent.putExtra("brandname", brandName);
			intent.putExtra("contract_type", "1");
			startActivity(intent);
			// Calling finish after starting the next screen removes this chooser, so going back
			// from the contract screen skips it.
			finish();
		} else if (v.getId() == R.id.mall_contract) {
			Intent intent = new Intent(this, CreatContractActivity.class);
			intent.putExtra("merchantid", merchantId);
			intent.putExtra("contract_id", contractId);
			intent.putExtra("brandname", brandName);
			intent.putExtra("contract_type", "2");
			startActivity(intent);
			finish();
		}

	}
}

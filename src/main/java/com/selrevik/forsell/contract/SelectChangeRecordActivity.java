/*
 * Offers two ways to view a contract's change records, and each opens ChangeRecordActivity with
 * the contract passed on. The number-change choice adds "ischangecount" as true, while the
 * device-change choice leaves that extra out, so the record screen falls back to its default.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contract;

public class SelectChangeRecordActivity extends BaseActivity {
	private TextView numberChangeView;
	private TextView deviceChangeView;
	private Contract contract;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the layout is set and passed on unchanged, including null when the caller
		// gave no contract.
		contract = getIntent().getParcelableExtra("contract");
		setContentView(R.layout.activity_selectchangerecord);
		setTitleText("选择查看项");
		numberChangeView = (TextView) findViewById(R.id.numberchange);
		numberChangeView.setOnClickListener(this);
		deviceChangeView = (TextView) findViewById(R.id.devicechange);
		deviceChangeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.numberchange) {
			Intent intent = new Intent(this, ChangeRecordActivity.class);
			intent.putExtra("ischangecount", true);
			intent.putExtra("contract", contract);
			startActivity(intent);

		} else if (v.getId() == R.id.devicechange) {

			Intent intent = new Intent(this, ChangeRecordActivity.class);
			intent.putExtra("contract", contract);
			startActivity(intent);

		}

	}
}

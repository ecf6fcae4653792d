/*
 * Confirmation screen after a change is submitted: a true "isinfo" extra switches the title and
 * both texts to the beacon-information wording, otherwise the count-change title and the layout's
 * own texts remain. The right button closes the screen.
 */
package com.selrevik.forsell.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;

public class ChangeDevicenumSuccess extends BaseActivity {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		boolean isInfo = getIntent().getBooleanExtra("isinfo", false);
		
		setContentView(R.layout.activity_changedevicenumsuccess);
		
		if (isInfo) {
			setTitleText("变更设备信息");
		} else {
			setTitleText("变更合同设备数量");
		}
		setRightButtonStyle("确定", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, this);
		// An empty label with no listener leaves the left button without text or its own action.
		setLeftButtonStyle("", 14, getResources().getColorStateList(R.color.topbarTxtColor), -1, null);
		
		TextView firstSuccessView = (TextView) findViewById(R.id.first_success);
		TextView secondDescView = (TextView) findViewById(R.id.second_desc);
		
		// When false, the two views keep the texts set in the layout.
		if (isInfo) {
			firstSuccessView.setText("变更设备信息成功");
			secondDescView.setText("变更设备信息审核通过后生效");
		}
		
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.btn_right) {
			finish();
		} 
	}
	
}

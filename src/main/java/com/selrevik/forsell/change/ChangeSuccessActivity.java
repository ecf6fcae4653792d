/*
 * Confirmation screen shown after a change request succeeds. The integer "type" extra picks the
 * two message lines and the button label in onCreate, and the same value decides in onClick what
 * the button does before the screen closes. Most types just finish; the add- and delete-device
 * types also send a close broadcast and a job-list refresh broadcast, and the shop-change type
 * sends a contract-list refresh broadcast.
 */
package com.selrevik.forsell.change;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.selllist.SellListActivity;

public class ChangeSuccessActivity extends BaseActivity{
	
	private TextView firstText;
	private TextView secondText;
	private TextView submitButton;
	
	/**
	 * Read once in onCreate; defaults to TYPE_DEVICE_CHANGE when the extra is absent.
	 */
	private int type;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		type = getIntent().getIntExtra("type", ChangeResonActivity.TYPE_DEVICE_CHANGE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changesuccess);
		setTitleText("提交成功");
		firstText = (TextView) findViewById(R.id.first_txt);
		secondText = (TextView) findViewById(R.id.second_txt);
		submitButton = (TextView) findViewById(R.id.btn_tomycontract);
		// The activity itself is the listener, so the button click arrives in onClick below.
		submitButton.setOnClickListener(this);
		
		switch (type) {
		case ChangeResonActivity.TYPE_DEVICE_CHANGE:
			firstText.setText("设备信息变更申请成功");
			secondText.setText("等待审核，审核通过后生效");
			submitButton.setText("跳转至我的合同");
			break;
		case ChangeResonActivity.TYPE_CONTACTER_CHANGE:
			firstText.setText("修改联系人信息提交成功");
			secondText.setText("变更信息需要工作人员审核通过后才生效");
			submitButton.setText("跳转至我的合同");
			break;
		case ChangeResonActivity.TYPE_MERCHANT_CHANGE:
			firstText.setText("修改商户信息提交成功");
			secondText.setText("变更信息需要工作人员审核通过后才生效");
			submitButton.setText("跳转至我的合同");
			break;
		case ChangeResonActivity.TYPE_ACCOUNT_CHANGE:
			firstText.setText("修改联系人信息提交成功");
			secondText.setText("变更信息需要工作人员审核通过后才生效");
			submitButton.setText("跳转至我的合同");
			break;
		// 5 and 6 are the values SubmitResponseCallback sends for an added and a removed device
		// request.
		case 5:
			firstText.setText("设备新增申请成功");
			secondText.setText("等待审核，审核通过后生成工单");
			submitButton.setText("跳转至我的合同");
			break;
		case 6:
			firstText.setText("设备删除申请成功");
			secondText.setText("等待审核，审核通过后生成工单");
			submitButton.setText("跳转至我的合同");
			break;
		case ChangeResonActivity.TYPE_ADD_DEVICE:
			firstText.setText("设备新增申请成功");
			secondText.setText("等待审核，审核通过后设备生效");
			submitButton.setText("跳转至安装工单列表");
			break;
		case ChangeResonActivity.TYPE_DELETE_DEVICE:
			firstText.setText("设备删除申请成功");
			secondText.setText("等待审核，审核通过后删除设备生效");
			submitButton.setText("跳转至安装工单列表");
			break;
		case ChangeResonActivity.TYPE_SHOP_CHANGE:
			firstText.setText("门店变更提交审核成功");
			secondText.setText("等待审核，审核通过后生效");
			submitButton.setText("跳转至我的合同");
			break;
		// An unknown type leaves the texts as the layout defines them, and the button then does
		// nothing beyond the base handling.
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// The base handling runs first for any click; only the jump button is handled here.
		super.onClick(v);
		if (v.getId() == R.id.btn_tomycontract) {
			switch (type) {
			case ChangeResonActivity.TYPE_DEVICE_CHANGE:
				finish();
				break;
			case ChangeResonActivity.TYPE_CONTACTER_CHANGE:
				finish();
				break;
			case ChangeResonActivity.TYPE_MERCHANT_CHANGE:
				//商户信息变更
				finish();
				break;
			case ChangeResonActivity.TYPE_ACCOUNT_CHANGE:
				finish();
				break;
			case 5:
				finish();
				break;
			case 6:
				finish();
				break;
			// Sends the close-front-activities broadcast, then a refresh broadcast carrying
			// TYPE_OPERATE_JOB_LIST, and only then finishes.
			case ChangeResonActivity.TYPE_ADD_DEVICE:
				//新增
				sendBroadcast(new Intent(
						"com.selrevik.forsell.broadcast_closefrontactivities"));
				Intent jumpIntentAdd = new Intent("com.selrevik.forsell.sellist.refresh.listview");
				jumpIntentAdd.putExtra("type", SellListActivity.TYPE_OPERATE_JOB_LIST);
				sendBroadcast(jumpIntentAdd);
				finish();
				break;
			case ChangeResonActivity.TYPE_DELETE_DEVICE:
				sendBroadcast(new Intent(
						"com.selrevik.forsell.broadcast_closefrontactivities"));
				Intent jumpIntentDel = new Intent("com.selrevik.forsell.sellist.refresh.listview");
				jumpIntentDel.putExtra("type", SellListActivity.TYPE_OPERATE_JOB_LIST);
				sendBroadcast(jumpIntentDel);
				finish();
				//删除
				break;
			case ChangeResonActivity.TYPE_SHOP_CHANGE:
				// Only a refresh broadcast with TYPE_MY_CONTRACT is sent here; unlike the device
				// add and delete types, no close broadcast goes out.
				Intent intent = new Intent("com.selrevik.forsell.sellist.refresh.listview");
				intent.putExtra("type", SellListActivity.TYPE_MY_CONTRACT);
				sendBroadcast(intent);
				finish();
				//门店变更
				break;
			default:
				break;
			}
		}
	}
	
	

}

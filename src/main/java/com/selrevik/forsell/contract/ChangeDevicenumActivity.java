/*
 * Form for asking to change how many beacons a contract covers, with a reason and an uploaded
 * photo. On open it sends ContractChangeBeaconCountRequest for the contract, and
 * BeaconCountCallback receives this activity along with its package-visible count views. Tapping
 * the image opens the picker from BaseUpImageActivity, onImagePicked uploads the chosen file into
 * the image view, and submitChange later sends the inherited imagePath with the typed count and
 * reason. Cancel asks through a ConfirmDialog whose two listeners get this activity and the
 * dialog.
 */
package com.selrevik.forsell.contract;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.request.ContractChangeBeaconAmountRequest;
import com.selrevik.forsell.dataservice.request.ContractChangeBeaconCountRequest;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.view.ConfirmDialog;

public class ChangeDevicenumActivity extends BaseUpImageActivity {
	
	TextView contractedCountView;
	TextView boundCountView;
	private EditText deviceNumInput;
	private EditText reasonInput;
	private AsyncImageView deviceImageView;
	private ProgressBar loadingBar;
	private TextView errorView;
	
	/**
	 * Null when no "contract" extra was passed; both requests send it unchanged.
	 */
	private String contractId;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Contract contract = getIntent().getParcelableExtra("contract");
		if (contract != null) {
			contractId = contract.getBase_contract_id();
		}
		
		setContentView(R.layout.activity_changedevicenum);
		setTitleText("变更合同设备数量");
		setRightButtonStyle("完成", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, this);
		setLeftButtonStyle("取消", 14, getResources().getColorStateList(R.color.topbarTxtColor), -1, null);
		
		// The base click handling stays off, so 取消 asks first instead of closing at once.
		setClickDisabled(true);
		
		contractedCountView = (TextView) findViewById(R.id.please_nums);
		boundCountView = (TextView) findViewById(R.id.bang_nums);
		deviceNumInput = (EditText) findViewById(R.id.device_num);
		reasonInput = (EditText) findViewById(R.id.change_reason);
		deviceImageView = (AsyncImageView) findViewById(R.id.img_devicedan);
		deviceImageView.setPlaceholderMode(1);
		deviceImageView.setOnClickListener(this);
		errorView = (TextView) findViewById(R.id.err_info);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		
		showProgressDialog("");
		// Sends the beacon count request for the contract; its callback handles the response.
		loadBeaconCount();
		
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.img_devicedan) {
			showPhotoPicker();
		} else if (view.getId() == R.id.btn_left) {
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.build();
			dialog.hideTitle();
			dialog.setMessage("您确定放弃当前操作吗？");
			dialog.setNegativeButton("取消", new DevicenumCancelListener(this, dialog));
			dialog.setPositiveButton("确定", new ConfirmFinishListener(this, dialog));
			dialog.show();
		} else if (view.getId() == R.id.btn_right) {
			String nums = deviceNumInput.getText().toString();
			// Empty input is refused, and so is any text that parses to zero, such as "0" or
			// "000"; "5" passes and is sent as the typed text, not as the parsed number.
			if (TextUtils.isEmpty(nums)) {
				showToast("请输入设备数量");
			} else if (Integer.parseInt(nums) == 0) {
				showToast("请正确输入设备数量");
			} else {
				showProgressDialog("");
				submitChange();
			}
		}
	}
	
	@Override
	protected void onImagePicked(String filePath) {
		// The loading bar and error view are handed to the upload so it can show progress and
		// failure on this screen; "contract_change" goes with the file.
		uploadImageToView(filePath, "contract_change", deviceImageView, loadingBar, errorView);
	}
	
	private void loadBeaconCount() {
		ContractChangeBeaconCountRequest request = new ContractChangeBeaconCountRequest(this);
		request.setContract_id(contractId);
		request.doRequest(new BeaconCountCallback(this));
	}
	
	private void submitChange () {
		ContractChangeBeaconAmountRequest request = new ContractChangeBeaconAmountRequest(this);
		request.setContract_id(contractId);
		request.setBeacon_amount(deviceNumInput.getText().toString());
		// imagePath is inherited upload state, and the request goes out whether or not a photo was
		// picked.
		request.setImg(imagePath);
		// The reason is not checked, so an empty reason is sent as "".
		request.setReason(reasonInput.getText().toString());
		request.doRequest(new ChangeDevicenumCallback(this));
	}

}

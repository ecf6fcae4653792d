package com.selrevik.forsell.contract;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;

/**
 * Receives choices from picker dialogs. msg.what picks the field, and "index" picks the row in the
 * matching option list.
 */
class CreateContractMessageHandler extends Handler {
	final CreatContractActivity activity;

	CreateContractMessageHandler(CreatContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// A missing "index" reads as 0, so row 0 is chosen by default.
		int position = data.getInt("index");
		switch (msg.what) {
			case 228:
				// Each option row maps "v" to the shown text and "k" to the key stored on the
				// model. The bounds check skips stale indexes.
				if (position < activity.sources.size()) {
					String value = activity.sources.get(position).get("v");
					activity.sourceText.setText(value);
					activity.baseInfo.setSource(activity.sources.get(position).get("k"));
				}
				break;
			case 231:
				if (position < activity.scales.size()) {
					String value = activity.scales.get(position).get("v");
					activity.scaleText.setText(value);
					activity.baseInfo.setScale(activity.scales.get(position).get("k"));
				}
				break;
			case 229:
				if (position < activity.categories.size()) {
					String value = activity.categories.get(position).get("v");
					activity.categoryText.setText(value);
					activity.baseInfo.setCategory(activity.categories.get(position).get("k"));
				}
				break;
			case 227:
				if (position < activity.cashierTypes.size()) {
					String value = activity.cashierTypes.get(position).get("v");
					activity.cashierTypeText.setText(value);
					activity.contractInfo.setCashier_type(activity.cashierTypes.get(position).get("k"));
				}
				break;
			case 226:
				if (position < activity.serviceTypes.size()) {
					String value = activity.serviceTypes.get(position).get("v");
					activity.serviceTypeText.setText(value);
					activity.contractInfo.setContract_service_type(activity.serviceTypes.get(position).get("k"));
				}
				break;
			case 224:
				if (position < activity.paperTypes.size()) {
					String selectText = activity.paperTypes.get(position).get("v");
					activity.paperTypeText.setText(selectText);
					activity.baseInfo.setPapertype(activity.paperTypes.get(position).get("k"));
					// Choosing "身份证" swaps the upload layouts for the ID card layouts. Every other
					// paper type shows the reverse.
					if ("身份证".equals(selectText)) {
						activity.uploadLayout1.setVisibility(View.GONE);
						activity.uploadLayout2.setVisibility(View.GONE);
						activity.uploadLayout3.setVisibility(View.GONE);
						activity.idCardLayout1.setVisibility(View.VISIBLE);
						activity.idCardLayout2.setVisibility(View.VISIBLE);
						activity.idCardLayout3.setVisibility(View.VISIBLE);
					} else {
						activity.uploadLayout1.setVisibility(View.VISIBLE);
						activity.uploadLayout2.setVisibility(View.VISIBLE);
						activity.uploadLayout3.setVisibility(View.VISIBLE);
						activity.idCardLayout1.setVisibility(View.GONE);
						activity.idCardLayout2.setVisibility(View.GONE);
						activity.idCardLayout3.setVisibility(View.GONE);
					}
				}
				break;
			// The city message carries ids and names in the bundle instead of an index, so
			// position is unused here.
			case 230:
				String cityId = data.getString("cityId");
				String cityName = data.getString("cityName");
				String provinceId = data.getString("provinceId");
				data.getString("provinceName");
				activity.cityText.setText(cityName);
				activity.baseInfo.setCity(cityId);
				activity.baseInfo.setProvince(provinceId);
				break;
			default:
				break;
		}
	}
}

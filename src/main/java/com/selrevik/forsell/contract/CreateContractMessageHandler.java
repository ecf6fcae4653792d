/*
 * Applies choices from CreatContractActivity's pick lists, delivered as Messages whose what field
 * names the list and whose data Bundle holds the chosen "index". For each list it shows the
 * entry's "v" value in a text field and stores its "k" value in merchantInfo or createRequest, so
 * the screen shows labels while the request carries keys. Area picks instead carry city and
 * province ids and names in the Bundle.
 */
package com.selrevik.forsell.contract;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;

class CreateContractMessageHandler extends Handler {
	final CreatContractActivity activity;

	CreateContractMessageHandler(CreatContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// Bundle.getInt returns 0 when "index" is missing, so such a message selects the first
		// entry; area messages do not use this value.
		int position = data.getInt("index");
		switch (msg.what) {
			case CreatContractActivity.MSG_SELECT_SOURCE:
				// Each branch checks the index against its own list size, so an index past the end
				// changes nothing. For example, with 3 sources, index 3 is dropped, while index 2
				// shows the "v" of sources entry 2 and stores its "k".
				if (position < activity.sources.size()) {
					String value = activity.sources.get(position).get("v");
					activity.venderSource.setText(value);
					activity.merchantInfo.setSource(activity.sources.get(position).get("k"));
				}
				break;
			case CreatContractActivity.MSG_SELECT_SCALE:
				if (position < activity.scales.size()) {
					String value = activity.scales.get(position).get("v");
					activity.vendorScale.setText(value);
					activity.merchantInfo.setScale(activity.scales.get(position).get("k"));
				}
				break;
			case CreatContractActivity.MSG_SELECT_TRADE:
				if (position < activity.trades.size()) {
					String value = activity.trades.get(position).get("v");
					activity.vendorType.setText(value);
					activity.merchantInfo.setCategory(activity.trades.get(position).get("k"));
				}
				break;
			case CreatContractActivity.MSG_SELECT_SETTLE:
				if (position < activity.settleTypes.size()) {
					String value = activity.settleTypes.get(position).get("v");
					activity.settle.setText(value);
					// Unlike source, scale, trade and paper type, the settle and service type keys
					// are stored in createRequest rather than merchantInfo.
					activity.createRequest.setCashier_type(activity.settleTypes.get(position).get("k"));
				}
				break;
			case CreatContractActivity.MSG_SELECT_SERVICE_TYPE:
				if (position < activity.serviceTypes.size()) {
					String value = activity.serviceTypes.get(position).get("v");
					activity.serviceType.setText(value);
					activity.createRequest.setContract_service_type(activity.serviceTypes.get(position).get("k"));
				}
				break;
			case CreatContractActivity.MSG_SELECT_PAPER_TYPE:
				if (position < activity.paperTypes.size()) {
					String selectText = activity.paperTypes.get(position).get("v");
					activity.documentType.setText(selectText);
					activity.merchantInfo.setPapertype(activity.paperTypes.get(position).get("k"));
					// Choosing "身份证" swaps the legal-person fields for the name and ID number fields.
					// Every other paper type shows the reverse.
					if ("身份证".equals(selectText)) {
						activity.corporateView.setVisibility(View.GONE);
						activity.corporateLine.setVisibility(View.GONE);
						activity.documentIdView.setVisibility(View.GONE);
						activity.usernameView.setVisibility(View.VISIBLE);
						activity.usernameLine.setVisibility(View.VISIBLE);
						activity.usernumberView.setVisibility(View.VISIBLE);
					} else {
						activity.corporateView.setVisibility(View.VISIBLE);
						activity.corporateLine.setVisibility(View.VISIBLE);
						activity.documentIdView.setVisibility(View.VISIBLE);
						activity.usernameView.setVisibility(View.GONE);
						activity.usernameLine.setVisibility(View.GONE);
						activity.usernumberView.setVisibility(View.GONE);
					}
				}
				break;
			case CreatContractActivity.MSG_SELECT_AREA:
				// Only the city name is shown; the city and province ids go to merchantInfo for
				// the request.
				String cityId = data.getString("cityId");
				String cityName = data.getString("cityName");
				String provinceId = data.getString("provinceId");
				data.getString("provinceName");
				activity.vendorDiyu.setText(cityName);
				activity.merchantInfo.setCity(cityId);
				activity.merchantInfo.setProvince(provinceId);
				break;
			default:
				break;
		}
	}
}

/*
 * Applies choices from picker screens to the store form. msg.what selects the kind of choice and
 * the message bundle carries its values; the handler updates both the visible text and whichever
 * of addRequest or editRequest is non-null. It runs on the Looper of the thread that created it.
 */
package com.selrevik.forsell.stores;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class StoreCreateHandler extends Handler
{
	final StoreCreateActivity activity;

	StoreCreateHandler(StoreCreateActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// getInt returns 0 when "index" is absent, so reading it for area messages causes no
		// error.
		int index = msg.getData().getInt("index");
		switch (msg.what)
		{
		// 设置业务状态
		case StoreCreateActivity.BUSINESS_REQUEST_CODE:
			// Indices past the end are ignored; each statusOptions entry is a map whose "v" is
			// shown and whose "k" is stored.
			if (index < activity.statusOptions.size())
			{
				String name = activity.statusOptions.get(index).get("v");
				activity.businessView.setText(name);
				if (activity.addRequest != null)
					activity.addRequest.setBussiness_status(activity.statusOptions
							.get(index).get("k"));
				if (activity.editRequest != null)
					activity.editRequest.setBussiness_status(activity.statusOptions
							.get(index).get("k"));
			}
			break;
		case StoreCreateActivity.AREA_REQUEST_CODE:
			String CityId = msg.getData().getString("cityId");
			String CityName = msg.getData().getString("cityName");
			String ProvinceId = msg.getData().getString("provinceId");
			String ProvinceName = msg.getData().getString("provinceName");
			// If both requests exist, both get the ids; the city name is shown in either case.
			if (activity.editRequest != null)
			{
				activity.editRequest.setCity_id(CityId);
				activity.editRequest.setProvince_id(ProvinceId);
			}
			if (activity.addRequest != null)
			{
				activity.addRequest.setCity_id(CityId);
				activity.addRequest.setProvince_id(ProvinceId);
			}
			activity.cityView.setText(CityName);
			break;
		}

	}

}

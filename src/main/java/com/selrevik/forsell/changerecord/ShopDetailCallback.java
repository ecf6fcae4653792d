/*
 * Handles a shop change detail response. Code "0" shows the content and binds the data, while any
 * other code hides the content and shows the error state.
 */
package com.selrevik.forsell.changerecord;

import android.view.View;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.ChangeshopdetailResponse;

class ShopDetailCallback extends ResponseCallback<ChangeshopdetailResponse> {

	final ChangeShopDetialActivity activity;

	ShopDetailCallback(ChangeShopDetialActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(ChangeshopdetailResponse response)
	{
		// A null response leaves the screen as it is.
		if (response != null)
		{
			
			if("0".equals(response.getCode())){
				activity.showContent();
				activity.bindDetail(response.getData());
			}else{
				activity.contentView.setVisibility(View.GONE);
				activity.showErrorState();
			}
		}
	}

}

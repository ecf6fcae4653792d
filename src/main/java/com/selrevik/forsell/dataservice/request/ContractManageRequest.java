/*
 * Holds the same merchant name, option array, order and page index inputs as ContractListRequest,
 * minus the page size, and names the "api/contract/manage" command.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractManageRequest extends BaseRequest{

	public ContractManageRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contract/manage";
    }
	
	@JsonList
	private String merchantname;
	/**
	 * Stored by reference, and a null array is accepted.
	 */
	@JsonList
	private int[] selectoptions;
	@JsonList
	private String order;
	@JsonList
	private String pageindex;

	public void setMerchantname(String merchantname) {
		this.merchantname = merchantname;
	}
	public void setSelectoptions(int[] selectoptions) {
		this.selectoptions = selectoptions;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public void setPageindex(String pageindex) {
		this.pageindex = pageindex;
	}
}

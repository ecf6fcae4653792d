/*
 * Holds the inputs for the "api/contract/list" command: a merchant name, an int array of options,
 * an order string, and page index and page size strings, each set independently.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractListRequest extends BaseRequest{

	public ContractListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contract/list";
    }
	
	@JsonList
	private String merchantname;
	/**
	 * The array is stored by reference, so changing the caller's array after setSelectoptions also
	 * changes the request.
	 */
	@JsonList
	private int[] selectoptions;
	@JsonList
	private String order;
	@JsonList
	private String pageindex;
	@JsonList
	private String pagesize;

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

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}
}

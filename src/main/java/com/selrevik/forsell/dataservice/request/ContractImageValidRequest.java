/*
 * Pairs a ContractImage object with a contract type string for the
 * "api/contract/contractimagevalid" command. The image is stored by reference, and neither field
 * is read back here.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.ContractImage;

import json.JsonList;

public class ContractImageValidRequest extends BaseRequest{

	public ContractImageValidRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contract/contractimagevalid";
    }
    
    @JsonList
	private ContractImage images;
    
    @JsonList
    private String contract_type;

	public void setImages(ContractImage images) {
		this.images = images;
	}

	public void setContract_type(String contract_type) {
		this.contract_type = contract_type;
	}
}

/*
 * Holds four independent strings for the "api/contractchange/beaconamount" command: a contract id,
 * a beacon amount, an image value and a reason. None of them is read back within this class.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractChangeBeaconAmountRequest extends BaseRequest{

	public ContractChangeBeaconAmountRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contractchange/beaconamount";
    }
	
    @JsonList
	private String contract_id;
    /**
     * Kept as a string, so no numeric range or format is checked here.
     */
    @JsonList
    private String beacon_amount;
    @JsonList
    private String img;
    @JsonList
    private String reason;
    
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	public void setBeacon_amount(String beacon_amount) {
		this.beacon_amount = beacon_amount;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
    
}

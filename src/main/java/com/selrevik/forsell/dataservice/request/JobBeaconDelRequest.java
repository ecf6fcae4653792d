/*
 * Request that removes one beacon from a job; the job id and the merchant beacon id are each set
 * separately by the caller, and getCmd supplies the beacon delete path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class JobBeaconDelRequest extends BaseRequest {

    //任务ID
    @JsonList
    private String job_id;
    //信标id
    @JsonList
    private String merchant_beacon_id;

    @Override
    public String getCmd() {
        return "api/job/beacon_del";
    }

    public JobBeaconDelRequest() {
        super();
    }

    public JobBeaconDelRequest(Context context) {
        super(context);
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setMerchant_beacon_id(String merchant_beacon_id) {
        this.merchant_beacon_id = merchant_beacon_id;
    }
}

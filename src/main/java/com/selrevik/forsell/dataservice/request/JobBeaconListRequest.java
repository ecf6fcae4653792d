/*
 * Request for one page of the beacons attached to a job; the caller supplies the job id and a page
 * index as strings, and getCmd returns the beacon list path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class JobBeaconListRequest extends BaseRequest {


    //任务ID
    @JsonList
    private String job_id;
    //页码
    @JsonList
    private String pageindex;

    public JobBeaconListRequest() {
        super();
    }

    @Override
    public String getCmd() {
        return "api/job/beacon_list";
    }

    public JobBeaconListRequest(Context context) {
        super(context);
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }
}

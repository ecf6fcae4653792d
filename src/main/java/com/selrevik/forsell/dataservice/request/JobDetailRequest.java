/*
 * Request for the details of one job, identified by the id given to setJob_id; getCmd returns the
 * job detail path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class JobDetailRequest extends BaseRequest {
    //任务ID
    @JsonList
    private String job_id;

    public JobDetailRequest(){
        super();
    }

    public JobDetailRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/job/detail";
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }
}

/*
 * Request that cancels a job by its id; it can be built with or without a Context, and getCmd
 * returns the job cancel path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class JobCancelRequest extends BaseRequest {
    //任务id
    @JsonList
    private String job_id;

    @Override
    public String getCmd() {
        return "api/job/cancel";
    }

    public JobCancelRequest() {
        super();
    }

    public JobCancelRequest(Context context) {
        super(context);
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }
}

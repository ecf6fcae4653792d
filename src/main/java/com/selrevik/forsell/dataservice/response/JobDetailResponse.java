/*
 * Carries a single Job entity tied to the data key, and adds no emptiness override.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Job;

import json.JsonField;

public class JobDetailResponse extends BaseResponse {
    @JsonField(name = "data")
    private Job job;

    public Job getJob() {
        return job;
    }
}

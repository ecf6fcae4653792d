/*
 * Request that submits the work done on a job: an operation note, the beacon photos and the ids of
 * the beacons involved, all keyed by the job id. getCmd returns the submit path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Image;

import json.JsonList;

import java.util.List;

public class JobSubmitRequest extends BaseRequest {

    //任务ID
    @JsonList
    private String job_id;

    //业务操作备注
    @JsonList
    private String operation_note;

    //信标图片
    @JsonList
    private List<Image> operate_img_list;

    //信标id的集合
    @JsonList
    private List<String> merchant_beacons_id_list;

    @Override
    public String getCmd() {
        return "api/job/submit";
    }

    public JobSubmitRequest() {
        super();
    }

    public JobSubmitRequest(Context context) {
        super(context);
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setOperation_note(String operation_note) {
        this.operation_note = operation_note;
    }

    public void setOperate_img_list(List<Image> operate_img_list) {
        this.operate_img_list = operate_img_list;
    }

    /**
     * Both list setters keep the caller's reference rather than a copy, so edits made to either
     * list afterwards show up in this request.
     */
    public void setMerchant_beacons_id_list(List<String> merchant_beacons_id_list) {
        this.merchant_beacons_id_list = merchant_beacons_id_list;
    }
}

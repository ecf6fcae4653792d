/*
 * Request that opens a new job for a supplier, carrying the job type, the number of beacons
 * wanted, a note and a list of images. Each field is filled through its own setter, and getCmd
 * names the add command path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Image;

import json.JsonList;

import java.util.List;

public class JobAddRequest extends BaseRequest {
    //任务类型
    @JsonList
    private String job_type;
    //商家ID
    @JsonList
    private String supplier_id;
    //需要信标的数量
    @JsonList
    private String apply_beacon_num;
    //业务申请的备注
    @JsonList
    private String apply_note;
    //业务申请的图片
    @JsonList
    private List<Image> apply_img_list;

    @Override
    public String getCmd() {
        return "api/job/add";
    }

    public JobAddRequest() {
        super();
    }

    public JobAddRequest(Context context) {
        super(context);
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setApply_beacon_num(String apply_beacon_num) {
        this.apply_beacon_num = apply_beacon_num;
    }

    public void setApply_note(String apply_note) {
        this.apply_note = apply_note;
    }

    /**
     * The list reference is kept, not copied, so adding or removing images on the caller's list
     * after this call changes what the request holds.
     */
    public void setApply_img_list(List<Image> apply_img_list) {
        this.apply_img_list = apply_img_list;
    }
}

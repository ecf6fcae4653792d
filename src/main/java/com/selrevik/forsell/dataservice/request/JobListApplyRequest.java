/*
 * Paged, filterable list request for jobs the user applied for; every filter is optional and set
 * through its own setter, while getCmd names the list_apply path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

import java.util.List;

/**
 * 我申请的业务清单列表请求
 */
public class JobListApplyRequest extends BaseRequest {
    //页码
    @JsonList
    private String pageindex = "1";
    //商家名称 为空表示不根据商家名称搜索
    @JsonList
    private String shop_name;
    //排序类型 为空表示不进行排序
    @JsonList
    private String order_by_type;
    //审核状态 为空表示不筛选
    @JsonList
    private List<String> audit_status_list;
    //业务类型 为空表示不筛选
    @JsonList
    private List<String> job_type_list;
    //施工状态 为空表示不筛选
    @JsonList
    private List<String> operate_status_list;

    @Override
    public String getCmd() {
        return "api/job/list_apply";
    }

    public JobListApplyRequest() {
        super();
    }

    public JobListApplyRequest(Context context) {
        super(context);
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setOrder_by_type(String order_by_type) {
        this.order_by_type = order_by_type;
    }

    /**
     * Stores the given list reference without copying it; later edits to the caller's list change
     * this request's filter, and the same holds for the other two list setters.
     */
    public void setAudit_status_list(List<String> audit_status_list) {
        this.audit_status_list = audit_status_list;
    }

    public void setJob_type_list(List<String> job_type_list) {
        this.job_type_list = job_type_list;
    }

    public void setOperate_status_list(List<String> operate_status_list) {
        this.operate_status_list = operate_status_list;
    }

}

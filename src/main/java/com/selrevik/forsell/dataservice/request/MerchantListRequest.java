/*
 * Request for a searchable, paged merchant list: a type, a name keyword, category and contract
 * status filters, a sort order, a page size and a page index. The two filters are int arrays while
 * every other value is a string, and getCmd returns the merchant list path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantListRequest extends BaseRequest {
    //类型
    @JsonList
    private String type;
    //搜索关键词
    @JsonList
    private String merchantname;
    //分类筛选规则
    @JsonList
    private int[] categoryfilter;
    //合同状态筛选规则
    @JsonList
    private int[] contractstatusfilter;
    //搜索结果排序规则
    @JsonList
    private String order;
    //每页条数
    @JsonList
    private String pagesize;
    //页码
    @JsonList
    private String pageindex;

    @Override
    public String getCmd() {
        return "api/merchant/list";
    }

    public MerchantListRequest(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    /**
     * The array is stored by reference, so changing its elements after this call changes the
     * filter this request holds; the same goes for setContractstatusfilter.
     */
    public void setCategoryfilter(int[] categoryfilter) {
        this.categoryfilter = categoryfilter;
    }

    public void setContractstatusfilter(int[] contractstatusfilter) {
        this.contractstatusfilter = contractstatusfilter;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }
}

/*
 * Carries a contract's basic fields for the "api/contract/contractbasevalid" command. These are a
 * subset of ContractAddRequest's fields, without the merchant id, the old contract id, beacons or
 * images. Callers can only write values, through the setters; the class has no getters and no
 * Parcelable support, and nothing in it reads the fields back.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractBaseValidRequest extends BaseRequest{
	
	public ContractBaseValidRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contract/contractbasevalid";
    }

    /**
     * Every field starts null and stays null unless its setter is called. The setters store values
     * as given, with none of the trimming or null-to-empty mapping that ContractAddRequest's
     * getters apply.
     */
    @JsonList
    private String contract_number;	//合同编号
    @JsonList
    private String merchant_brand;	//商户简称
    @JsonList
    private String contract_service_type;	//合同服务类型
    @JsonList
    private String beacons_count;	// beacon数量
    @JsonList
    private String contract_type;	//合同总类型
    @JsonList
    private String effective_date;	//合同开始日期
    @JsonList
    private String end_date;	//合同结束日期
    @JsonList
    private String merchant_legal_person;	//商户法人
    @JsonList
    private String merchant_papers_number;	//商户法人证件号码
    @JsonList
    private String merchant_papers_type;	//商户法人证件类型
    @JsonList
    private String is_alone;	//是否单独签约
    @JsonList
    private String contacter_id;	//联系人ID

    /**
     * Setters accept null and blank strings without any check.
     */
    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    public void setMerchant_brand(String merchant_brand) {
        this.merchant_brand = merchant_brand;
    }

    public void setContract_service_type(String contract_service_type) {
        this.contract_service_type = contract_service_type;
    }

    public void setBeacons_count(String beacons_count) {
        this.beacons_count = beacons_count;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setMerchant_legal_person(String merchant_legal_person) {
        this.merchant_legal_person = merchant_legal_person;
    }

    public void setMerchant_papers_number(String merchant_papers_number) {
        this.merchant_papers_number = merchant_papers_number;
    }

    public void setMerchant_papers_type(String merchant_papers_type) {
        this.merchant_papers_type = merchant_papers_type;
    }

    public void setIs_alone(String is_alone) {
        this.is_alone = is_alone;
    }

    public void setContacter_id(String contacter_id) {
        this.contacter_id = contacter_id;
    }
}

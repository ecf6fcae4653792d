/*
 * Login request for merchant authorization, carrying an administrator account, a password and a
 * verification code as plain strings. Each is set through its own setter, and getCmd returns the
 * merchantgrant login path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantGrantLoginRequest extends BaseRequest {
    //管理员用户名
    @JsonList
    private String merchant_account;
    //密码
    @JsonList
    private String pwd;
    //验证码
    @JsonList
    private String check_code;


    @Override
    public String getCmd() {
        return "api/merchantgrant/login";
    }

    public MerchantGrantLoginRequest(Context context) {
        super(context);
    }

    public void setMerchant_account(String merchant_account) {
        this.merchant_account = merchant_account;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setCheck_code(String check_code) {
        this.check_code = check_code;
    }
}

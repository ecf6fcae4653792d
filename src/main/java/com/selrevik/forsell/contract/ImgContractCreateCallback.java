/*
 * Handles the contract-creation reply from the image step. On code "0" it opens AddVenderActivity
 * with the new contract id and the merchant id; otherwise it toasts the server message or a
 * fallback.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.ContractCreateResponse;

import network.ResponseCallback;

class ImgContractCreateCallback extends ResponseCallback<ContractCreateResponse> {

    final CreatContractImgActivity activity;

    ImgContractCreateCallback(CreatContractImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractCreateResponse response) {
        activity.dismissProgressDialog();

        // Cleared on every reply, before branching, so the flag never stays set after a reply
        // arrives.
        activity.requesting = false;

        String msg = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                //跳转到添加供应商
                Intent intent = new Intent(activity, AddVenderActivity.class);
                intent.putExtra("contractid", response.getBase_contract_id());
                intent.putExtra("merchantid", activity.request.getMerchant_id());
                activity.startActivity(intent);
                // The activity is not finished here, so it stays behind AddVenderActivity in the
                // back stack.
                return;
            } else {
                msg = response.getMsg();
            }
        }

        if (TextUtils.isEmpty(msg)) msg = "网络连接失败";

        activity.showToast(msg);
    }
}

/*
 * Handles the contract-creation reply of CreatContractSecActivity. Success opens the success
 * screen, sets RESULT_FINISH, broadcasts a refresh for the merchant-and-contract list and
 * finishes. Failure shows the server message or a network fallback as a short Toast.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrevik.forsell.dataservice.response.ContractCreateResponse;
import com.selrevik.forsell.selllist.SellListActivity;

import network.ResponseCallback;

class SecContractCreateCallback extends ResponseCallback<ContractCreateResponse> {

    final CreatContractSecActivity activity;

    SecContractCreateCallback(CreatContractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractCreateResponse response) {
        activity.dismissProgressDialog();

        String msg = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                Intent intent = new Intent(activity, ContractSucessActivity.class);
                activity.startActivity(intent);
                // The result is set before finish so that it reaches the activity that started
                // this one.
                activity.setResult(CreatContractActivity.RESULT_FINISH);
                //通知列表刷新
                Intent refreshIntent = new Intent("com.selrevik.forsell.sellist.refresh.listview");
                refreshIntent.putExtra("type", SellListActivity.TYPE_MY_MERCHANT_AND_CONTRACT);
                activity.sendBroadcast(refreshIntent);
                activity.finish();

                return;
            } else {
                msg = response.getMsg();
            }
        }

        // An empty msg covers both a null reply and a failure reply that has no text.
        if (TextUtils.isEmpty(msg)) msg = "网络连接失败";
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}

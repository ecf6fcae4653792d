/*
 * Handles the server reply to the beacon-step contract submission. On code "0" it opens the
 * success screen, sets RESULT_FINISH, broadcasts a list refresh and closes. Otherwise it shows the
 * server message or a network-failure fallback.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.BaseResponse;
import com.selrevik.forsell.selllist.SellListActivity;

import network.ResponseCallback;

class ContractBeaconSubmitCallback extends ResponseCallback<BaseResponse> {

    final CreatContractBeaconActivity activity;

    ContractBeaconSubmitCallback(CreatContractBeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        // Runs before any branch, so the dialog closes on every outcome.
        activity.dismissProgressDialog();

        String msg = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                Intent intent = new Intent(activity, ContractSucessActivity.class);
                activity.startActivity(intent);
                // setResult is called before finish so that the calling activity receives
                // RESULT_FINISH.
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

        // A null reply leaves msg empty, as does a non-"0" reply that carries no message. Both
        // cases fall back to the default text.
        if (TextUtils.isEmpty(msg)) msg = "网络连接失败";

        activity.showToast(msg);
    }
}

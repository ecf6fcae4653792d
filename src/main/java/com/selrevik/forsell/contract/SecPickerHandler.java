/*
 * Applies picker choices on CreatContractSecActivity. msg.what selects which field changes and the
 * "index" extra selects the option; the option's "v" text goes to a view and its "k" code goes to
 * createRequest. Bank options are read from appConfig when the message is handled, while the other
 * options come from lists the activity holds. One plain message hides the beacon section.
 */
package com.selrevik.forsell.contract;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrevik.forsell.dataservice.response.AppConfigResponse;

import java.util.List;
import java.util.Map;

class SecPickerHandler extends Handler {

    final CreatContractSecActivity activity;

    SecPickerHandler(CreatContractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String v;
        int index = msg.getData().getInt("index");
        switch (msg.what) {
            case CreatContractSecActivity.REQ_BANK:
                //开户银行选择
                AppConfigResponse.ContractConfig config = activity.appConfig.getContract();
                // Guards against a missing contract config or bank list, and against an index past
                // the end. For example, with two banks, index 2 changes nothing.
                if (config != null && config.getBank() != null && index < config.getBank().size()) {
                    List<Map<String, String>> bankList = config.getBank();
                    v = bankList.get(index).get("v");
                    activity.bankView.setText(v);
                    activity.createRequest.setBank_code(bankList.get(index).get("k"));
                    // The bank's shown name is also stored as the opening bank name, alongside its
                    // code.
                    activity.createRequest.setOpening_bank_name(v);
                }
                break;
            case CreatContractSecActivity.REQ_PAPER_TYPE:
                //证件类型选择
                if (index < activity.paperTypes.size()) {
                    v = activity.paperTypes.get(index).get("v");
                    activity.documentTypeView.setText(v);
                    activity.createRequest.setMerchant_papers_type(activity.paperTypes.get(index).get("k"));
                }
                break;
            case CreatContractSecActivity.REQ_COLLECTION_MODE:
                //收款方式
                if (index < activity.paymentModes.size()) {
                    v = activity.paymentModes.get(index).get("v");
                    activity.collectionModeView.setText(v);
                    activity.createRequest.setCash_way(activity.paymentModes.get(index).get("k"));
                    // Choosing any collection mode reveals the collection fields; nothing in this
                    // handler hides them again.
                    activity.collectionLayout.setVisibility(View.VISIBLE);

                }
                break;
            // A literal 1 cannot equal any REQ_ constant, since Java rejects duplicate case
            // labels. This message ignores the index.
            case 1:
                activity.beaconsLayout.setVisibility(View.GONE);
                break;
            case CreatContractSecActivity.REQ_ACCOUNT_TYPE:
                if (index < activity.accountTypes.size()) {
                    v = activity.accountTypes.get(index).get("v");
                    activity.accountTypeView.setText(v);
                    activity.createRequest.setAccount_type(activity.accountTypes.get(index).get("k"));
                }
                break;
        }
    }
}

/*
 * Applies a picker choice on CreatMallcontractActivity. msg.what picks one of three option lists
 * (document type, exclusivity or service type) and the "index" extra picks the entry. The entry is
 * shown from its "v" value and stored on addRequest from its "k" value.
 */
package com.selrevik.forsell.contract;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class MallPickerHandler extends Handler {

    final CreatMallcontractActivity activity;

    MallPickerHandler(CreatMallcontractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message with no "index" extra reads as 0, which selects the first entry.
        int index = msg.getData().getInt("index");
        String v;
        // Any other what value passes through the switch without effect.
        switch (msg.what) {
            case CreatMallcontractActivity.REQUEST_PAPER_TYPE:
                //证件类型选择
                if (index < activity.documentTypes.size()) {
                    v = activity.documentTypes.get(index).get("v");
                    activity.documentTypeView.setText(v);
                    activity.addRequest.setMerchant_papers_type(activity.documentTypes.get(index).get("k"));
                }
                break;
            case CreatMallcontractActivity.REQUEST_EXCLUSIVE:
                //是否排他性
                if (index < activity.exclusiveOptions.size()) {
                    v = activity.exclusiveOptions.get(index).get("v");
                    activity.exclusiveView.setText(v);
                    activity.addRequest.setIs_alone(activity.exclusiveOptions.get(index).get("k"));
                }
                break;
            case CreatMallcontractActivity.REQUEST_SERVICE_TYPE:
                //合同服务类型选择
                if (index < activity.serviceTypes.size()) {
                    v = activity.serviceTypes.get(index).get("v");
                    activity.serviceTypeView.setText(v);
                    activity.addRequest.setContract_service_type(activity.serviceTypes.get(index).get("k"));
                }
                break;
        }
    }
}

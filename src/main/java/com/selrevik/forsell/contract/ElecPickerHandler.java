/*
 * Applies a picker choice to CreatEleccontractActivity. The message's what value selects the
 * option list and its "index" extra selects the entry; the entry's "v" text is shown and its "k"
 * code is stored on the request.
 */
package com.selrevik.forsell.contract;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class ElecPickerHandler extends Handler {

    final CreatEleccontractActivity activity;

    ElecPickerHandler(CreatEleccontractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Bundle.getInt returns 0 when "index" is absent, so a message without it picks the first
        // entry.
        int index = msg.getData().getInt("index");
        String v;
        switch (msg.what) {
            case CreatEleccontractActivity.REQ_PAPER_TYPE:
                //证件类型选择
                if (index < activity.paperTypes.size()) {
                    v = activity.paperTypes.get(index).get("v");
                    activity.documentTypeView.setText(v);
                    activity.request.setMerchant_papers_type(activity.paperTypes.get(index).get("k"));
                }
                break;
            case CreatEleccontractActivity.REQ_EXCLUSIVE:
                //是否排他性
                if (index < activity.yesNoOptions.size()) {
                    v = activity.yesNoOptions.get(index).get("v");
                    activity.exclusiveView.setText(v);
                    activity.request.setIs_alone(activity.yesNoOptions.get(index).get("k"));
                }
                break;
        }
    }
}

/*
 * Applies a choice from OptionPickerDialog to AddFollowupActivity. The message's what tells which
 * config list was shown, and its "index" extra picks an entry. Each entry is a map whose "v" is
 * shown in the matching TextView and whose "k" is stored in the shared request. Choosing the
 * compete entry "其他" also reveals the free-text compete field, which the completion check then
 * requires.
 */
package com.selrevik.forsell.followup;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

class SelectHandler extends Handler{
    final AddFollowupActivity activity;

    SelectHandler(AddFollowupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Bundle.getInt returns 0 when "index" is absent, so such a message selects the first
        // entry.
        int index = msg.getData().getInt("index");
        String value = "";
        switch (msg.what) {
            case AddFollowupActivity.TYPE_INTENTION: {// 意向度
                // Each case ignores an index at or beyond the list size. An empty list, as when
                // the config failed to load, therefore changes nothing.
                if (index < activity.intentionList.size()) {
                    value = activity.intentionList.get(index).get("v");
                    activity.intentionView.setText(value);
                    activity.request.setIntention_id(activity.intentionList.get(index).get("k"));
                }
                break;
            }
            case AddFollowupActivity.TYPE_COMPETE: {// 竞品
                if (index < activity.competeList.size()) {
                    value = activity.competeList.get(index).get("v");
                    activity.competeView.setText(value);
                    activity.request.setCompete_id(activity.competeList.get(index).get("k"));
                    // Example: if competeList holds an entry with k "5" and v "其他" at index 3,
                    // choosing index 3 stores compete id "5" and shows the other-compete row with
                    // the keyboard forced open. Any other choice hides the row and the keyboard,
                    // and the completion check then sends an empty compete_name.
                    if("其他".equals(value)){
                        activity.otherCompeteLayout.setVisibility(View.VISIBLE);
                        activity.otherCompeteLine.setVisibility(View.VISIBLE);
                        activity.otherCompeteEdit.requestFocus();
                        activity.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }else{
                        activity.otherCompeteLayout.setVisibility(View.GONE);
                        activity.otherCompeteLine.setVisibility(View.GONE);
                        activity.competeView.requestFocus();
                        activity.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
                break;
            }
            case AddFollowupActivity.TYPE_ACTION: { // 行动类型
                if (index < activity.actionTypeList.size()) {
                    value = activity.actionTypeList.get(index).get("v");
                    activity.actionView.setText(value);
                    activity.request.setXdlx(activity.actionTypeList.get(index).get("k"));
                }
                break;
            }
            case AddFollowupActivity.TYPE_ACTION_MODE: { //行动方式
                if (index < activity.actionModeList.size()) {
                    value = activity.actionModeList.get(index).get("v");
                    activity.actionOptionView.setText(value);
                    activity.request.setXdfs(activity.actionModeList.get(index).get("k"));
                }
                break;
            }
            case AddFollowupActivity.TYPE_SIGN: { //签约类型
                if (index < activity.signTypeList.size()) {
                    value = activity.signTypeList.get(index).get("v");
                    activity.signTypeView.setText(value);
                    activity.request.setYjqylx(activity.signTypeList.get(index).get("k"));
                }
                break;
            }
            default:
                break;
        }
    }
}

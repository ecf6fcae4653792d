/*
 * Turns message what=1 from AddBeaconListActivity into a delete-confirmation dialog for the beacon
 * at the bundle's index. Cancel only closes it, while confirm hands the index to
 * ContractBeaconUnbindConfirmListener; other message codes are ignored.
 */
package com.selrevik.forsell.contract;

import android.os.Handler;
import android.os.Message;

import com.selrevik.forsell.view.ConfirmDialog;

class DeleteBeaconHandler extends Handler {

    final AddBeaconListActivity activity;

    DeleteBeaconHandler(AddBeaconListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A missing index key reads as 0, so the sender must always put it.
                int pos = msg.getData().getInt("index");
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.hideTitle();
                dialog.build();
                dialog.setMessage("您确定要删除当前Beacon吗？删除Beacon后摇财宝客户端配置的活动将无法进行");
                dialog.setNegativeButton("取消", new CancelClickListener(this, dialog));
                dialog.setPositiveButton("确定", new ContractBeaconUnbindConfirmListener(this, pos, dialog));
                dialog.show();
                break;
            default:
                break;
        }
    }
}

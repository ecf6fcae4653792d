/*
 * Builds the delete-confirmation dialog for ChangeDeviceActivity on message what=1, sent by
 * DeviceMenuItemListener or SearchMenuItemListener. The bundle carries the row index and whether
 * it belongs to the search list, and both are forwarded to ConfirmDeleteListener.
 */
package com.selrevik.forsell.contract;

import android.os.Handler;
import android.os.Message;

import com.selrevik.forsell.view.ConfirmDialog;

class DeviceDeleteHandler extends Handler {

    final ChangeDeviceActivity activity;

    DeviceDeleteHandler(ChangeDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                int pos = msg.getData().getInt("index");
                // Missing keys read as 0 and false, which would target the first row of the main
                // list.
                boolean isSearch = msg.getData().getBoolean("issearch");
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.hideTitle();
                dialog.build();
                dialog.setMessage("您确定要删除当前Beacon吗？删除Beacon后摇财宝客户端配置的活动将无法进行");
                dialog.setNegativeButton("取消", new CancelDialogListener(this, dialog));
                dialog.setPositiveButton("确定", new ConfirmDeleteListener(this, isSearch, pos, dialog));
                dialog.show();
                break;
        }
    }
}

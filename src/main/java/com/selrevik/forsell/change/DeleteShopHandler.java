/*
 * Handles message 1 by showing a confirmation dialog for deleting the shop at the message's
 * "index"; cancelling only dismisses it, while confirming hands the index to
 * ConfirmDeleteClickListener. Other message codes are ignored.
 */
package com.selrevik.forsell.change;

import android.os.Handler;
import android.os.Message;

import com.selrevik.forsell.view.ConfirmDialog;

class DeleteShopHandler extends Handler {

    final AddVenderChangeActivity activity;

    DeleteShopHandler(final AddVenderChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 弹出对话框删除
                int indexPosition = msg.getData().getInt("index");
                // The index is the swipe menu's row position and is later used directly on
                // activity.shops.
                ConfirmDialog dialog = new ConfirmDialog(activity.context);
                dialog.build();
                dialog.setMessage("您确定要删除当前门店吗？");
                dialog.setNegativeButton("取消", new CancelDeleteClickListener(this, dialog));
                dialog.setPositiveButton("确定", new ConfirmDeleteClickListener(this, indexPosition, dialog));
                dialog.show();
                break;
        }
    }
}

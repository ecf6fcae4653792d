/*
 * Asks the user to confirm cancelling the current operation in a ConfirmDialog built on the
 * activity's context. The negative button only closes the dialog, while the positive one closes it
 * and finishes CreatVendorActivity.
 */
package com.selrevik.forsell.vendor;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class CancelConfirmClickListener implements View.OnClickListener {
    final CreatVendorActivity activity;

    CancelConfirmClickListener(CreatVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity.context);
        dialog.build();
        dialog.setMessage("您确定要取消当前操作吗？");
        dialog.setNegativeButton("取消", new DismissClickListener(this, dialog));
        dialog.setPositiveButton("确定", new ConfirmFinishClickListener(this, dialog));
        dialog.show();
    }
}

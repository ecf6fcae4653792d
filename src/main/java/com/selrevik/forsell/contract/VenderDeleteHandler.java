package com.selrevik.forsell.contract;

import android.os.Handler;
import android.os.Message;

import com.selrevik.forsell.view.ConfirmDialog;

/**
 * Turns a delete request (what == 1, with the row position under "index") into a confirmation
 * dialog; any other message is ignored.
 */
class VenderDeleteHandler extends Handler {
	final AddVenderActivity activity;

	VenderDeleteHandler(AddVenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// Bundle.getInt gives 0 when the key is absent, which would pick the first shop.
			int pos = msg.getData().getInt("index");
			// A new dialog is built for each request, so each one holds its own row position.
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.build();
			dialog.hideTitle();
			dialog.setMessage("您确定要删除当前门店吗？");
			dialog.setNegativeButton("取消", new DialogDismissListener(activity, dialog));
			dialog.setPositiveButton("确定", new VenderDeleteConfirmListener(activity, pos, dialog));
			dialog.show();
		}
	}
}

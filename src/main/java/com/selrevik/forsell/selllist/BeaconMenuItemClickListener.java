/*
 * Handles taps on a beacon row's swipe menu in the job-operation screen. The first item opens the
 * beacon editor for that row, and any other item asks for confirmation before deleting it. The row
 * position indexes the activity's added-beacon list directly.
 */
package com.selrevik.forsell.selllist;

import android.content.Intent;

import com.selrevik.forsell.contract.EditBeaconActivity;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.view.ConfirmDialog;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

class BeaconMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final OperateJobActivity activity;

	BeaconMenuItemClickListener(OperateJobActivity operateJobActivity) {

		activity = operateJobActivity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

		Beacon beacon = activity.addBeacons.get(position);
		switch (index) {
			case 0: { // 编辑按钮
				Intent intent = new Intent(activity.context,
						EditBeaconActivity.class);
				// The extras tell the editor it is editing, which row, which beacon, the source
				// screen and the job it belongs to; its result comes back under request code 0.
				intent.putExtra("isedit", true);
				intent.putExtra("position", position);
				intent.putExtra("beacon", beacon);
				intent.putExtra("source", "job");
				intent.putExtra("jobid", activity.job.getJob_id());
				activity.startActivityForResult(intent, 0);
				break;
			}
			default: { // 删除按钮

				ConfirmDialog dialog = new ConfirmDialog(activity.context);
				dialog.build();
				dialog.setMessage("是否删除当前Beacon");
				dialog.setNegativeButton("否", new DismissDialogClickListener(this, dialog));
				dialog.setPositiveButton("是", new DeleteBeaconClickListener(this, beacon, dialog, position));
				dialog.show();
				break;
			}
		}
		return false;
	}
}

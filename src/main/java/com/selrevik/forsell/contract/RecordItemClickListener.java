/*
 * Opens a detail screen for a tapped change record in ChangeRecordActivity: ChangeDetailActivity
 * when the activity shows count changes, ChangeRecordDeviceDetailActivity otherwise. Either screen
 * gets the record as the Parcelable extra info.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final ChangeRecordActivity activity;

    RecordItemClickListener(ChangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting the header count maps list positions to changes indices; with two headers,
        // position 2 becomes index 0. Rows before or past the data are ignored.
        if (position - activity.listView.getHeaderViewsCount() < 0)
            return;
        int pos = position - activity.listView.getHeaderViewsCount();
        if (pos >= activity.changes.size())
            return;

        if (activity.isCountChange) {
            Intent intent = new Intent(activity, ChangeDetailActivity.class);
            intent.putExtra("info", (Parcelable) activity.changes.get(pos));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ChangeRecordDeviceDetailActivity.class);
            intent.putExtra("info", (Parcelable) activity.changes.get(pos));
            activity.startActivity(intent);
        }
    }
}

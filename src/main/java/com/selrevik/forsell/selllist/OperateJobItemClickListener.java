/*
 * Toggles the selection of a tapped beacon in the operate-job list, keeping the activity's
 * selected count, the count label and the buttons in step.
 */
package com.selrevik.forsell.selllist;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Beacon;

/**
 * 运营工单列表项的选中/取消选中点击监听
 */
class OperateJobItemClickListener implements AdapterView.OnItemClickListener {

    final OperateJobActivity activity;

    OperateJobItemClickListener(OperateJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // List positions include header rows, so the header count is subtracted: with one header,
        // position 1 maps to beacon 0, and a header tap gives a negative index and is ignored.
        position = position - activity.beaconList.getHeaderViewsCount();
        if(position < 0) return;
        Beacon b = (Beacon) activity.deleteBeacons.get(position);

        // The count is adjusted from the old state before that state is flipped.
        if(b.isSelected()) {
            activity.selectedCount--;
        } else {
            activity.selectedCount++;
        }
        b.setSelected(!b.isSelected());
        activity.countText.setText(activity.selectedCount + "");
        activity.refreshButtons();
    }
}

/*
 * Opens the sort popup, but only when sortList has entries. The popup is kept in
 * activity.sortPopup so ActionDispatchHandler can close it later.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final SellListActivity activity;

    FilterClickListener(SellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sortList != null && activity.sortList.size() > 0) {
            activity.sortPopup = SellListNavigator.showSortPopup(activity.context,
                    activity.sortLayout, activity.sortList, activity.filterHandler,
                    activity.sortText, activity.sortOrder);
        }
    }
}

/*
 * Opens the filter popup only when filterGroups has entries, passing the list type and every
 * current filter field of the activity. The returned popup is stored so ActionDispatchHandler can
 * dismiss it.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
    final SellListActivity activity;

    QueryClickListener(SellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filterGroups != null && activity.filterGroups.size() > 0) {
            // The filter fields passed here are the ones ActionDispatchHandler replaces on codes
            // 1004, 1005, 1008, 1009, 1010 and 1011.
            activity.filterPopup = SellListNavigator.showFilterPopup(activity,
                    activity.filterLayout, activity.searchEditText, activity.conditionLayout,
                    activity.filterHandler, activity.filterText, activity.filterGroups,
                    activity.listType, activity.selectedContractStatuses,
                    activity.categoryFilter, activity.contractStatusFilter,
                    activity.shopCategoryFilter, activity.auditStatusFilter,
                    activity.jobTypeFilter, activity.operateStatusFilter,
                    activity.operateJobTypeFilter, activity.operateJobStatusFilter);
        }
    }
}

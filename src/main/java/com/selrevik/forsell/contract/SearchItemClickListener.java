/*
 * Checks taps on ChangeDeviceActivity's search list against the header count and the searchResults
 * size, and returns without acting in every case.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final ChangeDeviceActivity activity;

    SearchItemClickListener(ChangeDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions on header rows or past the last result fall outside searchResults.
        if (position - activity.searchListView.getHeaderViewsCount() < 0)
            return;
        if (position - activity.searchListView.getHeaderViewsCount() >= activity.searchResults.size())
            return;
    }
}

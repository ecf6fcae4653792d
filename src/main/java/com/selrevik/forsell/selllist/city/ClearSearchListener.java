/*
 * Click handler for the close button: it leaves search mode if the panel is open, then clears the
 * search text and hides the soft keyboard, so it acts whether or not search is showing.
 */
package com.selrevik.forsell.selllist.city;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final CitySelectActivity activity;

    ClearSearchListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchLayout.getVisibility() == View.VISIBLE) {
            activity.hideSearch();
        }
        // Also covers the case where search was not open; when it was, hideSearch has already done
        // this step.
        activity.searchEdit.setText("");
        if (activity.inputMethodManager.isActive()) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}

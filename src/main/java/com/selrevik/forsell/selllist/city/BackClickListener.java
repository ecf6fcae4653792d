/*
 * Click handler for the search panel's back button: it returns to the main list only when the
 * search panel is currently visible, and does nothing otherwise.
 */
package com.selrevik.forsell.selllist.city;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CitySelectActivity activity;

    BackClickListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchLayout.getVisibility() == View.VISIBLE) {
            activity.hideSearch();
        }
    }
}

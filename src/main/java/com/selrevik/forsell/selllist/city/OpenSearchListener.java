/*
 * Click handler for the top search field: it hides the main panel and shows the search panel
 * through switchPanel, which also hides the top bar.
 */
package com.selrevik.forsell.selllist.city;

import android.view.View;

class OpenSearchListener implements View.OnClickListener {
    final CitySelectActivity activity;

    OpenSearchListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchPanel(View.GONE, View.VISIBLE);
    }
}

/*
 * Opens SearchSellListActivity with the current list type and, when known, the coordinates held in
 * lonLat.
 */
package com.selrevik.forsell.selllist;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SellListActivity activity;

    SearchClickListener(SellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchSellListActivity.class);
        intent.putExtra("type", activity.listType);
        // ShopListHandler fills lonLat from the saved location. lat is read first, so if lonLat is
        // null or too short, neither extra is put and the search still opens.
        try {
            intent.putExtra("lat", activity.lonLat[1]);
            intent.putExtra("lon", activity.lonLat[0]);
        } catch (Exception e) {
        }
        activity.startActivity(intent);
    }
}

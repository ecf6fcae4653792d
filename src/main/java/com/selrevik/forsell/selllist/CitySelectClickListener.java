/*
 * Opens CitySelectActivity with the current city in its "city" extra, using request code 0. Any
 * result is delivered to SellListActivity's onActivityResult under that code.
 */
package com.selrevik.forsell.selllist;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.selllist.city.CitySelectActivity;

class CitySelectClickListener implements View.OnClickListener {
    final SellListActivity activity;

    CitySelectClickListener(SellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CitySelectActivity.class);
        intent.putExtra("city", activity.currentCity);
        activity.startActivityForResult(intent, 0);
    }
}

package com.selrevik.forsell.selllist.city;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.City;

/**
 * Returns the tapped search result with result code 10000 and closes the activity, as
 * CityClickListener does for the main list.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectActivity activity;

    SearchItemClickListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Key "city" and code 10000 must stay the same as CityClickListener's, since both answer
        // the same request.
        intent.putExtra("city", (City) parent.getItemAtPosition(position));
        activity.setResult(10000, intent);
        activity.finish();
    }
}

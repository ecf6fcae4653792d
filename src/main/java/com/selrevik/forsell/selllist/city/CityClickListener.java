/*
 * Click handler for a city row in the main list. It puts the row's item into a fresh Intent under
 * "city", sets result code 10000 on the adapter's activity and finishes it, so the caller gets the
 * chosen City back.
 */
package com.selrevik.forsell.selllist.city;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.City;

class CityClickListener implements View.OnClickListener {
    final CityListAdapter adapter;
    private final Object item;

    CityClickListener(CityListAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The cast needs a City; a header String reaching this line would throw
        // ClassCastException.
        intent.putExtra("city", (City) item);
        // adapter.activity is the Activity given to CityListAdapter's constructor.
        adapter.activity.setResult(10000, intent);
        adapter.activity.finish();
    }
}

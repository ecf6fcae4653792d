/*
 * Runs a search when the search button is tapped. Empty input clears the result list; otherwise it
 * hides the keyboard and picks a mode by the first character's code. Codes 913 to 65509 match city
 * names by prefix, and codes 0 to 255 match city map keys, pinyin plus id, by prefix. Matches come
 * in key order and are shown through a new CitySearchAdapter, or the no-data text is shown when
 * there are none. A first character from 256 to 912 leaves the screen unchanged.
 */
package com.selrevik.forsell.selllist.city;

import android.text.TextUtils;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.City;

import java.util.ArrayList;
import java.util.List;

class SearchClickListener implements View.OnClickListener {
    final CitySelectActivity activity;

    SearchClickListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Removing the adapter leaves noDataText and searchList visibility as the last search set
        // them.
        if (activity.searchEdit.getText().toString().equals("")) {
            activity.searchList.setAdapter(null);
            return;
        }
        if (activity.inputMethodManager.isActive()) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        String inputText = activity.searchEdit.getText().toString();
        List<City> searchResult = new ArrayList<>();
        // Always true here, since empty input returned above.
        if (!TextUtils.isEmpty(inputText)) {
            // Name mode compares the visible city name, so the input must be typed as the name
            // begins.
            if (inputText.charAt(0) >= 913 && inputText.charAt(0) <= 65509) {
                for (String key : activity.cityMap.keySet()) {
                    City city = activity.cityMap.get(key);
                    if (city.getCity_name().startsWith(String.valueOf(inputText))) {
                        searchResult.add(city);
                    }
                }
                if (searchResult.size() > 0) {
                    // The adapter colours the input where it occurs inside each name.
                    CitySearchAdapter searchAdapter = new CitySearchAdapter(activity, searchResult, activity.searchEdit.getText().toString());
                    activity.searchList.setAdapter(searchAdapter);
                    activity.searchList.setVisibility(View.VISIBLE);
                    activity.noDataText.setVisibility(View.GONE);
                } else {
                    activity.noDataText.setVisibility(View.VISIBLE);
                    activity.searchList.setVisibility(View.GONE);
                }
            } else if (inputText.charAt(0) >= 0 && inputText.charAt(0) <= 255) {
                for (String key : activity.cityMap.keySet()) {
                    // Case-sensitive prefix on the key: "be" matches a key like "beijing1", but
                    // "B" does not match a key starting with 'b'.
                    if (key.startsWith(String.valueOf(inputText))) {
                        City city = activity.cityMap.get(key);
                        searchResult.add(city);
                    }
                }
                if (searchResult.size() > 0) {
                    // When the typed pinyin does not occur in the city name, the row shows without
                    // highlight.
                    CitySearchAdapter searchAdapter = new CitySearchAdapter(activity, searchResult, activity.searchEdit.getText().toString());
                    activity.searchList.setAdapter(searchAdapter);
                    activity.searchList.setVisibility(View.VISIBLE);
                    activity.noDataText.setVisibility(View.GONE);
                } else {
                    activity.noDataText.setVisibility(View.VISIBLE);
                    activity.searchList.setVisibility(View.GONE);
                }
            }
        }
    }
}

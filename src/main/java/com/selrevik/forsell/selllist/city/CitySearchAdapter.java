/*
 * Backs the search result list. Each row is a fresh city_search_list_item whose text view shows
 * the city name. When the name contains searchKey, the first occurrence is coloured with a
 * ForegroundColorSpan; otherwise the plain name is shown.
 */
package com.selrevik.forsell.selllist.city;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.City;

import java.util.List;

public class CitySearchAdapter extends BaseAdapter {
    public List<City> cities;
    private Context context;
    /**
     * Fixed at construction, so each new search builds a new adapter.
     */
    private String searchKey;

    public CitySearchAdapter(Context context, List<City> cityList, String searchKey) {
        this.cities = cityList;
        this.context = context;
        this.searchKey = searchKey;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        City city = cities.get(position);
        LinearLayout linearLayout = (LinearLayout)View.inflate(context,R.layout.city_search_list_item,null);
        TextView textView = (TextView)linearLayout.findViewById(R.id.textview);
        // contains and indexOf below see the same key, so index is never -1 inside this branch.
        if(city.getCity_name().contains(searchKey)){
            SpannableStringBuilder builder = new SpannableStringBuilder(city.getCity_name());
            // Only the first match is coloured: for name "abcab" and key "ab", index is 0 and the
            // span covers characters 0 to 2.
            int index = city.getCity_name().indexOf(searchKey);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#01a3ba"));
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge.
            builder.setSpan(blackSpan, index, index + searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        }else{
            textView.setText(city.getCity_name());
        }
        return linearLayout;
    }
}

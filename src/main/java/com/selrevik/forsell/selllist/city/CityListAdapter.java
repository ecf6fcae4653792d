/*
 * Backs the main city list with one mixed list in which a String item is a letter header row and a
 * City item is a city row. Each row is inflated fresh from cityselectlist_item and shows either
 * the letter or the city name, both in black. A tap on the name view returns that city through
 * CityClickListener.
 */
package com.selrevik.forsell.selllist.city;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.City;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
    /**
     * Package-private so CityClickListener can set the result on it and finish it.
     */
    Activity activity;
    /**
     * Stored as given, so it is the same list object the activity fills in onCreate.
     */
    private List<Object> items;
    private LayoutInflater inflater;

    public CityListAdapter(Activity activity, List<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row view.
        LinearLayout linearLayout = (LinearLayout) View.inflate(activity, R.layout.cityselectlist_item, null);
        Object cityObject = items.get(position);
        TextView letterView = (TextView) linearLayout.findViewById(R.id.mainlist_item_tv01);
        TextView cityNameView = (TextView) linearLayout.findViewById(R.id.mainlist_item_tv02);
        // A header such as "A" shows its letter and hides the name view, so only the letter is
        // visible and tappable space is the letter.
        if (cityObject instanceof String) {
            letterView.setVisibility(View.VISIBLE);
            letterView.setText((String) cityObject);
            cityNameView.setVisibility(View.GONE);
        } else {
            // City rows hide the letter view and leave the name view as inflated.
            letterView.setVisibility(View.GONE);
        }
        letterView.setTextColor(Color.BLACK);
        // Only City items set the name text; a header's name view keeps its layout text but is
        // already GONE.
        if (cityObject instanceof City) {
            cityNameView.setText(((City) cityObject).getCity_name());
        }
        cityNameView.setTextColor(Color.BLACK);
        // Header rows also get this listener, but their cityNameView is hidden.
        cityNameView.setOnClickListener(new CityClickListener(this, cityObject));
        return linearLayout;
    }
}

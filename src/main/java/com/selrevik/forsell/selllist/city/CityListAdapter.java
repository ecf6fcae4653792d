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

/**
 * Renders listItems: a String shows a header, and a City shows its name.
 */
public class CityListAdapter extends BaseAdapter {
    Activity activity;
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
        // Returns the position rather than the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(activity, R.layout.cityselectlist_item, null);
        Object cityObject = items.get(position);
        TextView textView01 = (TextView) linearLayout.findViewById(R.id.mainlist_item_tv01);
        TextView textView02 = (TextView) linearLayout.findViewById(R.id.mainlist_item_tv02);
        if (cityObject instanceof String) {
            textView01.setVisibility(View.VISIBLE);
            textView01.setText((String) cityObject);
            textView02.setVisibility(View.GONE);
        } else {
            textView01.setVisibility(View.GONE);
        }
        textView01.setTextColor(Color.BLACK);
        if (cityObject instanceof City) {
            textView02.setText(((City) cityObject).getCity_name());
        }
        textView02.setTextColor(Color.BLACK);
        // Header rows also get this listener, but their textView02 is hidden.
        textView02.setOnClickListener(new CityClickListener(this, cityObject));
        return linearLayout;
    }
}

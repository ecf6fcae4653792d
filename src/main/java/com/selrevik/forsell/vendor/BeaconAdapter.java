/*
 * Binds a list of Beacon entities to rows of list_beancon_item: getCount sizes the list, and
 * getView inflates or reuses a row and fills its five text fields from the beacon at that
 * position. The list is held by reference, so callers who change it must tell the adapter
 * themselves.
 */
package com.selrevik.forsell.vendor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;

import java.util.List;

/**
 * Beacon列表适配器
 */
public class BeaconAdapter extends BaseAdapter {
    private List<Beacon> beacons;
    private Context context;
    private LayoutInflater inflater;

    public BeaconAdapter(List<Beacon> beacons, Context context) {
        this.beacons = beacons;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list reports zero rows, so the list widget never asks getView or getItem for a
        // position while there is no list.
        return beacons == null ? 0 : beacons.size();
    }

    @Override
    public Object getItem(int position) {

        return beacons.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Row ids are just positions, not beacon identifiers.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView and is refilled; only a new row is inflated, and
        // it is inflated without a parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_beancon_item, null);
        }
        // The location text joins location, building, floor and house number with no separator;
        // Java string concatenation shows a null part as "null".
        Beacon beacon = beacons.get(position);
        ((TextView) convertView.findViewById(R.id.beancon_code)).setText(beacon.getBeacons_code());
        ((TextView) convertView.findViewById(R.id.beancon_location)).setText(beacon.getLocation()+beacon.getBuilding()+beacon.getFloor()+beacon.getHouseno());
        ((TextView) convertView.findViewById(R.id.beancon_state)).setText(beacon.getState());
        ((TextView) convertView.findViewById(R.id.beancon_create_time)).setText(beacon.getCreate_time());
        ((TextView) convertView.findViewById(R.id.beancon_create_person)).setText(beacon.getCreater());
        return convertView;
    }
}

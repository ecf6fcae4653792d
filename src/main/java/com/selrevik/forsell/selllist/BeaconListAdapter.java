/*
 * Feeds a list view with one row per Beacon from a list the caller supplies, showing each beacon's
 * code, floor and house number. Rows are inflated from one layout only once and then reused. A
 * holder stored as the row's tag keeps the three text views, so reused rows skip the view lookups.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;

import java.util.List;

public class BeaconListAdapter extends BaseAdapter {

	/**
	 * Caches the three text views of one row, and is created only when a new row is inflated.
	 */
	class BeaconViewHolder {

		public TextView beaconIdText;

		public TextView floorText;

		public TextView roomText;

		public BeaconViewHolder(View view) {

			beaconIdText = (TextView) view.findViewById(R.id.beacon_id);
			floorText = (TextView) view.findViewById(R.id.floor);
			roomText = (TextView) view.findViewById(R.id.roomid);
		}
	}

	/**
	 * Beacon
	 */
	private List<Beacon> beacons;

	private LayoutInflater inflater;

	public BeaconListAdapter(Context context, List<Beacon> list) {

		beacons = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so the view draws no rows instead of failing.
		return beacons == null ? 0 : beacons.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Beacon beacon = beacons.get(position);

		BeaconViewHolder holder = null;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.layout_jobbeacon_item, null);
			holder = new BeaconViewHolder(convertView);
			convertView.setTag(holder);
		} else {

			// A recycled row already carries its holder in the tag that was set when it was first
			// inflated.
			holder = (BeaconViewHolder) convertView.getTag();
		}

		holder.beaconIdText.setText(beacon.getBeacons_code());
		holder.floorText.setText(beacon.getFloor());
		holder.roomText.setText(beacon.getHouseno());

		return convertView;
	}
}

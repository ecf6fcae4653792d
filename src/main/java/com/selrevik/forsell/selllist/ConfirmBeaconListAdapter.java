/*
 * Feeds a list view with one row per Beacon, showing code, floor and house number. The floor
 * view's selected state follows the beacon's own selected flag. Rows come from one layout and are
 * reused through a holder stored in each row's tag.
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

public class ConfirmBeaconListAdapter extends BaseAdapter {

	class ConfirmBeaconViewHolder {

		public TextView beaconIdText;

		public TextView floorText;

		public TextView roomText;

		public ConfirmBeaconViewHolder(View view) {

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

	public ConfirmBeaconListAdapter(Context context, List<Beacon> list) {

		beacons = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// A null list gives zero rows.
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

		ConfirmBeaconViewHolder holder = null;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.layout_confirmjobbeacon_item, null);
			holder = new ConfirmBeaconViewHolder(convertView);
			convertView.setTag(holder);
		} else {

			// A reused row keeps the holder that was put in its tag on first inflation.
			holder = (ConfirmBeaconViewHolder) convertView.getTag();
		}

		holder.beaconIdText.setText(beacon.getBeacons_code());
		holder.floorText.setText(beacon.getFloor());
		// The selected state is set on every bind, not only when it is true, so a reused row drops
		// the mark of the beacon it showed before.
		holder.floorText.setSelected(beacon.isSelected());
		holder.roomText.setText(beacon.getHouseno());

		return convertView;
	}
}

/*
 * Binds each Beacon to a reused or newly inflated beacon_item_new row that shows its code, floor
 * and house number. The floor view's compound drawables are removed unless the flag is set. When
 * the row already sits inside a SwipeMenuLayout, its visibility and its swipe menu's follow the
 * beacon's action.
 */
package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.tools.swipemenu.SwipeMenuLayout;

import java.util.List;

public class BeaconListAdapter extends ArrayAdapter<Beacon> {

	/**
	 * Defaults to false, so floor drawables are stripped unless setShowFloorDrawable(true) is
	 * called before rows are bound.
	 */
	private boolean showFloorDrawable = false;

	public BeaconListAdapter(Context context, List<Beacon> objects) {
		super(context, 0, objects);
	}

	public void setShowFloorDrawable(boolean show) {
		showFloorDrawable = show;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The cast requires the adapter to be built with an Activity context; any other Context
		// throws ClassCastException here.
		Activity activity = (Activity) getContext();

		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.beacon_item_new, null);
		}

		Beacon beacon = getItem(position);

		TextView beaconIdView = (TextView) convertView.findViewById(R.id.beacon_id);
		beaconIdView.setText(beacon.getBeacons_code());

		TextView floorView = (TextView) convertView.findViewById(R.id.floor);
		floorView.setText(beacon.getFloor());

		TextView roomIdView = (TextView) convertView.findViewById(R.id.roomid);
		roomIdView.setText(beacon.getHouseno());

		if (!showFloorDrawable) {
			floorView.setCompoundDrawables(null, null, null, null);
		}

		// Beacons marked with action "3" are hidden together with their swipe menu row
		if (convertView.getParent() instanceof SwipeMenuLayout) {
			if ("3".equals(beacon.getAction())) {
				convertView.setVisibility(View.GONE);
				if (convertView.getParent() instanceof SwipeMenuLayout) {
					((SwipeMenuLayout)convertView.getParent()).setVisibility(View.GONE);
					((SwipeMenuLayout)convertView.getParent()).getMenuView().setVisibility(View.GONE);
				}
				convertView = null;
			} else {
				// Visibility is reset explicitly because a recycled row may have been hidden for
				// an earlier beacon with action "3".
				convertView.setVisibility(View.VISIBLE);
				if (convertView.getParent() instanceof SwipeMenuLayout) {
					((SwipeMenuLayout)convertView.getParent()).setVisibility(View.VISIBLE);
					((SwipeMenuLayout)convertView.getParent()).getMenuView().setVisibility(View.VISIBLE);
				}
			}
		}

		return convertView;
	}

}

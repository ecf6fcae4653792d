/*
 * Handles a tap on a shop row's swipe action by starting AddBeaconListActivity for that shop, with
 * its supplier, shop, merchant and job ids and the screen's contract id as extras.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;

import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

/**
 * The "Beacon" swipe action opens the swiped shop's beacon list, where beacons are added and
 * removed.
 */
class VendorMenuClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final VendorListAddBeaconActivity activity;

	VendorMenuClickListener(VendorListAddBeaconActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// The swipe position indexes activity.shops as it stands, with no header offset applied.
		Shop shop = activity.shops.get(position);
		Intent intent = new Intent(activity, AddBeaconListActivity.class);
		intent.putExtra("supplierid", shop.getSupplier_id());
		intent.putExtra("shopid", shop.getShop_id());
		// The contract id travels under the key "oldid".
		intent.putExtra("oldid", activity.contractId);
		intent.putExtra("merchantid", shop.getMerchant_id());
		intent.putExtra("jobid", shop.getJob_id());
		activity.startActivity(intent);
		return false;
	}
}

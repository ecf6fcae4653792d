/*
 * Opens StoreDetailActivity for a tapped shop row, passing the Shop as a Parcelable extra.
 */
package com.selrevik.forsell.change;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.stores.StoreDetailActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final AddVenderChangeActivity activity;

    ShopItemClickListener(final AddVenderChangeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        int headerCount = activity.listView.getHeaderViewsCount();
        // Positions count the list's header views first, and taps on those are dropped; for
        // example, with one header view position 3 maps to shops index 2.
        if (position - headerCount >= 0) {
            position -= headerCount;
            if (position < activity.shops.size()) {
                // Group title rows carry a custom_title and open nothing.
                if (TextUtils.isEmpty(activity.shops.get(position).getCustom_title())) {
                    //打开详情页面
                    Intent intent = new Intent(activity.context, StoreDetailActivity.class);
                    intent.putExtra("shop", (Parcelable) activity.shops.get(position));
                    activity.startActivity(intent);
                }
            }
        }
    }
}

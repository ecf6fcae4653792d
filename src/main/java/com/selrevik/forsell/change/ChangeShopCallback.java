/*
 * Rebuilds the change's shop list from a create response. On code "0" it stores the change id,
 * empties the activity's shop lists and the adapter's position records, then builds a
 * to-be-submitted group and an approved group, each led by a title-only Shop. It appends both
 * groups to shops, registers their positions with shopAdapter and refreshes the count, the pinned
 * header and the list. Other replies show a toast.
 */
package com.selrevik.forsell.change;

import network.ResponseCallback;

import android.text.TextUtils;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.response.ChangeShopCreatResponse;

class ChangeShopCallback extends ResponseCallback<ChangeShopCreatResponse> {
    final AddVenderChangeActivity activity;

    ChangeShopCallback(final AddVenderChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ChangeShopCreatResponse response) {
        activity.dismissProgressDialog();
        String msg = "";
        // Reset on every reply, before any branch, so a new request can start even if this one
        // failed.
        activity.requesting = false;

        if (response != null) {
            if ("0".equals(response.getCode())) {
                // 请求结果按照状态分组，待提交（未审核通过）的显示在前面，审核通过的显示在后面；若无分组则不显示分组
                activity.changeId = response.getChange_id();
                // Clearing all four first means a reload never keeps rows or header positions from
                // the previous response.
                activity.shops.clear();
                activity.selectedShops.clear();
                activity.pendingShops.clear();
                activity.shopAdapter.clearItems();
                int selectSize = 0;
                if (response.getChange_shop_list() != null) {
                    selectSize = response.getChange_shop_list() != null ? response.getChange_shop_list().size() : 0;
                    if (selectSize > 0) {
                        // A Shop with only custom_title set acts as a group title row;
                        // ShopListAdapter draws it as a header bar and ShopItemClickListener
                        // ignores taps on it.
                        Shop shop = new Shop();
                        shop.setCustom_title("待提交");
                        activity.selectedShops.add(shop);
                        activity.selectedShops.addAll(response.getChange_shop_list());
                    }
                }

                int pendingSize = 0;
                if (response.getContract_shop_list() != null) {
                    pendingSize = response.getContract_shop_list() != null ? response.getContract_shop_list().size() : 0;
                    if (pendingSize > 0) {
                        Shop shop = new Shop();
                        shop.setCustom_title("审核通过");
                        activity.pendingShops.add(shop);
                        activity.pendingShops.addAll(response.getContract_shop_list());
                    }
                }

                if (activity.selectedShops.size() > 0) {
                    for (int i = 0; i < activity.selectedShops.size(); i ++) {
                        // Every entry of the first group, its title row included, is marked notHe;
                        // ConfirmDeleteClickListener uses this to delete by shop id rather than
                        // supplier id, and the adapter uses it to label the pinned header.
                        activity.selectedShops.get(i).setNotHe(true);
                    }
                    // Registered as a header at the current end of shops, which is 0 here because
                    // shops was just cleared.
                    activity.shopAdapter.addItem(activity.shops.size(), true);
                    activity.shops.addAll(activity.selectedShops);
                }

                if (activity.pendingShops.size() > 0) {
                    activity.shopAdapter.addItem(activity.shops.size(), true);
                    for (int i = 0; i < activity.pendingShops.size(); i ++) {
                        // Example: with a 3-row first group the approved title is registered at 3,
                        // and for a 2-row approved group this loop registers 4 and 5 as non-header
                        // positions.
                        activity.shopAdapter.addItem(activity.shops.size() + i + 1, false);
                    }
                    activity.shops.addAll(activity.pendingShops);
                }
                // Counts real shops only, title rows excluded: 2 pending and 1 approved give 3.
                activity.vendorCountText.setText(String.valueOf(selectSize + pendingSize));
                if (activity.shops.size() > 0) {
                    activity.pinnedHeaderView.setVisibility(View.VISIBLE);
                } else {
                    activity.pinnedHeaderView.setVisibility(View.GONE);
                }
                activity.shopAdapter.notifyDataSetChanged();
                return;
            } else {
                msg = response.getMsg();
            }
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "网络连接失败，请稍后重试";
        }
        activity.showToast(msg);
    }
}

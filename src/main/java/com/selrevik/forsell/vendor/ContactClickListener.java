/*
 * Opens ContactListActivity in "show" mode for the merchant whose id is held by
 * VendorDetailActivity. It uses a plain startActivity, so no result comes back.
 */
package com.selrevik.forsell.vendor;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.contact.ContactListActivity;

/**
 * 联系人信息点击事件
 */
class ContactClickListener implements View.OnClickListener {
    final VendorDetailActivity activity;

    ContactClickListener(VendorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent contactIntent = new Intent(activity, ContactListActivity.class);
        contactIntent.putExtra("action", "show");
        contactIntent.putExtra("merchantid", activity.merchantId);
        activity.startActivity(contactIntent);
    }
}

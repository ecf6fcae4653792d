/*
 * Opens ChangeResonActivity to collect a merchant-change reason, passing the contract's base id
 * and the edited merchant object.
 */
package com.selrevik.forsell.vendor;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.change.ChangeResonActivity;

class ChangeReasonClickListener implements View.OnClickListener {
    final CreatVendorActivity activity;

    ChangeReasonClickListener(CreatVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens unless checkMerchantChanged reports true.
        if (!activity.checkMerchantChanged()) {
            return;
        }
        Intent reasonIntent = new Intent(activity.context, ChangeResonActivity.class);
        reasonIntent.putExtra("type", ChangeResonActivity.TYPE_MERCHANT_CHANGE);
        reasonIntent.putExtra("contractid", activity.contract.getBase_contract_id());
        reasonIntent.putExtra("merchant", activity.merchant);
        // Starting it for a result sends the reason screen's result back to CreatVendorActivity,
        // tagged with request code 1.
        activity.startActivityForResult(reasonIntent, 1);
    }
}

/*
 * Opens the add-follow-up screen from the list screen. It passes the list's merchantId under
 * "merchant_id", the key AddFollowupActivity reads, and uses request code 0.
 */
package com.selrevik.forsell.followup;

import android.content.Intent;
import android.view.View;

class AddClickListener implements View.OnClickListener {
    final FollowUpActivity activity;

    AddClickListener(FollowUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddFollowupActivity.class);
        intent.putExtra("merchant_id", activity.merchantId);
        activity.startActivityForResult(intent, 0);
    }
}

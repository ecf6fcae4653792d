/*
 * Receives the date picked in the booktime dialog, writes it into the pending
 * MerchantBooktimeRequest and submits it with the activity's filterHandler for the reply.
 * Cancelling does nothing, so the request is never sent.
 */
package com.selrevik.forsell.selllist;

import com.selrevik.forsell.dataservice.request.MerchantBooktimeRequest;
import com.selrevik.forsell.view.datepick.DatePickListener;

class BookTimeCallback implements DatePickListener {
    final ActionDispatchHandler owner;
    private final MerchantBooktimeRequest request;

    BookTimeCallback(ActionDispatchHandler owner, MerchantBooktimeRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onDateSelected(String date) {
        request.setBooktime(date);
        SellListNavigator.submitBooktime(owner.activity, request, owner.activity.filterHandler);
    }

    @Override
    public void onCancel() {
        // no-op
    }
}

/*
 * Date-pick callback for a merchant booking: the chosen date is written into the booking request,
 * which is then submitted. Cancelling the picker leaves the request unsent.
 */
package com.selrevik.forsell.selllist;

import com.selrevik.forsell.dataservice.request.MerchantBooktimeRequest;
import com.selrevik.forsell.view.datepick.DatePickListener;

/**
 * 商户预约时间日期选择回调
 */
class MerchantBooktimeCallback implements DatePickListener {

    private final MerchantBooktimeRequest request;
    final SearchSellListMessageHandler handler;

    MerchantBooktimeCallback(SearchSellListMessageHandler handler, MerchantBooktimeRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onDateSelected(String date) {
        request.setBooktime(date);
        // Results of the submit are delivered to the activity's searchHandler.
        SellListNavigator.submitBooktime(
                handler.activity, request, handler.activity.searchHandler);
    }

    @Override
    public void onCancel() {

    }
}

/*
 * Posts a row click to the adapter's handler, with the adapter's mode as the message code and the
 * merchant id under "id". In ActionDispatchHandler, code 2 reads that key to build a
 * MerchantIntoRequest.
 */
package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.Merchant;

class MerchantClickListener implements View.OnClickListener {
    final SellListAdapter adapter;
    private final Merchant merchant;

    MerchantClickListener(SellListAdapter adapter, Merchant merchant) {
        this.adapter = adapter;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
        Message message = new Message();
        message.what = adapter.mode;
        Bundle bundle = new Bundle();
        bundle.putString("id", merchant.getId());
        message.setData(bundle);
        adapter.handler.sendMessage(message);
    }
}

/*
 * Forwards a tap in SelectDialog's list to a handler. The message's what is the dialog's mode, and
 * its Bundle carries the tapped value with the record, merchant and contract ids and an extra
 * object; the dialog closes once the message is posted.
 */
package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final SelectDialog dialog;
    /**
     * Copied into Message.what, so the receiving handler tells the dialog modes apart by this
     * value alone.
     */
    private final int what;
    private final List values;
    private final String recordId;
    private final String merchantId;
    private final String contractId;
    private final Object extra;
    private final Handler handler;

    ItemSelectListener(SelectDialog dialog, int what, List values, String recordId, String merchantId, String contractId, Object extra, Handler handler) {
        this.dialog = dialog;
        this.what = what;
        this.values = values;
        this.recordId = recordId;
        this.merchantId = merchantId;
        this.contractId = contractId;
        this.extra = extra;
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Message message = new Message();
        message.what = what;
        final Bundle bundle = new Bundle();
        // position indexes values directly, so values must be the same list the adapter shows; a
        // non-String element throws ClassCastException.
        bundle.putString ( "key_caozuo", (String) this.values.get(position));
        bundle.putString ( "id", this.recordId);
        bundle.putString ( "merchantid", this.merchantId);
        bundle.putString ( "contractid", this.contractId);
        // extra must be Parcelable or null; a null reference casts without error and is stored as
        // null.
        bundle.putParcelable ("object", (Parcelable)this.extra);
        message.setData(bundle);
        handler.sendMessage(message);
        dialog.dismiss();
    }
}

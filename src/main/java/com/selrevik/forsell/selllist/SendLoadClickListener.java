/*
 * Posts empty message code 1001 on every click and does nothing else.
 */
package com.selrevik.forsell.selllist;

import android.os.Handler;
import android.view.View;

class SendLoadClickListener implements View.OnClickListener {
    private final Handler handler;

    SendLoadClickListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        this.handler.sendEmptyMessage(1001);
    }
}

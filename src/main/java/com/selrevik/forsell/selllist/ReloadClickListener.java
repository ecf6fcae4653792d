/*
 * Each click posts empty message 1001 to the handler, leaving all further work to its handling of
 * that code.
 */
package com.selrevik.forsell.selllist;

import android.os.Handler;
import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    private final Handler handler;

    ReloadClickListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        this.handler.sendEmptyMessage(1001);
    }
}

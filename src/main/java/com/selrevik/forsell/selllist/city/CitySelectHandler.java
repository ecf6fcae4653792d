package com.selrevik.forsell.selllist.city;

import android.os.Handler;

/**
 * The city screen's handler; nothing sends it messages.
 */
class CitySelectHandler extends Handler {
    final CitySelectActivity activity;

    CitySelectHandler(CitySelectActivity activity) {
        this.activity = activity;
    }
}

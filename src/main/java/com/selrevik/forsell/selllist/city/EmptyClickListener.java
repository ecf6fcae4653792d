/*
 * Click handler whose onClick does nothing, so a view given it takes taps without any effect.
 */
package com.selrevik.forsell.selllist.city;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final CitySelectActivity activity;

    EmptyClickListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}

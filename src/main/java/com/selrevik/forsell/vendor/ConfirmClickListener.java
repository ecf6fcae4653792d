/*
 * Sends the picker's current province and city ids and names to the caller's Handler under
 * messageWhat, then closes the dialog.
 */
package com.selrevik.forsell.vendor;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CityPickerDialog dialog;
    private final int messageWhat;
    private final Handler handler;

    ConfirmClickListener(CityPickerDialog dialog, int messageWhat, Handler handler) {
        this.dialog = dialog;
        this.messageWhat = messageWhat;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = messageWhat;
        // These fields may still be null when no province list was loaded, and the bundle then
        // carries null strings.
        msg.getData().putString("cityId", dialog.cityId);
        msg.getData().putString("cityName", dialog.cityName);
        msg.getData().putString("provinceId", dialog.provinceId);
        msg.getData().putString("provinceName", dialog.provinceName);
        handler.sendMessage(msg);
        dialog.dismiss();
    }
}

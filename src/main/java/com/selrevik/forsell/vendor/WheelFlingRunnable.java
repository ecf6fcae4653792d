/*
 * Moves every wheel item one unit per step in the direction's sign, posting a refresh message to
 * the wheel's handler after each step and sleeping 2 ms. It then reports the centered item to the
 * wheel's listener.
 */
package com.selrevik.forsell.vendor;

import android.os.Message;

class WheelFlingRunnable implements Runnable {
    final WheelView wheel;
    private final int direction;

    WheelFlingRunnable(WheelView wheel, int direction) {
        this.wheel = wheel;
        this.direction = direction;
    }

    @Override
    public void run() {
        // For direction -3, remainingItems becomes 3 and sign -1. That gives two steps of -1, then
        // a last step whose leftover offset is zero.
        int remainingItems = direction > 0 ? direction : direction * -1;
        int sign = direction > 0 ? 1 : -1;
        while (true) {
            --remainingItems;
            if (remainingItems <= 0) {
                // last step: apply the leftover offset, then report the centered item
                for (WheelView.WheelItem item : wheel.items)
                    item.offsetBy(remainingItems * sign);
                Message message = new Message();
                message.what = WheelView.MSG_REFRESH;
                wheel.handler.sendMessage(message);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Only the first centered item is reported, and onItemSelected is called on the
                // thread running this loop, not through the handler.
                for (WheelView.WheelItem item : wheel.items) {
                    if (!item.isCentered())
                        continue;
                    if (wheel.listener != null)
                        wheel.listener.onItemSelected(item.index, item.text);
                    break;
                }
                return;
            }
            for (WheelView.WheelItem item : wheel.items)
                item.offsetBy(1 * sign);
            Message message = new Message();
            message.what = WheelView.MSG_REFRESH;
            wheel.handler.sendMessage(message);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

package com.selrevik.forsell.vendor;

/**
 * Animates a scroll with a growing offset each pass, then settles and snaps to an item.
 */
class WheelScrollRunnable implements Runnable {
    final WheelView wheel;
    private final int direction;

    WheelScrollRunnable(WheelView wheel, int direction) {
        this.wheel = wheel;
        this.direction = direction;
    }

    @Override
    public void run() {
        int times = 0;
        // times grows 0, 10, 20 and so on while below five times itemHeight. For example, a
        // limit of 50 scrolls by 0, 10, 20, 30 and 40.
        while (times < wheel.itemHeight * 5) {
            try {
                // A 5 ms pause between passes. This blocks the calling thread for the whole
                // animation.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            int tempInterval = direction > 0 ? times : -1 * times;
            wheel.scrollItems(tempInterval);
            times += 10;
        }
        // times has overrun by one step after the loop, so 10 is taken back. In the example above
        // this settles at 40.
        wheel.settle(direction > 0 ? times - 10 : -1
                * times + 10);
        wheel.snapToNearest();
    }
}

/*
 * Flips the arrow icon on a text view back to its down image when a popup is dismissed;
 * SellListNavigator attaches it to the filter popup after turning the arrow up.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevik.forsell.R;

class ArrowResetListener implements PopupWindow.OnDismissListener {
    private final Context context;
    private final TextView arrowView;

    ArrowResetListener(Context context, TextView arrowView) {
        this.context = context;
        this.arrowView = arrowView;
    }
    @Override
    public void onDismiss() {
        // Fills only the right-hand slot and clears the left, top and bottom drawables, sized by
        // the drawable's intrinsic bounds.
        Drawable drawable = context.getResources ().getDrawable (R.drawable.arrow_select_down_icon);
        arrowView.setCompoundDrawablesWithIntrinsicBounds (null, null, drawable, null);
    }
}

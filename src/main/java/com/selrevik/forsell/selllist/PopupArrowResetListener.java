/*
 * When the popup closes, puts the downward arrow icon on the right of the given TextView at its
 * intrinsic size. The left, top and bottom drawables are cleared to null.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevik.forsell.R;

class PopupArrowResetListener implements PopupWindow.OnDismissListener {
    private final Context context;
    private final TextView arrowView;

    PopupArrowResetListener(Context context, TextView arrowView) {
        this.context = context;
        this.arrowView = arrowView;
    }

    @Override
    public void onDismiss() {
        Drawable down = this.context.getResources().getDrawable(R.drawable.arrow_select_down_icon);
        this.arrowView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, down, (Drawable) null);
    }
}

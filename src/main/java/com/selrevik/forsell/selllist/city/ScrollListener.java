/*
 * Keeps the floating letter label in step with the main list: on each scroll it reads the item at
 * the first visible row of activity.listItems and shows its letter, or hides the label while row 0
 * is at the top.
 */
package com.selrevik.forsell.selllist.city;

import android.view.View;
import android.widget.AbsListView;

import com.selrevik.forsell.dataservice.entity.City;

class ScrollListener implements AbsListView.OnScrollListener {
    final CitySelectActivity activity;

    ScrollListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Row 0 is the first header and already shows its own letter, so the label is hidden
        // there.
        if (firstVisibleItem >= 1) {
            Object cityObject = activity.listItems.get(firstVisibleItem);
            if (cityObject instanceof String) {
                // A header row gives its letter directly.
                activity.floatingLetter.setText((String) cityObject);
            } else if (cityObject instanceof City) {
                String pinyin = ((City) cityObject).getPinyin();
                // A city row gives the uppercase of its pinyin's first char, e.g. 'b' (98) minus
                // 32 is 'B'; this needs a lowercase ASCII letter first.
                activity.floatingLetter.setText(String.valueOf((char) (Integer.valueOf(pinyin.charAt(0)) - 32)));
            }
            activity.floatingLetter.setVisibility(View.VISIBLE);
        } else {
            activity.floatingLetter.setVisibility(View.GONE);
        }
    }
}

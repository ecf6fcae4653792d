/*
 * Item-click handler for a list whose items are option maps. It reads the map at the clicked
 * position and sends its "k" value under "key" as message 1003.
 */
package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

class OptionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final List items;
    private final Handler handler;

    OptionItemClickListener(List items, Handler handler) {
        this.items = items;
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position must index the same items list the list view shows. A map without "k" sends a
        // null key.
        Map item = (Map)this.items.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("key", (String)item.get("k"));
        Message message = SellListNavigator.buildMessage(1003, bundle);
        this.handler.sendMessage(message);
    }
}

/*
 * List adapter for sort options. Each option is a map whose "k" entry is the key and whose "v"
 * entry is the label shown through TextFormatter. The row whose key equals selectedKey gets orange
 * text and an orange divider.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.utils.TextFormatter;

import java.util.List;
import java.util.Map;

public class SortListAdapter extends BaseAdapter 
{
	/**
	 * The list is kept as passed, and getCount and getView read it directly.
	 */
	private List<Map<String, String>> items;
	private String selectedKey;
	private Context context;
	
	public SortListAdapter(Context context, List<Map<String, String>> items, String selectedKey)
	{
		this.context = context;
		this.items = items;
		this.selectedKey = selectedKey;
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A new row view is inflated on every call.
		LinearLayout view = (LinearLayout) View.inflate(context, R.layout.paixulist_item, null);
		TextView itemTxt = (TextView) view.findViewById(R.id.textview);
		Map<String, String> m = (Map<String, String>) items.get(position);
		itemTxt.setText(TextFormatter.format(m.get("v")));
		View divider = view.findViewById(R.id.lineview);
		String key = m.get("k");
		// selectedKey must not be null; a map with no "k" entry simply doesn't match.
		if(selectedKey.equals(key)) {
			itemTxt.setTextColor(0xffff8208);
			divider.setBackgroundColor(0xffff8208);
		}		
		
		return view;
	}

}

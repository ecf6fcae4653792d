/*
 * Shows source names in rows and turns a row tap into a position reported to a single
 * OnSourceSelectedListener through SourceItemClickListener. Rows are reused through a holder kept
 * in the view's tag.
 */
package com.selrevik.forsell.messagecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Source;

import java.util.List;

public class SourceListAdapter extends BaseAdapter {
    private List<Source> sources;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so SourceItemClickListener can read it when a row is clicked; null until
     * setOnSourceSelectedListener is called.
     */
    OnSourceSelectedListener listener;
    
    public SourceListAdapter(Context context, List<Source> sources) {
    	this.context = context;
    	this.sources = sources;
    	inflater = LayoutInflater.from(context);
    }
    
	@Override
	public int getCount() {		
		return sources == null ? 0 : sources.size();
	}

	@Override
	public Object getItem(int position) {		
		// Returns null, so callers work from the position itself, as SourceSelectListener does.
		return null;
	}

	@Override
	public long getItemId(int position) {		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SourceViewHolder holder;
		
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_source, null);
			holder = new SourceViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (SourceViewHolder) convertView.getTag();
		}
		
		// A fresh listener is set on every bind, so a recycled row reports its current position
		// rather than the one it was first built for.
		convertView.setOnClickListener(new SourceItemClickListener(this, position));
		
		Source s = sources.get(position);
		holder.nameView.setText(s.getName());		
		
		return convertView;
	}
	
	public void setOnSourceSelectedListener(OnSourceSelectedListener listener)
	{
		this.listener = listener;
	}
	
	class SourceViewHolder {
		public TextView nameView;
		
		public SourceViewHolder(View v) 
		{
			nameView = (TextView) v.findViewById(R.id.tv_source);
		}
	}
	
	public interface OnSourceSelectedListener
	{
		void onSourceSelected(int position);
	}
}

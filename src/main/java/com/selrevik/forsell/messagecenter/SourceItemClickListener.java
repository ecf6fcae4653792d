/*
 * Forwards a tapped source row's position to the adapter's listener, read at click time; with no
 * listener set, the click does nothing.
 */
package com.selrevik.forsell.messagecenter;

import android.view.View;

class SourceItemClickListener
implements View.OnClickListener
{
	final SourceListAdapter adapter;
	private final int position;
		
	SourceItemClickListener(SourceListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		if (adapter.listener != null) {
			adapter.listener.onSourceSelected(position);
		}
	}
}

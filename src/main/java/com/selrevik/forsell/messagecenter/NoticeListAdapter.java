/*
 * Binds a list of notices to rows of a list view, reusing inflated rows through a view holder
 * stored in each row's tag. getItem and getItemId return null and 0, so click handlers read the
 * notice list by position instead. Each getView call sets the unread, picture, source and divider
 * visibility in both directions, so a recycled row never keeps a previous notice's state for
 * these.
 */
package com.selrevik.forsell.messagecenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Notice;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {
	private List<Notice> notices;	
	private LayoutInflater inflater;
	private Context context;
	private Resources resources;
	private SharedPreferences preferences;
	
	public NoticeListAdapter(Context context,List<Notice> notices) {
		this.context = context;
		this.resources = context.getResources();
		this.notices = notices;
		inflater = LayoutInflater.from(context);		
		preferences = context.getSharedPreferences("fctxPrefs",Context.MODE_PRIVATE);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return notices == null ? 0 : notices.size();		
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		Notice notice = notices.get(position);
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_messagelist, null);
			holder = new NoticeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		} 	
		
		// The context never changes for an adapter, so on the knowledge list every row hides its
		// icon frame and no row needs it shown again.
		if(context instanceof KnowledgeListActivity) {
			holder.iconFrame.setVisibility(View.GONE);
		}
		
		// Any remind value other than "true", including null, is rewritten to "false" on the
		// notice itself, so the notice's data changes as it is drawn.
		if("true".equals(notice.getRemind())) {
			holder.unreadIcon.setVisibility(View.VISIBLE);
		} else {
			notice.setRemind("false");
			holder.unreadIcon.setVisibility(View.INVISIBLE);
		}
		
		if(!TextUtils.isEmpty(notice.getNotice_pic())) {
			holder.hasPicIcon.setVisibility(View.VISIBLE);
		} else {
			holder.hasPicIcon.setVisibility(View.GONE);
		}
		
		holder.titleView.setText(notice.getTitle());
		holder.timeView.setText(notice.getShow_time());
		
		String source = notice.getSource();
		if(TextUtils.isEmpty(source)) {
			holder.sourceView.setVisibility(View.GONE);		
		}
		else {
			holder.sourceView.setText(source);
			holder.sourceView.setVisibility(View.VISIBLE);
		}
		// Only the last row hides its divider: with 5 notices, position 4 has none.
		if(position == getCount() - 1) {
			holder.dividerView.setVisibility(View.GONE);
		}
		else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Holds the row's child views, looked up once when the row is inflated.
	 */
	class NoticeViewHolder {
		private FrameLayout iconFrame;
		public ImageView hasPicIcon;
		public ImageView unreadIcon;		
		public TextView titleView;
		public TextView timeView;
		public TextView sourceView;
		public View dividerView;
		public NoticeViewHolder(View v) {
			hasPicIcon = (ImageView) v.findViewById(R.id.iv_haspic);
			unreadIcon = (ImageView) v.findViewById(R.id.iv_noread);
			titleView = (TextView) v.findViewById(R.id.iv_title);
			timeView = (TextView) v.findViewById(R.id.tv_time);
			sourceView = (TextView) v.findViewById(R.id.tv_source);
			dividerView = v.findViewById(R.id.divider);
			iconFrame = (FrameLayout) v.findViewById(R.id.icon_msg); 
		}
	}	
}

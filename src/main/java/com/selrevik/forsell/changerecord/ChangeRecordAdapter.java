/*
 * Binds a list of change records of one kind to list rows, each showing person, content, status
 * and time. The changeType code is fixed at construction and decides how each item in the untyped
 * list is cast and which fields are read, so every item must match that type. Rows are recycled
 * through a ViewHolder that fills itself lazily and is stored as the row's tag. Each bind also
 * attaches a click listener that opens the record's detail screen.
 */
package com.selrevik.forsell.changerecord;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.ChangedBeacon;
import com.selrevik.forsell.dataservice.entity.ChangedContacter;
import com.selrevik.forsell.dataservice.entity.ChangedMerchant;
import com.selrevik.forsell.dataservice.entity.ChangedShop;
import com.selrevik.forsell.utils.AppConfig;

import java.util.List;

public class ChangeRecordAdapter extends BaseAdapter {
	
	/**
	 * The list is public and untyped so the list handler can append to it or clear it in place.
	 * getCount and getItem read it directly, so it must not be null.
	 */
	public List items;
	
	/**
	 * A code from "0" to "3" that picks the record class. It is package-visible so the click
	 * listener can read it.
	 */
	String changeType;
	
	/**
	 * The click listener also uses this context to start the detail activity.
	 */
	Context context;
	
	public ChangeRecordAdapter(Context context,String changeType,List items){
		this.items = items;
		this.context = context;
		this.changeType = changeType;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A new row is inflated only when there is no view to recycle. The holder is kept as the
		// row's tag so a recycled row reuses the child views it has already looked up.
		if(convertView == null){
			LinearLayout row = (LinearLayout) View.inflate(context, R.layout.change_item_all, null);
			holder = new ViewHolder(row);
			row.setTag(holder);
			view = row;
		}else{
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		
		TextView person = holder.getPersonView();
		TextView content = holder.getContentView();
		TextView status = holder.getStatusView();
		TextView time = holder.getTimeView();
		
		LinearLayout contentLayout = holder.getContentLayout();
		
		// These empty defaults mean an unknown type code gives a blank row, and a click on it
		// opens nothing.
		String personStr="";
		String contentStr="";
		String statusStr="";
		String timeStr="";
		
		String statusValue="";
		
		String changeId = "";
		
		// Each branch casts the item to the class for its type, so an item of the wrong class
		// throws ClassCastException. Only contact records make the content block visible.
		if("0".equals(changeType)){
			ChangedContacter change = (ChangedContacter) items.get(position);
			personStr = change.getCreate_person();
			contentStr = change.getChange_content();
			statusStr = change.getExamine_status();
			timeStr = change.getCreate_time();
			statusValue = change.getExamine_status_value();
			
			changeId = change.getChange_id();
			
			contentLayout.setVisibility(View.VISIBLE);
		}else if("1".equals(changeType)){
			ChangedMerchant change = (ChangedMerchant) items.get(position);
			personStr = change.getCreate_person();
			contentStr = change.getChange_content();
			statusStr = change.getExamine_status();
			statusValue = change.getExamine_status_value();
			timeStr = change.getCreate_time();
			changeId = change.getChange_id();
			
			contentLayout.setVisibility(View.GONE);
		}else if("2".equals(changeType)){
			// Beacon and shop records set no content text, so the hidden content view is bound to
			// an empty string.
			ChangedBeacon change = (ChangedBeacon) items.get(position);
			personStr = change.getCreate_person();
			statusStr = change.getExamine_status();
			statusValue = change.getExamine_status_value();
			timeStr = change.getCreate_time();
			
			changeId = change.getChange_id();
			
			contentLayout.setVisibility(View.GONE);
		}else if("3".equals(changeType)){
			ChangedShop change = (ChangedShop) items.get(position);
			personStr = change.getCreate_person();
			statusStr = change.getExamine_status();
			statusValue = change.getExamine_status_value();
			timeStr = change.getCreate_time();
			changeId = change.getExtra_contract_id();
			contentLayout.setVisibility(View.GONE);
		}
		
		// A status value of "3" adds a right-hand drawable with 5 dp padding. The else branch
		// removes it, because a recycled row may still carry it from an earlier item.
		if("3".equals(statusValue)){
			status.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.bohui), null);
			status.setCompoundDrawablePadding(AppConfig.dpToPx(context, 5));
		}else{
			status.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
		}
		
		person.setText(AppConfig.nullToEmpty(personStr));
		content.setText(AppConfig.nullToEmpty(contentStr));
		status.setText(AppConfig.nullToEmpty(statusStr));
		time.setText(AppConfig.nullToEmpty(timeStr));
		
		
		// A fresh listener per bind keeps the click tied to this position's change id rather
		// than the row's previous one; shop change records are keyed by their extra_contract_id.
		view.setOnClickListener(new ChangeItemClickListener(this, changeId));
		
		return view;
	}
	
	/**
	 * Caches a row's child views. Each getter calls findViewById only on first use and returns the
	 * stored view after that, so each lookup runs once per inflated row.
	 */
	public class ViewHolder{
		private View rootView;
		
		private TextView personView;
		private TextView contentView;
		private TextView statusView;
		private TextView timeView;
		
		private LinearLayout contentLayout;
		
		private ViewHolder (View view){
			rootView = view;
		}
		
		private TextView getPersonView(){
			if(personView == null){
				personView = (TextView) rootView.findViewById(R.id.changeperson);
			}
			return personView;
		}
		
		private TextView getContentView(){
			if(contentView == null){
				contentView = (TextView) rootView.findViewById(R.id.changecontent);
			}
			return contentView;
		}
		
		private TextView getStatusView(){
			if(statusView == null){
				statusView = (TextView) rootView.findViewById(R.id.changestatus);
			}
			return statusView;
		}
		
		private TextView getTimeView(){
			if(timeView == null){
				timeView = (TextView) rootView.findViewById(R.id.changetime);
			}
			return timeView;
		}
		
		private LinearLayout getContentLayout(){
			if(contentLayout == null){
				contentLayout = (LinearLayout) rootView.findViewById(R.id.contentlayout);
			}
			return contentLayout;
		}
		
	}
	
	
}

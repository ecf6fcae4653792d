/*
 * Paged list of a contract's change records, showing count changes or device changes depending on
 * the "ischangecount" extra. loadData calls loadRecords, which sends a ContractChangeListRequest
 * for the current pageIndex and change type and hands RecordListCallback this activity. The
 * changes list is the adapter's backing list, so it must be changed in place and followed by
 * notifyDataSetChanged. The refresh and item-click listeners also receive this activity.
 */
package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Changed;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.request.ContractChangeListRequest;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ChangeRecordActivity extends BaseActivity {
	
	private Contract contract;
	boolean isCountChange = false;
	XListView listView;
	RecordAdapter adapter;
	
	List<Changed> changes = new ArrayList<Changed>();
	
	String pageIndex = "1";
	
	boolean loading = false;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadRecords reads the contract id without a null check, so this extra must be present.
		contract = getIntent().getParcelableExtra("contract");
		isCountChange = getIntent().getBooleanExtra("ischangecount", false);
		
		setContentView(R.layout.activity_changerecord);
		
		if (isCountChange) {
			setTitleText("数量变更记录");
		} else {
			setTitleText("设备变更记录");
		}
		
		listView = (XListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		
		adapter = new RecordAdapter(this, changes);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Pull-to-refresh and auto-load go through this listener; pull-up load is off.
		listView.setXListViewListener(new RecordRefreshListener(this)); 
		listView.setOnItemClickListener(new RecordItemClickListener(this));
	}
	
	@Override
	public void loadData() {
		super.loadData();
		
		loadRecords();
	}
	
	/**
	 * Count changes are requested with type "1" and device changes with type "2"; a call made
	 * while a request is running returns without doing anything.
	 */
	final void loadRecords() {
		if (loading) {return;}
		loading = true;
		ContractChangeListRequest request = new ContractChangeListRequest(this);
		if (isCountChange) {
			request.setChange_type("1");
		} else {
			request.setChange_type("2");
		}
		request.setPage_index(pageIndex);
		request.setContract_id(contract.getBase_contract_id());
		request.doRequest(new RecordListCallback(this));
	}
	
	/**
	 * The layout id 0 is never used because getView inflates records_item itself.
	 */
	class RecordAdapter extends ArrayAdapter<Changed> {
		public RecordAdapter(Context context, List<Changed> objects) {
			super(context, 0, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The adapter is built with the activity as context, and this cast depends on that.
			Activity activity = (Activity) getContext();
			if (convertView == null) {
				// Recycled rows are reused, and all four texts are set on every call, so no text
				// is left over from an earlier record.
				convertView = activity.getLayoutInflater().inflate(R.layout.records_item, null);
			}
			
			Changed item = getItem(position);
			((TextView)convertView.findViewById(R.id.person_name)).setText(item.getCreate_person());  /**** 变更人 ****/
			((TextView)convertView.findViewById(R.id.change_type)).setText(item.getExamine_status());   /**** 状态 *****/
			((TextView)convertView.findViewById(R.id.change_content)).setText(item.getChange_content());   /**** 内容 ****/
			((TextView)convertView.findViewById(R.id.change_time)).setText(item.getCreate_time());   /**** 时间 *****/
			
			return convertView;
		}
	}
	

}

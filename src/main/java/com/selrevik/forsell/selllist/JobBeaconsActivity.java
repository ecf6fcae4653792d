/*
 * Shows the paged list of Beacon devices for one job, with a header row giving the device count.
 * onRefresh resets to page one and onLoadMore keeps the current page; both, like loadData, call
 * loadBeacons, whose response goes through handleResponse to rebuild or extend the beacons list
 * the adapter draws. pageIndex only moves forward when a response names a next page, and
 * pull-to-load is enabled only then.
 */
package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.request.JobBeaconListRequest;
import com.selrevik.forsell.dataservice.response.JobBeaconListResponse;
import com.selrevik.forsell.view.XListView;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class JobBeaconsActivity extends BaseActivity implements XListView.LoadListener {

	/**
	 * Next page to request, starting at 1; handleResponse advances it after each page that reports
	 * a next page.
	 */
	private int pageIndex = 1;
	SwipeMenuListView listView;
	private String category;
	private String type;
	private String jobId;
	private String count;
	private BeaconListAdapter adapter;
	private View headerView;
	private TextView jobCountView;
	private TextView jobCountDescView;
	List<Beacon> beacons = new ArrayList<Beacon>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_jobbeacons);
		initViews();
	}
	
	private void initViews() {	
		listView = (SwipeMenuListView)findViewById(R.id.lv_beaconlist);
		adapter = new BeaconListAdapter(context,beacons);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);	
		headerView = LayoutInflater.from(context).inflate(R.layout.layout_header_jobbeaconlist, null);
		jobCountView = (TextView)headerView.findViewById(R.id.tv_jobcount);
		jobCountDescView = (TextView)headerView.findViewById(R.id.tv_jobcountdesc);
		
		if("add".equals(type)) {
			if("apply".equals(category)) {
				jobCountDescView.setText("新增Beacon设备数量:");
				setTitleText("Beacon设备");
			}
			else {
				setTitleText("新增设备");
				jobCountDescView.setText("Beacon设备新增数量:");	
			}
		}
		else if("delete".equals(type)) {
			if("apply".equals(category)) {
				setTitleText("Beacon设备");
			}
			else {
				setTitleText("删除设备");
			}
			jobCountDescView.setText("Beacon设备删除数量:");
		}
		jobCountView.setText(count==null?"":count);
		// The header is added hidden and is shown only once a first page with data arrives.
		headerView.setVisibility(View.GONE);
		listView.addHeaderView(headerView,null,true);
		
		listView.setOnItemClickListener(new JobBeaconItemClickListener(this));
	}	

	@Override
	public void loadData() {
		super.loadData();
		loadBeacons();
	}
	
	private void loadBeacons() {		
		// The intent extras are read again on every load, so category, type, jobId and count are
		// filled here rather than in onCreate.
		category = getIntent().getStringExtra("category");
		type = getIntent().getStringExtra("type");
		jobId = getIntent().getStringExtra("jobid");
		count = getIntent().getStringExtra("count");
		
		JobBeaconListRequest request = new JobBeaconListRequest(context);
		request.setJob_id(jobId);
		request.setPageindex(pageIndex+"");
		request.doRequest(new JobBeaconsDetailCallback(this));		
	}

	void handleResponse(JobBeaconListResponse response)
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		List<Beacon> pageBeacons;
		
		// A first page replaces the list, even when the response is null.
		if(pageIndex == 1) {
			beacons.clear();
		}
		if(response != null) {
			pageBeacons = response.getBeacons();
			if(pageIndex == 1) {
				if(response.isNoData()) {
					showNoData("该门店暂无设备");
					headerView.setVisibility(View.GONE);
				}
				else {					
					jobCountView.setText(response.getTotal_count());
					headerView.setVisibility(View.VISIBLE);
					showContent();
				}
			}
			// With page 1 answered and a next page named, pageIndex becomes 2 and the next
			// load-more asks for page 2; otherwise pull-to-load is turned off.
			if(!TextUtils.isEmpty(response.getNextpage())) {
				pageIndex ++;
				listView.setPullLoadEnable(true);
			}
			else {
				listView.setPullLoadEnable(false);
			}
			if(pageBeacons!=null)
				beacons.addAll(pageBeacons);
		}
		else {
			// A failed later page leaves the list and pageIndex as they were, so loading more asks
			// for the same page again.
			if(pageIndex == 1) {
				headerView.setVisibility(View.GONE);
				needsRefresh = true;
				showErrorState();
			}
		}
		adapter.notifyDataSetChanged();	
	}


	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadBeacons();		
	}


	@Override
	public void onLoadMore() {
		loadBeacons();
	}
}

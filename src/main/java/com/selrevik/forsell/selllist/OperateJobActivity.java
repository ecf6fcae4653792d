/*
 * Carries out an add or delete job on beacon devices, the mode coming from the job's type. Add
 * mode pages the job's beacon list, opens the scanner while fewer beacons than the applied count
 * have been added, and listens for a beacon broadcast through OperateJobReceiver. Delete mode
 * pages the supplier's beacon list, then moves to a confirm screen backed by deleteBeacons. From
 * there the right button sends the selected ids to ChangeResonActivity. Listeners and callbacks
 * share the package-private fields with this class, and refreshButtons re-derives the right button
 * and total from them after they change.
 */
package com.selrevik.forsell.selllist;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.change.ChangeResonActivity;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Job;
import com.selrevik.forsell.dataservice.request.JobBeaconListRequest;
import com.selrevik.forsell.dataservice.request.SupplierBeaconListRequest;
import com.selrevik.forsell.view.ConfirmDialog;
import com.selrevik.forsell.view.XListView;
import com.selrevik.tools.swipemenu.SwipeMenuListView;
import com.elreza.code.ScanActivity;

import java.util.ArrayList;
import java.util.List;

public class OperateJobActivity extends BaseActivity implements XListView.LoadListener {
	
	/**
	 * Fallback cap when the applied count does not parse, for example "" or "abc".
	 */
	private final static int MAX_BEACON_COUNT = 100000;

	private LayoutInflater inflater;
	Job job;
	private String applyCountText;
	/**
	 * 申请设备数量
	 */
	private int maxCount;
	/**
	 * beacon商家已有设备数量
	 */
	private int shopBeaconCount;

	private String jobType;
	
	/**
	 * Replaced on every screen switch; refreshButtons notifies whichever adapter is current.
	 */
	private BaseAdapter beaconAdapter;

	SwipeMenuListView beaconList;
	/**
	 * Backs the list in both the add screen and the delete selection screen.
	 */
	List<Beacon> addBeacons = new ArrayList<Beacon>();
	/**
	 * Backs the confirm screen; at submit only its selected entries contribute ids.
	 */
	List<Beacon> deleteBeacons = new ArrayList<Beacon>();
	/**
	 * Rebuilt at each submit and sent as the "idlist" extra.
	 */
	private ArrayList<String> selectedIds = new ArrayList<String>();
	/**
	 * onRefresh resets it to 1 and onLoadMore sends its current value unchanged.
	 */
	int pageIndex = 1;
	/**
	 * 新增设备数量
	 */
	int addedCount;
	/**
	 * 删除设备数量
	 */
	int selectedCount;
	/**
	 * deleting and confirmingDelete are flipped between showDeleteMode and showConfirmDelete;
	 * onClick and refreshButtons read them to know which screen is showing.
	 */
	private boolean adding;
	private boolean deleting;
	/**
	 * 删除确认
	 */
	private boolean confirmingDelete;
	/**
	 * When true, showDeleteMode reloads the list from page 1.
	 */
	boolean beaconsStagedForDelete;
	/**
	 * Registered only in showAddMode, and onDestroy unregisters it only for add jobs, so the two
	 * calls stay paired.
	 */
	private BroadcastReceiver beaconEndReceiver = new OperateJobReceiver(this);
	// 页面组件
	/**
	 * 操作描述
	 */
	private TextView descText;
	private LinearLayout listLayout;
	private LinearLayout allCountLayout;
	/**
	 * 当前申请数量
	 */
	TextView countText;
	/**
	 * 总量
	 */
	private TextView totalText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a job nothing is laid out, and jobType stays null, so onDestroy skips the
		// unregister.
		job = getIntent().getParcelableExtra("job");
		inflater = LayoutInflater.from(context);
		if (job != null) {
			jobType = job.getJob_type();
			setContentView(R.layout.activity_operatejob);
			initViews();
		}
	}

	private void initViews() {
		descText = (TextView) findViewById(R.id.tv_jobcountdesc);
		listLayout = (LinearLayout) findViewById(R.id.layout_list);
		allCountLayout = (LinearLayout) findViewById(R.id.layout_allcount);
		countText = (TextView) findViewById(R.id.tv_jobcount);
		applyCountText = job.getApply_beacons_num();
		// For example "5" gives 5, while "" or "abc" gives MAX_BEACON_COUNT.
		try {
			maxCount = Integer.parseInt(applyCountText);
		} catch (Exception e) {
			maxCount = MAX_BEACON_COUNT;
		}
		countText.setText(applyCountText);
		totalText = (TextView) findViewById(R.id.tv_allcount);
		// An unparsable shop count leaves shopBeaconCount at 0.
		try {
			shopBeaconCount = Integer.parseInt(job.getShop_beacon_num());
		} catch (Exception e) {
			// ignore
		}
		totalText.setText(shopBeaconCount + "");

		if ("add".equals(jobType)) {
			showAddMode();
		} else if ("delete".equals(jobType)) {
			showDeleteMode();
		}
	}
	
	/**
	 * Besides the base work, requests the current page of beacons for the job's mode.
	 */
	@Override
	public void loadData() {
		super.loadData();
		requestBeacons();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if ("add".equals(jobType)) {
			unregisterReceiver(beaconEndReceiver);			
		}
	}

	// 新增Beacon
	private void showAddMode() {
		adding = true;
		descText.setText("申请新增设备数量:");
		// 标题
		setTitleText("新增设备");
		// 左侧按纽
		setLeftButtonStyle("取消", 15, getResources().getColorStateList(
				R.drawable.select_txt_black_press), -1, this);
		// The receiver gets intents with this action string.
		IntentFilter filter = new IntentFilter("com.selrevik.forsell.broadcast_beaconend");
		registerReceiver(beaconEndReceiver, filter);
		LinearLayout addLayout = (LinearLayout) inflater.inflate(R.layout.layout_operatejob_add, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		listLayout.addView(addLayout, params);
		LinearLayout addButton = (LinearLayout) addLayout
				.findViewById(R.id.layout_add);
		// Taps on the add row reach onClick with id layout_add.
		addButton.setOnClickListener(this);

		beaconList = (SwipeMenuListView) addLayout
				.findViewById(R.id.lv_beaconlist);
		beaconList.setPullLoadEnable(true);
		beaconList.setPullRefreshEnable(true);
		beaconList.setXListViewListener(this);
		beaconAdapter = new BeaconListAdapter(context, addBeacons);
		beaconList.setAdapter(beaconAdapter);
		OperateJobMenuCreator creator = new OperateJobMenuCreator(
				OperateJobActivity.this);
		beaconList.setMenuCreator(creator);
		beaconList.setOnMenuItemClickListener(new BeaconMenuItemClickListener(this));
		
		beaconList.setOnItemClickListener(new BeaconItemClickListener(this));
	}

	// 删除Beacon
	final void showDeleteMode() {
		// Entering the selection screen drops earlier staged deletions and resets their count,
		// then parses the applied count again.
		deleteBeacons.clear();
		selectedCount = 0;
		
		deleting = true;
		confirmingDelete = false;
		setTitleText("删除设备");
		setLeftButtonStyle("取消", 15, getResources().getColorStateList(
				R.drawable.select_txt_black_press), -1, this);
		descText.setText("申请删除设备数量:");
		allCountLayout.setVisibility(View.VISIBLE);
		applyCountText = job.getApply_beacons_num();
		try {
			maxCount = Integer.parseInt(applyCountText);
		} catch (Exception e) {
			maxCount = MAX_BEACON_COUNT;
		}
		countText.setText(applyCountText);
		totalText.setText(job.getShop_beacon_num());

		// Removes the confirm screen when returning from it, so the selection screen is rebuilt
		// fresh.
		listLayout.removeAllViews();
		LinearLayout delLayout = (LinearLayout) inflater.inflate(R.layout.layout_operatejob_del, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		listLayout.addView(delLayout, params);
		beaconList = (SwipeMenuListView) delLayout
				.findViewById(R.id.lv_beaconlist);
		beaconList.setPullLoadEnable(true);
		beaconList.setPullRefreshEnable(false);
		beaconList.setXListViewListener(this);
		beaconList.setOnItemClickListener(new BeaconItemDetailClickListener(this));
		// The selection list still reads addBeacons, the list the paging fills.
		beaconAdapter = new BeaconListAdapter(context, addBeacons);
		beaconList.setAdapter(beaconAdapter);
		if (beaconsStagedForDelete) {
			onRefresh();
		}
		DeleteMenuCreator creator = new DeleteMenuCreator(
				OperateJobActivity.this);
		beaconList.setMenuCreator(creator);
		beaconList.setOnMenuItemClickListener(new DeleteMenuItemListener(this));
		refreshButtons();
	}

	/**
	 * The left button becomes a back arrow handled by RefreshClickListener instead of the cancel
	 * text.
	 */
	private void showConfirmDelete() {
		deleting = false;
		confirmingDelete = true;
		// 标题
		setTitleText("删除确认");
		// 左侧按纽
		setLeftButtonStyle("", 15, getResources().getColorStateList(
				R.drawable.select_txt_black_press), R.drawable.select_back,
				new RefreshClickListener(this));
		// 删除说明
		descText.setText("删除Beacon设备数量:");
		// 当前删除数量
		countText.setText(selectedCount + "");
		allCountLayout.setVisibility(View.GONE);
		listLayout.removeAllViews();
		LinearLayout delLayout = (LinearLayout) inflater.inflate(R.layout.layout_operatejob_confirmdel, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		listLayout.addView(delLayout, params);
		beaconList = (SwipeMenuListView) delLayout
				.findViewById(R.id.lv_beaconlist);
		// The confirm list shows only the staged beacons, so paging and refresh are off.
		beaconList.setPullLoadEnable(false);
		beaconList.setPullRefreshEnable(false);
		beaconList.setXListViewListener(this);
		beaconAdapter = new ConfirmBeaconListAdapter(context, deleteBeacons);
		beaconList.setAdapter(beaconAdapter);
		beaconList.setOnItemClickListener(new OperateJobItemClickListener(this));
		// btn_cancel exists only after the confirm layout has been added above, so this lookup has
		// to follow it.
		Button deleteButton = (Button) findViewById(R.id.btn_cancel);
		deleteButton.setOnClickListener(new OperateJobDeleteClickListener(this));
		refreshButtons();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.layout_add) {
			// 如果小于申请设备数量
			if (addedCount < maxCount) {
				Intent addBeaconIntent = new Intent(context,
						ScanActivity.class);
				addBeaconIntent.putExtra("source", "job");
				addBeaconIntent.putExtra("jobid", job.getJob_id());
				startActivity(addBeaconIntent);
			} else {
				showToast("您已超出工单申请的最大设备数量");
			}
		} else if (id == R.id.btn_right) {
			// Submits on the add screen's "提交审核" button or on the confirm screen; on the delete
			// selection screen the same button moves on to confirmation.
			if ("提交审核".equals((String) rightButton.getText()) || confirmingDelete) {
				// 提交
				if (deleteBeacons != null) {
					// For example, maxCount 2 with 3 beacons selected shows a toast and sends
					// nothing.
					if (selectedCount <= maxCount) {
						selectedIds.clear();
						for (Beacon beacon : deleteBeacons) {
							if (beacon.isSelected()) {
								selectedIds.add(beacon.getMerchant_beacons_id());
							}
						}
					} else {
						showToast("您已超出工单申请删除的最大数量");
						return;
					}
				}
				// 去输入驳回/申请理由
				Intent jobDetailIntent = new Intent(context,
						ChangeResonActivity.class);
				// Type 7 and the job id tell the reason screen what it is submitting for.
				jobDetailIntent.putExtra("type", 7);
				jobDetailIntent.putExtra("jobid", job.getJob_id());
				jobDetailIntent.putStringArrayListExtra("idlist", selectedIds);
				startActivity(jobDetailIntent);
			}
			else if (deleting) {
				showConfirmDelete();
			}
		}  else {
			super.onClick(v);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 1000 replaces the list entry at the returned position with the returned
		// beacon, which is marked with action "2" when the position is valid.
		if (resultCode == 1000) {
			int position = data.getIntExtra("position", -1);
			Beacon b = data.getParcelableExtra("beacon");
			if (position >= 0) {
				b.setAction("2");
			}
			addBeacons.remove(position);
			addBeacons.add(position, b);
			beaconAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Inside a TabActivity the back key goes to the base handling.
			if (!(getParent() instanceof TabActivity)) {
				// Finishes at once unless this is an add job with beacons in the list; then a
				// dialog asks whether to keep them, and the two listeners handle the answer.
				if (addBeacons == null || addBeacons.size() == 0 || !"add".equals(jobType)) {
					finish();
				} else {
					final ConfirmDialog tExitDialog = new ConfirmDialog(context);
					tExitDialog.build();
					tExitDialog.hideTitle();
					tExitDialog.setMessage("是否保存已添加过的Beacon设备");
					tExitDialog.setNegativeButton("否", new JobCancelClickListener(this, tExitDialog));
					tExitDialog.setPositiveButton("是",  new OperateJobCloseClickListener(this, tExitDialog));
					tExitDialog.show();
				}
				// Consumes the back key in both branches.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Total is the shop's count plus the added count, for example 10 + 2 gives "12". In add mode
	 * an empty list blanks the right button, and "提交审核" is set only when the button is blank, so
	 * any other text stays. In delete mode "下一步" shows while selecting with staged beacons or
	 * while confirming with a selection; otherwise the button is blank.
	 */
	final void refreshButtons() {
		if (beaconAdapter != null) {
			beaconAdapter.notifyDataSetChanged();
			totalText.setText((shopBeaconCount + addedCount) + "");
			if ("add".equals(jobType)) {
				if (addBeacons.size() == 0) {
					setRightButtonStyle("", 15, getResources().getColorStateList(
							R.drawable.select_txt_orange_press), -1, this);
				} else if (addBeacons.size() > 0 && "".equals(rightButton.getText())) {
					setRightButtonStyle("提交审核", 15, getResources().getColorStateList(
							R.drawable.select_txt_orange_press), -1, this);
				}
			} else if ("delete".equals(jobType)) {
				if (deleteBeacons.size() > 0 && deleting) {
					setRightButtonStyle("下一步", 15, getResources().getColorStateList(
							R.drawable.select_txt_orange_press), -1, this);
				} else if (confirmingDelete && selectedCount > 0) {
					setRightButtonStyle("下一步", 15, getResources().getColorStateList(
							R.drawable.select_txt_orange_press), -1, this);
				} else {
					setRightButtonStyle("", 15, getResources().getColorStateList(
							R.drawable.select_txt_orange_press), -1, this);
				}
			}
		}
	}
	
	private void requestBeacons() {
		// Delete jobs page the supplier's beacons by supplier id; add jobs page the job's own
		// beacons by job id.
		if ("delete".equals(jobType)) {
			SupplierBeaconListRequest request = new SupplierBeaconListRequest(context);
			request.setPageindex(pageIndex + "");
			request.setSupplier_id(job.getSupplier_id());
			request.doRequest(new SupplierBeaconsCallback(this));
		} else if ("add".equals(jobType)) {
			JobBeaconListRequest request = new JobBeaconListRequest(context);
			request.setJob_id(job.getJob_id());
			request.setPageindex(pageIndex + "");
			request.doRequest(new JobBeaconsCallback(this));
		}
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh always restarts from the first page.
		pageIndex = 1;
		requestBeacons();
	}

	@Override
	public void onLoadMore() {
		requestBeacons();
	}
}

/*
 * Lists a shop's beacons in a change flow, marks beacons edited on another screen with action "2",
 * and sends the marked ones to the change reason screen. The shop parcelable supplies the supplier
 * and job ids, and loadBeacons pages through the list behind the loading flag. A result with code
 * 1000 puts the edited beacon back at its position and switches the top bar to next and cancel.
 * Back finishes at once when nothing is marked, and asks for confirmation otherwise. RESULT_FINISH
 * from the reason screen is passed up and closes this screen.
 */
package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.change.ChangeResonActivity;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.SupplierBeaconListRequest;
import com.selrevik.forsell.view.ConfirmDialog;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ChangeBeaconListActivity extends BaseActivity{
	String  supplierId;
	private String contractId;
	TextView beaconCountView;
	SwipeMenuListView listView;
	BeaconAdapter  adapter;
	List<Beacon> beacons = new ArrayList<Beacon>();
	String pageIndex = "1";
	boolean loading = false;
	String jobId;
	private Shop shop;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shop = getIntent().getParcelableExtra("shop");
		// Without a shop, supplierId and jobId stay null and the list request carries a null
		// supplier.
		if(shop != null){
			supplierId = shop.getSupplier_id();
			jobId = shop.getJob_id();
		}
		contractId = getIntent().getStringExtra("contractid");
		setContentView(R.layout.activity_addbeaconlist);
		setTitleText("设备列表");
		TextView addButton = (TextView) findViewById(R.id.btn_add);
		// The add button is hidden and no delete menu is set, so rows can only be opened, not
		// added or removed.
		addButton.setVisibility(View.GONE);
		beaconCountView = (TextView) findViewById(R.id.beacon_count);
		listView = (SwipeMenuListView) findViewById(R.id.listview);
		// Pull-to-refresh is off here, unlike the add list, which shares this layout.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		adapter = new BeaconAdapter(this, beacons);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new BeaconListPagingListener(this));
		listView.setOnItemClickListener(new BeaconItemClickListener2(this));
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// btn_left already reaches onKeyDown through super.onClick.
		if(v.getId() == R.id.btn_right){
			// Gathers the beacons marked "2". With none marked, the click does nothing.
			ArrayList<Beacon> list = new ArrayList<Beacon>();
			for(int i = 0; i < beacons.size();i++){
				// Action "2" is the mark set on a beacon that has come back edited; only those
				// beacons count as changes.
				if("2".equals(beacons.get(i).getAction())){
					list.add(beacons.get(i));
				}
			}
			if(list.size() > 0){
				Intent intent = new Intent(this,ChangeResonActivity.class);
				intent.putExtra("contractid", contractId);
				intent.putExtra("type", ChangeResonActivity.TYPE_DEVICE_CHANGE);
				intent.putParcelableArrayListExtra("list", list);
				startActivityForResult(intent, 0);}
			return;
		}		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			boolean isChange = false;
			for(int i = 0 ; i < beacons.size();i++){
				if("2".equals(beacons.get(i).getAction())){
						isChange = true;
						break;
				}
			}
			// The scan above stops at the first marked beacon, which is enough to know a change
			// exists.
			if(!isChange)finish();
			else{
				final ConfirmDialog dialog = new ConfirmDialog(this);dialog.build(); dialog.hideTitle();
				dialog.setMessage("您确定要取消修改吗");
				dialog.setNegativeButton("取消", new DialogDismissListener(this, dialog));
				dialog.setPositiveButton("确定", new DismissAndFinishListener3(this, dialog));
				dialog.show();
			}
			// Back is consumed in both branches, so the base class never handles it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void loadData() {
		super.loadData();
		pageIndex = "1";
		loadBeacons();
	}
	/**
	 * Skipped while another load is pending.
	 */
	final void loadBeacons(){
		if(!loading){
			loading = true;
			SupplierBeaconListRequest request = new SupplierBeaconListRequest(this);
			request.setPageindex(pageIndex);
			request.setSupplier_id(supplierId);
			request.doRequest(new BeaconListCallback(this));
		}
	}
	public class BeaconAdapter extends ArrayAdapter<Beacon>{

		public BeaconAdapter(Context context,
				List<Beacon> objects) {
			super(context, 0, objects);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Activity activity = (Activity) getContext();
			if(convertView == null){
				convertView = activity.getLayoutInflater().inflate(R.layout.beacon_item_new, null);
			}
			Beacon item = getItem(position);
			TextView beaconId = (TextView) convertView.findViewById(R.id.beacon_id);
			beaconId.setText(item.getBeacons_code());
			
			TextView floor = (TextView) convertView.findViewById(R.id.floor);
			floor.setText(item.getFloor());
			
			TextView roomId = (TextView) convertView.findViewById(R.id.roomid);
			roomId.setText(item.getHouseno());
			TextView edit = (TextView) convertView.findViewById(R.id.edit);
			// The edit label shows only on rows marked as changed.
			if("2".equals(item.getAction())){
				edit.setVisibility(View.VISIBLE);
			}else{
				edit.setVisibility(View.GONE);
			}
			return convertView;
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1000 carries the row position and the edited beacon. It is marked "2" and takes
		// the shop's name when its own name is empty, so the reason screen gets a shop name.
		if(resultCode == 1000){
			int position = data.getIntExtra("position", -1);
			Beacon beacon = data.getParcelableExtra("beacon");
			if(position >= 0){
				beacon.setAction("2");
				if(shop != null){
					if(TextUtils.isEmpty(beacon.getShop_name())){
						beacon.setShop_name(shop.getShop_name());
					}
				}
			}
			// Replaces the beacon at the same index, so the list keeps its order.
			beacons.remove(position);
			beacons.add(position, beacon);
			adapter.notifyDataSetChanged();
			setRightButtonStyle("下一步", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, this);
			// The cancel button gets a null listener.
			setLeftButtonStyle("取消", 14, getResources().getColorStateList(R.color.topbarTxtColor), -1, null);
		}else if(resultCode == ChangeResonActivity.RESULT_FINISH){
			// Passes RESULT_FINISH up to the caller and closes, ending the flow.
			setResult(resultCode);
			finish();
		}
		super.onActivityResult(requestCode,resultCode,data);
	}
}

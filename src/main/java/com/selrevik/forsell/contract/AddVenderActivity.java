/*
 * Lists the shops attached to a contract, lets the user add shops through the vendor picker and
 * swipe to delete one, then either closes or goes on to the contract success screen. onCreate
 * starts the first load behind a progress dialog. A return from the picker with result code 198
 * reloads from page 1. loadShops is guarded by the loading flag but deleteSupplier is not, so a
 * delete can run while a load is pending.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.SupplierDelRequest;
import com.selrevik.forsell.dataservice.request.SupplierShopListRequest;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class AddVenderActivity extends BaseActivity{
	/**
	 * When source is "list", the right button reads confirm and simply closes the screen; any
	 * other value leads on to the success screen.
	 */
	private String contractId,merchantId,source,contractType;
	TextView venderCountView;
	private LinearLayout selectVenderButton;
	SwipeMenuListView listView;
	ShopListAdapter adapter;
	List<Shop> shops = new ArrayList<Shop>();
	String pageIndex = "1";
	boolean loading = false;
	Handler handler = new VenderDeleteHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contractType = getIntent().getStringExtra("contract_type");
		contractId = getIntent().getStringExtra("contractid");
		merchantId = getIntent().getStringExtra("merchantid");
		source = getIntent().getStringExtra("source"); 
		setContentView(R.layout.activity_addvender);
		setTitleText("添加门店");
		if("list".equals(source)){
			setRightButtonStyle("确定", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, this);
		}else{
			setRightButtonStyle("下一步", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, this);
		}
		venderCountView = (TextView) findViewById(R.id.vender_count);
		selectVenderButton = (LinearLayout)findViewById(R.id.btn_selectvender);
		selectVenderButton.setOnClickListener(this);
		listView = (SwipeMenuListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		adapter = new ShopListAdapter(this, shops);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setXListViewListener(new VenderRefreshListener(this));
		listView.setOnItemClickListener(new VenderItemClickListener(this));
		DeleteMenuCreator creator = new DeleteMenuCreator(this);
		listView.setMenuCreator(creator);
		// Swipe delete reuses the beacon menu listener, fed with this screen's own handler.
		listView.setOnMenuItemClickListener(new BeaconMenuClickListener(handler));
		showProgressDialog("");
		loadShops();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.btn_selectvender){
			Intent intent = new Intent(this,SelectVendorActivity.class);
			intent.putExtra("id", contractId);
			intent.putExtra("merchantid", merchantId);
			startActivityForResult(intent, 0);
		}else if(v.getId() == R.id.btn_right){
			// The right button refuses to go on while no shop is listed.
			if(shops.size() == 0){
				showToast("请先添加门店");
			}else{
				if(!"list".equals(source)){
					// Outside the list flow, the success screen is opened and RESULT_FINISH is set
					// for the caller before this screen finishes.
					Intent intent = new Intent(this, ContractSucessActivity.class);
					intent.putExtra("contract_type", contractType);
					intent.putExtra("id", contractId);
					startActivity(intent);
					setResult(CreatContractActivity.RESULT_FINISH);
				}
				finish();
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 198 triggers a reload. The list scrolls to the top first, because page
		// 1 is fetched again.
		if(resultCode == 198){
			showProgressDialog("");
			pageIndex = "1";
			if(shops.size() > 0){
				listView.setSelection(0);
			}
			loadShops();
		}
		super.onActivityResult(requestCode,resultCode,data);
	}
	
	/**
	 * Sends the contract id, an empty shop name and the current page; the request is skipped while
	 * another load is pending.
	 */
	final void loadShops(){
		if(!loading){
			loading = true;
			SupplierShopListRequest request = new SupplierShopListRequest(this);
			request.setContract_id(contractId);
			request.setShop_name("");
			request.setPageindex(pageIndex);
			request.doRequest(new VenderShopCallback(this));
		}
	}
	/**
	 * Has no loading guard, unlike loadShops.
	 */
	final void deleteSupplier(final String id){
		SupplierDelRequest request = new SupplierDelRequest(this);
		request.setSupplier_id(id);
		request.doRequest(new SupplierDeleteCallback(this));
	}
}

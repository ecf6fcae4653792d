/*
 * Lists the shops attached to a contract change and lets the user pick more before submitting.
 * loadShops fetches the list with ChangeShopCreatRequest on start and again when a started screen
 * returns result code 198. A requesting flag drops any load asked for while one is running. The
 * right button requires at least one shop whose isNotHe is true and whose custom title is empty,
 * then opens ChangeResonActivity for a shop change. RESULT_FINISH coming back from it closes this
 * screen. deleteShop and deleteSupplier each send one delete request with their own callback.
 */
package com.selrevik.forsell.change;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.SelectVendorActivity;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.ChangeShopCreatRequest;
import com.selrevik.forsell.dataservice.request.ChangeShopDeleteRequest;
import com.selrevik.forsell.dataservice.request.SupplierDelRequest;
import com.selrevik.tools.view.GroupSwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：门店列表界面
 */
public class AddVenderChangeActivity extends BaseActivity {

    private String contractId;
    private String merchantId;
    String changeId;
    
    TextView vendorCountText;
    private LinearLayout selectVendorButton;
    /**
     * Bound to shopAdapter; onClick filters it for the shops to add.
     */
    List<Shop> shops = new ArrayList<Shop>();
    List<Shop> selectedShops = new ArrayList<Shop>();
    List<Shop> pendingShops = new ArrayList<Shop>();
    LinearLayout pinnedHeaderView;
    GroupSwipeMenuListView listView;
    ShopListAdapter shopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contractId = this.getIntent().getStringExtra("contractid");
        merchantId = this.getIntent().getStringExtra("merchantid");

        setContentView(R.layout.activity_addvenderchange);

        setTitleText("门店列表");
        setRightButtonStyle("确定", 14, getResources()
                .getColorStateList(R.drawable.select_txt_orange_press), -1,
                this);

        pinnedHeaderView = (LinearLayout) findViewById(R.id.tittle_view);
        TextView stateTitle = (TextView) findViewById(R.id.state_title);
        stateTitle.setText("待提交");
        // The header starts hidden and is handed to the list as its pinned header below.
        pinnedHeaderView.setVisibility(View.GONE);
        vendorCountText = (TextView) findViewById(R.id.vender_count);
        selectVendorButton = (LinearLayout) findViewById(R.id.btn_selectvender);
        selectVendorButton.setOnClickListener(this);

        listView = (GroupSwipeMenuListView) findViewById(R.id.listview);
        // Pull refresh and paging are off, so the list changes only through loadShops.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);

        shopAdapter = new ShopListAdapter(this, shops);
        listView.setAdapter(shopAdapter);
        listView.setPinnedHeaderView(pinnedHeaderView);
        shopAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new ShopItemClickListener(this));

        DeleteMenuCreator creator = new DeleteMenuCreator(this);
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new DeleteMenuItemListener(this));

        // The progress dialog covers the first load.
        showProgressDialog("");
        this.loadShops();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.btn_selectvender:
        {
            Intent selectedIntent = new Intent(this, SelectVendorActivity.class);
            selectedIntent.putExtra("id", contractId);
            selectedIntent.putExtra("merchantid", merchantId);
            // The selection screen is told it works on a change, keyed by changeId.
            selectedIntent.putExtra("ischange", true);
            selectedIntent.putExtra("change_id", this.changeId);
            startActivityForResult(selectedIntent, 0);
        }
            break;
        case R.id.btn_right:
        {
            List<Shop> addShops = new ArrayList<Shop>();
            for (int i = 0; i < shops.size(); i++) {
                Shop shop = shops.get(i);
                // Only shops flagged isNotHe with no custom title count as added; with none, a
                // toast asks the user to select shops and nothing opens.
                if (shop.isNotHe() && TextUtils.isEmpty(shop.getCustom_title())) {
                    addShops.add(shop);
                }
            }

            if (addShops.size() == 0) {
                this.showToast("请选择添加门店");
                return;
            }

            Intent reasonIntent = new Intent(this, ChangeResonActivity.class);
            // TYPE_SHOP_CHANGE makes the reason screen send a ChangeshopsubmitRequest for this
            // contract.
            reasonIntent.putExtra("type", ChangeResonActivity.TYPE_SHOP_CHANGE);
            reasonIntent.putExtra("contractid", contractId);
            startActivityForResult(reasonIntent, 0);
        }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 198 sets refreshPending, scrolls to the top when the list is not empty and
        // reloads; RESULT_FINISH closes this screen. Other codes only reach the super call.
        if (resultCode == 198) {
            refreshPending = true;
            showProgressDialog("");
            if (shops.size() > 0) {
                listView.setSelection(0);
            }
            loadShops();
        } else if (resultCode == ChangeResonActivity.RESULT_FINISH) {
            this.finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * While true, loadShops returns at once; nothing in this class clears it.
     */
    boolean requesting = false;
    private boolean refreshPending = false;
    final void loadShops()
    {
        if(requesting) return;
        
        requesting = true;
        
        ChangeShopCreatRequest request = new ChangeShopCreatRequest(context);
        request.setContract_id(this.contractId);
        // ChangeShopCallback gets this activity to handle the result.
        request.doRequest(new ChangeShopCallback(this));
    }

    final void deleteSupplier(String supplierId)
    {
        SupplierDelRequest request = new SupplierDelRequest(this);
        request.setSupplier_id(supplierId);
        request.doRequest(new SupplierDeleteCallback(this));
    }
    
    Handler uiHandler = new DeleteShopHandler(this);
    /**
     * Sends a one-element id list, using changeId as the extra contract id.
     */
    final void deleteShop(String shopId)
    {
        ChangeShopDeleteRequest request = new ChangeShopDeleteRequest(this);
        request.setExtra_contract_id(this.changeId);
        List<String> shopIds = new ArrayList<String>();
        shopIds.add(shopId);
        request.setShop_id(shopIds);
        request.doRequest(new ShopDeleteCallback(this));
    }
}

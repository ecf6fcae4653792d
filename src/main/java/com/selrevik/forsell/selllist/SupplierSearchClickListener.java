package com.selrevik.forsell.selllist;

import android.view.View;
import android.widget.Toast;

import com.selrevik.forsell.dataservice.request.SupplierShopListRequest;

/**
 * 搜索点击事件
 */
class SupplierSearchClickListener implements View.OnClickListener {
    final SelectMenDianActivity activity;

    SupplierSearchClickListener(SelectMenDianActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty query shows a toast and sends nothing.
        if(activity.searchInput.getText().toString().equals("")){
            Toast.makeText(activity.activityContext, "搜索条件不能为空", Toast.LENGTH_SHORT).show();
        }else{
            activity.showProgressDialog("正在载入");
            activity.supplierShopRequest = new SupplierShopListRequest(activity.activityContext);
            activity.supplierShopRequest.setShop_name(activity.searchInput.getText().toString());
            // A new search always starts from page 1.
            activity.supplierShopRequest.setPageindex("1");
            activity.supplierShopRequest.setContract_id(activity.contractId);
            activity.resetList();
            // getCurrentFocus can return null, so the keyboard hide needs some view to hold focus.
            if(activity.inputMethodManager.isActive()){
                activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}

/*
 * Starts a shop search in the store-selection activity; an empty box only shows a toast. Otherwise
 * a progress dialog opens, and a new request for the typed shop name, from page 1 and limited to
 * the activity's contract, is stored on the activity. The list is then reset and the soft keyboard
 * hidden.
 */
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
        // Only exact empty text is rejected; a box holding spaces still searches.
        if(activity.searchKeyEdit.getText().toString().equals("")){
            Toast.makeText(activity.context, "搜索条件不能为空", Toast.LENGTH_SHORT).show();
        }else{
            activity.showProgressDialog("正在载入");
            activity.searchRequest = new SupplierShopListRequest(activity.context);
            activity.searchRequest.setShop_name(activity.searchKeyEdit.getText().toString());
            // Each new search starts again from page "1".
            activity.searchRequest.setPageindex("1");
            activity.searchRequest.setContract_id(activity.contractId);
            activity.resetList();
            // getCurrentFocus can return null, so the window's own token is used.
            if(activity.imm.isActive()){
                activity.imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }
}

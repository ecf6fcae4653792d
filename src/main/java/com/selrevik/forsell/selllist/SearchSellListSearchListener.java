/*
 * Starts a search for the text in the activity's search box; an empty box only shows a toast.
 * Otherwise a progress dialog opens, and a request matching activity.type is built, kept on the
 * activity and passed to a SellListLoader that reports to refreshHandler. Types 1 and 3 search
 * contracts by merchant name, 0 and 2 search merchants, 5 searches shops, and 6 and 7 search
 * applied and operate jobs by shop name. Every request uses currentPage, and the contract,
 * merchant and shop requests also use sortKey.
 */
package com.selrevik.forsell.selllist;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selrevik.forsell.dataservice.request.ContractListRequest;
import com.selrevik.forsell.dataservice.request.ContractManageRequest;
import com.selrevik.forsell.dataservice.request.JobListApplyRequest;
import com.selrevik.forsell.dataservice.request.JobListOperateRequest;
import com.selrevik.forsell.dataservice.request.MerchantListRequest;
import com.selrevik.forsell.dataservice.request.ShopListRequest;

/**
 * 搜索点击事件
 */
class SearchSellListSearchListener implements View.OnClickListener {

    final SearchSellListActivity activity;

    SearchSellListSearchListener(SearchSellListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a zero-length box is rejected, so text made only of spaces still starts a search.
        if(!TextUtils.isEmpty(activity.searchInput.getText().toString())) {
            activity.showProgressDialog("正在载入");
            if (activity.type == 1) {
                activity.contractRequest = new ContractListRequest(activity);
                activity.contractRequest.setPagesize("");
                activity.contractRequest.setOrder(activity.sortKey);
                activity.contractRequest.setSelectoptions(activity.selectOptions);
                activity.contractRequest.setPageindex(activity.currentPage);
                activity.contractRequest.setMerchantname(activity.searchInput.getText().toString());
                // The loader is not stored; its results arrive through refreshHandler.
                new SellListLoader(activity, activity.contractRequest, activity.type, activity.refreshHandler, false);
            } else if (activity.type == 3) {
                // Type 3 uses the contract-management request, which, unlike type 1, sets no page
                // size.
                activity.contractManageRequest = new ContractManageRequest(activity);
                activity.contractManageRequest.setOrder(activity.sortKey);
                activity.contractManageRequest.setSelectoptions(activity.selectOptions);
                activity.contractManageRequest.setPageindex(activity.currentPage);
                activity.contractManageRequest.setMerchantname(activity.searchInput.getText().toString());
                new SellListLoader(activity, activity.contractManageRequest, activity.type, activity.refreshHandler, false);
            } else if (activity.type == 0 || activity.type == 2) {
                // Types 0 and 2 share one merchant request and differ only by setType "1" or "2".
                activity.merchantRequest = new MerchantListRequest(activity);
                activity.merchantRequest.setMerchantname(activity.searchInput.getText().toString());
                activity.merchantRequest.setPageindex(activity.currentPage);
                activity.merchantRequest.setPagesize("");
                if (activity.type == 0) {
                    activity.merchantRequest.setType("1");
                } else if (activity.type == 2) {
                    activity.merchantRequest.setType("2");
                }
                // The category and contract-status filters are given as empty arrays rather than
                // null.
                activity.merchantRequest.setCategoryfilter(new int[0]);
                activity.merchantRequest.setContractstatusfilter(new int[0]);
                activity.merchantRequest.setOrder(activity.sortKey);

                new SellListLoader(activity, activity.merchantRequest, activity.type, activity.refreshHandler, false);
            }else if (activity.type == 5) {
                // The shop search clears the category list and city id and passes the activity's
                // lat and lon.
                activity.shopRequest = new ShopListRequest(activity);
                activity.shopRequest.setShop_name(activity.searchInput.getText().toString());
                activity.shopRequest.setPageindex(activity.currentPage);
                activity.shopRequest.setCategory_id_list(null);
                activity.shopRequest.setOrder_by_type(activity.sortKey);
                activity.shopRequest.setCity_id("");
                activity.shopRequest.setGd_lat(activity.lat);
                activity.shopRequest.setGd_lon(activity.lon);
                new SellListLoader(activity, activity.shopRequest, activity.type, activity.refreshHandler, false);
            } else if (activity.type == 6) {
                // The job searches set their status and type filter lists to null and do not pass
                // sortKey.
                activity.applyRequest = new JobListApplyRequest(activity);
                activity.applyRequest.setShop_name(activity.searchInput.getText().toString());
                activity.applyRequest.setPageindex(activity.currentPage);
                activity.applyRequest.setAudit_status_list(null);
                activity.applyRequest.setJob_type_list(null);
                activity.applyRequest.setOperate_status_list(null);
                new SellListLoader(activity, activity.applyRequest, activity.type, activity.refreshHandler, false);

            } else if (activity.type == 7) {
                activity.operateRequest = new JobListOperateRequest(activity);
                activity.operateRequest.setShop_name(activity.searchInput.getText().toString());
                activity.operateRequest.setPageindex(activity.currentPage);
                activity.operateRequest.setJob_type_list(null);
                activity.operateRequest.setOperate_status_list(null);
                new SellListLoader(activity, activity.operateRequest, activity.type, activity.refreshHandler, false);

            }
        }else{
            Toast.makeText(activity,"搜索项不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Confirm-button handler for the filter popup. Based on filterType, it reads the relevant
 * selection lists from FilterAdapter and stores them in a Bundle under fixed keys. It then sends
 * the message built by SellListNavigator.buildMessage to the handler. Each list is cast to
 * ArrayList, so a list of another class passed into the adapter fails here with
 * ClassCastException.
 */
package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class FilterConfirmListener implements View.OnClickListener {
    private final int filterType;
    private final FilterAdapter adapter;
    private final Handler handler;

    FilterConfirmListener(int filterType, FilterAdapter adapter, Handler handler) {
        this.filterType = filterType;
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        List selectedList1;
        ArrayList selectedList;
        // The type decides the message code. Types 1 and 3 send 1008 with option keys, 0 sends
        // 1004 with industries and cooperations, and 2 sends 1005 with industries only. Type 5
        // sends 1009, 6 sends 1010 with three lists, and 7 sends 1011 with two. Any other type
        // sends nothing.
        if (this.filterType != 1 && this.filterType != 3) {
            if (this.filterType == 0) {
                selectedList1 = this.adapter.getSelectedIndustries();
                selectedList = (ArrayList)this.adapter.getSelectedCooperations();
                bundle = new Bundle();
                // The receiving handler must read these lists back with the same keys, "category"
                // and "contracts".
                bundle.putParcelableArrayList("category", (ArrayList)selectedList1);
                bundle.putParcelableArrayList("contracts", selectedList);
                this.handler.sendMessage(SellListNavigator.buildMessage(1004, bundle));
            } else if (this.filterType == 2) {
                selectedList1 = this.adapter.getSelectedIndustries();
                bundle = new Bundle();
                bundle.putParcelableArrayList("category", (ArrayList)selectedList1);
                this.handler.sendMessage(SellListNavigator.buildMessage(1005, bundle));
            } else if (this.filterType == 5) {
                selectedList1 = this.adapter.getShopCategories();
                bundle = new Bundle();
                bundle.putParcelableArrayList("shopcategory", (ArrayList)selectedList1);
                this.handler.sendMessage(SellListNavigator.buildMessage(1009, bundle));
            } else if (this.filterType == 6) {
                selectedList1 = this.adapter.getAuditStatuses();
                selectedList = (ArrayList)this.adapter.getJobTypes();
                ArrayList twoList = (ArrayList)this.adapter.getOperateStatuses();
                bundle = new Bundle();
                bundle.putParcelableArrayList("sq_auditlist", (ArrayList)selectedList1);
                bundle.putParcelableArrayList("sq_jobtype", selectedList);
                bundle.putParcelableArrayList("sq_operatestatus", twoList);
                this.handler.sendMessage(SellListNavigator.buildMessage(1010, bundle));
            } else if (this.filterType == 7) {
                selectedList1 = this.adapter.getAzJobTypes();
                selectedList = (ArrayList)this.adapter.getAzOperateStatuses();
                bundle = new Bundle();
                bundle.putParcelableArrayList("az_jobtype", (ArrayList)selectedList1);
                bundle.putParcelableArrayList("az_operatestatus", selectedList);
                this.handler.sendMessage(SellListNavigator.buildMessage(1011, bundle));
            }
        } else {
            selectedList1 = this.adapter.getSelectedOptions();
            bundle = new Bundle();
            bundle.putParcelableArrayList("selectoptions", (ArrayList)selectedList1);
            this.handler.sendMessage(SellListNavigator.buildMessage(1008, bundle));
        }

    }
}

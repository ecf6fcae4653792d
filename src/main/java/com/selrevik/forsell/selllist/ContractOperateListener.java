/*
 * Shows a selection dialog of the contract's operate options when the view is clicked. The dialog
 * gets the adapter's context and handler, dialog type 1, the contract id, the contract's merchant
 * id, an empty owner string and the contract itself.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.dataservice.entity.Contract;

import java.util.List;

class ContractOperateListener implements View.OnClickListener {
    final SellListAdapter adapter;
    private final Contract contract;

    ContractOperateListener(SellListAdapter adapter, Contract contract) {
        this.adapter = adapter;
        this.contract = contract;
    }

    @Override
    public void onClick(View view) {
        List<String> operateoption = this.contract.getOperateoption();
        String loginuserid = this.contract.getMerchant_id();
        String contractowner = "";
        String contractid = contract.getBase_contract_id();
        // A null or empty option list means the click does nothing and no dialog appears.
        if (null != operateoption && operateoption.size() > 0) {
            new SelectDialog(this.adapter.context, "选择一个操作项", operateoption, this.adapter.handler, 1, contractid, loginuserid, contractowner, this.contract).show();
        }

    }
}

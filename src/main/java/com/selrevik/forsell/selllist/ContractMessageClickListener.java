package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.Contract;

/**
 * Sends the contract id and contract type to the adapter's handler. The adapter's current mode is
 * used as the message code.
 */
class ContractMessageClickListener implements View.OnClickListener {
    final SellListAdapter parent;
    private final Contract contract;

    ContractMessageClickListener(SellListAdapter parent, Contract contract) {
        this.parent = parent;
        this.contract = contract;
    }

    @Override
    public void onClick(View view) {
        Message message = new Message();
        message.what = this.parent.mode;
        Bundle data = new Bundle();
        data.putString("id", this.contract.getBase_contract_id());
        data.putString("contracttype", this.contract.getContract_type());
        message.setData(data);
        this.parent.handler.sendMessage(message);
    }
}

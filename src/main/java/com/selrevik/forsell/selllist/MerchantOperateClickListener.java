/*
 * On click, shows a SelectDialog with the merchant's operate options using dialog type 0. It
 * passes the merchant's id, merchant id and contract id, plus the merchant object. The option list
 * is passed as is, with no null or empty check.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.dataservice.entity.Merchant;

import java.util.List;

class MerchantOperateClickListener implements View.OnClickListener {
    final SellListAdapter parent;
    private final Merchant merchant;

    MerchantOperateClickListener(SellListAdapter parent, Merchant merchant) {
        this.parent = parent;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View view) {
        List<String> operateoption = this.merchant.getOperateoption();
        new SelectDialog(this.parent.context, "选择一个操作项", operateoption, this.parent.handler, 0, this.merchant.getId(), this.merchant.getMerchant_id(), this.merchant.getContract_id(), this.merchant).show();
    }
}

/*
 * Merges a page of change records into ChangeRecordActivity's changes list. Page "1" replaces the
 * list, later pages append, and the returned next page sets pageIndex and load-more. Every outcome
 * stops the list's refresh and load-more animations and clears the loading flag.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.ContractChangeListResponse;

import network.ResponseCallback;

class RecordListCallback extends ResponseCallback<ContractChangeListResponse> {

    final ChangeRecordActivity activity;

    RecordListCallback(ChangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractChangeListResponse result) {
        activity.dismissProgressDialog();

        String msg = "";
        if (result != null) {
            if ("0".equals(result.getCode())) {
                activity.showContent();
                // pageIndex still holds the requested page here; it is overwritten with the next
                // page a few lines below.
                if ("1".equals(activity.pageIndex))
                    activity.changes.clear();
                if (result.getData() != null && result.getData().size() > 0)
                    activity.changes.addAll(result.getData());
                activity.pageIndex = result.getNextpage();
                if (TextUtils.isEmpty(result.getNextpage()) || "0".equals(result.getNextpage()))
                    activity.listView.setPullLoadEnable(false);
                else
                    activity.listView.setPullLoadEnable(true);
                activity.adapter.notifyDataSetChanged();
                // Success with no rows and failure with no rows both call requestRefresh, but they
                // show different states: no-data here, error below.
                if (activity.changes.size() == 0) {
                    activity.requestRefresh();
                    activity.showNoData("");
                }
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                activity.loading = false;
                return;
            }
            msg = result.getMsg();
        }
        if (TextUtils.isEmpty(msg))
            msg = "网络连接失败，请稍后重试";

        // Failure always toasts, and it also switches to the error state when nothing has been
        // loaded, e.g. a failed first page.
        activity.showToast(msg);
        if (activity.changes.size() == 0) {
            activity.requestRefresh();
            activity.showErrorState();
        }
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.loading = false;
    }
}

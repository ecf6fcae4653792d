/*
 * Feeds a job-list response back to the list screen. The refresh flag, fixed at construction,
 * picks the path: on code "0" the loader builds a message from the job list, next page and list
 * type, and that message is sent; otherwise the handler gets 10001 when refresh is true and 10000
 * when false.
 */
package com.selrevik.forsell.selllist;

import android.os.Handler;
import android.os.Message;

import com.selrevik.forsell.dataservice.response.JobListApplyResponse;
import network.ResponseCallback;
import com.selrevik.forsell.utils.AppConfig;

import java.util.ArrayList;

class JobListApplyCallback extends ResponseCallback<JobListApplyResponse> {
    /**
     * Decides both the first argument to createMessage and which failure code, 10001 or 10000, is
     * posted.
     */
    private final boolean refresh;
    private final Handler handler;
    final SellListLoader loader;
    private final int listType;
    JobListApplyCallback(SellListLoader loader,boolean refresh, Handler handler, int listType) {
        this.loader = loader;
        this.refresh = refresh;
        this.handler = handler;
        this.listType = listType;
    }

    @Override
    public void onResponse(JobListApplyResponse response) {
        AppConfig.logMessage("zx", "ShopListResponse");
        if (refresh) {
            // A null response or a null code counts as failure, because the literal "0" is
            // compared first.
            if (response != null && "0".equals(response.getCode())) {
                // Raw cast: getJob_list must return an ArrayList or null, otherwise this throws
                // ClassCastException.
                ArrayList jobList = (ArrayList) response.getJob_list();
                Message msg = loader.createMessage(true, jobList, response.getNextpage(),
                        listType);
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(10001);
            }
        } else {
            if (response != null && "0".equals(response.getCode())) {
                ArrayList jobList = (ArrayList) response.getJob_list();
                Message msg = loader.createMessage(false, jobList,
                        response.getNextpage(), listType);
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(10000);
            }
        }
    }
}

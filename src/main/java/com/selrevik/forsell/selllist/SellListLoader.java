/*
 * Starts one list request per instance. The constructor picks the request and callback classes by
 * type and sends the request; the matching callback later calls createMessage on this loader to
 * post the result. The type also becomes the reply's message code, which SellListHandler checks
 * against 0, 1, 2, 3, 5, 6 and 7.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.dataservice.request.ContractListRequest;
import com.selrevik.forsell.dataservice.request.ContractManageRequest;
import com.selrevik.forsell.dataservice.request.JobListApplyRequest;
import com.selrevik.forsell.dataservice.request.JobListOperateRequest;
import com.selrevik.forsell.dataservice.request.MerchantListRequest;
import com.selrevik.forsell.dataservice.request.ShopListRequest;

import java.util.ArrayList;

public class SellListLoader {

    /**
     * Packs a page under the keys response, page and more, which are the keys SellListHandler
     * reads; page is the server's next page marker.
     */
    final Message createMessage(boolean loadMore, ArrayList items, String page, int what) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("response", items);
        bundle.putString("page", page);
        bundle.putBoolean("more", loadMore);
        message.setData(bundle);
        message.what = what;
        return message;
    }

    /**
     * data must be an instance of the request class for type, or the cast throws
     * ClassCastException. A type with no branch sends nothing, and no reply message follows.
     */
    public SellListLoader(Context context, Object data, int type, Handler handler, boolean loadMore) {
        // For a first page, context must be a BaseActivity, and its requestRefresh is called
        // before sending; appends skip this.
        if (!loadMore) {
            ((BaseActivity) context).requestRefresh();
        }
        if (type == 1) {
            ContractListRequest contractListRequest = (ContractListRequest) data;
            ContractListCallback callback = new ContractListCallback(this, loadMore, handler, type);
            network.RequestSender.send(context, contractListRequest, callback);
        } else if (type == 3) {
            ContractManageRequest contractManageRequest = (ContractManageRequest) data;
            ContractManageCallback callback = new ContractManageCallback(this, loadMore, handler, type);
            network.RequestSender.send(context, contractManageRequest, callback);
        } else if (type == 0 || type == 2) {
            MerchantListRequest merchantListRequest = (MerchantListRequest) data;
            MerchantListCallback callback = new MerchantListCallback(this, loadMore, handler, type);
            network.RequestSender.send(context, merchantListRequest, callback);
        } else if (type == 5) {
            ShopListRequest shopListRequest = (ShopListRequest) data;
            ShopListCallback callback = new ShopListCallback(this, loadMore, handler, type);
            network.RequestSender.send(context, shopListRequest, callback);
        } else if (type == 7) {
            JobListOperateRequest jobListOperateRequest = (JobListOperateRequest) data;
            JobListOperateCallback callback = new JobListOperateCallback(this, loadMore, handler, type);
            network.RequestSender.send(context, jobListOperateRequest, callback);
        } else if (type == 6) {
            JobListApplyRequest jobListApplyRequest = (JobListApplyRequest) data;
            JobListApplyCallback callback = new JobListApplyCallback(this, loadMore, handler, type);
            network.RequestSender.send(context, jobListApplyRequest, callback);
        }
    }
}

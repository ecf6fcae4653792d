/*
 * Same contract payload, getters and parcel layout as ContractinfoCreateRequest, reused for
 * editing; only getCmd differs, returning the edit command path instead.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;
import android.os.Parcel;

public class ContractinfoEditRequest extends ContractinfoCreateRequest {
    @Override
    public String getCmd() {
        return "api/contractinfo/edit";
    }

    public ContractinfoEditRequest() {
        super();
    }

    public ContractinfoEditRequest(Context context) {
        super(context);
    }

    /**
     * Delegates so the fields are read in the parent's write order.
     */
    public ContractinfoEditRequest(Parcel source) {
        super(source);
    }


}

/*
 * Unwraps a merchantbeacons list from a nested data object and returns null if either level is
 * missing. It adds no emptiness or paging overrides.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Beacon;

import java.util.List;

public class ReSignDetailsResponse extends BaseResponse {
    private ReSignDetailsData data;

    public List<Beacon> getMerchantbeacons() {
        return data != null ? data.getMerchantbeacons() : null;
    }

    private class ReSignDetailsData {
        private List<Beacon> merchantbeacons;

        public List<Beacon> getMerchantbeacons() {
            return merchantbeacons;
        }
    }
}

/*
 * Unwraps a paged beacon list and a total count from a nested data object, and returns fixed
 * fallbacks when data is absent.
 */
package com.selrevik.forsell.dataservice.response;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.entity.Beacon;

import java.util.List;

public class SupplierBeaconListResponse extends BaseResponse{
    private SupplierBeaconListData data;

    @Override
    public String getNextpage() {
        return data!=null?data.getNextpage():"";
    }

    /**
     * Never empty: missing data gives "0", and the inner getter also turns a null or empty
     * totalcount into "0".
     */
    public String getTotalcount() {
        return data!=null?data.getTotalcount():"0";
    }

    public List<Beacon> getBeacons() {
        return data!=null?data.getBeacons():null;
    }

    @Override
    public boolean isNoData() {
        // The list is read once into a local. Null or empty beacons mean no data before the
        // inherited check is asked.
        List<Beacon> beacons=getBeacons();
        return (beacons==null||beacons.size()==0)||super.isNoData();
    }

    private class SupplierBeaconListData{

        private String nextpage;
        private String totalcount;
        private List<Beacon> beacons;

        public String getNextpage() {
            return nextpage;
        }

        public String getTotalcount() {
            return TextUtils.isEmpty(totalcount)?"0":totalcount;
        }

        public List<Beacon> getBeacons() {
            return beacons;
        }
    }
}

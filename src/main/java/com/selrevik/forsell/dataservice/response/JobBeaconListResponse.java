/*
 * Reads a paged list of Beacon entities nested under a data object and exposes its next-page
 * marker, its beacons and its total count. Each public getter falls back to a fixed value when
 * data is absent, so callers never need to test data themselves.
 */
package com.selrevik.forsell.dataservice.response;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.entity.Beacon;

import java.util.List;

public class JobBeaconListResponse extends BaseResponse{
    private JobBeaconListResponseData data;


    @Override
    public String getNextpage() {
        return data!=null?data.getNextpage():"";
    }

    public List<Beacon> getBeacons(){
        return data!=null?data.getBeacons():null;
    }

    /**
     * Returns "0" when data is missing. The inner getter also maps a null or empty total_count to
     * "0", so the result is never null or empty.
     */
    public String getTotal_count() {
        return data!=null?data.getTotal_count():"0";
    }

    @Override
    public boolean isNoData() {
        List<Beacon>beaconList=getBeacons();
        return (beaconList==null||beaconList.size()==0)||super.isNoData();
    }

    private class JobBeaconListResponseData{
        private String nextpage;
        private List<Beacon> beacons;
        private String total_count;

        public String getNextpage() {
            return nextpage;
        }

        public List<Beacon> getBeacons() {
            return beacons;
        }

        public String getTotal_count() {
            return TextUtils.isEmpty(total_count)?"0":total_count;
        }
    }
}

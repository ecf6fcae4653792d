/*
 * Unwraps a paged job list nested in a data object, with the same fallbacks and emptiness rule as
 * the apply list.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Job;

import java.util.List;

public class JobListOperateResponse extends BaseResponse{
    private JobListOperateResponseData data;

    /**
     * Missing data yields an empty string rather than null for the next-page marker.
     */
    @Override
    public String getNextpage() {
        return data!=null?data.getNextpage():"";
    }

    public List<Job> getJob_list() {
        return data!=null?data.getJob_list():null;
    }

    @Override
    public boolean isNoData() {
        return (data==null||getJob_list()==null||getJob_list().size()==0)||super.isNoData();
    }

    private class JobListOperateResponseData{
        private String nextpage;
        private List<Job> job_list;

        public String getNextpage() {
            return nextpage;
        }

        public List<Job> getJob_list() {
            return job_list;
        }
    }
}

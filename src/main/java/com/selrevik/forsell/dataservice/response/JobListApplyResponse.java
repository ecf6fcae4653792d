/*
 * Unwraps a paged job list nested in a data object, and gives the next-page marker, the jobs and
 * an emptiness check.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Job;

import java.util.List;

public class JobListApplyResponse extends BaseResponse{
    private JobListApplyData data;

    @Override
    public String getNextpage() {
        return data!=null?data.getNextpage():"";
    }

    /**
     * Missing data, a null list or an empty list each count as no data. Only a non-empty list
     * defers to the inherited check.
     */
    @Override
    public boolean isNoData() {
        return (data==null||getJob_list()==null||getJob_list().size()==0)||super.isNoData();
    }

    public List<Job> getJob_list() {
        return data!=null?data.getJob_list():null;
    }

    private class JobListApplyData{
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

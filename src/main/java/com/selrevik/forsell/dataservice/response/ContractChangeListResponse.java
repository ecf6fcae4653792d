/*
 * Holds a page of contract changes. getData returns the inner list rather than its wrapper.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Changed;

import java.util.List;

public class ContractChangeListResponse extends BaseResponse{
	

	private ChangedContractData data;
	
	public class ChangedContractData {
		private String nextpage;
		private List<Changed> list;

		public String getNextpage() {
			return nextpage == null ? "" : nextpage;
		}

		public List<Changed> getList() {
			return list;
		}
	}
	
	public List<Changed> getData() {
		return data != null ? data.getList() : null;
	}

	/**
	 * Gives "" both without data and for a null nested value. A "0" is returned as is, because the
	 * base conversion is bypassed.
	 */
	@Override
	public String getNextpage() {
		return data != null ? data.getNextpage() : "";
	}
}

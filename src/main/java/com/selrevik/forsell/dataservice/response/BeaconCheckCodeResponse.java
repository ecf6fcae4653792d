/*
 * Reads validity and message from the data map when it exists, and otherwise from top-level fields
 * of the same names.
 */
package com.selrevik.forsell.dataservice.response;

import java.util.Map;

public class BeaconCheckCodeResponse extends BaseResponse {
	private Map<String, String> data;
	private String is_valid;
	private String result_msg;

	public String getIs_valid() {
		return data != null ? data.get("is_valid") : is_valid;
	}

	public String getResult_msg() {
		return data != null ? data.get("result_msg") : result_msg;
	}

}

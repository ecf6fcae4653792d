package com.selrevik.forsell.dataservice.request;

public class MerchantCreateRequest extends BaseRequest {
	public MerchantCreateRequest(android.content.Context c) { super(c); }
}

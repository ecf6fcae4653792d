package com.selrevik.forsell.dataservice.request;

public class MerchantCreateContactRequest extends BaseRequest {
	public MerchantCreateContactRequest(android.content.Context c) { super(c); }
}

package com.selrevik.forsell.dataservice.request;

public class SendPhoneCodeRequest extends BaseRequest {
	public SendPhoneCodeRequest(android.content.Context c) { super(c); }
}

package com.selrevik.forsell.dataservice.request;

public class UploadRequest extends BaseRequest {
	public UploadRequest(android.content.Context c) { super(c); }
}

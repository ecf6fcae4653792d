package com.selrevik.forsell.dataservice.response;

public class UploadResponse extends BaseResponse {
}

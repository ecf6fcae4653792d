package com.selrevik.forsell.dataservice.response;

/**
 * Upload result at the top level: url and thumbnail_url address the picture, file and thumbnail
 * are the server's file names.
 */
public class UploadResponse extends BaseResponse {
	private String url;
	private String file;
	private String thumbnail;
	private String thumbnail_url;

	/**
	 * The picture's address. getFile gives only the server's file name.
	 */
	public String getUrl() {
		return url;
	}

	public String getFile() {
		return file;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * The thumbnail's address. getThumbnail gives only its file name, so load from this one.
	 */
	public String getThumbnail_url() {
		return thumbnail_url;
	}
}

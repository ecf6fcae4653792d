/*
 * Holds one image's local path, remote URL, file name, upload path and upload URL, plus two
 * upload-state flags, and can be passed between components as a Parcelable. The five strings are
 * written and read in one fixed order. The two flags are not written to the parcel, so an instance
 * rebuilt from a parcel starts with both set to false.
 */
package com.selrevik.forsell.contract;

import android.os.Parcel;
import android.os.Parcelable;

public class UpImage implements Parcelable {
	private String localPath;
	private String remoteUrl;
	private String fileName;
	private String uploadPath;
	private String uploadUrl;
	private boolean uploaded = false;
	private boolean uploading = false;

	public UpImage() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; changing one order without
	 * the other shifts every later field.
	 */
	public UpImage(Parcel source) {
		localPath = source.readString();
		remoteUrl = source.readString();
		fileName = source.readString();
		uploadPath = source.readString();
		uploadUrl = source.readString();
	}

	public static final Parcelable.Creator<UpImage> CREATOR = new Parcelable.Creator<UpImage>() {
		@Override
		public UpImage createFromParcel(Parcel source) {
			return new UpImage(source);
		}

		@Override
		public UpImage[] newArray(int size) {
			return new UpImage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(localPath);
		dest.writeString(remoteUrl);
		dest.writeString(fileName);
		dest.writeString(uploadPath);
		dest.writeString(uploadUrl);
	}

	public String getUploadPath() {
		return uploadPath;
	}

	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}

	public String getUploadUrl() {
		return uploadUrl;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean isUploaded() {
		return uploaded;
	}

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	public boolean isUploading() {
		return uploading;
	}

	public void setUploading(boolean uploading) {
		this.uploading = uploading;
	}

	/**
	 * Returns an empty string instead of null when no local path has been set.
	 */
	public String getLocalPath() {
		return localPath == null ? "" : localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}
}

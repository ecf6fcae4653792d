/*
 * Carries one picture's URLs and server file names, and moves them between Android components as a
 * Parcel. writeToParcel writes the four strings and the Parcel constructor reads them back in the
 * same order. CREATOR is the hook the platform calls to rebuild instances. Only the two URLs have
 * setters.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonList;

/**
 * An uploaded picture: image and thumbnail are URLs (the only fields sent), image_path and
 * thumbnail_path the server's file names.
 */
public class Image implements Parcelable {
	@JsonList private String image;
	@JsonList private String thumbnail;
	private String image_path;
	private String thumbnail_path;

	public Image() {}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * The order here is the wire format: the Parcel constructor must read the same fields in the
	 * same sequence, or values land in the wrong fields.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.image);
		dest.writeString(this.thumbnail);
		dest.writeString(this.image_path);
		dest.writeString(this.thumbnail_path);
	}

	public Image(Parcel in) {
		this.image = in.readString();
		this.thumbnail = in.readString();
		this.image_path = in.readString();
		this.thumbnail_path = in.readString();
	}

	public static final Creator<Image> CREATOR = new Creator<Image>() {
		@Override public Image createFromParcel(Parcel source) {
			return new Image(source);
		}

		@Override public Image[] newArray(int size) {
			return new Image[size];
		}
	};

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getImage_path() {
		return image_path;
	}

	public String getThumbnail_path() {
		return thumbnail_path;
	}
}

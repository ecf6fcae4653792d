/*
 * Holds one notice article as strings and makes it Parcelable so it can be handed between screens.
 * writeToParcel and the Parcel constructor share one fixed field order, and CREATOR rebuilds
 * instances from a Parcel. remind is the only field with a setter, so the reminder flag is the
 * only value callers change after creation.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice or knowledge article. remind is "true" or "false".
 */
public class Notice implements Parcelable {
	private String id;
	private String title;
	private String content;
	private String show_time;
	private String source;
	private String notice_pic;
	private String remind;

	public Notice() {}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Seven strings go out in a fixed order. A new field must be written and read at the same
	 * position in both methods.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeString(this.show_time);
		dest.writeString(this.source);
		dest.writeString(this.notice_pic);
		dest.writeString(this.remind);
	}

	public Notice(Parcel in) {
		this.id = in.readString();
		this.title = in.readString();
		this.content = in.readString();
		this.show_time = in.readString();
		this.source = in.readString();
		this.notice_pic = in.readString();
		this.remind = in.readString();
	}

	public static final Creator<Notice> CREATOR = new Creator<Notice>() {
		@Override public Notice createFromParcel(Parcel source) {
			return new Notice(source);
		}

		@Override public Notice[] newArray(int size) {
			return new Notice[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getShow_time() {
		return show_time;
	}

	public String getSource() {
		return source;
	}

	public String getNotice_pic() {
		return notice_pic;
	}

	public String getRemind() {
		return remind;
	}

	public void setRemind(String remind) {
		this.remind = remind;
	}
}

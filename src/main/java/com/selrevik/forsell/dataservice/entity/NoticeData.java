/*
 * Holds notice status as two flag strings plus a nested Notice, and passes them through an Android
 * Parcel. writeToParcel writes the two strings and then the Notice, and the Parcel constructor
 * reads them in that order with NoticeData's class loader. The flag getters turn null into "" and
 * trim.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeData implements Parcelable {
	/**
	 * has_new_notice : 是否有新公告
	 * has_dialog_notice : 是否有1对1公告
	 * notice : 公告内容
	 */

	private String has_new_notice;
	private String has_dialog_notice;
	private Notice notice;

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * The order here must match the reads in the Parcel constructor. writeValue tags the Notice
	 * with its type so that it can be rebuilt.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.has_new_notice);
		dest.writeString(this.has_dialog_notice);
		dest.writeValue(this.notice);
	}

	public NoticeData() {}

	public NoticeData(Parcel in) {
		this.has_new_notice = in.readString();
		this.has_dialog_notice = in.readString();
		// readValue returns null or the object stored by writeValue. The cast fails if that object
		// is not a Notice.
		this.notice = (Notice) in.readValue(NoticeData.class.getClassLoader());
	}

	public static final Creator<NoticeData> CREATOR = new Creator<NoticeData>() {
		@Override public NoticeData createFromParcel(Parcel source) {
			return new NoticeData(source);
		}

		@Override public NoticeData[] newArray(int size) {
			return new NoticeData[size];
		}
	};

	/**
	 * Null becomes "" and other values are trimmed, so " 1 " is returned as "1".
	 * getHas_dialog_notice works the same way.
	 */
	public String getHas_new_notice() {
		return has_new_notice == null ? "" : has_new_notice.trim();
	}

	public String getHas_dialog_notice() {
		return has_dialog_notice == null ? "" : has_dialog_notice.trim();
	}

	public Notice getNotice() {
		return notice;
	}

	public void setHas_new_notice(String has_new_notice) {
		this.has_new_notice = has_new_notice;
	}

	public void setHas_dialog_notice(String has_dialog_notice) {
		this.has_dialog_notice = has_dialog_notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}
}

/*
 * Holds one page of notices plus the marker for the next page, and lets Android pass it between
 * components as a Parcelable by writing the marker and then the list, and reading them back in
 * that same order.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonField;

import java.util.List;

/**
 * 公告列表返回
 */
public class NoticeListData implements Parcelable {
    // 下一页码
    private String nextpage;

    // 公告列表
    @JsonField(name = "data")
    private List<Notice> notices;

    public NoticeListData() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; swapping either side would break
     * every round trip.
     */
    public NoticeListData(Parcel in) {
        nextpage = in.readString();
        notices = in.readArrayList(NoticeListData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nextpage);
        dest.writeList(notices);
    }

    public static final Creator<NoticeListData> CREATOR = new Creator<NoticeListData>() {
        @Override
        public NoticeListData createFromParcel(Parcel in) {
            return new NoticeListData(in);
        }

        @Override
        public NoticeListData[] newArray(int size) {
            return new NoticeListData[size];
        }
    };

    /**
     * A marker of "0" comes back as an empty string, so "0" yields "" while "3" yields "3".
     */
    public String getNextpage() {
        return "0".equals(nextpage) ? "" : nextpage;
    }

    public List<Notice> getNotices() {
        return notices;
    }

    public void setNextpage(String nextpage) {
        this.nextpage = nextpage;
    }

    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }
}

/*
 * A city's id, name and pinyin have getters but no setters, so within this class only the Parcel
 * constructor fills them. It reads the three strings in the order writeToParcel writes them.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A managed city, from the login's managed_city_list.
 */
public class City implements Parcelable {
	private String id;
	private String city_name;
	private String pinyin;

	public City() {}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.city_name);
		dest.writeString(this.pinyin);
	}

	public City(Parcel in) {
		this.id = in.readString();
		this.city_name = in.readString();
		this.pinyin = in.readString();
	}

	public static final Creator<City> CREATOR = new Creator<City>() {
		@Override public City createFromParcel(Parcel source) {
			return new City(source);
		}

		@Override public City[] newArray(int size) {
			return new City[size];
		}
	};

	/**
	 * All three values stay null on an object built with the empty constructor.
	 */
	public String getId() {
		return id;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getPinyin() {
		return pinyin;
	}
}

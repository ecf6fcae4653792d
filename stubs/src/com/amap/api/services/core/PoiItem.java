// Stands in for AMap's search SDK POI entry; travels between screens as a Parcelable.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {
	private final LatLonPoint point;
	private final String title;

	public PoiItem(LatLonPoint point, String title) {
		this.point = point;
		this.title = title;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Only the latitude, longitude and title are parcelled, and they are read back in that
		// order; the SDK's PoiItem also carries other fields, such as an id and a snippet, which
		// this stub neither holds nor parcels.
		out.writeDouble(point.getLatitude());
		out.writeDouble(point.getLongitude());
		out.writeString(title);
	}

	public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
		@Override
		public PoiItem createFromParcel(Parcel in) {
			return new PoiItem(new LatLonPoint(in.readDouble(), in.readDouble()), in.readString());
		}

		@Override
		public PoiItem[] newArray(int size) {
			return new PoiItem[size];
		}
	};
}

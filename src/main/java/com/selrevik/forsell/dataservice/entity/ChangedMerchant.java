/*
 * Change record whose payload is a Merchant plus images. The Parcel constructor restores only the
 * inherited fields, so data and img are null afterwards.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;

import java.util.List;

public class ChangedMerchant extends Changed {
	private Merchant		data;
	private List<Image>		img;

	public ChangedMerchant() {
		// default constructor
	}

	public ChangedMerchant(Parcel in) {
		super(in);
	}

	public Merchant getData() {
		return data;
	}

	public List<Image> getImg() {
		return img;
	}

}

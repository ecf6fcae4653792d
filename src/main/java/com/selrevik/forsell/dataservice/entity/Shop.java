/*
 * Holds one shop's server record plus two list-only flags, and makes it Parcelable for passing
 * between screens. writeToParcel writes scalars as strings, the three lists with writeList and the
 * two booleans as bytes. The Parcel constructor reads them back in exactly the same order, using
 * readArrayList for the lists. Most fields are read-only here; custom_title, notHe and select are
 * the ones callers can change.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A shop (门店); attached to a contract it is a supplier. catetory_info_list keeps the server's
 * spelling and holds one first-level category with its chosen child_list.
 */
public class Shop implements Parcelable {
	private String shop_id;
	private String shop_name;
	private String shop_sname;
	private String addr;
	private String mobile;
	private String mobile_mask;
	private String reception_call;
	private String reception_call_mask;
	private String bussiness_status;
	private String bussiness_status_desc;
	private String shop_area;
	private String province_id;
	private String city_id;
	private String city_name;
	private String gd_lat;
	private String gd_lon;
	private String shop_category;
	/**
	 * Its elements go through writeList and readArrayList, so each must be a type Parcel can
	 * write, and the list comes back as an ArrayList.
	 */
	private List<Category> catetory_info_list;
	private List<Image> shop_pics;
	private String contract_id;
	private String merchant_id;
	private String supplier_id;
	private String job_id;
	private String install_count;
	private String beacon_count;
	/**
	 * Parcelled with writeList, so it is read back as an ArrayList of strings.
	 */
	private List<String> operateoption;
	private String custom_title;
	// 列表分组：是否属于待提交组（仅界面使用）
	private boolean notHe;
	// 列表中是否选中（仅界面使用）
	private boolean select;

	public Shop() {}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Fields are written in declaration order, and the Parcel constructor depends on that exact
	 * order. Moving, adding or removing a line here needs the same change there.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.shop_id);
		dest.writeString(this.shop_name);
		dest.writeString(this.shop_sname);
		dest.writeString(this.addr);
		dest.writeString(this.mobile);
		dest.writeString(this.mobile_mask);
		dest.writeString(this.reception_call);
		dest.writeString(this.reception_call_mask);
		dest.writeString(this.bussiness_status);
		dest.writeString(this.bussiness_status_desc);
		dest.writeString(this.shop_area);
		dest.writeString(this.province_id);
		dest.writeString(this.city_id);
		dest.writeString(this.city_name);
		dest.writeString(this.gd_lat);
		dest.writeString(this.gd_lon);
		dest.writeString(this.shop_category);
		dest.writeList(this.catetory_info_list);
		dest.writeList(this.shop_pics);
		dest.writeString(this.contract_id);
		dest.writeString(this.merchant_id);
		dest.writeString(this.supplier_id);
		dest.writeString(this.job_id);
		dest.writeString(this.install_count);
		dest.writeString(this.beacon_count);
		dest.writeList(this.operateoption);
		dest.writeString(this.custom_title);
		// The UI flags are parcelled too, so a shop handed to another screen keeps its grouping
		// and selection; 1 means true and 0 false.
		dest.writeByte(this.notHe ? (byte) 1 : (byte) 0);
		dest.writeByte(this.select ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads must mirror writeToParcel one for one. A string read where a list was written, or a
	 * skipped field, shifts every later value.
	 */
	public Shop(Parcel in) {
		this.shop_id = in.readString();
		this.shop_name = in.readString();
		this.shop_sname = in.readString();
		this.addr = in.readString();
		this.mobile = in.readString();
		this.mobile_mask = in.readString();
		this.reception_call = in.readString();
		this.reception_call_mask = in.readString();
		this.bussiness_status = in.readString();
		this.bussiness_status_desc = in.readString();
		this.shop_area = in.readString();
		this.province_id = in.readString();
		this.city_id = in.readString();
		this.city_name = in.readString();
		this.gd_lat = in.readString();
		this.gd_lon = in.readString();
		this.shop_category = in.readString();
		// The class loader lets Parcel find the element classes, such as Category and Image, when
		// it rebuilds the lists. readArrayList returns an untyped list, so element types are not
		// checked here.
		this.catetory_info_list = in.readArrayList(Shop.class.getClassLoader());
		this.shop_pics = in.readArrayList(Shop.class.getClassLoader());
		this.contract_id = in.readString();
		this.merchant_id = in.readString();
		this.supplier_id = in.readString();
		this.job_id = in.readString();
		this.install_count = in.readString();
		this.beacon_count = in.readString();
		this.operateoption = in.readArrayList(Shop.class.getClassLoader());
		this.custom_title = in.readString();
		// Any non-zero byte reads as true, matching the 1/0 written above.
		this.notHe = in.readByte() != 0;
		this.select = in.readByte() != 0;
	}

	public static final Creator<Shop> CREATOR = new Creator<Shop>() {
		@Override public Shop createFromParcel(Parcel source) {
			return new Shop(source);
		}

		@Override public Shop[] newArray(int size) {
			return new Shop[size];
		}
	};

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_sname() {
		return shop_sname;
	}

	public String getAddr() {
		return addr;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobile_mask() {
		return mobile_mask;
	}

	public String getReception_call() {
		return reception_call;
	}

	public String getReception_call_mask() {
		return reception_call_mask;
	}

	public String getBussiness_status() {
		return bussiness_status;
	}

	public String getBussiness_status_desc() {
		return bussiness_status_desc;
	}

	public String getShop_area() {
		return shop_area;
	}

	public String getProvince_id() {
		return province_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getGd_lat() {
		return gd_lat;
	}

	public String getGd_lon() {
		return gd_lon;
	}

	public String getShop_category() {
		return shop_category;
	}

	public List<Category> getCatetory_info_list() {
		return catetory_info_list;
	}

	public List<Image> getShop_pics() {
		return shop_pics;
	}

	public String getContract_id() {
		return contract_id;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public String getSupplier_id() {
		return supplier_id;
	}

	public String getJob_id() {
		return job_id;
	}

	public String getInstall_count() {
		return install_count;
	}

	public String getBeacon_count() {
		return beacon_count;
	}

	public List<String> getOperateoption() {
		return operateoption;
	}

	public String getCustom_title() {
		return custom_title;
	}

	/**
	 * This is the only server field with a setter. It is included in the parcel, so a title set
	 * here travels with the shop.
	 */
	public void setCustom_title(String custom_title) {
		this.custom_title = custom_title;
	}

	public boolean isNotHe() {
		return notHe;
	}

	public void setNotHe(boolean notHe) {
		this.notHe = notHe;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}

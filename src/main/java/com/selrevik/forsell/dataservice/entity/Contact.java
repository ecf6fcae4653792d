/*
 * Contact person record that crosses screens as a Parcel: thirteen strings and the operateoption
 * list, written and read in one fixed order. Nine fields carry @JsonList; all of those except id
 * and contacter_id have setters for editing. createtime, is_current_contacter,
 * currentcontactertag, change_fields and operateoption have getters only.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonList;

import java.util.List;

/**
 * A merchant's contact person. type "1" marks the key person; is_current_contacter "1" the
 * contract's current contact. Sent whole as data of a contact change.
 */
public class Contact implements Parcelable {
	/**
	 * id and contacter_id are separate identifiers. Neither has a setter, so an edited contact
	 * keeps whatever ids it already holds.
	 */
	@JsonList private String id;
	@JsonList private String contacter_id;
	@JsonList private String name;
	@JsonList private String mobile;
	@JsonList private String tel;
	@JsonList private String email;
	@JsonList private String department;
	@JsonList private String sex;
	@JsonList private String type;
	/**
	 * Outside the Parcel constructor, nothing in this class assigns these fields.
	 */
	private String createtime;
	private String is_current_contacter;
	private String currentcontactertag;
	private String change_fields;
	private List<String> operateoption;

	public Contact() {}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.contacter_id);
		dest.writeString(this.name);
		dest.writeString(this.mobile);
		dest.writeString(this.tel);
		dest.writeString(this.email);
		dest.writeString(this.department);
		dest.writeString(this.sex);
		dest.writeString(this.type);
		dest.writeString(this.createtime);
		dest.writeString(this.is_current_contacter);
		dest.writeString(this.currentcontactertag);
		dest.writeString(this.change_fields);
		// writeList stores the option strings element by element, and a null list is written as a
		// null marker.
		dest.writeList(this.operateoption);
	}

	/**
	 * Must read in writeToParcel's order; operateoption, written last, is read last.
	 */
	public Contact(Parcel in) {
		this.id = in.readString();
		this.contacter_id = in.readString();
		this.name = in.readString();
		this.mobile = in.readString();
		this.tel = in.readString();
		this.email = in.readString();
		this.department = in.readString();
		this.sex = in.readString();
		this.type = in.readString();
		this.createtime = in.readString();
		this.is_current_contacter = in.readString();
		this.currentcontactertag = in.readString();
		this.change_fields = in.readString();
		// readArrayList returns a raw ArrayList that is assigned to List<String>. Its elements are
		// whatever writeList stored, and a null list comes back null.
		this.operateoption = in.readArrayList(Contact.class.getClassLoader());
	}

	public static final Creator<Contact> CREATOR = new Creator<Contact>() {
		@Override public Contact createFromParcel(Parcel source) {
			return new Contact(source);
		}

		@Override public Contact[] newArray(int size) {
			return new Contact[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getContacter_id() {
		return contacter_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getType() {
		return type;
	}

	/**
	 * setType accepts any string; nothing here checks it against the "1" key-person code.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getCreatetime() {
		return createtime;
	}

	/**
	 * Returns the raw string, null when unset, so compare with the constant on the left to avoid a
	 * NullPointerException.
	 */
	public String getIs_current_contacter() {
		return is_current_contacter;
	}

	public String getCurrentcontactertag() {
		return currentcontactertag;
	}

	public String getChange_fields() {
		return change_fields;
	}

	public List<String> getOperateoption() {
		return operateoption;
	}
}

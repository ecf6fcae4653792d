/*
 * Parcelable set of eleven named image lists, each marked @JsonList. The Parcel constructor and
 * writeToParcel handle the lists in the same fixed order, so reordering a line in one method
 * without the other hands each list to the wrong field. Getters return the stored lists
 * themselves, and any of them may be null.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonList;

import java.util.List;

public class ContractImage implements Parcelable {

	@JsonList
	private List<Image>	contract;
	@JsonList
	private List<Image>	idcard;
	@JsonList
	private List<Image>	cashreceipt;
	@JsonList
	private List<Image>	merchantidcard;
	@JsonList
	private List<Image>	beaconsreceipt;
	@JsonList
	private List<Image>	materiel;
	@JsonList
	private List<Image>	merchantlist;
	@JsonList
	private List<Image>	lawexamineemail;
	@JsonList
	private List<Image>	examineemail;
	@JsonList
	private List<Image>	areacertify;
	@JsonList
	private List<Image>	contractlist;

	public ContractImage() {
		// default constructor
	}

	/**
	 * Each readArrayList call consumes the next list written by writeToParcel. A null list comes
	 * back as null, and an empty one as an empty ArrayList.
	 */
	public ContractImage(Parcel in) {
		// The class loader passed here resolves the element classes, such as Image, when they are
		// unparcelled.
		contract = in.readArrayList(ContractImage.class.getClassLoader());
		idcard = in.readArrayList(ContractImage.class.getClassLoader());
		cashreceipt = in.readArrayList(ContractImage.class.getClassLoader());
		merchantidcard = in.readArrayList(ContractImage.class.getClassLoader());
		beaconsreceipt = in.readArrayList(ContractImage.class.getClassLoader());
		materiel = in.readArrayList(ContractImage.class.getClassLoader());
		merchantlist = in.readArrayList(ContractImage.class.getClassLoader());
		lawexamineemail = in.readArrayList(ContractImage.class.getClassLoader());
		examineemail = in.readArrayList(ContractImage.class.getClassLoader());
		areacertify = in.readArrayList(ContractImage.class.getClassLoader());
		// contractlist is last in both methods, after areacertify, even though its accessors sit
		// apart at the end of the class.
		contractlist = in.readArrayList(ContractImage.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList writes each element with writeValue, so every Image must be a type Parcel can
		// write, or this throws at runtime.
		dest.writeList(contract);
		dest.writeList(idcard);
		dest.writeList(cashreceipt);
		dest.writeList(merchantidcard);
		dest.writeList(beaconsreceipt);
		dest.writeList(materiel);
		dest.writeList(merchantlist);
		dest.writeList(lawexamineemail);
		dest.writeList(examineemail);
		dest.writeList(areacertify);
		dest.writeList(contractlist);
	}

	/**
	 * Rebuilds instances from a Parcel, as for Intent extras; newArray backs Parcel reads of typed
	 * arrays.
	 */
	public static final Parcelable.Creator<ContractImage>	CREATOR	= new Parcelable.Creator<ContractImage>() {
																		@Override
																		public ContractImage createFromParcel(Parcel in) {
																			return new ContractImage(in);
																		}

																		@Override
																		public ContractImage[] newArray(int size) {
																			return new ContractImage[size];
																		}
																	};

	public List<Image> getContract() {
		return contract;
	}

	public List<Image> getIdcard() {
		return idcard;
	}

	public List<Image> getCashreceipt() {
		return cashreceipt;
	}

	public List<Image> getMerchantidcard() {
		return merchantidcard;
	}

	public List<Image> getBeaconsreceipt() {
		return beaconsreceipt;
	}

	public List<Image> getMateriel() {
		return materiel;
	}

	public List<Image> getMerchantlist() {
		return merchantlist;
	}

	public List<Image> getLawexamineemail() {
		return lawexamineemail;
	}

	public List<Image> getExamineemail() {
		return examineemail;
	}

	public List<Image> getAreacertify() {
		return areacertify;
	}

	public void setContract(List<Image> contract) {
		this.contract = contract;
	}

	public void setIdcard(List<Image> idcard) {
		this.idcard = idcard;
	}

	public void setCashreceipt(List<Image> cashreceipt) {
		this.cashreceipt = cashreceipt;
	}

	public void setMerchantidcard(List<Image> merchantidcard) {
		this.merchantidcard = merchantidcard;
	}

	public void setBeaconsreceipt(List<Image> beaconsreceipt) {
		this.beaconsreceipt = beaconsreceipt;
	}

	public void setMateriel(List<Image> materiel) {
		this.materiel = materiel;
	}

	public void setMerchantlist(List<Image> merchantlist) {
		this.merchantlist = merchantlist;
	}

	public void setLawexamineemail(List<Image> lawexamineemail) {
		this.lawexamineemail = lawexamineemail;
	}

	public void setExamineemail(List<Image> examineemail) {
		this.examineemail = examineemail;
	}

	public void setAreacertify(List<Image> areacertify) {
		this.areacertify = areacertify;
	}

	/**
	 * The eleventh list, parcelled last, after areacertify.
	 */
	public List<Image> getContractlist() {
		return contractlist;
	}

	public void setContractlist(List<Image> contractlist) {
		this.contractlist = contractlist;
	}

}

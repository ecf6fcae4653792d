/*
 * Contract record as the server returns it, flattened for passing between screens: thirty-nine
 * strings, fifteen lists and three nested objects. writeToParcel and the Parcel constructor walk
 * the fields in the same declaration order. Strings come first, then lists through writeList and
 * readArrayList, then the nested objects through writeValue and readValue, so a field that is
 * added, removed or moved must change at the same place in both. Only base_contract_id and
 * merchant_id can be set; everything else is exposed through getters, and the lists come back as
 * the same instances the object holds.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A contract with its merchant, contact person, beacons and image lists as the contract detail and
 * list calls return it. examine_status_flag "3" means rejected.
 */
public class Contract implements Parcelable {
	/**
	 * These two ids are the only fields with setters; within this class the other string fields
	 * are filled only by the Parcel constructor.
	 */
	private String base_contract_id;
	private String merchant_id;
	private String merchant_name;
	private String merchant_brand;
	private String merchant_legal_person;
	private String merchant_papers_type;
	private String merchant_papers_number;
	private String contract_number;
	private String contract_type;
	private String contract_service_type;
	private String contract_service_type_name;
	private String cashier_type;
	private String cashier_type_name;
	/**
	 * Counts such as beacons_count arrive as strings and are not parsed here, so callers that need
	 * a number must handle null or non-numeric text.
	 */
	private String beacons_count;
	private String is_alone;
	/**
	 * Dates and times are kept as raw strings; this class neither parses nor orders them.
	 */
	private String effective_date;
	private String end_date;
	private String create_time;
	private String creater_name;
	private String examine_name;
	private String examine_note;
	private String examine_status;
	/**
	 * examine_status and examine_status_flag are stored independently and nothing here keeps them
	 * consistent, so a check on the flag, such as "3", reads only the flag.
	 */
	private String examine_status_flag;
	private String examine_time;
	/**
	 * The flat contacter_* strings sit next to the merchant_contracter object. Neither is derived
	 * from the other in this class, so updating one leaves the other as it was.
	 */
	private String contacter_id;
	private String contacter_name;
	private String contacter_mobile;
	private String contacter_email;
	private String contacter_department;
	private String contacter_sex;
	private String contacter_telephone;
	private String contacter_type;
	private String cash_way;
	private String cash_way_name;
	private String account;
	private String account_name;
	private String account_type_name;
	private String opening_bank_name;
	private String sub_opening_bank;
	/**
	 * These four lists hold plain strings. Parcel writes each element with a type tag, so list
	 * order and null entries survive.
	 */
	private List<String> operateoption;
	private List<String> contract_files;
	private List<String> idcard_files;
	private List<String> merchantidcard_files;
	/**
	 * beaconslist and the image lists hold objects. Each element is written with its type, and
	 * readArrayList needs a class loader that can find that class.
	 */
	private List<Beacon> beaconslist;
	private List<Image> contract_imgs;
	private List<Image> merchantidcard_imgs;
	private List<Image> beaconsreceipt_imgs;
	private List<Image> cashreceipt_imgs;
	private List<Image> idcard_imgs;
	private List<Image> materiel_imgs;
	private List<Image> merchantlist_imgs;
	private List<Image> lawexamineemail_imgs;
	private List<Image> examineemail_imgs;
	private List<Image> areacertify_imgs;
	/**
	 * Nested objects may be null: writeValue records a null and readValue returns it, so a
	 * contract without a merchant or contact round-trips as it is.
	 */
	private Merchant merchant;
	private Contact merchant_contracter;
	private ContractImage images;

	public Contract() {}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * A null string or list is written as a null marker rather than skipped, so positions stay
	 * aligned for the reader.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.base_contract_id);
		dest.writeString(this.merchant_id);
		dest.writeString(this.merchant_name);
		dest.writeString(this.merchant_brand);
		dest.writeString(this.merchant_legal_person);
		dest.writeString(this.merchant_papers_type);
		dest.writeString(this.merchant_papers_number);
		dest.writeString(this.contract_number);
		dest.writeString(this.contract_type);
		dest.writeString(this.contract_service_type);
		dest.writeString(this.contract_service_type_name);
		dest.writeString(this.cashier_type);
		dest.writeString(this.cashier_type_name);
		dest.writeString(this.beacons_count);
		dest.writeString(this.is_alone);
		dest.writeString(this.effective_date);
		dest.writeString(this.end_date);
		dest.writeString(this.create_time);
		dest.writeString(this.creater_name);
		dest.writeString(this.examine_name);
		dest.writeString(this.examine_note);
		dest.writeString(this.examine_status);
		dest.writeString(this.examine_status_flag);
		dest.writeString(this.examine_time);
		dest.writeString(this.contacter_id);
		dest.writeString(this.contacter_name);
		dest.writeString(this.contacter_mobile);
		dest.writeString(this.contacter_email);
		dest.writeString(this.contacter_department);
		dest.writeString(this.contacter_sex);
		dest.writeString(this.contacter_telephone);
		dest.writeString(this.contacter_type);
		dest.writeString(this.cash_way);
		dest.writeString(this.cash_way_name);
		dest.writeString(this.account);
		dest.writeString(this.account_name);
		dest.writeString(this.account_type_name);
		dest.writeString(this.opening_bank_name);
		dest.writeString(this.sub_opening_bank);
		// writeList writes each element through writeValue, so every element must be a type Parcel
		// knows, such as String or a Parcelable; anything else makes the write throw.
		dest.writeList(this.operateoption);
		dest.writeList(this.contract_files);
		dest.writeList(this.idcard_files);
		dest.writeList(this.merchantidcard_files);
		dest.writeList(this.beaconslist);
		dest.writeList(this.contract_imgs);
		dest.writeList(this.merchantidcard_imgs);
		dest.writeList(this.beaconsreceipt_imgs);
		dest.writeList(this.cashreceipt_imgs);
		dest.writeList(this.idcard_imgs);
		dest.writeList(this.materiel_imgs);
		dest.writeList(this.merchantlist_imgs);
		dest.writeList(this.lawexamineemail_imgs);
		dest.writeList(this.examineemail_imgs);
		dest.writeList(this.areacertify_imgs);
		// writeValue prefixes each object with a type tag, which readValue uses to choose how to
		// rebuild it.
		dest.writeValue(this.merchant);
		dest.writeValue(this.merchant_contracter);
		dest.writeValue(this.images);
	}

	/**
	 * Each read mirrors a write at the same position. Reading one field too many or too few shifts
	 * every later field onto the wrong data.
	 */
	public Contract(Parcel in) {
		this.base_contract_id = in.readString();
		this.merchant_id = in.readString();
		this.merchant_name = in.readString();
		this.merchant_brand = in.readString();
		this.merchant_legal_person = in.readString();
		this.merchant_papers_type = in.readString();
		this.merchant_papers_number = in.readString();
		this.contract_number = in.readString();
		this.contract_type = in.readString();
		this.contract_service_type = in.readString();
		this.contract_service_type_name = in.readString();
		this.cashier_type = in.readString();
		this.cashier_type_name = in.readString();
		this.beacons_count = in.readString();
		this.is_alone = in.readString();
		this.effective_date = in.readString();
		this.end_date = in.readString();
		this.create_time = in.readString();
		this.creater_name = in.readString();
		this.examine_name = in.readString();
		this.examine_note = in.readString();
		this.examine_status = in.readString();
		this.examine_status_flag = in.readString();
		this.examine_time = in.readString();
		this.contacter_id = in.readString();
		this.contacter_name = in.readString();
		this.contacter_mobile = in.readString();
		this.contacter_email = in.readString();
		this.contacter_department = in.readString();
		this.contacter_sex = in.readString();
		this.contacter_telephone = in.readString();
		this.contacter_type = in.readString();
		this.cash_way = in.readString();
		this.cash_way_name = in.readString();
		this.account = in.readString();
		this.account_name = in.readString();
		this.account_type_name = in.readString();
		this.opening_bank_name = in.readString();
		this.sub_opening_bank = in.readString();
		// Contract's class loader is passed so that Parcelable elements such as Beacon can be
		// rebuilt. The raw ArrayList is assigned to the typed field without a check, so an element
		// of the wrong type fails only when it is used.
		this.operateoption = in.readArrayList(Contract.class.getClassLoader());
		this.contract_files = in.readArrayList(Contract.class.getClassLoader());
		this.idcard_files = in.readArrayList(Contract.class.getClassLoader());
		this.merchantidcard_files = in.readArrayList(Contract.class.getClassLoader());
		this.beaconslist = in.readArrayList(Contract.class.getClassLoader());
		this.contract_imgs = in.readArrayList(Contract.class.getClassLoader());
		this.merchantidcard_imgs = in.readArrayList(Contract.class.getClassLoader());
		this.beaconsreceipt_imgs = in.readArrayList(Contract.class.getClassLoader());
		this.cashreceipt_imgs = in.readArrayList(Contract.class.getClassLoader());
		this.idcard_imgs = in.readArrayList(Contract.class.getClassLoader());
		this.materiel_imgs = in.readArrayList(Contract.class.getClassLoader());
		this.merchantlist_imgs = in.readArrayList(Contract.class.getClassLoader());
		this.lawexamineemail_imgs = in.readArrayList(Contract.class.getClassLoader());
		this.examineemail_imgs = in.readArrayList(Contract.class.getClassLoader());
		this.areacertify_imgs = in.readArrayList(Contract.class.getClassLoader());
		// readValue returns Object, which is cast to the field's type; a null written earlier
		// comes back as null and passes the cast.
		this.merchant = (Merchant) in.readValue(Contract.class.getClassLoader());
		this.merchant_contracter = (Contact) in.readValue(Contract.class.getClassLoader());
		this.images = (ContractImage) in.readValue(Contract.class.getClassLoader());
	}

	/**
	 * Android uses this to rebuild contracts from a Parcel, including a Contract carried as an
	 * Intent extra or nested inside another parcel.
	 */
	public static final Creator<Contract> CREATOR = new Creator<Contract>() {
		@Override public Contract createFromParcel(Parcel source) {
			return new Contract(source);
		}

		@Override public Contract[] newArray(int size) {
			return new Contract[size];
		}
	};

	public String getBase_contract_id() {
		return base_contract_id;
	}

	public void setBase_contract_id(String base_contract_id) {
		this.base_contract_id = base_contract_id;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public String getMerchant_brand() {
		return merchant_brand;
	}

	public String getMerchant_legal_person() {
		return merchant_legal_person;
	}

	public String getMerchant_papers_type() {
		return merchant_papers_type;
	}

	public String getMerchant_papers_number() {
		return merchant_papers_number;
	}

	public String getContract_number() {
		return contract_number;
	}

	public String getContract_type() {
		return contract_type;
	}

	public String getContract_service_type() {
		return contract_service_type;
	}

	public String getContract_service_type_name() {
		return contract_service_type_name;
	}

	public String getCashier_type() {
		return cashier_type;
	}

	public String getCashier_type_name() {
		return cashier_type_name;
	}

	public String getBeacons_count() {
		return beacons_count;
	}

	public String getIs_alone() {
		return is_alone;
	}

	public String getEffective_date() {
		return effective_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getCreater_name() {
		return creater_name;
	}

	public String getExamine_name() {
		return examine_name;
	}

	public String getExamine_note() {
		return examine_note;
	}

	public String getExamine_status() {
		return examine_status;
	}

	public String getExamine_status_flag() {
		return examine_status_flag;
	}

	public String getExamine_time() {
		return examine_time;
	}

	public String getContacter_id() {
		return contacter_id;
	}

	public String getContacter_name() {
		return contacter_name;
	}

	public String getContacter_mobile() {
		return contacter_mobile;
	}

	public String getContacter_email() {
		return contacter_email;
	}

	public String getContacter_department() {
		return contacter_department;
	}

	public String getContacter_sex() {
		return contacter_sex;
	}

	public String getContacter_telephone() {
		return contacter_telephone;
	}

	public String getContacter_type() {
		return contacter_type;
	}

	public String getCash_way() {
		return cash_way;
	}

	public String getCash_way_name() {
		return cash_way_name;
	}

	public String getAccount() {
		return account;
	}

	public String getAccount_name() {
		return account_name;
	}

	public String getAccount_type_name() {
		return account_type_name;
	}

	public String getOpening_bank_name() {
		return opening_bank_name;
	}

	public String getSub_opening_bank() {
		return sub_opening_bank;
	}

	/**
	 * The list getters return the held list itself, not a copy, so a caller that adds or removes
	 * elements changes this contract. A list that was absent when written comes back null rather
	 * than empty.
	 */
	public List<String> getOperateoption() {
		return operateoption;
	}

	public List<String> getContract_files() {
		return contract_files;
	}

	public List<String> getIdcard_files() {
		return idcard_files;
	}

	public List<String> getMerchantidcard_files() {
		return merchantidcard_files;
	}

	/**
	 * These Beacon elements belong to this contract's list, so changing one, for example its
	 * action code, changes the contract.
	 */
	public List<Beacon> getBeaconslist() {
		return beaconslist;
	}

	public List<Image> getContract_imgs() {
		return contract_imgs;
	}

	public List<Image> getMerchantidcard_imgs() {
		return merchantidcard_imgs;
	}

	public List<Image> getBeaconsreceipt_imgs() {
		return beaconsreceipt_imgs;
	}

	public List<Image> getCashreceipt_imgs() {
		return cashreceipt_imgs;
	}

	public List<Image> getIdcard_imgs() {
		return idcard_imgs;
	}

	public List<Image> getMateriel_imgs() {
		return materiel_imgs;
	}

	public List<Image> getMerchantlist_imgs() {
		return merchantlist_imgs;
	}

	public List<Image> getLawexamineemail_imgs() {
		return lawexamineemail_imgs;
	}

	public List<Image> getExamineemail_imgs() {
		return examineemail_imgs;
	}

	public List<Image> getAreacertify_imgs() {
		return areacertify_imgs;
	}

	/**
	 * May be null when the contract was built without a merchant; check before reading through it.
	 */
	public Merchant getMerchant() {
		return merchant;
	}

	/**
	 * merchant_contracter is a full Contact with its own operateoption list, separate from this
	 * contract's operateoption.
	 */
	public Contact getMerchant_contracter() {
		return merchant_contracter;
	}

	/**
	 * images is a single ContractImage object, held apart from the per-kind Image lists above;
	 * this class does not copy between them.
	 */
	public ContractImage getImages() {
		return images;
	}
}

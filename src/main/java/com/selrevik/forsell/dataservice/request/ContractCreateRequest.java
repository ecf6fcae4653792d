/*
 * Gathers everything for a contract-create request: merchant and contract details, settlement and
 * bank account strings, four lists of file strings and a beacon list. Callers fill it with setters
 * and read it back through getters that turn null strings into "" and trim the rest. It implements
 * Parcelable, so writeToParcel and the Parcel constructor reached through CREATOR must agree on a
 * single field order. Compared with ContractAddRequest, it lacks the service type, beacon count,
 * is_alone and contract type fields and carries no ContractImage.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selrevik.forsell.dataservice.entity.Beacon;

import json.JsonList;

import java.util.List;

public class ContractCreateRequest extends BaseRequest implements Parcelable{
    /**
     * The Android framework needs this field under this exact name. It rebuilds through the Parcel
     * constructor, and newArray only allocates.
     */
    public static final Parcelable.Creator<ContractCreateRequest> CREATOR
            = new Parcelable.Creator<ContractCreateRequest>() {
        public ContractCreateRequest createFromParcel(Parcel in) {
            return new ContractCreateRequest(in);
        }

        public ContractCreateRequest[] newArray(int size) {
            return new ContractCreateRequest[size];
        }
    };

    /**
     * Normal constructor for building a new request; the Context goes to BaseRequest.
     */
    public ContractCreateRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contract/create";
    }
    
    /**
     * Reads fields back in exactly the order writeToParcel wrote them: 17 strings, then 5 lists.
     * Reordering, adding or dropping a field on only one side shifts every later value. The
     * initializer sets old_contract_id to "0" first, but this constructor then overwrites it, so a
     * request parceled while holding null comes back null, not "0". No Context reaches BaseRequest
     * on this path.
     */
    public ContractCreateRequest(Parcel in){
    	old_contract_id = in.readString();
    	merchant_id = in.readString();
    	merchant_brand = in.readString();
    	merchant_legal_person = in.readString();
    	merchant_papers_type = in.readString();
    	merchant_papers_number = in.readString();
    	contract_number = in.readString();
    	effective_date = in.readString();
    	end_date = in.readString();
    	contacter_id = in.readString();
    	cash_way = in.readString();
    	account_name = in.readString();
    	opening_bank_name = in.readString();
    	sub_opening_bank = in.readString();
    	account = in.readString();
    	bank_code = in.readString();
    	account_type = in.readString();
    	// Each list comes back as a new raw ArrayList, or null if null was written; the class
    	// loader lets Parcel resolve element classes such as Beacon.
    	contract_files = in.readArrayList(ContractCreateRequest.class.getClassLoader());
    	idcard_files = in.readArrayList(ContractCreateRequest.class.getClassLoader());
    	cashreceipt_files = in.readArrayList(ContractCreateRequest.class.getClassLoader());
    	merchantidcard_files = in.readArrayList(ContractCreateRequest.class.getClassLoader());
        beaconslist = in.readArrayList(ContractCreateRequest.class.getClassLoader());
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(old_contract_id);
		parcel.writeString(merchant_id);
		parcel.writeString(merchant_brand);
		parcel.writeString(merchant_legal_person);
		parcel.writeString(merchant_papers_type);
		parcel.writeString(merchant_papers_number);
		parcel.writeString(contract_number);
		parcel.writeString(effective_date);
		parcel.writeString(end_date);
		parcel.writeString(contacter_id);
		parcel.writeString(cash_way);
		parcel.writeString(account_name);
		parcel.writeString(opening_bank_name);
		parcel.writeString(sub_opening_bank);
		parcel.writeString(account);
		parcel.writeString(bank_code);
		parcel.writeString(account_type);
		// writeList passes each element to Parcel.writeValue. Strings always work, but Beacon must
		// be a type Parcel can write, or the call throws.
		parcel.writeList(contract_files);
		parcel.writeList(idcard_files);
		parcel.writeList(cashreceipt_files);
		parcel.writeList(merchantidcard_files);
		parcel.writeList(beaconslist);
	}
	
	/**
	 * Defaults to "0" rather than null, so getOld_contract_id returns "0" when the setter was
	 * never called.
	 */
	@JsonList
    private String old_contract_id = "0";
	@JsonList
    private String merchant_id;		//商户ID
	@JsonList
    private String merchant_brand;	//商户简称
	@JsonList
    private String merchant_legal_person;	//商户法人
	@JsonList
    private String merchant_papers_type;	//商户法人证件类型
	@JsonList
    private String merchant_papers_number;	//商户法人证件号码
    @JsonList
    private String contract_number;	//合同编号
	@JsonList
    private String effective_date;	//合同开始日期
    @JsonList
    private String end_date;	//合同结束日期
    @JsonList
    private String contacter_id;	//联系人ID
	@JsonList
    private String cash_way;	//	结算方式
	@JsonList
    private String account_name;	//	账号名称
	@JsonList
    private String opening_bank_name;	//	开户行名称
	@JsonList
    private String sub_opening_bank;	//	开户支行
	@JsonList
    private String account;	//	账号
	@JsonList
    private String bank_code;	//	银行联号
	@JsonList
    private String account_type;	//	账号类型
	/**
	 * The four file lists hold strings and are kept by reference, so the setters and getters share
	 * the caller's list objects.
	 */
	@JsonList
    private List<String> contract_files;
	@JsonList
    private List<String> idcard_files;
	@JsonList
    private List<String> cashreceipt_files;
	@JsonList
    private List<String> merchantidcard_files;
    
    @JsonList
    private List<Beacon> beaconslist;
    
    /**
     * String getters return "" for null and trim anything else, so "  6222 " gives "6222". Setters
     * store raw input, so the stored value may keep spaces that the getter drops.
     */
    public String getOld_contract_id() {
		return old_contract_id==null?"":old_contract_id.trim();
	}

	public String getMerchant_id() {
		return merchant_id==null?"":merchant_id.trim();
	}

	public String getMerchant_brand() {
		return merchant_brand==null?"":merchant_brand.trim();
	}

	public String getMerchant_legal_person() {
		return merchant_legal_person==null?"":merchant_legal_person.trim();
	}

	public String getMerchant_papers_type() {
		return merchant_papers_type==null?"":merchant_papers_type.trim();
	}

	public String getMerchant_papers_number() {
		return merchant_papers_number==null?"":merchant_papers_number.trim();
	}

	public String getContract_number() {
		return contract_number==null?"":contract_number.trim();
	}

	public String getEffective_date() {
		return effective_date==null?"":effective_date.trim();
	}

	public String getEnd_date() {
		return end_date==null?"":end_date.trim();
	}

	public String getContacter_id() {
		return contacter_id==null?"":contacter_id.trim();
	}
	public String getCash_way() {
		return cash_way==null?"":cash_way.trim();
	}

	public String getAccount_name() {
		return account_name==null?"":account_name.trim();
	}

	public String getOpening_bank_name() {
		return opening_bank_name==null?"":opening_bank_name.trim();
	}

	public String getSub_opening_bank() {
		return sub_opening_bank==null?"":sub_opening_bank.trim();
	}

	public String getAccount() {
		return account==null?"":account.trim();
	}

	public String getBank_code() {
		return bank_code==null?"":bank_code.trim();
	}

	public String getAccount_type() {
		return account_type==null?"":account_type.trim();
	}

	/**
	 * List getters return the stored reference, possibly null, without copying.
	 */
	public List<String> getContract_files() {
		return contract_files;
	}

	public List<String> getIdcard_files() {
		return idcard_files;
	}

	public List<String> getCashreceipt_files() {
		return cashreceipt_files;
	}

	public List<String> getMerchantidcard_files() {
		return merchantidcard_files;
	}

	public List<Beacon> getBeaconslist() {
		return beaconslist;
	}

	/**
	 * Passing null here replaces the "0" default, and the getter then returns "".
	 */
	public void setOld_contract_id(String old_contract_id) {
    	this.old_contract_id = old_contract_id;
    }
    
    public void setMerchant_id(String merchant_id) {
    	this.merchant_id = merchant_id;
    }
    
    public void setMerchant_brand(String merchant_brand) {
    	this.merchant_brand = merchant_brand;
    }
    
    public void setMerchant_legal_person(String merchant_legal_person) {
    	this.merchant_legal_person = merchant_legal_person;
    }
    
    public void setMerchant_papers_type(String merchant_papers_type) {
    	this.merchant_papers_type = merchant_papers_type;
    }
    
    public void setMerchant_papers_number(String merchant_papers_number) {
    	this.merchant_papers_number = merchant_papers_number;
    }
    
    public void setContract_number(String contract_number) {
    	this.contract_number = contract_number;
    }
    
    public void setEffective_date(String effective_date) {
    	this.effective_date = effective_date;
    }
    
    public void setEnd_date(String end_date) {
    	this.end_date = end_date;
    }
    
    public void setContacter_id(String contacter_id) {
    	this.contacter_id = contacter_id;
    }
    /**
     * The settlement and account setters store their input with no validation or trimming.
     */
    public void setCash_way(String cash_way) {
		this.cash_way = cash_way;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	public void setOpening_bank_name(String opening_bank_name) {
		this.opening_bank_name = opening_bank_name;
	}

	public void setSub_opening_bank(String sub_opening_bank) {
		this.sub_opening_bank = sub_opening_bank;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}
	public void setAccount_type(String account_type) {
		this.account_type = account_type;
	}

	public void setContract_files(List<String> contract_files) {
		this.contract_files = contract_files;
	}

	public void setIdcard_files(List<String> idcard_files) {
		this.idcard_files = idcard_files;
	}

	public void setCashreceipt_files(List<String> cashreceipt_files) {
		this.cashreceipt_files = cashreceipt_files;
	}

	public void setMerchantidcard_files(List<String> merchantidcard_files) {
		this.merchantidcard_files = merchantidcard_files;
	}

	public void setBeaconslist(List<Beacon> beaconslist) {
    	this.beaconslist = beaconslist;
    }
}

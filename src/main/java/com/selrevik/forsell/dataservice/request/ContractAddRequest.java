/*
 * Holds the fields of a contract-add request as mutable strings, plus a beacon list and an image
 * object, and names its command path through getCmd. Callers fill it with the setters, and the
 * string getters return null-safe, trimmed values. It also implements Parcelable so a request can
 * move between Android components. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.ContractImage;

import json.JsonList;

import java.util.List;

public class ContractAddRequest extends BaseRequest implements Parcelable{
    /**
     * Android looks this static field up by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<ContractAddRequest> CREATOR
            = new Parcelable.Creator<ContractAddRequest>() {
        public ContractAddRequest createFromParcel(Parcel in) {
            return new ContractAddRequest(in);
        }

        public ContractAddRequest[] newArray(int size) {
            return new ContractAddRequest[size];
        }
    };

    /**
     * Normal constructor for building a new request; the Context goes straight to BaseRequest.
     */
    public ContractAddRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contract/add";
    }
    
    /**
     * Rebuilds a request from a parcel written by writeToParcel. The reads must match the writes
     * exactly in order and count: swapping two lines, or adding a field on one side only, shifts
     * every later value into the wrong field. No Context is passed up, so this path relies on
     * BaseRequest having a no-argument constructor.
     */
    public ContractAddRequest(Parcel in){
    	old_contract_id = in.readString();
    	merchant_id = in.readString();
    	merchant_brand = in.readString();
    	contract_service_type = in.readString();
    	merchant_legal_person = in.readString();
    	merchant_papers_type = in.readString();
    	merchant_papers_number = in.readString();
    	contract_number = in.readString();
    	beacons_count = in.readString();
    	is_alone = in.readString();
    	contract_type = in.readString();
    	effective_date = in.readString();
    	end_date = in.readString();
    	contacter_id = in.readString();
        // Comes back as a raw ArrayList, or null if null was written; the class loader lets Parcel
        // resolve the Beacon element class.
        beaconslist = in.readArrayList(ContractAddRequest.class.getClassLoader());
        // A null image written by writeParcelable reads back as null here.
        images = in.readParcelable(ContractAddRequest.class.getClassLoader());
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
		parcel.writeString(contract_service_type);
		parcel.writeString(merchant_legal_person);
		parcel.writeString(merchant_papers_type);
		parcel.writeString(merchant_papers_number);
		parcel.writeString(contract_number);
		parcel.writeString(beacons_count);
		parcel.writeString(is_alone);
		parcel.writeString(contract_type);
		parcel.writeString(effective_date);
		parcel.writeString(end_date);
		parcel.writeString(contacter_id);
		// writeList hands each Beacon to Parcel.writeValue, so Beacon must be a type Parcel can
		// write or this throws at runtime; a null list is written as a null marker.
		parcel.writeList(beaconslist);
		parcel.writeParcelable(images, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	}
	
	/**
	 * Has no default value, so it stays null until set, and its getter then returns an empty
	 * string.
	 */
	@JsonList
    private String old_contract_id;
	@JsonList
    private String merchant_id;		//商户ID
	@JsonList
    private String merchant_brand;	//商户简称
	@JsonList
    private String contract_service_type;		//合同服务类型
	@JsonList
    private String merchant_legal_person;	//商户法人
	@JsonList
    private String merchant_papers_type;	//商户法人证件类型
	@JsonList
    private String merchant_papers_number;	//商户法人证件号码
    @JsonList
    private String contract_number;	//合同编号
	@JsonList
    private String beacons_count;	// beacon数量
	@JsonList
    private String is_alone;	//是否单独签约
	@JsonList
    private String contract_type;	//合同总类型
	@JsonList
    private String effective_date;	//合同开始日期
    @JsonList
    private String end_date;	//合同结束日期
    @JsonList
    private String contacter_id;	//联系人ID
    
    /**
     * Held by reference: the setter stores the caller's list and the getter returns it, so later
     * changes to that list show up in the request.
     */
    @JsonList
    private List<Beacon> beaconslist;
    
    @JsonList
    private ContractImage images;
    
    /**
     * Each string getter maps null to "" and trims anything else, so " 12 " becomes "12". The
     * setters store values untrimmed, so the field and the getter's result can differ.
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

	public String getContract_service_type() {
		return contract_service_type==null?"":contract_service_type.trim();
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

	public String getBeacons_count() {
		return beacons_count==null?"":beacons_count.trim();
	}

	public String getIs_alone() {
		return is_alone==null?"":is_alone.trim();
	}

	public String getContract_type() {
		return contract_type==null?"":contract_type.trim();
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

	/**
	 * Returns null when no list was set; unlike the string getters it applies no default.
	 */
	public List<Beacon> getBeaconslist() {
		return beaconslist;
	}
	public void setOld_contract_id(String old_contract_id) {
    	this.old_contract_id = old_contract_id;
    }
    
    public void setMerchant_id(String merchant_id) {
    	this.merchant_id = merchant_id;
    }
    
    public void setMerchant_brand(String merchant_brand) {
    	this.merchant_brand = merchant_brand;
    }
    
    public void setContract_service_type(String contract_service_type) {
    	this.contract_service_type = contract_service_type;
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
    
    public void setBeacons_count(String beacons_count) {
    	this.beacons_count = beacons_count;
    }
    
    public void setIs_alone(String is_alone) {
    	this.is_alone = is_alone;
    }
    
    public void setContract_type(String contract_type) {
    	this.contract_type = contract_type;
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
    
    public void setBeaconslist(List<Beacon> beaconslist) {
    	this.beaconslist = beaconslist;
    }

	public ContractImage getImages() {
		return images;
	}

	public void setImages(ContractImage images) {
		this.images = images;
	}
}

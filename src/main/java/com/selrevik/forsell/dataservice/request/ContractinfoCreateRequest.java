/*
 * Request carrying every field of a new contract, including an optional base contract id, images,
 * a cashier type and a merchant, under a fixed command path. Most string getters normalize what
 * the setters stored, turning null into an empty string and trimming whitespace, while every
 * setter keeps its value unchanged. The class also implements Parcelable so the request can be
 * passed between Android components. writeToParcel and the Parcel constructor must list the same
 * fields in the same order, and CREATOR is the entry point Android uses to rebuild the object.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selrevik.forsell.dataservice.entity.ContractImage;
import com.selrevik.forsell.dataservice.entity.Merchant;

import json.JsonList;

public class ContractinfoCreateRequest extends BaseRequest implements Parcelable {
    //老合同id
    @JsonList
    private String base_contract_id;
    //合同类型
    @JsonList
    private String contract_service_type;
    //合同编号
    @JsonList
    private String contract_number;
    //信标数量
    @JsonList
    private String beacons_count;
    //是否需要单独的收银机
    @JsonList
    private String is_alone;
    //合同时长
    @JsonList
    private String contract_type;
    //生效日期
    @JsonList
    private String effective_date;
    //结束日期
    @JsonList
    private String end_date;
    //负责人ID
    @JsonList
    private String contacter_id;
    //合同图片
    @JsonList
    private ContractImage images;

    @JsonList
    private String cashier_type;

    @JsonList
    private Merchant merchant;

    /**
     * Exposed under the name old contract id but backed by base_contract_id; for example a stored
     * " 881 " comes back as "881", and null comes back as "".
     */
    public String getOld_contract_id() {
        return base_contract_id == null?"":base_contract_id.trim();
    }

    public String getContract_service_type() {
        return contract_service_type == null?"":contract_service_type.trim();
    }

    public String getContract_number() {
        return contract_number == null?"":contract_number.trim();
    }

    public String getBeacons_count() {
        return beacons_count == null?"":beacons_count.trim();
    }

    public String getIs_alone() {
        return is_alone == null?"":is_alone.trim();
    }

    public String getContract_type() {
        return contract_type == null?"":contract_type.trim();
    }

    public String getEffective_date() {
        return effective_date == null?"":effective_date.trim();
    }

    public String getEnd_date() {
        return end_date == null?"":end_date.trim();
    }

    public String getContacter_id() {
        return contacter_id == null?"":contacter_id.trim();
    }

    /**
     * Returns the stored object as is, with no null substitution, unlike the string getters above.
     */
    public ContractImage getImages() {
        return images;
    }

    /**
     * Writes base_contract_id; the value is kept untrimmed and is only trimmed when read through
     * getOld_contract_id.
     */
    public void setOld_contract_id(String old_contract_id) {
        this.base_contract_id = old_contract_id;
    }

    public void setContract_service_type(String contract_service_type) {
        this.contract_service_type = contract_service_type;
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

    public void setImages(ContractImage images) {
        this.images = images;
    }

    @Override
    public String getCmd() {
        return "api/contractv6/create";
    }

    /**
     * Android looks up this public static field to recreate the request from a parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ContractinfoCreateRequest> CREATOR = new Parcelable.Creator<ContractinfoCreateRequest>() {

        @Override
        public ContractinfoCreateRequest createFromParcel(Parcel source) {
            return new ContractinfoCreateRequest(source);
        }

        @Override
        public ContractinfoCreateRequest[] newArray(int size) {
            return new ContractinfoCreateRequest[size];
        }
    };

    public ContractinfoCreateRequest() {
        super();
    }

    public ContractinfoCreateRequest(Context context) {
        super(context);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; moving or adding a field on one
     * side without the other shifts every later value. No Context is passed here, so the
     * no-argument BaseRequest constructor runs implicitly.
     */
    public ContractinfoCreateRequest(Parcel source) {
        base_contract_id = source.readString();
        contract_service_type = source.readString();
        contract_number = source.readString();
        beacons_count = source.readString();
        is_alone = source.readString();
        contract_type = source.readString();
        effective_date = source.readString();
        end_date = source.readString();
        contacter_id = source.readString();
        // The class loader of this class lets readValue resolve ContractImage when the parcel is
        // read back.
        images = (ContractImage) source.readValue(ContractinfoCreateRequest.class.getClassLoader());
        cashier_type = source.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven values go out here: nine strings, then images, then cashier_type. Merchant is not
        // among them, so it is null after a parcel round trip.
        dest.writeString(base_contract_id);
        dest.writeString(contract_service_type);
        dest.writeString(contract_number);
        dest.writeString(beacons_count);
        dest.writeString(is_alone);
        dest.writeString(contract_type);
        dest.writeString(effective_date);
        dest.writeString(end_date);
        dest.writeString(contacter_id);
        // writeValue records the value's type so readValue can rebuild it; images must be null or
        // a type Parcel.writeValue accepts, or writing fails at runtime.
        dest.writeValue(images);
        dest.writeString(cashier_type);
    }

    /**
     * Unlike the other string getters, this returns null when unset and does no trimming.
     */
    public String getCashier_type() {
        return cashier_type;
    }

    public void setCashier_type(String cashier_type) {
        this.cashier_type = cashier_type;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }
}

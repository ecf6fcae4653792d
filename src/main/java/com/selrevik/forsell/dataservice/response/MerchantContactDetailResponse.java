/*
 * Holds one Contact entity tied to the data key. getContact returns null if none was set.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Contact;

import json.JsonField;

public class MerchantContactDetailResponse extends BaseResponse {
    @JsonField(name = "data")
    private Contact contact;

    public Contact getContact() {
        return contact;
    }
}

/*
 * Holds a contact list tied to data, plus an iscanadd string that is returned exactly as read,
 * with no parsing.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Contact;

import json.JsonField;

import java.util.List;

public class MerchantContactResponse extends BaseResponse {
    @JsonField(name = "data")
    private List<Contact> contacts;
    private String iscanadd;

    public List<Contact> getContacts() {
        return contacts;
    }

    /**
     * A null or empty contact list means no data whatever the inherited result. A non-empty list
     * defers to BaseResponse.
     */
    @Override
    public boolean isNoData() {
        return (contacts == null || contacts.size() == 0) || super.isNoData();
    }

    public String getIscanadd() {
        return iscanadd;
    }
}

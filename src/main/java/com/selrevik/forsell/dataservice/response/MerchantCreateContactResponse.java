/*
 * Exposes one contacter_id string next to the inherited response fields.
 */
package com.selrevik.forsell.dataservice.response;

public class MerchantCreateContactResponse extends BaseResponse {
    private String contacter_id;

    public String getContacter_id() {
        return contacter_id;
    }
}

/*
 * Reads merchant_id from a string map under data. It gives an empty string when the map is absent,
 * but null when only the key is missing.
 */
package com.selrevik.forsell.dataservice.response;

import java.util.Map;

public class MerchantCreateResponse extends BaseResponse {
    private Map<String, String> data;

    public String getMerchant_id() {
        return data != null ? data.get("merchant_id") : "";
    }
}

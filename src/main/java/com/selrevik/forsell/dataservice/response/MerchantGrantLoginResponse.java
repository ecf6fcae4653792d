/*
 * Reads redirect_url from a string map under data. It gives an empty string when the map is
 * absent, and null when the key alone is missing.
 */
package com.selrevik.forsell.dataservice.response;

import java.util.Map;

public class MerchantGrantLoginResponse extends BaseResponse {
    private Map<String, String> data;

    public String getRedirect_url() {
        return data != null ? data.get("redirect_url") : "";
    }
}

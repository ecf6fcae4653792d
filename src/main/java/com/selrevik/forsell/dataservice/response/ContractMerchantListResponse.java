/*
 * Reuses MerchantListResponse's merchant list, total count and emptiness check unchanged, under a
 * type of its own.
 */
package com.selrevik.forsell.dataservice.response;

public class ContractMerchantListResponse extends MerchantListResponse {
}

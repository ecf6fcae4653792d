package com.selrevik.forsell.dataservice.response;

//这里和重签的ReSignDetailsResponse一样，取名不太一样
public class MerchantBeaconsListResponse extends ReSignDetailsResponse{
}

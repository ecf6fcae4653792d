/*
 * Declares nothing of its own and relies entirely on BaseResponse.
 */
package com.selrevik.forsell.dataservice.response;

public class JobBeaconDelResponse extends BaseResponse{
}

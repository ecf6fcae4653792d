/*
 * Adds no fields; the base code and message carry the outcome.
 */
package com.selrevik.forsell.dataservice.response;

public class ChangeContacterResponse extends BaseResponse {

}

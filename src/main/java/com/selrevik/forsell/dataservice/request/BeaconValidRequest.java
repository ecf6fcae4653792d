/*
 * Submits a beacon code together with the supplier, contract and shop it belongs to, plus location
 * details: a location string, building, floor and house number, an address note, and longitude and
 * latitude. Every value, the coordinates included, is held as a string, so callers format numbers
 * before calling setLng and setLat. Fields left unset stay null, and the inherited doRequest sends
 * the object with the base fields to the beacon validation command.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * 蓝牙设备验证
 * 
 */

public class BeaconValidRequest extends BaseRequest {

	@JsonList
	private String beacons_code;
	@JsonList
	private String supplier_id;
	@JsonList
	private String contract_id;
	@JsonList
	private String location;
	@JsonList
	private String building;
	@JsonList
	private String floor;
	@JsonList
	private String houseno;
	@JsonList
	private String lng;
	@JsonList
	private String lat;
	@JsonList
	private String shop_id;
	@JsonList
	private String address_note;

	public BeaconValidRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/beacon/valid";
	}

	public void setBeacons_code(String beacons_code) {
		this.beacons_code = beacons_code;
	}

	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setHouseno(String houseno) {
		this.houseno = houseno;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setAddress_note(String address_note) {
		this.address_note = address_note;
	}
}

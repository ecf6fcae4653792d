package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.entity.Province;

import java.util.List;

import json.ProvinceCallback;

// Empty subclass that keeps the List<Province> type argument at runtime.
class CreateContractProvinceCallback extends ProvinceCallback<List<Province>> {
	final CreatContractActivity activity;

	CreateContractProvinceCallback(CreatContractActivity activity) {
		this.activity = activity;
	}
}

package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.entity.Province;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Empty subclass that keeps the List<Province> type argument at runtime.
class CreateContractProvinceCallback extends TypeToken<List<Province>> {
	final CreatContractActivity activity;

	CreateContractProvinceCallback(CreatContractActivity activity) {
		this.activity = activity;
	}
}

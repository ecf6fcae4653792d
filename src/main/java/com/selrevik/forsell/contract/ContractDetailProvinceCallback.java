package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.entity.Province;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Empty subclass that keeps the List<Province> type argument at runtime.
class ContractDetailProvinceCallback extends TypeToken<List<Province>> {
	final ContractDetailActivity activity;

	ContractDetailProvinceCallback(ContractDetailActivity activity) {
		this.activity = activity;
	}
}

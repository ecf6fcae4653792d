package com.selrevik.forsell.dataservice.entity;

import java.util.List;

/**
 * A managed province with its cities; kept as JSON in the preferences, not parcelled.
 */
public class Province {
	private String id;
	private String province_name;
	private List<City> city_list;

	public Province() {}

	public String getId() {
		return id;
	}

	public String getProvince_name() {
		return province_name;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this province.
	 */
	public List<City> getCity_list() {
		return city_list;
	}
}

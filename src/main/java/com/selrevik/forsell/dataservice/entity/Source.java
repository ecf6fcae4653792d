package com.selrevik.forsell.dataservice.entity;

/**
 * A knowledge source to filter notices by.
 */
public class Source {
	private String id;
	private String name;

	public Source() {}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

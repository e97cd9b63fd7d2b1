/*
 * Holds the name of one lullaby, which is the only text ListAdapter shows.
 */
package com.bravavan.model;

/**
 * 催眠曲列表的一首
 */
public class CuiMainModel {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Pairs a display name with an int image resource id, which GridViewAdapter passes to
 * setImageResource.
 */
package com.bravavan.model;

/**
 * 万能页面的一项：名称和图标
 */
public class WanNengModel {
	private String name;
	private int image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}
}

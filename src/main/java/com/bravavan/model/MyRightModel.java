/*
 * Holds one x and y pair as doubles; the setters neither check nor convert the values.
 */
package com.bravavan.model;

/**
 * 表盘上一个刻度点的坐标
 */
public class MyRightModel {
	private double x;
	private double y;

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}
}

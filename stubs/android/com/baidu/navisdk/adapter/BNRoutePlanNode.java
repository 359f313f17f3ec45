/*
 * Stand-in for the Baidu navigation SDK's BNRoutePlanNode (a point of a route: longitude,
 * latitude, name, description). Only what the app and the stand-in guide screen use.
 */
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
	private static final long serialVersionUID = 1L;

	private double mLongitude;
	private double mLatitude;
	private String mName;

	public BNRoutePlanNode(double longitude, double latitude, String name, String description) {
		mLongitude = longitude;
		mLatitude = latitude;
		mName = name;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public String getName() {
		return mName;
	}
}

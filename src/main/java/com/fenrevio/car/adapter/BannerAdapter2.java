/*
 * Keeps BannerAdapter's tap handling and overrides only the two array hooks, so taps read
 * Home01_04Activity's link and phone arrays.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.view.View;

import com.fenrevio.car.home.Home01_04Activity;

import java.util.ArrayList;

/**
 * 服务分类页轮播图: like BannerAdapter, with the links and phones of Home01_04Activity.
 */
public class BannerAdapter2 extends BannerAdapter {

	public BannerAdapter2(ArrayList<View> mViewList, Context context) {
		super(mViewList, context);
	}

	@Override
	protected String[] links() {
		return Home01_04Activity.links;
	}

	@Override
	protected String[] phones() {
		return Home01_04Activity.phone;
	}
}

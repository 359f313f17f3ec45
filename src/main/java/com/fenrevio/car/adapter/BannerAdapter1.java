package com.fenrevio.car.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 商品图片: shows the viewpager page views of a product's pictures (no click). Also the base of
 * the clickable banners.
 */
public class BannerAdapter1 extends PagerAdapter {

	private ArrayList<View> mViewList;

	public BannerAdapter1(ArrayList<View> mViewList, Context context) {
		this.mViewList = mViewList;
	}

	@Override
	public int getCount() {
		return mViewList != null ? mViewList.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViewList.get(position);
		// Page views are reused when a screen builds its views again, so they may still sit in
		// the old pager.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}

/*
 * Adds a tap handler to each page that BannerAdapter1 places in the pager. The link and phone
 * arrays are read through links() and phones() at tap time, so a subclass changes where they come
 * from by overriding those two methods.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.car.fragment.Fragment_home;
import com.fenrevio.car.home.WebLinkActivity;

import java.util.ArrayList;

/**
 * 首页轮播图: shows the page1 views of the home banner. Tapping page i opens its link
 * (Fragment_home.links[i]) in WebLinkActivity, or, without a link, dials Fragment_home.phone[i].
 */
public class BannerAdapter extends BannerAdapter1 {

	private Context mContext;

	public BannerAdapter(ArrayList<View> mViewList, Context context) {
		super(mViewList, context);
		mContext = context;
	}

	/**
	 * This hook returns the current static array on each call rather than a copy taken at
	 * construction, so a later reassignment of Fragment_home.links is seen on the next tap.
	 */
	protected String[] links() {
		return Fragment_home.links;
	}

	protected String[] phones() {
		return Fragment_home.phone;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = (View) super.instantiateItem(container, position);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The captured page position indexes both arrays. A non-empty link takes priority
				// over a phone number, and when both are null or empty the tap does nothing.
				String link = links()[position];
				String tel = phones()[position];
				if (link != null && !link.equals("")) {
					Intent intent = new Intent();
					intent.putExtra("web", link);
					intent.setClass(mContext, WebLinkActivity.class);
					mContext.startActivity(intent);
				} else if (tel != null && !tel.equals("")) {
					mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
				}
			}
		});
		return view;
	}

}

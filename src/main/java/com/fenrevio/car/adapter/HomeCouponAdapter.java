/*
 * Lists claimable coupons, each row showing the amount, type, seller, end time and a status label.
 * The label color marks coupons already claimed, and one of three backgrounds is chosen by
 * position. Each getView inflates a new row, ignoring convertView.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.entity.HomeCoupon;
import com.fenrevio.car.util.Fixpic;

import java.util.ArrayList;

public class HomeCouponAdapter extends BaseAdapter
{

	private LayoutInflater mInflater;
	private ArrayList<HomeCoupon> mList;
	private Context mContext;
	private Bitmap bitmap;
	

	public HomeCouponAdapter(Context context, ArrayList<HomeCoupon> mList ,LayoutInflater flater)
	{
		try {
			this.mInflater = flater;
		    this.mContext	= context;
			this.mList = mList;
			// The inflater argument stored above is replaced here by one from context, so the
			// argument never affects inflation. Any exception is swallowed, leaving fields unset.
			mInflater = LayoutInflater.from(context);
		} catch (Exception e) {
		}
		
	}

	@Override
	public int getCount()
	{
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return mList != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = mInflater.inflate(R.layout.home_coupon_item, null);
		TextView home_coupon_amount = (TextView) view.findViewById(R.id.home_coupon_amount);
		TextView home_coupons_type = (TextView) view.findViewById(R.id.home_coupons_type);
		TextView home_seller_name = (TextView) view.findViewById(R.id.home_seller_name);
		TextView home_end_time = (TextView) view.findViewById(R.id.home_end_time);
		LinearLayout home_background = (LinearLayout)view.findViewById(R.id.home_background);
		home_background.getBackground().setAlpha(60);
		TextView home_promptly = (TextView) view.findViewById(R.id.home_promptly);
		ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
		
		HomeCoupon coupon = mList.get(position);
		
		
		home_promptly.setText(coupon.getStatus());
		try {
			// If getStatus() returns null, equals throws, the catch swallows the error and the
			// label keeps its layout color.
			if(coupon.getStatus().equals("已领取"))
			{
				home_promptly.setTextColor(mContext.getResources().getColor(R.color.huise1));
			}else{
				home_promptly.setTextColor(mContext.getResources().getColor(R.color.baise));
			}
		} catch (Exception e) {
		}
		home_coupon_amount.setText(coupon.getAmount());
		home_coupons_type.setText(coupon.getCoupons_type());
		home_seller_name.setText(coupon.getSeller_name());
		home_end_time.setText(coupon.getEnd_time());
		    // Same three-way cycle as the background choice by position: rows 0, 3 and 6 get bei1,
		    // and so on.
		    switch (position%3) {
			case 0:
				bitmap=BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bei1);
				Fixpic.setView_W_H(MainActivity.wm,iv_img,bitmap);
				iv_img.setImageResource(R.drawable.bei1);
				break;
			case 1:
				bitmap=BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bei2);
				Fixpic.setView_W_H(MainActivity.wm,iv_img,bitmap);
				iv_img.setImageResource(R.drawable.bei2);
				break;
			case 2:
				bitmap=BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bei3);
				Fixpic.setView_W_H(MainActivity.wm,iv_img,bitmap);
				iv_img.setImageResource(R.drawable.bei3);
				break;
			}
		
		return view;
	}
	
	
}

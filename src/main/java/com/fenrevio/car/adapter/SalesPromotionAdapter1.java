/*
 * Reads the second field set of the same Area2_cuxiao objects that SalesPromotionAdapter uses,
 * title1 and promotion_img1, so one parsed list can back both adapters. Each row is a
 * sale_promotion1 layout.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevio.car.R;
import com.fenrevio.car.entity.Area2_cuxiao;
import com.fenrevio.car.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 打折促销列表 (home page): one sale_promotion1 row (picture and title) per promotion, read from
 * the "1"-suffixed fields of Area2_cuxiao.
 */
public class SalesPromotionAdapter1 extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Area2_cuxiao> mList;
	private ImageLoader mImageLoader;

	public SalesPromotionAdapter1(Context context, ArrayList<Area2_cuxiao> mList) {
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
		mImageLoader = new ImageLoader(context);
	}

	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	public Object getItem(int position) {
		return mList != null ? mList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated for every position; convertView is not reused.
		View view = mInflater.inflate(R.layout.sale_promotion1, null);
		ImageView ivImg = (ImageView) view.findViewById(R.id.sale_img);
		TextView tvTitle = (TextView) view.findViewById(R.id.title);
		Area2_cuxiao promotion = mList.get(position);
		// Only the "1" fields are read here; title, img and add_time on the same object are
		// ignored.
		tvTitle.setText(promotion.getTitle1());
		mImageLoader.DisplayImage(promotion.getPromotion_img1(), ivImg);
		return view;
	}

}

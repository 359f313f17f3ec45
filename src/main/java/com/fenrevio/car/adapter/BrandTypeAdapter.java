/*
 * Shows one row per BrandType. The name is set directly, and the logo URL and the row's image view
 * are passed to ImageLoader.DisplayImage. A null list shows no rows.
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
import com.fenrevio.car.entity.BrandType;
import com.fenrevio.car.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 品牌弹出列表: one list_brandtype_item row (logo and name) per tyre brand.
 */
public class BrandTypeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<BrandType> mList;
	private ImageLoader mImageLoader;

	public BrandTypeAdapter(Context context, ArrayList<BrandType> mList) {
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
		// Each adapter creates its own ImageLoader from the context it is given.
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
		// A new row is inflated for every position and convertView is ignored, so every row is
		// bound from scratch.
		View view = mInflater.inflate(R.layout.list_brandtype_item, null);
		ImageView ivLogo = (ImageView) view.findViewById(R.id.pop_img);
		TextView tvName = (TextView) view.findViewById(R.id.name);
		BrandType brandType = mList.get(position);
		tvName.setText(brandType.getBrand_name());
		mImageLoader.DisplayImage(brandType.getBrand_logo(), ivLogo);
		return view;
	}

}

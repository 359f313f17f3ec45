/*
 * Shows ShopList entries as shop rows in the list_item_shop1 layout. Unlike a fresh inflate per
 * call, getView reuses the recycled convertView and inflates only when none is given. It then
 * fills the category name, address, phone, an optional distance and the category image. The image
 * size comes from MainActivity's screen width, and the cat_img address is passed to the
 * ImageLoader.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.entity.ShopList;
import com.fenrevio.car.loader.ImageLoader;

import java.util.ArrayList;

public class ShopListAdapter1 extends BaseAdapter {
	private ArrayList<ShopList> mList;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;

	public ShopListAdapter1(Context c, ArrayList<ShopList> list) {
		mList = list;
		System.out.println(mList+"--------------7------Adapter");
		mInflater = LayoutInflater.from(c);
		mImageLoader = new ImageLoader(c);
	}

	public int getCount() {
		// A null list reports zero rows.
		return mList != null ? mList.size() : 0;
	}

	public Object getItem(int position) {
		// Null list gives null, but an out-of-range position still throws.
		return mList != null ? mList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Because rows are recycled, every field below, including the distance visibility, is
		// written on each call so a reused row never keeps a previous shop's values.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_shop1, null);
		}
		TextView goods_address = (TextView) convertView.findViewById(R.id.goods_address);
		TextView photo = (TextView) convertView.findViewById(R.id.photo);
		TextView tvName = (TextView) convertView.findViewById(R.id.goods_name);
		ImageView ivImg = (ImageView) convertView.findViewById(R.id.goods_img);
		TextView distance=(TextView) convertView.findViewById(R.id.distance);

		// 屏幕大小
		LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
		// A 1080-pixel-wide screen gives an image of 1080*7/20 = 378 by 1080/4 = 270 pixels.
		Params.width = MainActivity.width * 7 / 20;
		Params.height = MainActivity.width /4;

		ShopList goodsList = mList.get(position);
	     // A null distance throws and the catch hides the view; an empty one hides it too.
	     try {
				// A non-empty distance is shown with a km suffix, for example 2.5 becomes "2.5
				// km".
				if (!goodsList.getDistance().equals("")) {
					distance.setVisibility(View.VISIBLE);
					distance.setText(goodsList.getDistance()+" km");
				} else {
					distance.setVisibility(View.GONE);
				}
				
			} catch (Exception e) {
				distance.setVisibility(View.GONE);
			}
        

		// The row title comes from the category name, not a goods name.
		tvName.setText(goodsList.getCat_name());
		goods_address.setText(goodsList.getAddress());
		photo.setText(goodsList.getPhone());

		mImageLoader.DisplayImage(goodsList.getCat_img(), ivImg);

		return convertView;
	}

}

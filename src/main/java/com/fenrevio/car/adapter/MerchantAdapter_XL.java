/*
 * Builds list rows for ShopList entries using the list_merchant_item layout. The constructor keeps
 * the caller's list, and counts and rows are read from it on demand. Each getView call inflates a
 * fresh row and fills the name, the distance with a km suffix, a count with a 单 suffix, and the
 * shop address. It sizes the image from MainActivity's screen width and hands the goods_img
 * address to the ImageLoader for that row's ImageView.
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

public class MerchantAdapter_XL extends BaseAdapter {
	private ImageLoader mImageLoader;
	private LayoutInflater mInflater;
	private ArrayList<ShopList> mList;

	public MerchantAdapter_XL(Context c, ArrayList<ShopList> list) {
		mList = list;
		System.out.println(mList+"内容2222222222222222");
		mInflater = LayoutInflater.from(c);
		mImageLoader = new ImageLoader(c);
	}

	public int getCount() {
		// A null list is reported as empty, so the list view shows no rows.
		return mList != null ? mList.size() : 0;
	}

	public Object getItem(int position) {
		return mList.get(position) != null ? mList.get(position) : null;
	}

	public long getItemId(int position) {
		// Row ids equal positions and are not stable across list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled convertView is discarded and a new row is inflated on every call.
		convertView = mInflater.inflate(R.layout.list_merchant_item, null);
		ShopList shop = mList.get(position);
		TextView merchant_goods_name = (TextView) convertView
				.findViewById(R.id.merchant_goods_name);
		TextView merchant_appoint_time = (TextView) convertView
				.findViewById(R.id.merchant_appoint_time);
		TextView merchant_appoint_unit = (TextView) convertView
				.findViewById(R.id.merchant_appoint_unit);
		TextView merchant_address = (TextView) convertView
				.findViewById(R.id.merchant_address);
		ImageView merchant_image = (ImageView) convertView
				.findViewById(R.id.merchant_image);

		// 屏幕大小
		LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) merchant_image
				.getLayoutParams();
		// With a width of 720 pixels the image becomes 720*7/20 = 252 by 720/4 = 180 pixels. The
		// cast needs the image's parent to be a LinearLayout.
		Params.width = MainActivity.width * 7 / 20;
		Params.height = MainActivity.width / 4;
		merchant_goods_name.setText(shop.getGoods_name());
		merchant_appoint_time.setText(shop.getJuli() + "km");
		merchant_appoint_unit.setText(shop.getList_number() + "单");
		merchant_address.setText(shop.getShop_address());
		// This adapter shows goods_img, not a thumbnail field.
		mImageLoader.DisplayImage(shop.getGoods_img(), merchant_image);
		return convertView;
	}

}

/*
 * Turns ShopList goods entries into rows of the list_item_shop layout, one per list element. Each
 * getView call inflates a new row and sizes the image from MainActivity's screen width. It shows
 * or hides the image_view label depending on whether the shop price is empty, then writes the name
 * and both prices with a ￥ prefix and passes goods_img to the ImageLoader.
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

public class ShopListAdapter extends BaseAdapter {
	private ArrayList<ShopList> mList;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;

	public ShopListAdapter(Context c, ArrayList<ShopList> list) {
		mList = list;
		// The list must be non-null here, since size is called on it before any other check.
		System.out.println(mList.size()+"--------------------kfkjklj");
		mInflater = LayoutInflater.from(c);
		mImageLoader = new ImageLoader(c);
	}

	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	public Object getItem(int position) {
		// A null list yields null, while a position outside the list still throws.
		return mList != null ? mList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates its own row, so visibility set below never leaks into another row.
		convertView = mInflater.inflate(R.layout.list_item_shop, null);
		TextView tvName = (TextView) convertView.findViewById(R.id.goods_name);
		TextView tvShop = (TextView) convertView.findViewById(R.id.goods_shopprice);
		TextView tvMarket = (TextView) convertView.findViewById(R.id.goods_marketprice);
		ImageView ivImg = (ImageView) convertView.findViewById(R.id.goods_img);
		TextView image_view=(TextView) convertView.findViewById(R.id.image_view);

		// 屏幕大小
		LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
		Params.width = MainActivity.width * 7 / 20;
		// 6/24 equals 1/4, so a 1080-pixel screen gives 1080*7/20 = 378 by 1080*6/24 = 270 pixels.
		Params.height = MainActivity.width * 6 / 24;

		ShopList goodsList = mList.get(position);
		System.out.println(goodsList+"------得到1111----");
		try {
			// An empty price hides image_view and any other value shows it. A null price throws
			// inside equals, and the empty catch leaves the layout's default visibility.
			if (goodsList.getShop_price().equals("")) {
				image_view.setVisibility(View.GONE);
			}else 
				image_view.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

		tvName.setText(goodsList.getGoods_name());
		tvShop.setText("￥" + goodsList.getShop_price());
		tvMarket.setText("￥" + goodsList.getMarket_price());

		mImageLoader.DisplayImage(goodsList.getGoods_img(), ivImg);

		return convertView;
	}

}

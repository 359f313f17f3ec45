/*
 * Binds each MicroMaintain item to a list_item_shop row: its name, its shop and market prices with
 * a yuan sign, and its thumbnail through ImageLoader. For every row it sets the thumbnail size
 * from MainActivity.width, and it hides the image_view text when the shop price is an empty
 * string.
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
import com.fenrevio.car.entity.MicroMaintain;
import com.fenrevio.car.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 商品列表 (保养, 轮胎 ...): binds MicroMaintain goods to list_item_shop rows, like ShopListAdapter.
 */
public class MicroMaintainAdapter extends BaseAdapter {
	private ArrayList<MicroMaintain> mList;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;

	public MicroMaintainAdapter(Context c, ArrayList<MicroMaintain> list) {
		mList = list;
		mInflater = LayoutInflater.from(c);
		mImageLoader = new ImageLoader(c);
	}

	/** The goods the rows show. */
	public ArrayList<MicroMaintain> getList() {
		// Returns the same list object the adapter reads, not a copy, so any change a caller makes
		// to it affects what getCount and getView return next.
		return mList;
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
		convertView = mInflater.inflate(R.layout.list_item_shop, null);
		TextView tvName = (TextView) convertView.findViewById(R.id.goods_name);
		TextView tvShop = (TextView) convertView.findViewById(R.id.goods_shopprice);
		TextView tvMarket = (TextView) convertView.findViewById(R.id.goods_marketprice);
		ImageView ivImg = (ImageView) convertView.findViewById(R.id.goods_img);
		TextView image_view = (TextView) convertView.findViewById(R.id.image_view);

		// 屏幕大小: same image size as ShopListAdapter (720 px gives 252 x 180)
		LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
		// The cast only works if goods_img's parent in list_item_shop is a LinearLayout. The
		// multiplication happens before the integer division, so a width of 1080 gives 378 by 270,
		// a 7:5 ratio.
		Params.width = MainActivity.width * 7 / 20;
		Params.height = MainActivity.width * 6 / 24;

		MicroMaintain goods = mList.get(position);
		// "".equals avoids a NullPointerException. A null price leaves image_view visible; only an
		// exactly empty string hides it.
		if ("".equals(goods.getShop_price())) {
			image_view.setVisibility(View.GONE);
		} else {
			image_view.setVisibility(View.VISIBLE);
		}
		tvName.setText(goods.getGoods_name());
		tvShop.setText("￥" + goods.getShop_price());
		tvMarket.setText("￥" + goods.getMarket_price());
		mImageLoader.DisplayImage(goods.getGoods_thumb(), ivImg);

		return convertView;
	}

}

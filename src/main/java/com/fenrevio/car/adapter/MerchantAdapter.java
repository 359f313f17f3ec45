/*
 * Turns a list of MerchantActivity entries into list rows built from the list_merchant_item
 * layout. The constructor keeps the caller's list itself, so count and rows follow whatever that
 * list holds when the list view asks. Each getView call inflates a fresh row and fills it from one
 * entry: the goods name, the distance with a km suffix, a number with a 单 suffix, and the shop
 * address. It also sizes the image from the screen width held in MainActivity and gives the
 * thumbnail address to the ImageLoader.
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
import com.fenrevio.car.entity.MerchantActivity;
import com.fenrevio.car.loader.ImageLoader;

import java.util.ArrayList;

public class MerchantAdapter extends BaseAdapter {
	private ImageLoader mImageLoader;
	private LayoutInflater mInflater;
	private ArrayList<MerchantActivity> mList;

	public MerchantAdapter(Context c, ArrayList<MerchantActivity> list) {
		mList = list;
		System.out.println(mList+"内容2222222222222222");
		mInflater = LayoutInflater.from(c);
		mImageLoader = new ImageLoader(c);
	}

	public int getCount() {
		// A null list counts as zero rows, so the view draws nothing instead of failing.
		return mList != null ? mList.size() : 0;
	}

	public Object getItem(int position) {
		return mList.get(position) != null ? mList.get(position) : null;
	}

	public long getItemId(int position) {
		// Ids are plain positions, so an id points to a different entry once the list is reordered
		// or changed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row and ignores the recycled convertView, so no stale text or
		// size from an earlier row can carry over.
		convertView = mInflater.inflate(R.layout.list_merchant_item, null);
		MerchantActivity merchantActivity = mList.get(position);
		System.out.println(merchantActivity.getGoods_name() + "--"
				+ merchantActivity.getJuli() + "2"
				+ merchantActivity.getList_number() + "3"
				+ merchantActivity.getShop_address() + "4"
				+ merchantActivity.getGoods_thumb() + "5");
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
		// Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives
		// 1080*7/20 = 378 by 1080/4 = 270 pixels.
		Params.width = MainActivity.width * 7 / 20;
		Params.height = MainActivity.width / 4;
		merchant_goods_name.setText(merchantActivity.getGoods_name());
		merchant_appoint_time.setText(merchantActivity.getJuli() + "km");
		merchant_appoint_unit.setText(merchantActivity.getList_number() + "单");
		merchant_address.setText(merchantActivity.getShop_address());
		mImageLoader.DisplayImage(merchantActivity.getGoods_thumb(), merchant_image);
		return convertView;
	}

}

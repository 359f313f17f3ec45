/*
 * Shows a user's AppointmentOrder entries as rows of the list_item_shop2 layout. Each call to
 * getView inflates a new row, makes the goods image a square one third of MainActivity's screen
 * width, and writes the name and both prices with a ￥ prefix. The appointment time is taken from
 * the entry's inner list. The shop image is loaded through the ImageLoader only when its address
 * is non-null.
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
import com.fenrevio.car.entity.AppointmentOrder;
import com.fenrevio.car.loader.ImageLoader;

import java.util.ArrayList;

/**
 * Binds AppointmentOrder items to list_item_shop2 rows.
 */
public class MyAppointmentAdapter extends BaseAdapter {
	private ArrayList<AppointmentOrder> mList;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	/**
	 * The constructor stores the context here alongside the inflater and loader it builds from it.
	 */
	private Context c;

	public MyAppointmentAdapter(Context c, ArrayList<AppointmentOrder> list) {
		mList = list;
		mInflater = LayoutInflater.from(c);
		mImageLoader = new ImageLoader(c);
		this.c = c;
	}

	public int getCount() {
		// A null list gives a count of zero.
		return mList != null ? mList.size() : 0;
	}

	public Object getItem(int position) {
		return mList.get(position) != null ? mList.get(position) : null;
	}

	public long getItemId(int position) {
		// Positions double as ids, so ids change when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated each time, and the passed-in convertView is not reused.
		convertView = mInflater.inflate(R.layout.list_item_shop2, null);
		TextView goods_name = (TextView) convertView.findViewById(R.id.goods_name);
		TextView goods_price = (TextView) convertView.findViewById(R.id.goods_shopprice);
		TextView market_price = (TextView) convertView.findViewById(R.id.goods_marketprice);
		TextView appoint_time = (TextView) convertView.findViewById(R.id.appoint_time);
		ImageView shop_image = (ImageView) convertView.findViewById(R.id.goods_img);

		LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) shop_image.getLayoutParams();
		// The image is a square: on a 1080-pixel screen it is 1080/3 = 360 by 360 pixels.
		Params.width = MainActivity.width / 3;
		Params.height = MainActivity.width / 3;

		AppointmentOrder appointment = mList.get(position);
		goods_name.setText(appointment.getGoods_name());
		goods_price.setText("￥" + appointment.getGoods_price());
		// The line after the next comment reads element 0 of the entry's inner list, so that list
		// must be non-null and hold at least one item, or building this row throws.
		market_price.setText("￥" + appointment.getMarket_price());
		// The time comes from the one AppointmentTime in this item's inner list.
		appoint_time.setText(appointment.getArrayList().get(0).getAppoint_time());
		String shop_image_ = appointment.getShop_image();
		System.out.println(shop_image_+"---------------得到图片---------------"+(shop_image_ != null ? shop_image_.length() : 0));
		// With no image address the loader is skipped, and the freshly inflated ImageView keeps
		// its layout default.
		if (appointment.getShop_image()!= null) {
			mImageLoader.DisplayImage(shop_image_, shop_image);
		} 
		return convertView;
	}

}

/*
 * Shows the item_url picture of each Area2_cuxiao1 in a list_item row. It has no text views, and a
 * null list shows no rows.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenrevio.car.R;
import com.fenrevio.car.entity.Area2_cuxiao1;
import com.fenrevio.car.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 限时抢购列表 (home page): one list_item row showing the picture of each flash-sale entry.
 */
public class SalesPromotionAdapter2 extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Area2_cuxiao1> mList;
	private ImageLoader mImageLoader;

	public SalesPromotionAdapter2(Context context, ArrayList<Area2_cuxiao1> mList) {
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
		// Each call inflates a new row and does not reuse convertView.
		View view = mInflater.inflate(R.layout.list_item, null);
		ImageView ivImg = (ImageView) view.findViewById(R.id.sale_img);
		// Area2_cuxiao1 has no getters for link or sort, so item_url is the only value that
		// reaches the row.
		mImageLoader.DisplayImage(mList.get(position).getItem_url(), ivImg);
		return view;
	}

}

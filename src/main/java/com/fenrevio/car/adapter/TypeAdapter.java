/*
 * Shows one grid_item_type cell per Type, with the name as text and the img URL loaded through
 * this adapter's ImageLoader. A null list shows an empty grid.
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
import com.fenrevio.car.entity.Type;
import com.fenrevio.car.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 服务分类宫格: one grid_item_type cell (picture from the img URL, and name) per Type.
 */
public class TypeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Type> mList;
	private ImageLoader mImageLoader;

	public TypeAdapter(Context context, ArrayList<Type> mList) {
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
		// A new cell is inflated for every position and convertView is ignored.
		View view = mInflater.inflate(R.layout.grid_item_type, null);
		ImageView ivImg = (ImageView) view.findViewById(R.id.home_img);
		TextView tvTitle = (TextView) view.findViewById(R.id.home_title);
		Type type = mList.get(position);
		tvTitle.setText(type.getName());
		// The image view and URL are passed to DisplayImage, which fills the picture in.
		mImageLoader.DisplayImage(type.getImg(), ivImg);
		return view;
	}

}

/*
 * Shows one sale_promotion row per Area2_cuxiao: its title and add_time as text, and its img URL
 * loaded through this adapter's own ImageLoader. The html fields are not read here, and a null
 * list shows no rows.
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
 * 知识堂列表: one sale_promotion row (picture, title, date) per knowledge article.
 */
public class SalesPromotionAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Area2_cuxiao> mList;
	private ImageLoader mImageLoader;

	public SalesPromotionAdapter(Context context, ArrayList<Area2_cuxiao> mList) {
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
		// A new row is inflated for each position and convertView is ignored.
		View view = mInflater.inflate(R.layout.sale_promotion, null);
		ImageView ivImg = (ImageView) view.findViewById(R.id.sale_img);
		TextView tvTitle = (TextView) view.findViewById(R.id.title);
		TextView tvTime = (TextView) view.findViewById(R.id.time);
		Area2_cuxiao article = mList.get(position);
		tvTitle.setText(article.getTitle());
		// add_time is shown exactly as stored, with no date parsing or formatting.
		tvTime.setText(article.getAdd_time());
		// The image URL and the row's image view go straight to DisplayImage, which fills in the
		// picture.
		mImageLoader.DisplayImage(article.getImg(), ivImg);
		return view;
	}

}

/*
 * Shows each Catgory's cat_name in a pop_list01 row. The list is kept by reference, and a null
 * list shows no rows.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.car.R;
import com.fenrevio.car.entity.Catgory;

import java.util.ArrayList;

/**
 * 分类弹出框右列: one pop_list01 row per second-level category of the chosen first-level one.
 */
public class ChangeTireAdapter3 extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Catgory> mList;

	public ChangeTireAdapter3(Context context, ArrayList<Catgory> mList) {
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * A zero count for a null list keeps getView from indexing it.
	 */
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
		View view = mInflater.inflate(R.layout.pop_list01, null);
		TextView tvName = (TextView) view.findViewById(R.id.textView1);
		tvName.setText(mList.get(position).getCat_name());
		return view;
	}

}

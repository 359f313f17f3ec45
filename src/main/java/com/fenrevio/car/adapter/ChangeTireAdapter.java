/*
 * Shows each ChangeTire's cat_name in a pop_list row. ChangeTireAdapter2 inherits this behavior
 * unchanged for its own list.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.car.R;
import com.fenrevio.car.entity.ChangeTire;

import java.util.ArrayList;

/**
 * 分类弹出框左列: one pop_list row per first-level category (the caller highlights the tapped row).
 */
public class ChangeTireAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<ChangeTire> mList;

	public ChangeTireAdapter(Context context, ArrayList<ChangeTire> mList) {
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * A null list counts as empty, so the pop-up shows no rows instead of failing.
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
		View view = mInflater.inflate(R.layout.pop_list, null);
		TextView tvName = (TextView) view.findViewById(R.id.textView1);
		// Only the top-level name is read here; the child Catgory list inside each entry is not
		// used by this adapter.
		tvName.setText(mList.get(position).getCat_name());
		return view;
	}

}

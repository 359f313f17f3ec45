/*
 * Shows each Area1 name in a region_listitem row. The constructor takes the list first and the
 * context second. A null list shows no rows.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.car.R;
import com.fenrevio.car.entity.Area1;

import java.util.ArrayList;

/**
 * 商圈(区域)弹出列表: one region_listitem row per area name. Note the list comes before the context.
 */
public class RegionAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Area1> mList;

	/**
	 * The list is stored by reference, so later changes to it show up after the adapter is
	 * refreshed.
	 */
	public RegionAdapter(ArrayList<Area1> mList, Context context) {
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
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
		View view = mInflater.inflate(R.layout.region_listitem, null);
		TextView tvName = (TextView) view.findViewById(R.id.region_list_item);
		// Only the name is shown; area_id is not read by this adapter.
		tvName.setText(mList.get(position).getName());
		return view;
	}

}

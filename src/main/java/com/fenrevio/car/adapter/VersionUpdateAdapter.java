/*
 * Shows one version_update row per VersionUpdate with its title and add_time. The list is kept by
 * reference, and a null list shows no rows.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.car.R;

import java.util.ArrayList;

/**
 * 系统通知列表: one version_update row (title and date) per VersionUpdate notice.
 */
public class VersionUpdateAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<VersionUpdate> mList;

	public VersionUpdateAdapter(Context context, ArrayList<VersionUpdate> mList) {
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
		// A new row is inflated for each position; convertView is not reused.
		View view = mInflater.inflate(R.layout.version_update, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.title);
		TextView tvTime = (TextView) view.findViewById(R.id.time);
		VersionUpdate notice = mList.get(position);
		tvTitle.setText(notice.getTitle());
		// The time is shown as the stored string, with no formatting; content and id are not shown
		// in the list.
		tvTime.setText(notice.getAdd_time());
		return view;
	}

}

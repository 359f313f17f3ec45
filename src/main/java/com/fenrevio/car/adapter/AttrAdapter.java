/*
 * Binds each Attr entry to a row that shows its value and price. The list passed in is kept by
 * reference, not copied, and a null list gives zero rows.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.car.R;
import com.fenrevio.car.entity.Attr;

import java.util.ArrayList;

/**
 * 服务类型列表: binds a goods' Attr items (value and price) to myadapter_fuwuleixing_item rows.
 */
public class AttrAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Attr> mList;

	public AttrAdapter(Context context, ArrayList<Attr> mList) {
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// Returning zero for a null list means getView is never called for it, so getView can
		// index mList without a null check.
		return mList != null ? mList.size() : 0;
	}

	public Object getItem(int position) {
		return mList != null ? mList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row with no parent and ignores convertView, so nothing from an
		// earlier row carries over.
		View view = mInflater.inflate(R.layout.myadapter_fuwuleixing_item, null);
		TextView tvName = (TextView) view.findViewById(R.id.name);
		TextView current_money = (TextView) view.findViewById(R.id.current_money);
		TextView original_money = (TextView) view.findViewById(R.id.original_money);
		Attr attr = mList.get(position);
		tvName.setText(attr.getAttr_value());
		// The price string is shown with the yuan sign and no number formatting, so a price of
		// "12.5" shows as ￥12.5.
		current_money.setText("￥" + attr.getAttr_price());
		// 属性只有一个价格, 不显示原价
		original_money.setVisibility(View.GONE);
		return view;
	}

}

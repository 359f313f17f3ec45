/*
 * Lists the attribute options of a service, each row showing the option name and two prices. Each
 * price is the matching base price plus the option's own price. Every getView inflates a new row
 * and parses both base prices again.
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
import com.fenrevio.car.loader.ImageLoader;

import java.util.ArrayList;

public class Madapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private ArrayList<Attr> mList;
	private ImageLoader mImageLoader;
	private String shop_privce_;
	private String market_price_;
	
	public Madapter(Context context, ArrayList<Attr> mList ,String shop_privce,String market_price){
		this.mList = mList;
		shop_privce_ = shop_privce;
		market_price_ = market_price;
		mInflater = LayoutInflater.from(context);
		mImageLoader = new ImageLoader(context);
		
	}

	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	public Object getItem(int position) {
		return mList.get(position) != null ? mList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.myadapter_fuwuleixing_item, null);
		TextView tvTltie = (TextView) view.findViewById(R.id.name);
		
		
		TextView current_money= (TextView) view.findViewById(R.id.current_money);
		TextView original_money = (TextView) view.findViewById(R.id.original_money);
		// Both base price strings must parse as numbers, or Double.valueOf throws
		// NumberFormatException during getView.
		Double shop_priv = Double.valueOf(shop_privce_);
		Double market_pric =Double.valueOf(market_price_);
		Attr attr = mList.get(position);
		
		tvTltie.setText(attr.getAttr_value());
		// the attribute price is added on top of both base prices
		Double double1 = Double.valueOf(attr.getAttr_price());
		// With base prices "88" and "128" and an attribute price of "10.5", the row shows ￥98.5
		// now and ￥138.5 originally.
		Double shop_pri = shop_priv+double1;
		Double market_pri = market_pric+double1;
		System.out.println(shop_pri+"现价"+market_pri+"原价");
		
		// Sums are rounded to cents, as binary doubles miss them (0.1+0.2). Concatenating a Double
		// keeps at least one decimal, so 120 is shown as "￥120.0".
		current_money.setText("￥"+Math.round(shop_pri*100)/100.0);
		original_money.setText("￥"+Math.round(market_pri*100)/100.0);
		return view;
		
	}
	

}

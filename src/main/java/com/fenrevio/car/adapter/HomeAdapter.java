/*
 * Fills a home-screen grid from Home items in one of two layouts chosen by mType. Each cell is
 * inflated anew and its square box is sized from MainActivity.width. Type 1 draws a small tile
 * with a background drawable, and type 2 draws a larger tile with extra content text.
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
import com.fenrevio.car.entity.Home;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter
{

	private LayoutInflater mInflater;
	private ArrayList<Home> mList;
	private int mType;

	public HomeAdapter(Context context, ArrayList<Home> mList,int mType)
	{
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
		this.mType = mType;
	}

	@Override
	public int getCount()
	{
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return mList != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Any mType other than 1 or 2 returns convertView as it was received.
		if (mType == 1)
		{
			convertView = mInflater.inflate(R.layout.grid_item_home, null);
			TextView tvTltie = (TextView) convertView.findViewById(R.id.home_title);
			ImageView ivImg = (ImageView) convertView.findViewById(R.id.home_img);
			LinearLayout iv_BgImg = (LinearLayout) convertView.findViewById(R.id.home_bg_img);
			// The existing LayoutParams object is edited in place, so the new size takes effect
			// when the cell is laid out.
			LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) iv_BgImg.getLayoutParams();
			// Four tiles per row with an 8 px margin: a width of 1080 gives 1080/4 - 8 = 262 px,
			// by integer division.
			Params.width = MainActivity.width / 4 - 8;
			Params.height = MainActivity.width / 4 - 8;
			Home home = mList.get(position);
			tvTltie.setText(home.getName());
			ivImg.setImageResource(home.getImg());
			iv_BgImg.setBackgroundResource(home.getBg_img());
		}else if(mType==2){
			convertView = mInflater.inflate(R.layout.grid_item_home2, null);
			TextView tvTltie = (TextView) convertView.findViewById(R.id.home_title);
			ImageView ivImg = (ImageView) convertView.findViewById(R.id.home_img);
			LinearLayout iv_BgImg = (LinearLayout) convertView.findViewById(R.id.home_bg_img);
			TextView tvContent = (TextView) convertView.findViewById(R.id.home_content);

			LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) iv_BgImg.getLayoutParams();
			// Three tiles per row with no margin: a width of 1080 gives 360 px.
			Params.width = MainActivity.width / 3;
			Params.height = MainActivity.width / 3;
			Home home = mList.get(position);
			tvTltie.setText(home.getName());
			ivImg.setImageResource(home.getImg());
			tvContent.setText(home.getContent());
		}
		
		return convertView;
	}

}

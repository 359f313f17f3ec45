/*
 * Lists coupons for a ListView, all of them in the one state given by the type string. Each row
 * shows the coupon's number, amount, type, seller and end time, a state label, and one of three
 * background images chosen by the row's position. Every call to getView inflates a fresh row and
 * ignores convertView.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.entity.HasbeEnused;
import com.fenrevio.car.loader.ImageLoader;
import com.fenrevio.car.util.Fixpic;

import java.util.ArrayList;

public class HasbeEnusedAdapter extends BaseAdapter
{

	private LayoutInflater mInflater;
	private ArrayList<HasbeEnused> mList;
	private ImageLoader mImageLoader;
	
	private Context mContext;
	private Bitmap bitmap;
	private String type_;

	public HasbeEnusedAdapter(Context context, ArrayList<HasbeEnused> mList,String type)
	{
		this.mList = mList;
		this.mContext = context;
		this.type_ = type;
		mInflater = LayoutInflater.from(context);
		mImageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount()
	{
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// The null test gives back the same element either way, so this is just
		// mList.get(position), which throws if mList is null.
		return mList.get(position) != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = mInflater.inflate(R.layout.hasbe_enused_item, null);
		TextView home_coupon_amount = (TextView) view.findViewById(R.id.home_coupon_amount);
		TextView home_coupons_type = (TextView) view.findViewById(R.id.home_coupons_type);
		TextView home_seller_name = (TextView) view.findViewById(R.id.home_seller_name);
		TextView home_end_time = (TextView) view.findViewById(R.id.home_end_time);
		LinearLayout home_background = (LinearLayout)view.findViewById(R.id.home_background);
		// Alpha 60 out of 255 leaves the background about one quarter opaque.
		home_background.getBackground().setAlpha(60);
		TextView home_promptly = (TextView) view.findViewById(R.id.home_promptly);
		TextView coupons_sn = (TextView) view.findViewById(R.id.coupons_sn);
		// type must be non-null. "1", "2" and "3" pick the unused, used and expired labels, and
		// any other value keeps the label's layout text.
		if(type_.equals("1"))
		{
			home_promptly.setText("未使用");
		}else if(type_.equals("2"))
		{
			home_promptly.setText("已使用");
		}else if(type_.equals("3"))
		{
			home_promptly.setText("已过期");
		}

		ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
		
		HasbeEnused coupon = mList.get(position);
		coupons_sn.setText(coupon.getCoupons_sn());
		home_coupon_amount.setText(coupon.getAmount());
		home_coupons_type.setText(coupon.getCoupons_type());
		home_seller_name.setText(coupon.getSeller_name());
		home_end_time.setText(coupon.getEnd_time());
	    // Images cycle every three rows: position 4 gives 4%3 = 1, so bei2. The decoded bitmap
	    // goes to Fixpic.setView_W_H with MainActivity.wm before the same drawable is set on the
	    // view.
	    switch (position%3) {
		case 0:
			bitmap=BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bei1);
			Fixpic.setView_W_H(MainActivity.wm,iv_img,bitmap);
			iv_img.setImageResource(R.drawable.bei1);
			break;
		case 1:
			bitmap=BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bei2);
			Fixpic.setView_W_H(MainActivity.wm,iv_img,bitmap);
			iv_img.setImageResource(R.drawable.bei2);
			break;
		case 2:
			bitmap=BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bei3);
			Fixpic.setView_W_H(MainActivity.wm,iv_img,bitmap);
			iv_img.setImageResource(R.drawable.bei3);
			break;
		}
		
		return view;
	}

}

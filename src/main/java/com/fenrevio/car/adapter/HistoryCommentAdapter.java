/*
 * Shows past comments in a list, one freshly inflated row per position, with the author masked,
 * the comment text indented and the creation time. When a comment has a photo URL, a DownSmallPic
 * task fetches the bitmap off the UI thread and sets it on that row's CustomImageView when done.
 */
package com.fenrevio.car.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.car.R;
import com.fenrevio.car.entity.HComment;
import com.fenrevio.car.pop.CustomImageView;
import com.fenrevio.car.util.BitmapUtil;

import java.util.ArrayList;

public class HistoryCommentAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private ArrayList<HComment> mList;
	
	
	public HistoryCommentAdapter(Context context, ArrayList<HComment> mList)
	{
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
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

		View view = mInflater.inflate(R.layout.history_comment_item, null);
		TextView author= (TextView)view.findViewById(R.id.author);
		TextView content= (TextView)view.findViewById(R.id.content);
		TextView create= (TextView)view.findViewById(R.id.create1);
		CustomImageView image= (CustomImageView)view.findViewById(R.id.user_photo);
		HComment comment=mList.get(position);
		
		// mask the middle digits of the author's name
		String user_name=comment.getAuthor();
		// Needs an author of at least 7 characters; for "abcdefghijk", "abc" + "****" + "hijk"
		// gives "abc****hijk".
		String str1=user_name.substring(0, 3); 
		String str2=user_name.substring(7); 
		String name=str1+"****"+str2;
		author.setText(name);
		
		content.setText("   "+comment.getContent());
		create.setText(comment.getCreate());
		String photo=comment.getUser_photo();
		// getUser_photo() must be non-null; an empty string skips the download.
		if(!photo.equals(""))
		{
			new DownSmallPic(image).execute(photo);
		}
		return view;
	}
	/**
	 * doInBackground fetches the bitmap through BitmapUtil.returnBitMap on a worker thread.
	 * onPostExecute runs on the UI thread and leaves the image untouched when the result is null.
	 */
	public class DownSmallPic extends AsyncTask<String, Integer, Bitmap> {
		private CustomImageView iv;

		public DownSmallPic(CustomImageView iv1) {
			this.iv = iv1;
			System.out.println(iv + "第二次得到");
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bit = BitmapUtil.returnBitMap(params[0]);
			System.out.println(bit + "又一次得到");
			return bit;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			System.out.println(result+"------得到结果");
			if (null != result) {
				iv.setBitmap(result);
			}

		}
	}
	
}

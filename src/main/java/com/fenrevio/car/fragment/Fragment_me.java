/*
 * Shows the personal center screen. It reads the login flag, user id, name and photo from the
 * private "user" preferences, picks between the default avatar and the custom one, and shows
 * either the name or a prompt to log in. Clicks on most entries send a logged-out user to
 * LoginActivity with the extra id "1", and otherwise open the matching screen. Tapping either
 * avatar while logged in starts a photo pick; onActivityResult passes the result through util to
 * the inner Face listener, which saves it, shows it and uploads the file on a background thread.
 * When Userhead returns no avatar, DownSmallPic fetches the remote photo off the UI thread and
 * sets it when done.
 */
package com.fenrevio.car.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrevio.car.LoginActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.home.MyAppointment;
import com.fenrevio.car.home.VouchersActivity;
import com.fenrevio.car.loader.ImageLoader;
import com.fenrevio.car.me.CouponActivity;
import com.fenrevio.car.me.MoreActivity;
import com.fenrevio.car.me.SettledActivity;
import com.fenrevio.car.pop.CustomImageView;
import com.fenrevio.car.pop.FileImageUpload1;
import com.fenrevio.car.pop.PhotoPickUtil;
import com.fenrevio.car.pop.Userhead;
import com.fenrevio.car.util.BitmapUtil;
import com.fenrevio.car.util.Constants;

import java.io.File;

/**
 * 个人中心
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public class Fragment_me extends Fragment implements View.OnClickListener {
	/** 标题 */
	private TextView mTitle;
	/** 预约 */
	private LinearLayout mReserve;
	/** 优惠券 */
	private LinearLayout mCoupon;
	private LinearLayout mSettled;
	/** 更多 */
	private LinearLayout mMore;
	private View view;
	/** 登录按钮 */
	private LinearLayout mLogin;
	/** 用户名称 */
	private TextView user_name;
	private TextView tv_number;
	/** 使用默认头像时的头像 */
	private ImageView img1;
	/** 使用自定义头像时的头像 */
	private CustomImageView image;
	/** 异步加载图片的工具类 */
	private ImageLoader mImageLoader;
	/**
	 * 代金券信息的按钮
	 */
	private LinearLayout me_daijinjuan;
	/**
	 * Opened in initViews on the "user" file; onStart, onClick and Face read the keys login,
	 * user_id, name and user_photo from it.
	 */
	public SharedPreferences preferences;
	// 用户id
	private String user_id;
	// 用户名称
	private String user_name_;
	private String user_photo;
	/**
	 * Created on an avatar tap, or in onActivityResult when still null, so pickResult always has
	 * an instance to call.
	 */
	PhotoPickUtil util;
	public  static String code;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_me, container, false);
		initViews(view);
		return view;
	}

	/**
	 * Called from onCreateView, onStart, after starting a photo pick and on a cancelled result.
	 * Each call builds a new ImageLoader, rereads the three preference values and sets the click
	 * listeners again on the same views, so the fields hold what was last saved.
	 */
	private void initViews(View v) {
		mImageLoader = new ImageLoader(getActivity());
		img1 = (ImageView) v.findViewById(R.id.img1);
		preferences = getActivity().getSharedPreferences("user",Context.MODE_PRIVATE);
		user_id = preferences.getString("user_id", null);// 取出用户的id
		user_name_ = preferences.getString("name", null);
		user_photo = preferences.getString("user_photo", null);
		image = (CustomImageView) v.findViewById(R.id.img);
		user_name = (TextView) v.findViewById(R.id.user_name);
		tv_number = (TextView) v.findViewById(R.id.tv_number);
		// 登录
		mLogin = (LinearLayout) v.findViewById(R.id.linear_login);
		// 标题
		mTitle = (TextView) v.findViewById(R.id.top_title);
		// 名字赋值
		mTitle.setText("个人中心");
		// 修改头像
		image.setOnClickListener(this);
		img1.setOnClickListener(this);
		// 代金券
		me_daijinjuan = (LinearLayout) v.findViewById(R.id.me_daijinjuan);
		me_daijinjuan.setOnClickListener(this);
		// 预约
		mReserve = (LinearLayout) v.findViewById(R.id.me_reserve);
		// 优惠券
		mCoupon = (LinearLayout) v.findViewById(R.id.me_coupon);
		// 认证
		mSettled = (LinearLayout) v.findViewById(R.id.me_settled);
		// 更多
		mMore = (LinearLayout) v.findViewById(R.id.me_more);
		// 预约
		mReserve.setOnClickListener(this);
		// 优惠券
		mCoupon.setOnClickListener(this);
		// 认证
		mSettled.setOnClickListener(this);
		// 更多
		mMore.setOnClickListener(this);
		// 登录
		mLogin.setOnClickListener(this);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the fragment starts, so returning from LoginActivity switches between the
		// default avatar and the custom one, with the name and photo just saved.
		initViews(view);
		// The login flag decides the whole layout. When logged in, it shows the number line and
		// the custom avatar; when logged out, it shows the default avatar and the login prompt.
		if (preferences.getBoolean("login", false)) {
			tv_number.setVisibility(View.VISIBLE);
			img1.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
			// An avatar that Userhead returns for the user id is used first; user_photo is
			// downloaded only when that lookup gives null.
			if (Userhead.gethead(preferences.getString("user_id", "")) != null) {
				System.out.println("头像不为空");
				image.setBitmap(Userhead.gethead(preferences.getString(
						"user_id", "")));
			} else {
				System.out.println("头像为空");
				new DownSmallPic(image).execute(user_photo);
			}
			// Only the first 11 characters of the stored name are shown.
			String str = user_name_ != null && user_name_.length() > 11 ? user_name_.substring(0, 11) : user_name_;
			user_name.setText(str);
		} else {
			user_name.setText("请登录");
			tv_number.setVisibility(View.GONE);
			img1.setVisibility(View.VISIBLE);
			image.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Every entry except me_daijinjuan and me_more checks the login flag first; when the flag
		// is false, it opens LoginActivity with extra id "1" instead of its own screen.
		switch (v.getId()) {
		case R.id.linear_login:
			if (!preferences.getBoolean("login", false)) {
				intent.putExtra("id", "1");
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.img1:
			if (!preferences.getBoolean("login", false)) {
				intent.putExtra("id", "1");
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				// Both avatar views take the same path: a new PhotoPickUtil bound to this fragment
				// and a fresh Face listener replaces any earlier one before the pick starts.
				util = new PhotoPickUtil(getActivity(), this, new Face());
	            //true为圆头像,false为方形
	            util.doPickPhotoAction(true,300,300);
	            initViews(view);
			}
			break;
		case R.id.img:
			if (!preferences.getBoolean("login", false)) {
				intent.putExtra("id", "1");
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				util = new PhotoPickUtil(getActivity(), this, new Face());
				util.doPickPhotoAction(true,300,300);
				initViews(view);
			}
			break;
		// 预约
		case R.id.me_reserve:
			if (!preferences.getBoolean("login", false)) {
				intent.putExtra("id", "1");
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(getActivity(), MyAppointment.class);
				startActivity(intent);
			}

			break;
		// 优惠券
		case R.id.me_coupon:
			if (!preferences.getBoolean("login", false)) {
				intent.putExtra("id", "1");
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(getActivity(), CouponActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.me_daijinjuan:
			intent.setClass(getActivity(), VouchersActivity.class);
			startActivity(intent);

			break;
		// 认证
		case R.id.me_settled:
			if (!preferences.getBoolean("login", false)) {
				intent.putExtra("id", "1");
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(getActivity(), SettledActivity.class);
				startActivity(intent);
			}
			break;
		// 更多
		case R.id.me_more:
			intent.setClass(getActivity(), MoreActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Opens SettledActivity when a message's what equals Constants.MeSettled; any other message is
	 * ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.MeSettled:
				Intent intent = new Intent();
				intent.setClass(getActivity(), SettledActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};

	
	  //头像
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	  // A cancelled result rereads preferences and resets listeners first; every result,
    	  // cancelled or not, then goes to pickResult.
    	  switch(resultCode){
    	  case Activity.RESULT_CANCELED:
    		  initViews(view);
    	  }
        // util is null when no avatar tap has happened on this instance, so a new one with a new
        // Face is made before the result is handed over.
        if (util == null) {
            util = new PhotoPickUtil(getActivity(), this, new Face());
        }
        util.pickResult(requestCode, resultCode, data);
    }
    class Face implements PhotoPickUtil.OnPhotoPickedlistener{
	    	@Override
	    	public void photoPicked(String path, Bitmap bmp) {
	    		Log.i("path", "path="+path);
	    		Log.i("bmp", "bmp="+bmp);
	    		// The bitmap is shown and uploaded only when savehead reports success for the
	    		// current user id; otherwise the screen is left unchanged.
	    		if(Userhead.savehead(bmp, preferences.getString("user_id", ""))){
	    			image.setBitmap(bmp);
	    			// The upload runs on its own thread so network work stays off the UI thread.
	    			// It sends the jpg file named by the user id and stores that path in
	    			// mImagePath before uploading.
	    			new Thread(new Runnable() {
						
						@Override
						public void run() {
							mImagePath ="/sdcard/car/head/"+preferences.getString("user_id", "") + ".jpg";
							FileImageUpload1 upload=new FileImageUpload1(getActivity(), new File(mImagePath), "http://api.example/jiekou/upload.php",mImagePath);
							upload.uploadFile();
						}
					}).start();
	    		}
	    	}
    	
    }
    private String mImagePath;
    
	/**
	 * doInBackground downloads a bitmap from the first execute argument, and onPostExecute sets it
	 * on the given view on the UI thread; a null result leaves the view as it was.
	 */
	public class DownSmallPic extends AsyncTask<String, Integer, Bitmap> {

		private CustomImageView iv;

		public DownSmallPic(CustomImageView iv) {
			this.iv = iv;
			System.out.println(this.iv + "第二次得到");
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bit = BitmapUtil.returnBitMap(params[0]);
			System.out.println(bit + "又一次得到");
			return bit;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			System.out.println(result + "------得到结果");
			if (result != null) {
				iv.setBitmap(result);
			}
		}

	}
}

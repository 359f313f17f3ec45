/*
 * Shows the details of one coupon, passed in through Intent extras, and lets a logged-in user
 * claim it. onCreate opens the "user" preferences, then init fills the labels and the claim button
 * from the extras, and setimg picks a background picture from the "img" extra. Tapping the claim
 * button sends a user without the "login" flag to LoginActivity; otherwise it sends a claim
 * request whose reply arrives at mHandler as a string code. A code of "2" sets result 80 and
 * finishes, while the back key opens HomeCouponActivity instead.
 */
package com.fenrevio.car.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrevio.car.LoginActivity;
import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.util.Constants;
import com.fenrevio.car.util.Fixpic;

public class Couponparticulars extends Activity implements View.OnClickListener {
	private ImageView mBack;
	private TextView mTitle;
	/**
	 * Picture index from the "img" extra, 0 when the extra is absent; setimg handles only 0, 1 and
	 * 2, and any other value leaves the layout's picture unchanged.
	 */
	private int img;
	private SharedPreferences preferences;
	private String end_time, seller_id,amount,status,seller_name,coupons_type,coupons_type_id;
    private TextView coupon_immediately;
    private ImageView iv_img;
    /**
     * Decoded only so Fixpic.setView_W_H can size iv_img from it before the same drawable is set
     * on the view.
     */
    private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_particulars);
		preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		// init must run first, because setimg uses iv_img, which init looks up.
		init();
		setimg();

	}

	public void init() {
		coupons_type_id=getIntent().getStringExtra("coupons_type_id");
		seller_id = getIntent().getStringExtra("seller_id");
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("优惠券");
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);
		mBack.setOnClickListener(this);
		img = getIntent().getIntExtra("img", 0);
		amount=getIntent().getStringExtra("amount");
		end_time=getIntent().getStringExtra("end_time");
		status=getIntent().getStringExtra("status");
		seller_name=getIntent().getStringExtra("seller_name");
		coupons_type=getIntent().getStringExtra("coupons_type");
		iv_img=(ImageView) findViewById(R.id.iv_img);

		coupon_immediately = (TextView) findViewById(R.id.coupon_immediately);
		coupon_immediately.setOnClickListener(this);
		// The caller must pass a "status" extra, since it is compared directly here. "已领取" keeps
		// the default text color; "立即领取" switches to the baise color; any other status leaves the
		// button's layout text.
		if(status.equals("已领取")){
			coupon_immediately.setText("已领取");
		}else if (status.equals("立即领取")){
				   coupon_immediately.setTextColor(getApplicationContext().getResources().getColor(R.color.baise));
				   coupon_immediately.setText("立刻领取");
		}
		TextView home_coupon_amount=(TextView) findViewById(R.id.home_coupon_amount);
		TextView home_coupons_type=(TextView) findViewById(R.id.home_coupons_type);
		TextView home_seller_name=(TextView) findViewById(R.id.home_seller_name);
		TextView home_end_time=(TextView) findViewById(R.id.home_end_time);
		LinearLayout home_background=(LinearLayout) findViewById(R.id.home_background);
		// Alpha 60 out of 255 leaves the background drawable mostly transparent.
		home_background.getBackground().setAlpha(60);
		home_coupon_amount.setText(amount);
		home_coupons_type.setText(coupons_type);
		home_seller_name.setText(seller_name);
		home_end_time.setText(end_time);
	}
	public void setimg(){
        // For example, img 1 decodes bei2, sizes the view and then shows bei2.
        switch (img) {
        case 0:
			bitmap=BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bei1);
			Fixpic.setView_W_H(MainActivity.wm, iv_img, bitmap);			
        	iv_img.setImageResource(R.drawable.bei1);
			break;
        case 1:
			bitmap=BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bei2);
			Fixpic.setView_W_H(MainActivity.wm, iv_img, bitmap);		
        	iv_img.setImageResource(R.drawable.bei2);
			break;
        case 2:
			bitmap=BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bei3);
			Fixpic.setView_W_H(MainActivity.wm, iv_img, bitmap);		
        	iv_img.setImageResource(R.drawable.bei3);
			break;

        default:
            break;
        }
        
  
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.coupon_immediately:
			   // A missing flag counts as logged out. After logging in the user must tap again,
			   // because nothing here retries the claim.
			   if (!preferences.getBoolean("login", false)) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), LoginActivity.class);
					startActivity(intent);
			   }else {
				   // Sends the stored "user_id" (null if never saved), seller_id and
				   // coupons_type_id; the reply is handled in mHandler under CPARTICULARS.
				   HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
				.CparticularsRequest(
						preferences.getString("user_id", null),
						seller_id, coupons_type_id);	
			   }
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Opens a new HomeCouponActivity and finishes before the default handling runs; super
		// still receives the key afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), HomeCouponActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Created while the activity is built on the main thread, so replies are handled on that
	 * thread and can touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.CPARTICULARS:
				String code = (String) msg.obj;
				// "0" means no data, "1" a repeat claim and "2" success; any other code is ignored
				// silently.
				if (code.equals("0")) {
					Toast.makeText(getApplicationContext(), "未获取到数据",
							Toast.LENGTH_SHORT).show();
				} else if (code.equals("2")) {
					Toast.makeText(getApplicationContext(), "领取成功",
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), HomeCouponActivity.class);
					// Result code 80 reaches a caller that started this screen for a result.
					setResult(80, intent);
					finish();

				} else if (code.equals("1")) {
					Toast.makeText(getApplicationContext(), "不可重复领取",
							Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		}
	};
}

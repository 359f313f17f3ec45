/*
 * Lists the current user's coupons and opens a detail screen for the one tapped. initViews reads
 * user_id from the "user" preferences, shows a loading dialog and sends the coupon request with
 * mHandler. The HOMECOUPON reply dismisses the dialog and fills the list. onItemClick copies the
 * chosen coupon's fields into Intent extras for Couponparticulars and closes this screen.
 */
package com.fenrevio.car.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.HomeCouponAdapter;
import com.fenrevio.car.entity.HomeCoupon;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.util.Constants;

import java.util.ArrayList;

/**
 * 优惠券列表
 */
public class HomeCouponActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private LayoutInflater mInflater;
	private ImageView mBack;
	private TextView mTitle;
	private ListView mListView;
	private HomeCouponAdapter mAdapter;
	private ArrayList<HomeCoupon> mList;
	public SharedPreferences preferences;
	private String user_id;
	private LodingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_coupon);
		initViews();
	}

	public void initViews() {
		mInflater = getLayoutInflater();// get布局管理器
		preferences = getSharedPreferences("user", MODE_PRIVATE);
		// This is null if no user_id was ever saved, and it is passed to the request unchanged.
		user_id = preferences.getString("user_id", null);
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("优惠券");
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);
		mBack.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.coupon_lv);
		mListView.setOnItemClickListener(this);
		loadingDialog = LodingDialog.DialogFactor(HomeCouponActivity.this, "加载中...", false);
		// mHandler is set by a field initializer before onCreate runs, so it is non-null here even
		// though it is declared further down.
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
				.HomeCouponRequest(user_id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows exist only after the reply has set mList and the adapter, so position always
		// indexes this list.
		String amount = mList.get(position).getAmount();
		String end_time = mList.get(position).getEnd_time();
		String seller_name = mList.get(position).getSeller_name();
		String coupons_type = mList.get(position).getCoupons_type();
		String status = mList.get(position).getStatus();
		String coupons_type_id = mList.get(position).getId();
		String seller_id = mList.get(position).getSeller_id();
		
		Intent intent = new Intent();
		intent.putExtra("amount", amount);
		intent.putExtra("end_time", end_time);
		// position mod 3 gives 0, 1 or 2; for example, positions 3 and 4 give 0 and 1.
		intent.putExtra("img", position%3);//自己给的
		intent.putExtra("coupons_type", coupons_type);//优惠券类型
		intent.putExtra("seller_id", seller_id);
		intent.putExtra("seller_name", seller_name);
		intent.putExtra("coupons_type_id", coupons_type_id);//优惠券ID号
		intent.putExtra("status", status);
		intent.setClass(getApplicationContext(), Couponparticulars.class);
		startActivity(intent);
		// Finishing after the start takes this list off the back stack, so Back from the detail
		// screen does not return here.
		finish();
	}

	/**
	 * This handler is created on the main thread with the no-argument constructor, so the reply
	 * updates views on the UI thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case Constants.HOMECOUPON:
					loadingDialog.dismiss();
					mList = (ArrayList<HomeCoupon>) msg.obj;
					// An empty reply leaves the list view without an adapter, so nothing is shown
					// and no row can be tapped.
					if (mList.size() != 0) {
						mAdapter = new HomeCouponAdapter(
								getApplicationContext(), mList, mInflater);
						mListView.setAdapter(mAdapter);
					}
					break;

				default:
					break;
				}
			} catch (Exception e) {
			}
		}
	};

}

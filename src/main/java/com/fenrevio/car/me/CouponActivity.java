/*
 * Shows the coupon screen, where three radio buttons swap one of three coupon fragments into the
 * R.id.top container, with the unused list shown first. initViews builds the three fragment
 * objects once, and onClick reuses them, so switching tabs never creates a new fragment. Each
 * switch starts its own FragmentTransaction from the shared manager.
 */
package com.fenrevio.car.me;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenrevio.car.R;
import com.fenrevio.coupons.HasBeenUsedFragment;
import com.fenrevio.coupons.HaveExpired;
import com.fenrevio.coupons.UnusedFragment;

//优惠券
public class CouponActivity extends Activity implements View.OnClickListener {
	private TextView mTitle;
	private ImageView mBack;
	private RadioButton coupon_yishiyong, coupon_yiguoqi, coupon_weishiyong;
	public SharedPreferences preferences;
	private String user_id;
	

	// 默认加载未使用打开的
	private FragmentManager manager;
	// 事务Fragment
	private FragmentTransaction transaction;
	// 待使用
	public UnusedFragment unusedFragment;
	// 已使用
	public HasBeenUsedFragment beenUsedFragment;
	// 已过期
	public HaveExpired haveExpired;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_coupon);
		initViews();
	}

	private void initViews() {
		
		
		preferences = this.getSharedPreferences("user", Activity.MODE_PRIVATE);
		// Null when no user id is stored under "user".
		user_id = preferences.getString("user_id", null);
		
		// Each fragment is built once here, so every later tab switch reattaches one of these same
		// objects.
		unusedFragment = new UnusedFragment();
		beenUsedFragment = new HasBeenUsedFragment();
		haveExpired = new HaveExpired();
		// 初始化Fragment管理者
		manager = getFragmentManager();
		// 开启事务
		transaction = manager.beginTransaction();
		// 替换Fragment
		transaction.replace(R.id.top, unusedFragment);
		// commit() schedules the replace to run later, so the fragment is not attached yet when
		// the views below are looked up.
		transaction.commit();
		// 标题
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("优惠券");
		// 返回按钮
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);
		mBack.setOnClickListener(this);
		// 已使用已过期、未使用的
		coupon_yishiyong = (RadioButton) findViewById(R.id.coupon_yishiyong1);
		coupon_yiguoqi = (RadioButton) findViewById(R.id.coupon_yiguoqi1);
		coupon_weishiyong = (RadioButton) findViewById(R.id.coupon_weishiyong1);
		coupon_yishiyong.setOnClickListener(this);
		coupon_yiguoqi.setOnClickListener(this);
		coupon_weishiyong.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// A FragmentTransaction can be committed only once, so each click begins a new one. The
		// back case begins one too but finishes without committing it.
		transaction = manager.beginTransaction();
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.coupon_weishiyong1:
			// 开启事务
			transaction.replace(R.id.top, unusedFragment);
			// 提交
			transaction.commit();
			break;
		case R.id.coupon_yishiyong1:
			transaction.replace(R.id.top, beenUsedFragment);
			transaction.commit();
			break;
		case R.id.coupon_yiguoqi1:
			transaction.replace(R.id.top, haveExpired);
			transaction.commit();
			break;
		default:
			break;
		}

	}
}

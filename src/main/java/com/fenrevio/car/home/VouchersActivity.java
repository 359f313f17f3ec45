/*
 * Shows a voucher screen whose claim button is set from a status returned through mHandler.
 * initViews reads the "user" preferences, opens a loading dialog and sends a request for the
 * stored user_id with act1. A click on the button sends another request with act. Each reply
 * closes the dialog, sends a user who is not logged in to LoginActivity with request code 10, and
 * otherwise sets the button from the static code or code1. A result code of 10 with non-null data
 * reruns initViews.
 */
package com.fenrevio.car.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.LoginActivity;
import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.entity.Vouchers;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.util.Constants;

/**
 * 代金券
 */
public class VouchersActivity extends Activity implements View.OnClickListener {
	private Button promptlycollect;
	/**
	 * Action values passed to the request calls: act goes with the request sent from onClick, and
	 * act1 goes with the one sent from initViews.
	 */
	private String act = "vo_status";
	private String act1 = "vo_info";
	private String vo_status = "1";
	/**
	 * Compared with "2" in mHandler to decide whether the button shows as already claimed; this
	 * class only reads these fields and never assigns them.
	 */
	public static String code;
	public static String code1;
	private SharedPreferences preferences;
	private LodingDialog loadingDialog;
	private TextView mTitle;
	private ImageView mBack;
	private LinearLayout mLayout;
	Vouchers vouchers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_vouchers);
		initViews();
	}

	private void initViews() {
		preferences = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		loadingDialog = LodingDialog.DialogFactor(VouchersActivity.this,
				"加载中...", false);
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
				.VouchersActivityRequest1(
						preferences.getString("user_id", null),
						act1);
		promptlycollect = (Button) findViewById(R.id.promptlycollect1);
		promptlycollect.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("代金券");
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);
		mBack.setOnClickListener(this);
		mLayout = (LinearLayout) findViewById(R.id.vouchers_img);
		// Sizes the banner from the screen width stored in MainActivity at a 2:1 ratio; for
		// example, a width of 1080 gives a height of 540.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayout
				.getLayoutParams();
		params.width = MainActivity.width;
		params.height = MainActivity.width / 2;
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Both cases check the login flag again before reading the status. Only the VOUCHERS1
			// branch also greys the button background and text when code1 is "2".
			case Constants.VOUCHERS:
				loadingDialog.dismiss();
				if (!preferences.getBoolean("login", false)) {
					Intent intent = new Intent();
					intent.putExtra("id", "10");
					intent.setClass(getApplicationContext(), LoginActivity.class);
					startActivityForResult(intent, 10);
				} else {
					if (code.equals("2")) {
						promptlycollect.setClickable(false);
						promptlycollect.setText("已领取");
					} else {
						promptlycollect.setClickable(true);
						promptlycollect.setText("立即领取");
					}
				}
				break;
			case Constants.VOUCHERS1:
				loadingDialog.dismiss();
				if (!preferences.getBoolean("login", false)) {
					Intent intent = new Intent();
					intent.putExtra("id", "10");
					intent.setClass(getApplicationContext(), LoginActivity.class);
					startActivityForResult(intent, 10);
				} else {
					if (code1.equals("2")) {
						promptlycollect.setClickable(false);
						promptlycollect.setText("已领取");
						promptlycollect
								.setBackgroundResource(R.drawable.bg_shixinyuanjiao_hui1);
						promptlycollect.setTextColor(getApplicationContext()
								.getResources().getColor(R.color.huise));
					} else {
						promptlycollect.setClickable(true);
						promptlycollect.setText("立即领取");
					}
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.promptlycollect1:
			if (!preferences.getBoolean("login", false)) {
				Intent intent = new Intent();
				intent.putExtra("id", "10");
				intent.setClass(getApplicationContext(), LoginActivity.class);
				startActivityForResult(intent, 10);
			} else {
				// A fresh dialog is made for each claim, so mHandler has one to dismiss when that
				// reply arrives.
				loadingDialog = LodingDialog.DialogFactor(
						VouchersActivity.this, "加载中...", false);
				HttpRequestResever
						.getInstance(getApplicationContext())
						.init(mHandler)
						.VouchersActivityRequest(
								preferences.getString("user_id", null),
								act);
			}
			break;
		case R.id.top_back:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only non-null data with result code 10 rebuilds the screen, which sends the act1 request
		// again. super is called only when data is non-null.
		if (data != null) {
			switch (resultCode) {
			case 10:
				initViews();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}

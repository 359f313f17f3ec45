/*
 * Shows one appointment's details, passed in through Intent extras, and lets the user either
 * cancel it or post a comment on the goods. onCreate reads the extras, init binds the views and
 * fills them, and the type extra decides which of the two action buttons appears. Cancel and
 * comment requests go through HttpRequestResever with mHandler, whose replies are told apart by
 * msg.what and judged by the static code field. Tapping the shop row opens the shop detail screen
 * with the goods id and phone.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.LoginActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.loader.ImageLoader;
import com.fenrevio.car.util.Constants;

/***
 * 预约详情
 */
public class Appointment_Particulars_Activity extends Activity implements
		View.OnClickListener {
	private TextView goods_name_, goods_price_, market_price_, appoint_time_;
	private String goods_name, goods_price, market_price, shop_image,
			appoint_time, goods_id;
	/**
	 * The handler compares this with "0" and "2" to judge a reply; this class never assigns it.
	 */
	public static String code;
	private LodingDialog loadingDialog;
	private ImageLoader mImageLoader;
	private ImageView top_back, shop_image_;
	private TextView top_title;
	private LinearLayout lineart_layout;
	private SharedPreferences preferences;
	// 评论的内容
	private EditText appointment_particula_edittext;
	// 发布
	private LinearLayout appointment_particula_linearlayout;
	// 取消预约和预约评论
	private TextView appoinment_evaluate, countermand_appointment,
			evaluate_announce;
	private TextView appointment_particula_textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_particulars_activity);
		order_id = getIntent().getStringExtra("order_id");
		goods_name = getIntent().getStringExtra("goods_name");
		goods_price = getIntent().getStringExtra("goods_price");
		market_price = getIntent().getStringExtra("market_price");
		shop_image = getIntent().getStringExtra("shop_image");
		appoint_time = getIntent().getStringExtra("appoint_time");
		phone = getIntent().getStringExtra("phone");
		try {
			type = getIntent().getStringExtra("type");
		} catch (Exception e) {
		}
		// The "user" preferences supply the user_id sent with a comment; getString yields null
		// when no id is stored.
		preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		init();
		System.out.println("type===" + type);
		// A "confirmed" appointment can only be commented on; any other type can only be
		// cancelled.
		if (type.equals("confirmed")) {
			appoinment_evaluate.setVisibility(View.VISIBLE);
			countermand_appointment.setVisibility(View.GONE);
		} else {
			appoinment_evaluate.setVisibility(View.GONE);
			countermand_appointment.setVisibility(View.VISIBLE);
		}

	}

	public void init() {
		goods_id = getIntent().getStringExtra("goods_id");
		mImageLoader = new ImageLoader(this);
		top_back = (ImageView) findViewById(R.id.top_back1);
		top_back.setImageResource(R.drawable.back);
		top_back.setOnClickListener(this);
		top_title = (TextView) findViewById(R.id.top_title1);
		top_title.setText("预约详情");
		lineart_layout = (LinearLayout) findViewById(R.id.lineart_layout);
		lineart_layout.setOnClickListener(this);
		goods_name_ = (TextView) findViewById(R.id.goods_name);
		goods_price_ = (TextView) findViewById(R.id.goods_price);
		market_price_ = (TextView) findViewById(R.id.market_price);
		appoint_time_ = (TextView) findViewById(R.id.appoint_time);
		appointment_particula_edittext = (EditText) findViewById(R.id.appointment_particula_edittext);
		appointment_particula_linearlayout = (LinearLayout) findViewById(R.id.appointment_particula_linearlayout);
		appointment_particula_textview = (TextView) findViewById(R.id.appointment_particula_textview);
		appoinment_evaluate = (TextView) findViewById(R.id.appoinment_evaluate);
		countermand_appointment = (TextView) findViewById(R.id.countermand_appointment);
		evaluate_announce = (TextView) findViewById(R.id.evaluate_announce);
		appoinment_evaluate.setOnClickListener(this);
		countermand_appointment.setOnClickListener(this);
		evaluate_announce.setOnClickListener(this);
		goods_name_.setText(goods_name);
		// Both prices get a yuan sign prefix, so an extra of "120" shows as "￥120".
		goods_price_.setText("￥" + goods_price);
		market_price_.setText("￥" + market_price);
		appoint_time_.setText(appoint_time);
		shop_image_ = (ImageView) findViewById(R.id.shop_image);
		// The shop_image extra is handed to ImageLoader as the source for the shop picture.
		mImageLoader.DisplayImage(shop_image, shop_image_);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back1:
			finish();
			break;
		// 跳转到商家
		case R.id.lineart_layout:
			Intent intent = new Intent();
			intent.putExtra("goods_id", goods_id);
			intent.putExtra("phone", phone);
			intent.setClass(getApplicationContext(),
					ShopDetaiParticularslActivity1.class);
			startActivity(intent);
			break;
		// Hides both action buttons and reveals the comment input, its label and the publish
		// button in their place.
		case R.id.appoinment_evaluate:
			appoinment_evaluate.setVisibility(View.GONE);
			countermand_appointment.setVisibility(View.GONE);
			appointment_particula_linearlayout.setVisibility(View.VISIBLE);
			appointment_particula_textview.setVisibility(View.VISIBLE);
			evaluate_announce.setVisibility(View.VISIBLE);
			appointment_particula_linearlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.countermand_appointment:
			// The dialog must exist before the request, because the ORDER_LIST1 branch of mHandler
			// dismisses it when the reply arrives.
			loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
			HttpRequestResever.getInstance(getApplicationContext()).init(mHandler).CancelOrderRequest(order_id);
			break;
		case R.id.evaluate_announce:
			// An empty or blank field is rejected. The text actually sent is trimmed.
			if (appointment_particula_edittext.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
			} else {
				HttpRequestResever.getInstance(getApplicationContext()).init(mHandler).PUBCOMMENTRequest(preferences.getString("user_id", null), goods_id,appointment_particula_edittext.getText().toString().trim());
				// The screen closes right after sending, so the outcome is reported only by the
				// toasts in the PUB_COMMENT branch, which use the application context.
				finish();
			}
			break;
		default:
			break;
		}
	}

	// 处理网络请求结果
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reply to the cancel request: code "0" opens the login screen with request code 20;
			// any other code returns result code 20 to the caller and closes this screen.
			case Constants.ORDER_LIST1:
				loadingDialog.dismiss();
				if (code.equals("0")) {// 无access
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), LoginActivity.class);
					startActivityForResult(intent, 20);
				}else {
					Intent myAppoint = new Intent();
					myAppoint.setClass(getApplicationContext(), MyAppointment.class);
					setResult(20, myAppoint);
					finish();
				}
				break;
			case Constants.PUB_COMMENT:
				// Only code "2" counts as a successful post; every other value shows the failure
				// toast.
				if (code.equals("2")) {
					Toast.makeText(getApplicationContext(), "发表成功", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(getApplicationContext(), "发表失败", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Filled from extras in onCreate: order_id is sent with the cancel request, phone is passed on
	 * to the shop screen, and type selects the visible action button.
	 */
	private String order_id, phone, type;

}

/*
 * Shows one store for the goods_id extra and books it. onCreate sends the store detail request
 * before it looks up the views, and mHandler fills the texts, the image and the attribute list
 * when that reply arrives. Tapping the booking button sends a cart request. Its reply opens the
 * date-time picker, and OnDateTimeSet sends the booking time if it is in the future. The booking
 * reply is judged by the static status of ShopDetaiParticularslActivity1.
 */
package com.fenrevio.car.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.AttrAdapter;
import com.fenrevio.car.entity.Attr;
import com.fenrevio.car.entity.ShopDetail;
import com.fenrevio.car.http.HttpRequestHome;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.loader.ImageLoader;
import com.fenrevio.chinesechock.DateTimePickerDialog;

import java.util.ArrayList;

/**
 * 服务门店
 */
public class ShopDetail04Activity extends Activity implements View.OnClickListener,
		DateTimePickerDialog.OnDateTimeSetListener {

	private TextView mTitle;
	private ImageView mBack;

	private TextView mShopName;
	private TextView mJuli;
	private TextView mDan;
	private TextView mAddress;
	private TextView mShopHours;
	private TextView mShopTell;
	private ImageView mShopImg;

	private ListView mListView;

	private TextView mYuyue;

	private String goods_id;
	/**
	 * The "user" preferences. uid and sid are read from them at every request instead of being
	 * cached.
	 */
	private SharedPreferences mShared;

	private ImageLoader mImageLoader;

	private ArrayList<Attr> mList;
	private AttrAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_detail_04);
		goods_id = getIntent().getStringExtra("goods_id");

		// The reply reaches mHandler on the main thread only after onCreate has returned, so the
		// views are set by then.
		HttpRequestHome.getInstance(this).init(mHandler)
				.ShopDetailRequest(goods_id);
		mImageLoader = new ImageLoader(this);
		mShared = getSharedPreferences("user", MODE_PRIVATE);
		initViews();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("服务门店");
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);

		mShopName = (TextView) findViewById(R.id.shop_detail_name);
		mJuli = (TextView) findViewById(R.id.shop_detail_juli);
		mDan = (TextView) findViewById(R.id.shop_detail_dan);
		mAddress = (TextView) findViewById(R.id.shop_detail_address);
		mShopHours = (TextView) findViewById(R.id.shop_detail_hours);
		mShopTell = (TextView) findViewById(R.id.shop_detail_tell);
		mShopImg = (ImageView) findViewById(R.id.shop_detail_img);
		mListView = (ListView) findViewById(R.id.shop_detail_attr);
		mYuyue = (TextView) findViewById(R.id.shop_detail_yuyue);
		mBack.setOnClickListener(this);

		mYuyue.setOnClickListener(this);
	}

	/**
	 * Handler处理消息
	 */
	private Handler mHandler = new Handler() {
		// The outer try swallows every exception, so a failed cast or a missing field leaves the
		// screen as it is.
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 7:
					ShopDetail detail = (ShopDetail) msg.obj;

					mShopName.setText(detail.getGoods_name());
					mJuli.setText(detail.getJuli());
					mDan.setText(detail.getList_number());
					mAddress.setText(detail.getShop_address());
					mShopHours.setText(detail.getShop_hours());
					mShopTell.setText(detail.getShop_tell());

					LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) mShopImg
							.getLayoutParams();
					// Sizes the image from the screen width. A width of 1080 gives 1080*7/20 = 378
					// wide and 1080/4 = 270 high.
					Params.width = MainActivity.width * 7 / 20;
					Params.height = MainActivity.width / 4;
					mImageLoader.DisplayImage(detail.getGoods_img(), mShopImg);

					mList = detail.getAttrs();
					mAdapter = new AttrAdapter(ShopDetail04Activity.this, mList);
					mListView.setAdapter(mAdapter);

					break;
				// 已加入购物车: 选择预约时间
				case 8:
					// The picker starts at the current time and reports to OnDateTimeSet below.
					DateTimePickerDialog dialog = new DateTimePickerDialog(ShopDetail04Activity.this, System.currentTimeMillis());
					dialog.setOnDateTimeSetListener(ShopDetail04Activity.this);
					dialog.show();
					break;
				// 预约
				case 88:
					// status belongs to ShopDetaiParticularslActivity1 and is shared by both
					// screens. Only "1" counts as success, after which this screen closes.
					if (ShopDetaiParticularslActivity1.status.equals("1")) {
						startActivity(new Intent(getApplicationContext(), MyAppointment.class));
						finish();
						Toast.makeText(getApplicationContext(), "预约成功", Toast.LENGTH_SHORT).show();
					}
					break;
				case 404:
					// Shows the message text carried in msg.obj.
					Toast.makeText(getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}
			} catch (Exception e) {
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.shop_detail_yuyue:
			HttpRequestHome.getInstance(this).init(mHandler)
					.CartCreateRequest(goods_id, mShared.getString("uid", null), mShared.getString("sid", null));
			break;

		default:
			break;
		}
	}

	/**
	 * 选定预约时间: 当前时间之前的不能预约, 否则提交预约
	 */
	@Override
	public void OnDateTimeSet(AlertDialog dialog, long date) {
		// Compares whole seconds, so a time within the current second is refused. For example,
		// 12:00:04.900 chosen at 12:00:04.100 gives equal values.
		if (date / 1000 <= System.currentTimeMillis() / 1000) {
			Toast.makeText(getApplicationContext(), "不能预约当前时间之前的服务!", Toast.LENGTH_SHORT).show();
		} else {
			// Sends only the time request. The time is formatted with
			// ShopDetaiParticularslActivity1.getStringDate as yyyy-MM-dd HH:mm:ss.
			HttpRequestResever.getInstance(this).init(mHandler).MySubscribeRequest2(mShared.getString("sid", null),
					mShared.getString("uid", null), ShopDetaiParticularslActivity1.getStringDate(date));
		}
	}
}

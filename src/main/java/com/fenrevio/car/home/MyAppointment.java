/*
 * Shows the signed-in user's appointment orders in a pull-to-refresh list, one page at a time,
 * with three tabs that switch the order type. Each request goes through the shared
 * HttpRequestResever with the stored sid and uid. Replies come back as messages to mHandler, which
 * appends them to mList or mList1, swaps in a new adapter and toggles between the list layout and
 * the empty layout. Clicks and pulls set type, page and loadMode before a request, and the handler
 * reads them when the reply arrives. Item clicks open a detail screen, and its result or a login
 * result reloads the screen.
 */
package com.fenrevio.car.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.LoginActivity;
import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.MyAppointmentAdapter;
import com.fenrevio.car.entity.AppointmentOrder;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.refresh.PullToRefreshBase;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.car.util.Constants;

import java.util.ArrayList;

public class MyAppointment extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView mback;
	private TextView mTitle;

	private RadioButton mRbMe, mRbOver, mRbMake;
	/**
	 * When false, a next-page pull undoes its page increment and sends no request.
	 */
	boolean hasMore = true;
	/**
	 * page is 1-based and sent as a string; callers step it before a request, and an empty
	 * ORDER_LIST reply steps it back by one.
	 */
	private int page = 1;

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;

	/**
	 * mList collects pages for the "orderall" view, mList1 for the three tab views (first page by
	 * message 112, later pages by message 16 into the list of the current type); onItemClick picks
	 * between them by type, so the two must stay in step with it.
	 */
	private ArrayList<AppointmentOrder> mList = new ArrayList<AppointmentOrder>();
	private ArrayList<AppointmentOrder> mList1 = new ArrayList<AppointmentOrder>();
	private MyAppointmentAdapter mAdapter;

	private RelativeLayout relative_layout;
	private LinearLayout linear_layout;
	private LodingDialog loadingDialog;
	/**
	 * type is sent with each request and picks which list collects replies and which list an item
	 * click reads; "orderall" is the initial view, and the tabs set "unconfirmed", "outdate" or
	 * "confirmed".
	 */
	private String type;
	/**
	 * 1 marks a request made by pulling; 0 marks a first load, tab switch or reload. The handler
	 * uses it only to choose what an empty reply shows.
	 */
	private int loadMode = 0;
	/**
	 * While distance is empty, next-page pulls go through HttpRequestResever; otherwise they go
	 * through HttpReques.
	 */
	private String distance = "";

	/**
	 * Exceptions inside handleMessage are caught and ignored, so handling of that message stops at
	 * the throwing step.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			try {
				switch (msg.what) {
				// An expired login sends the user to LoginActivity with request code 6;
				// onActivityResult reloads when that returns result 6 with data.
				case 404:
					loadingDialog.dismiss();
					Intent intent = new Intent();
					intent.putExtra("id", "6");
					intent.setClass(getApplicationContext(), LoginActivity.class);
					startActivityForResult(intent, 6);
					Toast.makeText(getApplicationContext(), "登录过期",
							Toast.LENGTH_SHORT).show();
					break;
				case Constants.ORDER_LIST:
					loadingDialog.dismiss();
					ArrayList<AppointmentOrder> List = (ArrayList<AppointmentOrder>) msg.obj;

					if (List.size() != 0) {
						for (int i = 0; i < List.size(); i++) {
							(type.equals("orderall") ? mList : mList1).add(List.get(i));
						}
					}
					// An empty page undoes the page step. On a first load it shows the empty
					// layout; on a pull it keeps the list and shows a toast. For example, a pull
					// from page 2 to 3 that returns nothing leaves page at 2.
					if (List.size() < 1) {
						if (loadMode != 1) {
							relative_layout.setVisibility(View.VISIBLE);
							linear_layout.setVisibility(View.GONE);
							page--;
						} else {
							linear_layout.setVisibility(View.VISIBLE);
							relative_layout.setVisibility(View.GONE);
							Toast.makeText(getApplicationContext(), "没有更多信息",
									Toast.LENGTH_SHORT).show();
							page--;
						}
					} else {
						linear_layout.setVisibility(View.VISIBLE);
						relative_layout.setVisibility(View.GONE);
						// The adapter is rebuilt over the whole accumulated list, so earlier pages
						// stay visible above the new rows.
						mAdapter = new MyAppointmentAdapter(MyAppointment.this, type.equals("orderall") ? mList : mList1);
						mListView.setAdapter(mAdapter);
					}
					mAdapter.notifyDataSetChanged();
					break;

				// Rows from this reply are appended to mList1, but the new adapter gets only the
				// rows of this reply, and page is not stepped back when the reply is empty.
				case Constants.ORDER_LIST11:
					loadingDialog.dismiss();
					ArrayList<AppointmentOrder> orderList = (ArrayList<AppointmentOrder>) msg.obj;
					if (orderList.size() != 0) {
						for (int i = 0; i < orderList.size(); i++) {
							mList1.add(orderList.get(i));
						}
					}

					if (orderList.size() < 1) {
						relative_layout.setVisibility(View.VISIBLE);
						linear_layout.setVisibility(View.GONE);
					} else {
						relative_layout.setVisibility(View.GONE);
						linear_layout.setVisibility(View.VISIBLE);
						mAdapter = new MyAppointmentAdapter(MyAppointment.this, orderList);
						mListView.setAdapter(mAdapter);
					}
					mAdapter.notifyDataSetChanged();
					break;
				}
			} catch (Exception e) {

			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_appointment);
		// A new dialog is assigned before every request; the handler dismisses whichever one loadingDialog
		// holds when the response arrives.
		loadingDialog = LodingDialog.DialogFactor(MyAppointment.this, "加载中...", false);
		// initViews sends the first request and looks up the tab buttons, so their backgrounds can
		// only be set after it runs; the first tab is shown as selected.
		initViews();
		mRbMe.setBackgroundResource(R.color.huise1);
		mRbOver.setBackgroundResource(R.color.baise);
		mRbMake.setBackgroundResource(R.color.baise);
	}

	/**
	 * Clears mList, sets type to "orderall" and requests the current page before the views are
	 * looked up; page is kept, so a reload requests the page last shown.
	 */
	private void initViews() {
		mList.clear();
		relative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
		linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
		type = "orderall";
		HttpRequestResever();
		mback = (ImageView) findViewById(R.id.top_back);
		mback.setImageResource(R.drawable.back);
		mback.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("我的预约");

		mRbMe = (RadioButton) findViewById(R.id.rb_me_yuyue);
		mRbOver = (RadioButton) findViewById(R.id.rb_over_yuyue);
		mRbMake = (RadioButton) findViewById(R.id.rb_make_yuyue);
		mRbMe.setOnClickListener(this);
		mRbOver.setOnClickListener(this);
		mRbMake.setOnClickListener(this);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_reserve_list);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// refresh type 1 goes back a page, type 2 loads the next page
						if (mPullToRefreshListView.getRefreshType() == 1) {
							// A pull from the top steps back one page and refills the cleared
							// list. From page 3, the list is cleared, page becomes 2 and page 2 is
							// requested; on page 1 only a toast is shown and the new dialog is
							// dismissed.
							loadingDialog = LodingDialog.DialogFactor(MyAppointment.this,
									"加载中...", false);
							loadMode = 1;
							if (page == 1) {
								loadingDialog.dismiss();
								Toast.makeText(getApplicationContext(),
										"当前第一页", Toast.LENGTH_SHORT).show();
							} else {
								try {
									(type.equals("orderall") ? mList : mList1).clear();
									mAdapter.notifyDataSetChanged();
								} catch (Exception e) {
								}
								// Values at or below zero become 1; any page above 1 moves down
								// one.
								if (page == 0 || page < 0) {
									page = 1;
								} else {
									if (page != 1) {
										page--;
									}
								}
								// This back-step request goes through OrderListRequest with the
								// current type, even when a tab is active.
								HttpRequestResever();
								if (page < 1) {
									page = 1;
								} else {
									Toast.makeText(getApplicationContext(),
											"当前第" + page + "页",
											Toast.LENGTH_SHORT).show();
								}
							}
							mPullToRefreshListView.onRefreshComplete();
						} else if (mPullToRefreshListView.getRefreshType() == 2) {
							loadingDialog = LodingDialog.DialogFactor(MyAppointment.this,
									"加载中...", false);
							loadMode = 1;
							page += 1;
							if (page < 1) {
								page = 1;
							}
							if (hasMore == false) {
								page--;
								Toast.makeText(MyAppointment.this, "没有更多信息",
										Toast.LENGTH_SHORT).show();
								loadingDialog.dismiss();
							} else {
								if (distance.equals("")) {
									HttpRequestResever();
								} else {
									HttpReques();
								}
							}
							mPullToRefreshListView.onRefreshComplete();
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (type.equals("orderall")) {
			ItemClick(position, mList);
		} else {
			ItemClick(position, mList1);
		}
	}

	/**
	 * position is shifted down by one before indexing, so row 1 reads entry 0. Each entry needs at
	 * least one element in getArrayList, which supplies phone and appoint_time. The detail screen
	 * is started with request code 20.
	 */
	private void ItemClick(int position, ArrayList<AppointmentOrder> list) {
		Intent intent = new Intent();
		intent.putExtra("phone", list.get(position - 1).getArrayList()
				.get(0).getPhone());
		intent.putExtra("order_id", list.get(position - 1).getOrder_id());
		intent.putExtra("goods_id", list.get(position - 1).getGoods_id());
		intent.putExtra("goods_name", list.get(position - 1).getGoods_name());
		intent.putExtra("appoint_time", list.get(position - 1).getArrayList()
				.get(0).getAppoint_time());
		intent.putExtra("goods_price", list.get(position - 1).getGoods_price());
		intent.putExtra("market_price",
				list.get(position - 1).getMarket_price());
		intent.putExtra("shop_address", list.get(position - 1)
				.getShop_address());
		intent.putExtra("shop_image", list.get(position - 1).getShop_image());
		intent.putExtra("type", type);
		intent.setClass(getApplicationContext(),
				Appointment_Particulars_Activity.class);
		startActivityForResult(intent, 20);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		// Each tab creates a fresh dialog, clears mList1, sets page to 1, sets type and requests
		// through HttpReques; only this tab also resets loadMode to 0.
		case R.id.rb_me_yuyue:
			loadingDialog = LodingDialog.DialogFactor(MyAppointment.this, "加载中...", false);
			mList1.clear();
			mTitle.setText("我的预约");
			loadMode = 0;
			if (page < 1 || page > 0) {
				page = 1;
			}
			mRbMe.setBackgroundResource(R.color.huise1);
			mRbOver.setBackgroundResource(R.color.baise);
			mRbMake.setBackgroundResource(R.color.baise);
			type = "unconfirmed";
			HttpReques();
			break;
		case R.id.rb_over_yuyue:
			loadingDialog = LodingDialog.DialogFactor(MyAppointment.this, "加载中...", false);
			if (page < 1 || page > 0) {
				page = 1;
			}
			mList1.clear();
			mTitle.setText("已过期预约");
			mRbMe.setBackgroundResource(R.color.baise);
			mRbOver.setBackgroundResource(R.color.huise1);
			mRbMake.setBackgroundResource(R.color.baise);
			type = "outdate";
			HttpReques();
			break;
		case R.id.rb_make_yuyue:
			loadingDialog = LodingDialog.DialogFactor(MyAppointment.this, "加载中...", false);
			if (page < 1 || page > 0) {
				page = 1;
			}
			mList1.clear();
			mTitle.setText("已使用预约");
			mRbMe.setBackgroundResource(R.color.baise);
			mRbOver.setBackgroundResource(R.color.baise);
			mRbMake.setBackgroundResource(R.color.huise1);
			type = "confirmed";
			HttpReques();
			break;

		}
	}

	/**
	 * orderall goes through OrderListRequest and the tab types through OrderListRequest1; both
	 * send the stored sid and uid, with page as a string.
	 */
	private void HttpRequestResever() {
		Toast.makeText(getApplicationContext(), type, Toast.LENGTH_SHORT);
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
				.OrderListRequest(type, MainActivity.shared.getString("sid", null),  MainActivity.shared.getString("uid", null),
						page + "");
	}

	/**
	 * Sends the current type and page through OrderListRequest1; it is called by the three tabs
	 * and by next-page pulls when distance is not empty.
	 */
	public void HttpReques() {
		Toast.makeText(getApplicationContext(), type, Toast.LENGTH_SHORT);
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
				.OrderListRequest1(type, MainActivity.shared.getString("sid", null), MainActivity.shared.getString("uid", null),
						page + "");
	}

	/**
	 * Branches on resultCode, and only when data is not null; super is called only in that case.
	 * Result 6 reloads the orderall view, and result 20 also resets loadMode and shows a toast
	 * before reloading. Both create a fresh dialog first, since the handler dismisses it when the
	 * reply arrives.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (resultCode) {
			case 6:
				loadingDialog = LodingDialog.DialogFactor(MyAppointment.this, "加载中...", false);
				initViews();
				break;

			case 20:
				loadMode = 0;
				Toast.makeText(getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
				loadingDialog = LodingDialog.DialogFactor(MyAppointment.this, "加载中...", false);
				initViews();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}

/*
 * Builds the home screen: a grid of eight service shortcuts, a banner carousel with indicator
 * dots, a discount-promotion list, a timed-sale list and a countdown to the next sale. initViews
 * fills the static grid data, then fires network requests through HttpRequestResever; mHandler
 * receives each reply by its message code and fills the matching list or the banner pages.
 * MyThread posts AUTO_MSG every two seconds so mHandler can advance the banner, and TimeCount runs
 * the countdown on its own thread, posting a display refresh each second through mHandler1. The
 * countdown views are static, so getInterval writes into whichever view the latest initViews call
 * found.
 */
package com.fenrevio.car.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.LoginActivity;
import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.BannerAdapter;
import com.fenrevio.car.adapter.HomeAdapter;
import com.fenrevio.car.adapter.SalesPromotionAdapter1;
import com.fenrevio.car.adapter.SalesPromotionAdapter2;
import com.fenrevio.car.entity.Area2_cuxiao;
import com.fenrevio.car.entity.Area2_cuxiao1;
import com.fenrevio.car.entity.BannerList;
import com.fenrevio.car.entity.Home;
import com.fenrevio.car.home.ChangeTireActivity;
import com.fenrevio.car.home.Home01_04Activity;
import com.fenrevio.car.home.HomeCouponActivity;
import com.fenrevio.car.home.LinkActivityTime;
import com.fenrevio.car.home.ShopListActivity1;
import com.fenrevio.car.home.VouchersActivity;
import com.fenrevio.car.home.WebLinkAct;
import com.fenrevio.car.home.WebLinkActivity;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.loader.ImageLoader;
import com.fenrevio.car.util.Constants;
import com.fenrevio.car.util.ListUtil;
import com.fenrevio.school.route.BaiduApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Fragment_home extends Fragment implements OnClickListener,
		OnItemClickListener {
	/**
	 * Public static arrays, replaced as a whole on each banner reply and sized to that reply.
	 */
	public static String[] links;
	public static String[] phone;
	private View view;
	private LinearLayout mCoupon, mVip;// 红包,vip
	private GridView mGridView;
	private HomeAdapter mAdapter;
	private ListView listView1;// 打折促销
	private SalesPromotionAdapter1 cx_adapter;// 打折促销adapter
	private ListView list_1;// 限时抢购
	private SalesPromotionAdapter2 cx_adapter2;// 限时抢购adapter
	private ArrayList<Home> mList;
	private ArrayList<Home> mList2;
	/**
	 * Static because the static getInterval writes them; each initViews call points them at the
	 * views of the current layout.
	 */
	private static TextView time_to_make_appointment1, time_to_make_appointment2,
			time_to_make_appointment3, time_to_make_appointment4,
			time_to_make_appointment5, time1, time2, time3;// 倒计时显示
	/**
	 * getTimeInterval parses both of these with the pattern yyyy-MM-dd HH:mm:ss, so they must use
	 * that form when the countdown reply is handled.
	 */
	public static String nowtime;// 现在时间
	public static String starttime;// 开始时间
	public static String endtime;// 结束时间
	private TextView mTitle, mRigtht;
	private String[] mHomeName;
	private String[] mHomeName2;
	private String[] mHomeContent2;
	private int[] mHomeImg;
	private int[] mHomeBg;
	private ImageView mImageView;
	private ImageLoader mImageLoader;
	LinearLayout.LayoutParams params_linear;
	/** 轮播图的ViewPager **/
	private ViewPager mViewPager;
	/** 装轮播图ViewPager的页面 **/
	private ArrayList<View> mViewList = new ArrayList<View>();
	private LayoutInflater inflaterBanner;
	private View viewBanner;
	private BannerAdapter mBannerAdapter;
	private ArrayList<BannerList> bannerList;
	/** 打折促销 **/
	private ArrayList<Area2_cuxiao> mlist_ = new ArrayList<Area2_cuxiao>();
	/**
	 * Replaced as a whole, not appended to, on each timed-sale reply.
	 */
	private ArrayList<Area2_cuxiao1> mlist2 = new ArrayList<Area2_cuxiao1>();
	private ArrayList<Area2_cuxiao> mlist_hc;
	private ImageView[] indicator_imgs;
	public SharedPreferences preferences;
	/**
	 * Number of banner pages; it sizes indicator_imgs, and initIndicator builds one dot per page.
	 */
	private int bannerCount;
	private FrameLayout mFrame;
	private Calendar mDate;
	/**
	 * Seven day labels centred on mDate, filled by updateDateControl.
	 */
	private String[] mDateDisplayValues = new String[7];
	/**
	 * Shifts mDate by the change in picker value, so moving from 3 to 5 adds two days, then
	 * rebuilds the seven labels.
	 */
	private NumberPicker.OnValueChangeListener mOnDateChangedListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			mDate.add(Calendar.DATE, newVal - oldVal);
			updateDateControl();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_home, container, false);
		inflaterBanner = LayoutInflater.from(getActivity());
		initViews(view);
		// Created after initViews, which does not read it.
		mDate = Calendar.getInstance();
		return view;
	}

	/**
	 * Starts four days before mDate and adds a day before each label, so the labels run from
	 * mDate-3 to mDate+3 with index 3 equal to mDate; for the 10th that gives the 7th through the
	 * 13th.
	 */
	private void updateDateControl() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(mDate.getTimeInMillis());
		cal.add(Calendar.DAY_OF_YEAR, -4);
		for (int i = 0; i < 7; i++) {
			cal.add(Calendar.DAY_OF_YEAR, 1);
			mDateDisplayValues[i] = (String) DateFormat.format("MM.dd EEEE",
					cal);
		}
	}

	/**
	 * Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
	 */
	public String getDateFormat(int time) {
		String date = String.valueOf(time);
		if (time < 10) {
			date = "0" + date;
		}
		return date;
	}

	/**
	 * The grid list comes from three parallel arrays of eight; the loop runs over mHomeName and
	 * indexes the others by the same i, so all three must keep the same length and order.
	 */
	private void initData() {
		mImageLoader = new ImageLoader(getActivity());
		mHomeName = new String[] { "汽车美容", "汽车改装", "汽车维修", "汽车保养", "天气查询",
				"违章查询", "责任划分", "换轮胎" };
		mHomeImg = new int[] { R.drawable.home01, R.drawable.home02,
				R.drawable.home03, R.drawable.home04, R.drawable.home05,
				R.drawable.home06, R.drawable.home07, R.drawable.home08 };
		mHomeBg = new int[] { R.drawable.home_bg01, R.drawable.home_bg02,
				R.drawable.home_bg03, R.drawable.home_bg04, R.drawable.home_bg05,
				R.drawable.home_bg06, R.drawable.home_bg07, R.drawable.home_bg08 };
		mHomeName2 = new String[] { "换轮胎", "汽车香水", "汽车遮阳", "儿童安全座椅", "机油",
				"汽车挂件", "雨刷", "挂件", "汽车香水" };
		mHomeContent2 = new String[] { "", "", "", "", "", "", "", "", "" };

		// List order equals grid position, which the position switch in onItemClick relies on.
		mList = new ArrayList<Home>();
		for (int i = 0; i < mHomeName.length; i++) {
			Home home = new Home();
			home.setName(mHomeName[i]);
			home.setImg(mHomeImg[i]);
			home.setBg_img(mHomeBg[i]);
			mList.add(home);
		}
		mList2 = new ArrayList<Home>();
		for (int i = 0; i < mHomeName2.length; i++) {
			Home home = new Home();
			home.setName(mHomeName2[i]);
			home.setContent(mHomeContent2[i]);
			mList2.add(home);
		}
	}

	/**
	 * The promotion and timed-sale requests go out only while their lists are empty, but the
	 * countdown request goes out on every call. Banner pages survive a rebuilt view because
	 * mViewList is a field, so existing pages are reused and only an empty list triggers a banner
	 * request.
	 */
	private void initViews(View v) {
		initData();
		if (mlist_.size() <= 0) {
			HttpRequestResever.getInstance(getActivity()).init(mHandler)
					.SalesPromotion("promotion");
		}
		if (mlist2.size() <= 0) {
			HttpRequestResever.getInstance(getActivity()).init(mHandler)
					.TimeLimit();
		}
		HttpRequestResever.getInstance(getActivity()).init(mHandler)
				.TimeToMakeAppointment();

		preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);

		// 轮播图
		mViewPager = (ViewPager) v.findViewById(R.id.vp);
		mFrame = (FrameLayout) v.findViewById(R.id.frame);
		// Sizes the banner frame to screen width by half of it, a 2:1 box; a width of 1080 gives
		// 540. MainActivity.width must already be set.
		LinearLayout.LayoutParams lParams_vp = (LinearLayout.LayoutParams) mFrame
				.getLayoutParams();
		lParams_vp.width = MainActivity.width;
		lParams_vp.height = MainActivity.width / 2;
		if (mViewList.size() > 0) {
			mBannerAdapter = new BannerAdapter(mViewList, getActivity());
			mViewPager.setAdapter(mBannerAdapter);
			bannerCount = mViewList.size();
			indicator_imgs = new ImageView[bannerCount];
			initIndicator(view);
			// A Thread can be started only once; onDestroyView swaps in a fresh MyThread, so this
			// start works after the view is rebuilt.
			if (!myThread.isAlive()) {
				myThread.start();
			}
		} else {
            Log.i("asdasasd","adasdasdasdasd");
			HttpRequestResever.getInstance(getActivity()).init(mHandler)
					.BannerRequest();
			}
		// All countdown views stay hidden until getInterval receives a non-negative count.
		time_to_make_appointment5 = (TextView) v
				.findViewById(R.id.time_to_make_appointment);
		time_to_make_appointment5.setVisibility(View.GONE);
		time_to_make_appointment1 = (TextView) v
				.findViewById(R.id.time_to_make_appointment1);
		time_to_make_appointment2 = (TextView) v
				.findViewById(R.id.time_to_make_appointment2);
		time_to_make_appointment3 = (TextView) v
				.findViewById(R.id.time_to_make_appointment3);
		time_to_make_appointment4 = (TextView) v
				.findViewById(R.id.time_to_make_appointment4);
		time_to_make_appointment1.setVisibility(View.GONE);
		time_to_make_appointment2.setVisibility(View.GONE);
		time_to_make_appointment3.setVisibility(View.GONE);
		time_to_make_appointment4.setVisibility(View.GONE);
		time1 = (TextView) v.findViewById(R.id.time1);
		time2 = (TextView) v.findViewById(R.id.time2);
		time3 = (TextView) v.findViewById(R.id.time3);
		time1.setVisibility(View.GONE);
		time2.setVisibility(View.GONE);
		time3.setVisibility(View.GONE);
		mTitle = (TextView) v.findViewById(R.id.top_title);
		mRigtht = (TextView) v.findViewById(R.id.top_rigth);
		mTitle.setText("聚点养车");
		// The "login" flag in the "user" preferences decides whether the header shows the login
		// prompt.
		if (!preferences.getBoolean("login", false)) {
			mRigtht.setText("登录");
		} else {
			mRigtht.setText("");

		}
		mRigtht.setOnClickListener(this);
		mGridView = (GridView) v.findViewById(R.id.home_gridview01);
		list_1 = (ListView) v.findViewById(R.id.list_1);
		cx_adapter2 = new SalesPromotionAdapter2(getActivity(), mlist2);
		list_1.setAdapter(cx_adapter2);
		// Every timed-sale row opens the same screen with cat_id "88"; the row position is not
		// used.
		list_1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), LinkActivityTime.class);
				intent.putExtra("cat_id", "88");
				startActivity(intent);
			}
		});
		listView1 = (ListView) v.findViewById(R.id.listview_cuxiao1);
		// The grid gets the same width-by-half-width box as the banner frame.
		LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) mGridView
				.getLayoutParams();
		lParams.width = MainActivity.width;
		lParams.height = MainActivity.width / 2;
		cx_adapter = new SalesPromotionAdapter1(getActivity(), mlist_);
		listView1.setAdapter(cx_adapter);

		ListUtil.setListViewHeightBasedOnChildren(listView1);
		// position indexes mlist_, the same list the promotion adapter is built on, so the row and
		// the link match.
		listView1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				String link = (mlist_.get(position).getHtml1());
				intent.putExtra("web", link);
				intent.setClass(getActivity(), WebLinkAct.class);
				startActivity(intent);
			}
		});
		mAdapter = new HomeAdapter(getActivity(), mList, 1);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);
		mCoupon = (LinearLayout) v.findViewById(R.id.home_coupon);
		mVip = (LinearLayout) v.findViewById(R.id.home_vip);
		mCoupon.setOnClickListener(this);
		mVip.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.home_coupon:
			// Any exception while starting the screen is dropped and the tap does nothing.
			try {
				if (!preferences.getBoolean("login", false)) {
					intent.putExtra("id", "29");
					intent.setClass(getActivity(), LoginActivity.class);
					startActivityForResult(intent, 29);
				} else {
					intent.setClass(getActivity(), HomeCouponActivity.class);
					startActivity(intent);
				}
			} catch (Exception e) {
			}
			break;
		case R.id.home_vip:
			intent.setClass(getActivity(), VouchersActivity.class);
			startActivity(intent);
			break;
		// The header text opens login with request code 9; a result code of 9 clears that text.
		case R.id.top_rigth:
			intent.setClass(getActivity(), LoginActivity.class);
			startActivityForResult(intent, 9);
			break;

		default:
			break;
		}
	}

	/**
	 * Rebuilds the dot row with one 10-by-10 pixel ImageView per page, the first one focused.
	 * indicator_imgs must already be sized to bannerCount before this is called.
	 */
	private void initIndicator(View view) {
		if (getActivity() != null) {
			View v = view.findViewById(R.id.indicator);
			try {
				((ViewGroup) v).removeAllViews();
				for (int i = 0; i < bannerCount; i++) {
					ImageView imgView = new ImageView(getActivity());
					params_linear = new LinearLayout.LayoutParams(
							10, 10);
					params_linear.setMargins(7, 10, 7, 10);
					imgView.setLayoutParams(params_linear);
					indicator_imgs[i] = imgView;
					if (i == 0) {
						indicator_imgs[i]
								.setBackgroundResource(R.drawable.indicator_focused);
					} else {
						indicator_imgs[i]
								.setBackgroundResource(R.drawable.indicator);
					}
					((ViewGroup) v).addView(indicator_imgs[i]);
				}
			} catch (Exception e) {
			}

			// Setting the listener replaces any earlier one, so repeated calls leave only one
			// listener.
			mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Keeps the auto-scroll index one past the page shown (by a tick or a swipe),
					// so the next tick moves on to the following page.
					for (int i = 0; i < indicator_imgs.length; i++) {
						indicator_imgs[i]
								.setBackgroundResource(R.drawable.indicator);
						index = position + 1;
					}
					indicator_imgs[position]
							.setBackgroundResource(R.drawable.indicator_focused);
				}

				@Override
				public void onPageScrolled(int position,
						float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the grid uses this listener, so positions follow the order of mList. Positions 1
		// and 2 need a location fix, 4 to 6 open a web page with a title and an address, and the
		// others open category screens with string cat_id values.
		Intent intent = new Intent();
		switch (parent.getId()) {
		case R.id.home_gridview01:
			switch (position) {
			case 0:
				intent.setClass(getActivity(), Home01_04Activity.class);
				intent.putExtra("cat_id", "1");
				intent.putExtra("id", position);
				startActivity(intent);
				break;
			case 1:
				// A double of exactly 0.0 prints as "0.0", so both stored coordinates being zero
				// counts as no fix and shows a toast instead.
				if (String.valueOf(BaiduApplication.mylontitude).equals("0.0")
						&& String.valueOf(BaiduApplication.mylatitude).equals(
								"0.0")) {
					Toast.makeText(getActivity(), "网络不给力,定位失败,请重新尝试",
							Toast.LENGTH_SHORT).show();
				} else {
					intent.setClass(getActivity(), ShopListActivity1.class);
					intent.putExtra("id", position);
					intent.putExtra("cat_name", "服务门店");
					intent.putExtra("cat_id", "2");
					startActivity(intent);
				}
				break;
			case 2:
				if (String.valueOf(BaiduApplication.mylontitude).equals("0.0")
						&& String.valueOf(BaiduApplication.mylatitude).equals(
								"0.0")) {
					Toast.makeText(getActivity(), "网络不给力,定位失败,请重新尝试",
							Toast.LENGTH_SHORT).show();
				} else {
					intent.setClass(getActivity(), ShopListActivity1.class);
					intent.putExtra("id", position);
					intent.putExtra("cat_name", "服务门店");
					intent.putExtra("cat_id", "3");
					startActivity(intent);
				}
				break;
			case 3:
				intent.setClass(getActivity(), Home01_04Activity.class);
				intent.putExtra("id", position);
				intent.putExtra("cat_id", "4");
				startActivity(intent);
				break;
			case 4:
				intent.setClass(getActivity(), WebLinkActivity.class);
				intent.putExtra("name1", "天气查询");
				intent.putExtra("web",
						"http://m.weather.com.cn/mweather/101110101.shtml");
				startActivity(intent);
				break;
			case 5:
				intent.setClass(getActivity(), WebLinkActivity.class);
				intent.putExtra("name1", "违章查询");
				intent.putExtra("web", "http://m2.weizhang8.cn/");
				startActivity(intent);
				break;
			case 6:
				intent.setClass(getActivity(), WebLinkActivity.class);
				intent.putExtra("name1", "责任划分");
				intent.putExtra("web",
						"http://www.360doc.cn/article/2437878_74440420.html");
				startActivity(intent);
				break;
			case 7:
				intent.setClass(getActivity(), ChangeTireActivity.class);
				intent.putExtra("id", position);
				intent.putExtra("cat_id", "88");
				startActivity(intent);
				break;
			default:
				break;
			}
			break;

		}
	}

	/**
	 * Ticks every 2 seconds until interrupted, which onDestroyView does. It only posts AUTO_MSG
	 * while autoScroll is true, which onResume sets and onPause and onStop clear.
	 */
	class MyThread extends Thread {
		/**
		 * The inner loop exits only through the return. An interrupt that arrives while not
		 * sleeping leaves the flag set, so the next sleep throws at once and the thread still
		 * stops.
		 */
		@Override
		public void run() {
			while (true) {
				while (1 > 0) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						return;
					}
					if (autoScroll) {
						Message msg = new Message();
						// mHandler handles this message on the looper it was created with, not on
						// this background thread, so the pager is changed there.
						msg.what = AUTO_MSG;
						mHandler.sendMessage(msg);
					}
				}
			}
		}
	}

	/**
	 * Replaced in onDestroyView because a finished Thread cannot be started again.
	 */
	private MyThread myThread = new MyThread();

	/**
	 * handler消息
	 */
	private final int AUTO_MSG = 0x01;
	private LodingDialog loadingDialog;
	private Boolean autoScroll = true;
	/**
	 * Next page that AUTO_MSG shows; onPageSelected also resets it to one past the selected page.
	 */
	private int index = 0;
	/**
	 * Dispatches network replies and scroll ticks by msg.what. Replies can arrive in any order,
	 * and each case depends only on its own data and the views set up by initViews.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.BannerRquest:
				// links and phone are filled in the same order as bannerList, so index i of either
				// array belongs to banner page i. New pages are appended to mViewList and are
				// never replaced.
				bannerList = (ArrayList<BannerList>) msg.obj;
				links = new String[bannerList.size()];
				phone = new String[bannerList.size()];
				for (int i = 0; i < bannerList.size(); i++) {
					String image_url = bannerList.get(i).getItem_url();
					viewBanner = inflaterBanner.inflate(R.layout.page1, null);
					mImageView = (ImageView) viewBanner
							.findViewById(R.id.home_banner);
					mImageLoader = new ImageLoader(getActivity());
					mImageLoader
							.DisplayImage(bannerList.get(i).getItem_url(),
									mImageView);
					phone[i] = bannerList.get(i).getPhone();
					links[i] = bannerList.get(i).getLink();
					mViewList.add(viewBanner);
				}

				try {
					// The adapter and the scroll thread are created only on the first banner
					// response; a rebuilt view starts the thread that onDestroyView left.
					if (mBannerAdapter == null) {
						mBannerAdapter = new BannerAdapter(mViewList,
								getActivity());
						myThread.start();
					}
				} catch (Exception e) {
				}
				// The adapter is set again and the dots rebuilt because mViewList has grown, so
				// bannerCount changes.
				mViewPager.setAdapter(mBannerAdapter);
				bannerCount = mViewList.size();
				indicator_imgs = new ImageView[bannerCount];
				initIndicator(view);
				break;
			// An empty reply only shows a toast. Otherwise the items are appended, a new adapter
			// is built over the whole list, and the list height is measured again. Any exception,
			// such as one raised after the fragment is detached, is dropped.
			case Constants.SalesPromotion:
				try {
					mlist_hc = (ArrayList<Area2_cuxiao>) msg.obj;
					if (mlist_hc.size() < 1) {
						Toast.makeText(getActivity(), "未找到打折促销相关信息",
								Toast.LENGTH_SHORT).show();
					} else {

						for (int i = 0; i < mlist_hc.size(); i++) {
							mlist_.add(mlist_hc.get(i));
						}
						cx_adapter = new SalesPromotionAdapter1(getActivity(),
								mlist_);
						listView1.setAdapter(cx_adapter);
						cx_adapter.notifyDataSetChanged();
						ListUtil.setListViewHeightBasedOnChildren(listView1);
					}
				} catch (Exception e) {
				}

				break;
			case Constants.TimeLimit:
				try {
					// The timed-sale click listener does not read this list, so replacing the
					// reference does not affect clicks.
					mlist2 = (ArrayList<Area2_cuxiao1>) msg.obj;
					if (mlist2.size() == 0) {
						Toast.makeText(getActivity(), "时间未到,敬请期待",
								Toast.LENGTH_SHORT).show();
					} else {
						cx_adapter2 = new SalesPromotionAdapter2(getActivity(),
								mlist2);
						list_1.setAdapter(cx_adapter2);
						cx_adapter2.notifyDataSetChanged();
					}
				} catch (Exception e) {
				}
				break;
			// With three pages: index 1 shows page 1, index 2 shows page 2, and index 3 equals the
			// size, so it jumps to page 0 without animation and index becomes 1. An empty banner
			// list also takes the reset branch.
			case AUTO_MSG:
				try {
					if (index != mViewList.size()) {
						Log.i("index==", "==" + index);
						mViewPager.setCurrentItem(index++);
					} else {
						index = 0;
						Log.i("index==", "==" + index);
						mViewPager.setCurrentItem(index++, false);
					}
				} catch (Exception e) {
				}
				break;
			// Starts a countdown only when no TimeCount thread is alive, so repeated replies never
			// run two countdowns at once.
			case Constants.TimeToMakeAppointment:
				try {
					int time = getTimeInterval(endtime, nowtime);
					if (thread != null && thread.isAlive()) {

					} else {
						timeCount = new TimeCount(time);
						thread = new Thread(timeCount);
						thread.start(); // 线程启动
					}
				} catch (Exception e) {
				}
			}

		}
	};

	// 计算两个时间相差多少秒
	public int getTimeInterval(String endtime, String nowtime) {
		int seconds = 0;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now;
		try {
			now = dateFormat.parse(nowtime);
			Date end = dateFormat.parse(endtime);
			seconds = (int) ((end.getTime() - now.getTime()) / 1000);
			if (seconds > 0) {
				mHandler1.post(new Runnable() {
					public void run() {
					}
				});
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return seconds;
	}

	/**
	 * Splits seconds into days, hours, minutes and seconds: 90061 gives 1 day, 1 hour, 1 minute
	 * and 1 second, shown as "1天", "01", "01" and "01". Only values 1 to 9 get padded, so a zero
	 * shows as "0". A negative input changes nothing. It touches views, so it must run on the main
	 * thread. The result is always the empty string; the work is done through the views.
	 */
	public static String getInterval(int time) {
		String time_to_make_appointment = "";
		if (time >= 0) {

			long day = time / (24 * 60 * 60);
			long hour = (time % (24 * 60 * 60)) / 3600;
			long minute = (time % 3600) / 60;
			long second = time % 60;
			time_to_make_appointment1.setVisibility(View.VISIBLE);
			time_to_make_appointment2.setVisibility(View.VISIBLE);
			time_to_make_appointment3.setVisibility(View.VISIBLE);
			time_to_make_appointment4.setVisibility(View.VISIBLE);
			time_to_make_appointment5.setVisibility(View.GONE);
			time1.setVisibility(View.VISIBLE);
			time2.setVisibility(View.VISIBLE);
			time3.setVisibility(View.VISIBLE);
			time_to_make_appointment1.setText(day + "天");
			if (hour < 10 && hour > 0) {
				time_to_make_appointment2.setText("0" + hour);
			} else {
				time_to_make_appointment2.setText(hour + "");
			}
			if (minute < 10 && minute > 0) {
				time_to_make_appointment3.setText("0" + minute);
			} else {
				time_to_make_appointment3.setText(minute + "");
			}
			if (second < 10 && second > 0) {
				time_to_make_appointment4.setText("0" + second);
			} else {
				time_to_make_appointment4.setText(second + "");
			}
		}
		return time_to_make_appointment;

	}

	/**
	 * Created on the thread that builds the fragment; TimeCount posts every view update through
	 * it.
	 */
	private Handler mHandler1 = new Handler();
	private TimeCount timeCount;
	private Thread thread;

	/**
	 * Counts down one second per pass and posts a refresh each time; starting from 3 it shows 2, 1
	 * and 0 about a second apart.
	 */
	class TimeCount implements Runnable {
		private int time;

		/**
		 * 
		 * @param time
		 *            剩余秒数，每秒减一
		 */
		public TimeCount(int time) {
			this.time = time;
		}

		public void run() {
			// A start of 0 skips the loop and goes straight to a fresh request; a negative start
			// skips it and shows the next-sale notice.
			while (time > 0) {
				time--;
				mHandler1.post(new Runnable() {
					public void run() {
						getInterval(time);
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// At zero it asks for the next countdown; that reply reaches the TimeToMakeAppointment
			// case, which starts a new TimeCount once this thread is no longer alive.
			if (time == 0) {
				mHandler1.post(new Runnable() {
					public void run() {
						HttpRequestResever.getInstance(getActivity())
								.init(mHandler).TimeToMakeAppointment();
					}
				});
			} else if (time < 0) {
				mHandler1.post(new Runnable() {
					public void run() {
						time_to_make_appointment5.setText("敬请期待下一期抢购");
						time_to_make_appointment5.setVisibility(View.VISIBLE);
						time_to_make_appointment1.setVisibility(View.GONE);
						time_to_make_appointment2.setVisibility(View.GONE);
						time_to_make_appointment3.setVisibility(View.GONE);
						time_to_make_appointment4.setVisibility(View.GONE);
						time1.setVisibility(View.GONE);
						time2.setVisibility(View.GONE);
						time3.setVisibility(View.GONE);
					}
				});
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets MyThread post scroll ticks again; the thread keeps sleeping either way.
		autoScroll = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Both onStop and onPause clear the flag, so no ticks are posted while the fragment is not
		// in front.
		autoScroll = false;
		System.out.println("------onStop");
	}

	@Override
	public void onPause() {
		super.onPause();
		autoScroll = false;
		System.out.println("------onPause");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The interrupt ends MyThread's loop, and the fresh instance lets the next banner setup
		// start scrolling again.
		myThread.interrupt();
		myThread = new MyThread();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (resultCode) {
			case 9:
				mRigtht.setText("");
				break;
			case 29:
				initViews(view);
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}

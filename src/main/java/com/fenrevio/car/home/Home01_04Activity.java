/*
 * Shows a category screen for the id passed in the Intent (0 or 3): a grid of categories fetched
 * with cat_id, under an auto-scrolling banner pager with dot indicators. onCreate sends the
 * category request, and initViews sends the banner request. Both replies come back as Messages to
 * mHandler, which either fills the grid or builds one banner page per entry and starts MyThread.
 * MyThread posts AUTO_MSG every two seconds while autoScroll is true, and mHandler then advances
 * the pager from the shared index that onPageSelected also rewrites. Tapping a grid cell opens a
 * shop list only once a location fix exists.
 */
package com.fenrevio.car.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.BannerAdapter2;
import com.fenrevio.car.adapter.TypeAdapter;
import com.fenrevio.car.entity.BannerList;
import com.fenrevio.car.entity.Type;
import com.fenrevio.car.http.HttpRequestHome;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.loader.ImageLoader;
import com.fenrevio.car.util.Constants;
import com.fenrevio.school.route.BaiduApplication;

import java.util.ArrayList;

/**
 * 汽车美容(id=0) / 汽车保养(id=3) 分类页
 */
@SuppressLint({ "HandlerLeak", "ViewHolder", "InlinedApi" })
public class Home01_04Activity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private GridView mGridView;
	private TextView mTitle;
	private ImageView mBack;
	// One dot per banner page, sized to bannerCount before initIndicator fills it, and repainted
	// by onPageSelected.
	private ImageView[] indicator_imgs;
	// Static, so these outlive this instance and other classes can read them; each banner reply
	// replaces both arrays.
	public static String[] links;
	public static String[] phone;
	LinearLayout.LayoutParams params_linear;
	private FrameLayout mFrame;
	private ImageView mBanner, mImageView;
	private View viewBanner;
	private ImageLoader mImageLoader;
	private LayoutInflater inflaterBanner;
	private ViewPager mViewPager;

	private TypeAdapter mAdapter;
	private ArrayList<Type> mList;
	private BannerAdapter2 mBannerAdapter;
	private Context context;
	private ArrayList<View> mViewList = new ArrayList<View>();
	// Page the next AUTO_MSG will show; written both by the auto-scroll step and by
	// onPageSelected.
	private int index = 0;
	private LodingDialog loadingDialog;
	// id 100 means the Intent extra was absent; bannerCount mirrors mViewList.size() after each
	// banner load.
	private int id, bannerCount;
	// Started at most once, by the first banner reply. It ticks every 2000 ms until onDestroy
	// interrupts it.
	private MyThread myThread = new MyThread();
	// Polled by MyThread before each tick; it is false between onPause and onResume, so no scroll
	// messages are posted while the screen is hidden.
	private Boolean autoScroll = true;
	// Shares one switch with Constants.BannerRquest and Constants.Categort, so it must differ from
	// both or the switch would not compile.
	private final int AUTO_MSG = 1;
	private ArrayList<BannerList> bannerList;
	private String cat_id;

	// Built with the no-argument Handler constructor during construction on the main thread, so
	// every case, including ticks sent from MyThread, runs on the UI thread where views may be
	// changed.
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case Constants.BannerRquest:

					Log.i("11111111111111111111", "11111111111111");
					bannerList = (ArrayList<BannerList>) msg.obj;
					// links and phone are filled in the same order as mViewList, so index i of each
					// array refers to the same banner.
					links = new String[bannerList.size()];
					phone = new String[bannerList.size()];
					for (int i = 0; i < bannerList.size(); i++) {

						bannerList.get(i).getItem_url();

						viewBanner = inflaterBanner.inflate(R.layout.page1,
								null);
						mImageView = (ImageView) viewBanner
								.findViewById(R.id.home_banner);// 得到对应名字的View控件，设置资源
						mImageLoader = new ImageLoader(Home01_04Activity.this);
						mImageLoader.DisplayImage(bannerList.get(i)
								.getItem_url(), mImageView);
						phone[i] = bannerList.get(i).getPhone();
						links[i] = bannerList.get(i).getLink();
						// Pages are appended to the list rather than replacing it, so any pages
						// already there are kept.
						mViewList.add(viewBanner);// 添加view对象到ArrayList<view>中
					}
					try {
						// The adapter is built and the thread started only on the first reply,
						// because starting an already started Thread throws
						// IllegalThreadStateException.
						if (mBannerAdapter == null) {
							mBannerAdapter = new BannerAdapter2(mViewList,
									Home01_04Activity.this);
							myThread.start();
						}
					} catch (Exception e) {
					}

					mViewPager.setAdapter(mBannerAdapter); // 设置轮播图适配器
					bannerCount = mViewList.size();

					indicator_imgs = new ImageView[bannerCount];
					initIndicator();
					break;
				case AUTO_MSG:
					try {
						// With 3 pages: ticks show 0, 1 and 2 with animation and index reaches 3.
						// The next tick equals the size, so index resets and page 0 is shown
						// without animation, leaving index at 1.
						if (index != mViewList.size()) {
							Log.i("index==", "==" + index);
							mViewPager.setCurrentItem(index++);// 让图片循环播放
						} else {
							index = 0;
							Log.i("index==", "==" + index);
							mViewPager.setCurrentItem(index++, false);
						}
					} catch (Exception e) {
					}
					break;
				case Constants.Categort:
					// Dismisses the dialog shown in onCreate; the grid gets data only here, so
					// positions in onItemClick always index into this list.
					loadingDialog.dismiss();
					mList = (ArrayList<Type>) msg.obj;
					mAdapter = new TypeAdapter(Home01_04Activity.this,
							mList);
					mGridView.setAdapter(mAdapter);
					break;

				default:
					break;
				}
			} catch (Exception e) {
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_01_04);
		Intent intent = getIntent();
		cat_id = intent.getStringExtra("cat_id");
		// finish() only schedules closing, so the rest of onCreate still runs when the extra is
		// missing.
		id = intent.getIntExtra("id", 100);
		inflaterBanner = LayoutInflater.from(this);
		if (id == 100) {
			finish();
		}
		loadingDialog = LodingDialog.DialogFactor(Home01_04Activity.this, "加载中...", false);
		// mHandler handles the reply on the main thread, so it is processed only after onCreate
		// returns and the views exist.
		HttpRequestHome.getInstance(Home01_04Activity.this).init(mHandler)
				.CategoryRequest(cat_id);
		initData();
		initViews();
	}

	private void initData() {
		mList = new ArrayList<Type>();
	}

	private void initViews() {
		mTitle = (TextView) findViewById(R.id.top_title);
		mViewPager = (ViewPager) findViewById(R.id.vp);
		mFrame = (FrameLayout) findViewById(R.id.frame);
		LinearLayout.LayoutParams lParams_vp = (LinearLayout.LayoutParams) mFrame
				.getLayoutParams();

		lParams_vp.width = MainActivity.width;
		// The banner frame spans the width stored in MainActivity and is half as tall; for
		// example, 720 wide gives 360 high.
		lParams_vp.height = MainActivity.width / 2;
		// When no pages exist yet, the banner request is sent instead, and its reply builds the
		// pages in mHandler.
		if (mViewList.size() > 0) {
			mBannerAdapter = new BannerAdapter2(mViewList,
					Home01_04Activity.this);
			mViewPager.setAdapter(mBannerAdapter);
			bannerCount = mViewList.size();
			indicator_imgs = new ImageView[bannerCount];
			initIndicator();
		} else {
			Log.i("asdasasd", "adasdasdasdasd");
			HttpRequestResever.getInstance(Home01_04Activity.this)
					.init(mHandler).BannerRequest();
		}

		// Only ids 0 and 3 get a title; with any other id the activity finishes, but the rest of
		// initViews still runs.
		if (id == 0) {
			mTitle.setText("汽车美容");
			mTitle.setText("美容服务 ");// 美容服务
		} else if (id == 3) {
			mTitle.setText("汽车保养");
			mTitle.setText("保养服务");// 保养服务
		} else {
			finish();
		}

		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);

		mGridView = (GridView) findViewById(R.id.meirong_gridview);
		mGridView.setOnItemClickListener(this);
		mBack.setOnClickListener(this);
	}

	/**
	 * 初始化轮播图小图片点
	 */
	private void initIndicator() {
		if (Home01_04Activity.this != null) {
			Log.i("22222222222222", "222222222222");
			LinearLayout v = (LinearLayout) findViewById(R.id.indicator);
			try {
				v.removeAllViews();
				for (int i = 0; i < bannerCount; i++) {
					ImageView imgView = new ImageView(Home01_04Activity.this);
					// LayoutParams values are pixels: 10 by 10 dots with 7 px side margins and 10
					// px top and bottom margins.
					params_linear = new LinearLayout.LayoutParams(10, 10);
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

					v.addView(indicator_imgs[i]);
				}
			} catch (Exception e) {
			}

			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

				@Override
				public void onPageSelected(int arg0) {
					// Also syncs index to the page after the shown one, so a manual swipe moves
					// where auto-scroll continues from.
					for (int i = 0; i < indicator_imgs.length; i++) {
						indicator_imgs[i]
								.setBackgroundResource(R.drawable.indicator);
						index = arg0 + 1;
					}
					// arg0 is always below bannerCount because the pager holds exactly that many
					// pages.
					indicator_imgs[arg0]
							.setBackgroundResource(R.drawable.indicator_focused);
				}
			});

		}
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
			long rowId) {
		// Both coordinates printing as "0.0" is treated as having no location fix yet.
		if (String.valueOf(BaiduApplication.mylontitude).equals("0.0")
				&& String.valueOf(BaiduApplication.mylatitude).equals("0.0")) {
			Toast.makeText(getApplicationContext(), "网络不给力,定位失败,请重新尝试",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			// Both branches pass the same extras and differ only in the target: id 3 opens
			// ShopListActivity2 and every other id opens ShopListActivity1.
			if(id==3){
				intent.putExtra("cat_id", mList.get(position).getId());
				intent.putExtra("cat_name", mList.get(position).getName());
				intent.setClass(Home01_04Activity.this, ShopListActivity2.class);
			}else{
				intent.putExtra("cat_id", mList.get(position).getId());
				intent.putExtra("cat_name", mList.get(position).getName());
				intent.setClass(Home01_04Activity.this, ShopListActivity1.class);
			}
			startActivity(intent);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		autoScroll = true;
	}

	@Override
	public void onStop() {
		super.onStop();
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
	protected void onDestroy() {
		super.onDestroy();
		// Interrupting wakes the sleeping MyThread so that it returns; if the thread was never
		// started, this call has no effect.
		myThread.interrupt();
	}

	class MyThread extends Thread {
		@Override
		public void run() {
			while (1 > 0) {
				try {
					// The sleep comes before the flag check, so the first page change happens
					// about two seconds after the thread starts.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
				if (autoScroll) {
					Message message = new Message();
					message.what = AUTO_MSG;
					// Posting to mHandler instead of calling the pager directly keeps view changes
					// off this background thread.
					Home01_04Activity.this.mHandler.sendMessage(message);
				}
			}
		}
	}
}

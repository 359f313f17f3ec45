/*
 * Shows one shop's header (name, distance, order count, address, hours, phone, image) from intent
 * extras, plus a paged, pull-to-refresh list of its products. Each network reply comes back to one
 * Handler. Message 5 appends to mList, which holds the whole or sorted list. Message 102 appends
 * to mList1, which holds a sub-category filter result. Message 50 stores the menu used by the "选车"
 * popup. The shared fields page, type_id, ext_catid and refreshState decide which request is sent
 * next and how an empty page is shown. The map buttons make a folder on external storage, start
 * Baidu navigation, and plan a route from the location in BaiduApplication to the shop's lng/lat.
 */
package com.fenrevio.car.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navi.sdkdemo.BNDemoGuideActivity;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.BaiduNaviManager.NaviInitListener;
import com.baidu.navisdk.adapter.BaiduNaviManager.RoutePlanListener;
import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.ChangeTireAdapter;
import com.fenrevio.car.adapter.ChangeTireAdapter2;
import com.fenrevio.car.adapter.ChangeTireAdapter3;
import com.fenrevio.car.adapter.MicroMaintainAdapter;
import com.fenrevio.car.adapter.ShopListAdapter;
import com.fenrevio.car.entity.Catgory;
import com.fenrevio.car.entity.ChangeTire;
import com.fenrevio.car.entity.MicroMaintain;
import com.fenrevio.car.entity.ShopList;
import com.fenrevio.car.http.HttpRequestHome;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.loader.ImageLoader;
import com.fenrevio.car.refresh.PullToRefreshBase.OnRefreshListener;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.school.route.BaiduApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 商家详细界面
 * 
 */
public class ShopDetailActivity extends Activity implements OnClickListener,
		OnItemClickListener {
	/**
	 * mTitle01 labels the category button with "选车", "全部" or the picked sub-category; mTitle02
	 * shows the current sort order.
	 */
	private TextView mTitle,mTitle01,mTitle02;
	private ImageView mBack,imageView,jiantouxia,jiantouxia1;
	private LinearLayout ditudingwei;// 地图定位的
	private LinearLayout mCall, mContent1, mContent2;// 电话应用；
	private TextView mShopName, mJuli, mDan, mShopHours, mShopTell, mAddress;
	private ImageView mShopImg;
	private ImageLoader mImageLoader;
	/**
	 * Children of the menu row last tapped in the popup's first column; a second-column click
	 * reads the sub-category id and name from it by position.
	 */
	private ArrayList<Catgory> lists;
	private ShopListAdapter mAdapter;
	private MicroMaintainAdapter mAdapter1;
	private ChangeTireAdapter2 adapter2; // 汽车品牌
	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * popupWindow is the category picker and popupWindow1 the sort picker; each open builds a new
	 * instance, and the dismiss calls in onClick act on the last one built.
	 */
	private PopupWindow popupWindow, popupWindow1;
	// popupwindow_对应的选项框
	private View contentView_pop;
	private ListView listView, listView2;
	private TextView all_pop;// 全部
	private View itemview;
	/**
	 * Starts at 0, so the first row tapped at position 0 does not clear a previous highlight,
	 * because there is none yet.
	 */
	private int selectedPosition;
	// popupwindow_对应适配器。
	private ChangeTireAdapter adapter;
	private ChangeTireAdapter3 adapter3; // 轮胎
	/**
	 * name_shop keeps the last picked sub-category name, so the category button can show it again
	 * when the popup is reopened.
	 */
	private String list_number,name_shop;// 商家接单数，当前的菜名；
	private ListView mListView;
	private LinearLayout linear_layout;// 外层linearlayout
	private RelativeLayout relative_layout;// 跳转到主页的linearlayout
	private TextView vview;// 无消息布局
	/**
	 * cat_id is reassigned often: initViews sets it to "89" only for the menu request, and every
	 * list request first reloads it from the "cat_id" intent extra.
	 */
	private String cat_id, seller_id, lng, lat, juli, cat_name, phone, address,
			cat_img, shop_hours;
	/**
	 * Built anew before each request and dismissed by the Handler when a reply arrives.
	 */
	private LodingDialog loadingDialog;
	public SharedPreferences preferences;
	String sys_time = "";
	int pagea = 1;
	private int area_id = 0;
	private ArrayList<ChangeTire> list2;
	/**
	 * Sent with every list request; sort changes keep it, while "全部" resets it to "0".
	 */
	private String ext_catid = "0"; // 菜单id
	private int type_id = 0; // 0：默认,1高->低,2低->高
	// 实例化集合
	private ArrayList<ShopList> mList = new ArrayList<ShopList>();
	/**
	 * Rows returned for the chosen sub-category; cleared in the second-column click before the
	 * filtered request.
	 */
	private ArrayList<ShopList> mList1 = new ArrayList<ShopList>();
	private ArrayList<MicroMaintain> myList2;
	/**
	 * 1-based page number sent as a string by HttpRequest and as an int by HttpRequestHome; rolled
	 * back by one when a page comes back empty.
	 */
	private int page = 1;
	/**
	 * 0 until the first pull gesture, then 1 for the rest of the screen's life; message 5 uses it
	 * to choose between the empty view and a "no more" toast.
	 */
	private int refreshState = 0;
	/**
	 * Category menu from message 50; the popup adapter is built on whatever this holds when the
	 * popup opens.
	 */
	private ArrayList<ChangeTire> list;
	private String mSDCardPath = null;
    /**
     * Each message first ends the pull-to-refresh animation, even the menu reply, then is
     * dispatched on msg.what.
     */
    private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPullToRefreshListView.onRefreshComplete();
			switch (msg.what) {
			// Rows for the whole list, whether requested through HttpRequest or HttpRequestHome.
			case 5:  //所有界面数据
				loadingDialog.dismiss();
				try {
					// Only the two explicit sort orders relabel the button; type 0 leaves whatever
					// label onClick set.
					if (type_id == 1) {
						mTitle02.setText("从高到低");
					} else if (type_id == 2) {
						mTitle02.setText("从低到高");
					} 
					// Rows are appended rather than replacing mList, so load-more pages pile up in
					// order.
					ArrayList<ShopList> rows= (ArrayList<ShopList>) msg.obj;//所有界面数剧
					if (rows != null && rows.size() != 0) {
						for (int i = 0; i < rows.size(); i++) {
							mList.add(rows.get(i));
						}
					}
					// Empty page; a non-empty one skips this block and rebuilds the adapter below.
					if (rows.size() < 1) {
						// 没有数据就显示重刷
						if (refreshState != 1) {
							page = page - 1;// 避免没有更多消息时，恢复原页面
							vview.setVisibility(View.VISIBLE);
							relative_layout.setVisibility(View.VISIBLE);// 跳转到主页
							linear_layout.setVisibility(View.GONE);
							return;
						} else {
							// After a pull, the list stays visible and only a toast reports the
							// end.
							vview.setVisibility(View.GONE);
							linear_layout.setVisibility(View.VISIBLE);
							relative_layout.setVisibility(View.GONE);
						}
						// Rolling back keeps the next load-more on the same page: load-more raised
						// page to 3, page 3 was empty, page goes back to 2, and the next pull asks
						// for 3 again.
						page = page - 1;
						// ext_catid other than "0" means a sub-category was picked in the popup.
						// Its rows are in mList1 until a sort or refresh refills mList, so the empty
						// case falls back to whichever list the user is looking at.
						if (!ext_catid.equals("0")) {
							if (mList.size() > 0 || mList1.size() > 0) {
								mAdapter = new ShopListAdapter(
										ShopDetailActivity.this, mList.isEmpty() ? mList1 : mList);
								mListView.setAdapter(mAdapter);
								Toast.makeText(getApplicationContext(),
										"没有更多信息", Toast.LENGTH_SHORT).show();
								return;
							} else {
								vview.setVisibility(View.VISIBLE);
								linear_layout.setVisibility(View.GONE);
								relative_layout.setVisibility(View.VISIBLE);
								return;
							}
						} else {
							// The adapter is rebuilt over the rows already loaded so they stay on
							// screen.
							mAdapter = new ShopListAdapter(
									ShopDetailActivity.this, mList);
							mListView.setAdapter(mAdapter);
							Toast.makeText(getApplicationContext(), "没有更多信息",
									Toast.LENGTH_SHORT).show();
							return;
						}
					}
					// A non-empty page shows the list and rebuilds the adapter over all
					// accumulated rows.
					vview.setVisibility(View.GONE);
					relative_layout.setVisibility(View.GONE);
					linear_layout.setVisibility(View.VISIBLE);
					mAdapter = new ShopListAdapter(ShopDetailActivity.this,
							mList);
					mListView.setAdapter(mAdapter);
				} catch (Exception e) {
				}
				break;
			// Only stored; the popup adapter picks it up the next time the category button is
			// tapped.
			case 50:  //换轮胎界面数据
				loadingDialog.dismiss();
				try {
					list=(ArrayList<ChangeTire>) msg.obj;//换轮胎界面数据
				} catch (Exception e) {
				}
				break;
			// Rows for the sub-category picked in the popup's second column.
			case 102:  //选车铺数据
				loadingDialog.dismiss();
				try {
					ArrayList<ShopList> filteredRows=(ArrayList<ShopList>) msg.obj;
					if (filteredRows != null && filteredRows.size() != 0) {
						for (int i = 0; i < filteredRows.size(); i++) {
							mList1.add(filteredRows.get(i));
						}
					}
					// Here an empty result always shows the empty view and rolls page back,
					// whatever refreshState is.
					if (filteredRows.size() < 1) {
						vview.setVisibility(View.VISIBLE);
						relative_layout.setVisibility(View.VISIBLE);
						linear_layout.setVisibility(View.GONE);
						page = page - 1;
						return;
					} else {
						vview.setVisibility(View.GONE);
						relative_layout.setVisibility(View.GONE);
						linear_layout.setVisibility(View.VISIBLE);
					}
					// From now on, row taps read ShopList items from mList1, through the adapter.
					mAdapter = new ShopListAdapter(ShopDetailActivity.this,
							mList1);
					mListView.setAdapter(mAdapter);
				} catch (Exception e) {
				}
				break;
			}
		};
	};
	Bundle bundle;
	/**
	 * Written in the navigation auth callback and read by the Runnable that shows it as a toast.
	 */
	String authinfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects a window feature requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop_detail);
		mList.clear();
		cat_id = getIntent().getStringExtra("cat_id");
		// Seller id comes from the "cat_id_73" extra and is sent with every list and filter
		// request.
		seller_id = getIntent().getStringExtra("cat_id_73");
		lng = getIntent().getStringExtra("lng");
		lat = getIntent().getStringExtra("lat");
		juli = getIntent().getStringExtra("juli");
		cat_name = getIntent().getStringExtra("cat_name");
		phone = getIntent().getStringExtra("phone");//店铺的电话
		list_number = getIntent().getStringExtra("list_number");
		address = getIntent().getStringExtra("address");//店铺的地址
		cat_img = getIntent().getStringExtra("cat_img");//店铺的头像
		shop_hours = getIntent().getStringExtra("shop_hours");//营业时间
		System.out.println(lng+"---经度---" + "---纬度---" + lat);
		mImageLoader = new ImageLoader(this);
		// Runs before initViews changes cat_id to "89", so the first list request uses the
		// intent's cat_id with page 1, no sub-category and default sort.
		HttpRequest();// 网络请求菜单中的内容
		initViews();
	}
	/**
	 * 点击事件
	 * */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/***所有***/
		case R.id.all_pop:
			mList.clear();
			mTitle01.setText("全部");
			cat_id = getIntent().getStringExtra("cat_id");
			type_id=0;
			ext_catid="0";
			page=1;
			HttpRequest();// 网络请求菜单中的内容
			popupWindow.dismiss();
			break;
		/***默认***/
		case R.id.moren:
			mList.clear();
			mAdapter.notifyDataSetChanged();
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
			cat_id = getIntent().getStringExtra("cat_id");
			page=1;
			mTitle02.setText("默认排序");
			type_id=0;
			HttpRequest();// 网络请求菜单中的内容
			popupWindow1.dismiss();// 消失
			break;
			/***高到低***/
		case R.id.goodevaluate:
			mList.clear();
			mAdapter.notifyDataSetChanged();
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
			cat_id = getIntent().getStringExtra("cat_id");
			page=1;
			mTitle02.setText("从高到低");
			type_id=1;	
			HttpRequestHome();
			popupWindow1.dismiss();
			break;
			/**低到高***/
		case R.id.expenseminimum1:
			mList.clear();
			mAdapter.notifyDataSetChanged();
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
			cat_id = getIntent().getStringExtra("cat_id");
			page=1;
			mTitle02.setText("从低到高");
			type_id=2;
			HttpRequestHome();
			popupWindow1.dismiss();
			break;/**地图定位***/
		// String.valueOf of a double 0.0 is "0.0"; this button refuses navigation when either
		// coordinate is exactly zero.
		case R.id.ditudingwei://定位到导航界面
			try {
				if (!String.valueOf(BaiduApplication.mylontitude).equals("0.0") && !String.valueOf(BaiduApplication.mylatitude).equals("0.0")) {
				if (initDirs()) {
					initNavi();
				}
				}else{Toast.makeText(getApplicationContext(), "网络不给力,定位失败,请重新尝试", Toast.LENGTH_LONG).show();}
			} catch (Exception e) {
			}
			break;   
		case R.id.shop_detail_call:// 拨打商家电话
			// The dialog shows the number text, and "是" dials the same text.
			new AlertDialog.Builder(this)
			.setTitle("拨打商家电话")
			.setMessage(mShopTell.getText())
			.setPositiveButton("是", new
			DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// ACTION_CALL places the call directly without the dialer's confirm
							// step, which needs the CALL_PHONE permission.
							Intent intent2 = new Intent(
									Intent.ACTION_CALL, Uri.parse("tel:"
											+ mShopTell.getText()));
							startActivity(intent2);
						}
					}).setNegativeButton("否", null).show();
			break;
		case R.id.content_btn_01: // 选车
			// Opening the category popup resets the sort to default; the next sub-category pick
			// then sends type 0.
			type_id=0;
			mTitle02.setText("默认排序");
			if (!ext_catid.equals("0")) {
				mTitle01.setText(name_shop);
			} else {
				mTitle01.setText("选车");
			}
			if (type_id==0) {
				mTitle02.setText("默认排序");
			}else if (type_id==1) {
				mTitle02.setText("从高到低");
			}else if (type_id==2) {
				mTitle02.setText("从低到高");
			}
			// The grey background marks the button whose popup is open; the other goes white.
			mContent1.setBackgroundResource(R.color.huise1);
			mContent2.setBackgroundResource(R.color.baise);
			jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantoushang)); // 按钮背景
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
			System.out.println("------------进来了选车--------");
			initPopWindow(); // 展开一个列表
			break;
		case R.id.content_btn_02:// 类型
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantoushang)); // 按钮背景
			jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
			mContent2.setBackgroundResource(R.color.huise1);
			mContent1.setBackgroundResource(R.color.baise);
			initPopWindow1();
			break;
		case R.id.lift_back_img:// 返回
			finish();
			break;
		// This icon refuses only when both coordinates are exactly zero, unlike the "ditudingwei"
		// row, which refuses when either one is.
		case R.id.right_img1://定位界面
			try {
				if (String.valueOf(BaiduApplication.mylontitude).equals("0.0") && String.valueOf(BaiduApplication.mylatitude).equals("0.0")) {
					Toast.makeText(getApplicationContext(), "网络不给力,定位失败,请重新尝试", Toast.LENGTH_LONG).show();
					}else{
				if (initDirs()) {
					initNavi();
				}
				}
			} catch (Exception e) {
			}
			break;
		}
	}
	/**默认排序**/
	private void initPopWindow1() {
		// Inflated anew on each open; a tap on the transparent area outside the options reaches
		// this view's listener and dismisses the popup.
		View contentView_pop = LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.pop_list333, null);
		contentView_pop.setBackgroundResource(R.color.touming);
		contentView_pop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow1.isShowing()) {
					popupWindow1.dismiss();
				}
			}
		});
		// The view passed here is replaced by setContentView right after, so only the inflated
		// layout is shown.
		popupWindow1 = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow1.setContentView(contentView_pop);
		TextView moren = (TextView) contentView_pop
				.findViewById(R.id.moren);
		TextView goodevaluate = (TextView) contentView_pop
				.findViewById(R.id.goodevaluate);
		TextView expenseminimum = (TextView) contentView_pop
				.findViewById(R.id.expenseminimum1);
        // Every option routes to this activity's onClick, which changes type_id, reloads and
        // dismisses popupWindow1.
        goodevaluate.setOnClickListener(this);//高->低
        moren.setOnClickListener(this);//默认
        expenseminimum.setOnClickListener(this);//低->高
		// Focusable, with a background drawable set, lets the popup take touches and the back key.
		popupWindow1.setFocusable(true);
		popupWindow1.setOutsideTouchable(false);
		popupWindow1.setBackgroundDrawable(new ColorDrawable(0));
		// Anchored under the sort button, filling the rest of the screen.
		popupWindow1.showAsDropDown(mContent2);
	}
	/**
	 * 选车
	 * */
	private void initPopWindow() {
		// Unlike the sort popup, this stores the inflated view in the field.
		contentView_pop = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.pop_list1, null);
		contentView_pop.setBackgroundResource(R.color.touming);
		contentView_pop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		popupWindow = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setContentView(contentView_pop);
		listView = (ListView) contentView_pop.findViewById(R.id.pop_list_1);
		listView2 = (ListView) contentView_pop.findViewById(R.id.pop_list_2);
		all_pop = (TextView) contentView_pop.findViewById(R.id.all_pop);
		all_pop.setBackgroundResource(R.color.qianhui1);
		all_pop.setOnClickListener(this);//所有
		// Built on the menu that message 50 stored in list.
		adapter = new ChangeTireAdapter(getApplicationContext(), list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			
			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Picking a first-column row un-highlights "全部" and shows that row's children in
				// the second column.
				all_pop.setBackgroundResource(R.color.baise);
				listView2.setBackgroundResource(R.color.qianhui1);
				lists = list.get(arg2).getArrayList();// 第几个menu的集合
				adapter3 = new ChangeTireAdapter3(getApplicationContext(), lists);
				listView2.setAdapter(adapter3);
				// Sets the second column's click handler, once per first-column pick.
				initChangTire();
				// cat_name is overwritten with the menu name; the shop name already set in the
				// header is not touched.
				cat_name = list.get(arg2).getCat_name();
				// selectedPosition and itemview remember the last highlighted menu row, so its background can be
				// reset when another row is chosen.
				if (selectedPosition != arg2) {
					if (itemview != null) {
						itemview.setBackgroundResource(R.color.baise);
					}
				}
				// The tapped row is highlighted; the row highlighted before is reset above.
				arg1.setBackgroundResource(R.color.qianhui1);
				selectedPosition = arg2;
				itemview = arg1;
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.showAsDropDown(mContent1);
	}
	/**
	 * 换轮胎(轮胎)
	 * */
	private void initChangTire() {
		// Restores the intent's cat_id, since initViews left "89" in it for the menu request.
		cat_id = getIntent().getStringExtra("cat_id");
		listView2.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				loadingDialog=LodingDialog.DialogFactor(ShopDetailActivity.this, "加载中...", false);
				try {
					// Both lists are cleared, so the filtered reply on message 102 starts from
					// empty.
					mList.clear();
					mList1.clear();
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {}
				// page is only raised to 1 if a rollback pushed it below; ChangeTireRequest8 takes
				// no page argument.
				if (page<1) {
					page=1;
				}
				mAdapter.notifyDataSetChanged();
				// ext_catid and name_shop are kept after the popup closes. They decide which list
				// is shown, and what the "选车" title reads when the popup is opened again.
				ext_catid = lists.get(arg2).getCat_id();// 轮胎大小的id
				name_shop = lists.get(arg2).getCat_name();//换轮胎名称
				if (!ext_catid.equals("0")) {
					mTitle01.setText(name_shop);// 第二级列表点击后名称
				} else {
					mTitle01.setText("全部");// 第二级列表点击后名称
				}
				// Filter request with shop, seller, current sort and sub-category id; results
				// arrive through mHandler.
				HttpRequestHome.getInstance(ShopDetailActivity.this).init(
						mHandler)
						.ChangeTireRequest8(cat_id,seller_id, type_id, ext_catid);
				// The category button's arrow goes back to pointing down as the popup closes.
				jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
				popupWindow.dismiss();
			}
		});
 
	}
	/**
	 * 跳转到商家详情
	 * */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		try {
			Intent intent = new Intent();
			// The goods are read from the row tapped, whichever list (mList, or mList1 of a
			// sub-category) the adapter was last built on.
			intent.putExtra("goods_id", ((ShopList) arg0.getItemAtPosition(arg2)).getId());
			// The shop phone comes from this screen's intent, not from the row.
			intent.putExtra("phone", phone);
			intent.setClass(this, ShopDetaiParticularslActivity1.class);
			startActivity(intent);
		} catch (Exception e) {
			System.out.println("错误"+e.toString());
		}
	}
	private void initViews() {
		vview = (TextView) findViewById(R.id.vview);
		// The empty view shows until the first non-empty page arrives.
		vview.setVisibility(View.VISIBLE);
		relative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
		linear_layout = (LinearLayout) findViewById(R.id.linear_layout);

		jiantouxia=(ImageView) findViewById(R.id.jiantouxia);//按钮箭头
		jiantouxia1=(ImageView) findViewById(R.id.jiantouxia1);//按钮箭头
		jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
		jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
		mTitle01 = (TextView) findViewById(R.id.tv_title01);//选车
		mTitle02 = (TextView) findViewById(R.id.tv_title02);//类型
		cat_id="89";
		// Menu request for the category popup; cat_id "89" is used only for this call.
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler).ChangeTireRequest(cat_id);// 网络请求popupwindow中的内容
		mContent1 = (LinearLayout) findViewById(R.id.content_btn_01);//选车
		mContent1.setOnClickListener(this);
		mContent2 = (LinearLayout) findViewById(R.id.content_btn_02);//类型
		mContent2.setOnClickListener(this);
		mTitle01.setText("选车");
		mTitle02.setText("默认排序");
		preferences = getApplicationContext().getSharedPreferences("user",
				Context.MODE_PRIVATE);
		mTitle = (TextView) findViewById(R.id.center_top_title);
		mTitle.setText("产 品 选 择");
		mBack = (ImageView) findViewById(R.id.lift_back_img);
		mBack.setImageResource(R.drawable.back);
		imageView = (ImageView) findViewById(R.id.right_img1);
		imageView.setImageResource(R.drawable.ditutubiao);
		imageView.setOnClickListener(this);//地图定位
		ditudingwei = (LinearLayout) findViewById(R.id.ditudingwei);
		ditudingwei.setOnClickListener(this);//地图位置
		mShopName = (TextView) findViewById(R.id.shop_detail_name);//店铺名
		mJuli = (TextView) findViewById(R.id.shop_detail_juli);//店铺的距离
		mDan = (TextView) findViewById(R.id.shop_detail_dan);//今日接单
		mAddress = (TextView) findViewById(R.id.shop_detail_address);//店铺地址
		mShopHours = (TextView) findViewById(R.id.shop_detail_hours);//营业时间
		mShopTell = (TextView) findViewById(R.id.shop_detail_tell);//店铺电话
		mCall = (LinearLayout) findViewById(R.id.shop_detail_call);
		mShopImg = (ImageView) findViewById(R.id.shop_detail_img);//头像
		// The image size scales with MainActivity.width: for 1080 px, width 1080*7/20 = 378 and
		// height 1080/4 = 270.
		LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) mShopImg
				.getLayoutParams();
		Params.width = MainActivity.width * 7 / 20;
		Params.height = MainActivity.width / 4;

		mShopName.setText(cat_name);//店铺名字
		// Java string concatenation turns a missing extra into the text "null" here, for example
		// "nullkm".
		mJuli.setText(juli + "km");//店铺的距离
		mDan.setText(list_number + "单");//今日接单
		mAddress.setText(address);//店铺地址
		mShopHours.setText(shop_hours);//营业时间
		mShopTell.setText(phone);//店铺电话
		mImageLoader.DisplayImage(cat_img, mShopImg);//头像

		mBack.setOnClickListener(this);
		mCall.setOnClickListener(this);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.goods_list_lv);
		mListView = mPullToRefreshListView.getRefreshableView();// 对应的listview，
		mListView.setOnItemClickListener(this);
		// Starts over the empty mList; message 5 later replaces the adapter.
		mAdapter = new ShopListAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		// 刷新//加载更多
		mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				cat_id = getIntent().getStringExtra("cat_id");
				// 顶部刷新
				if (mPullToRefreshListView.getRefreshType() == 1) {
					refreshState = 1;
					mList.clear();
					mAdapter.notifyDataSetChanged();
					// A top refresh steps back one page and reloads only that page: page 3 becomes
					// 2, page 1 stays 1, and 0 or a negative page becomes 1.
					if (page==0) {
						page=1;
					}else if (page<0) {
						page=1;
					} else{
						if (page==1) {
						}else{
						page = page - 1;// 刷新后等于当前页；
					}
					}
					// Goes through HttpRequest with the current ext_catid and type_id, so its rows
					// land in mList.
					HttpRequest();// 网络请求菜单中的内容
					mContent1.setBackgroundResource(R.color.baise);// 选车
					mContent2.setBackgroundResource(R.color.baise);
					jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
					jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
					if (page<1) {
						page=1;
						Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();
					}else{
					Toast.makeText(getApplicationContext(), "当前第"+page+"页", Toast.LENGTH_SHORT).show();
				    }
				} else if (mPullToRefreshListView.getRefreshType() == 2) {
				  	// 加载更多
					refreshState = 1;
					cat_id = getIntent().getStringExtra("cat_id");
					// The next page is appended to mList by message 5; an empty reply rolls page
					// back.
					page = page + 1;
					HttpRequest();// 网络请求菜单中的内容
					mContent1.setBackgroundResource(R.color.baise);// 选车
					mContent2.setBackgroundResource(R.color.baise);
					jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
					jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia)); // 按钮背景
				}
			}
		});
	}

	/**
	 * 商家详情,所有的数据
	 * */
	private void HttpRequest() {
		// All five parameters are sent as strings, with page in decimal.
		loadingDialog=LodingDialog.DialogFactor(this, "加载中...", false);
		HttpRequestHome.getInstance(this).init(mHandler).ShopListRequest(
				cat_id, seller_id,ext_catid+"",type_id+"", page+"");// 调用的网络请求;
	}
	/**
	 * 各个类型的请求
	 * */
	private void HttpRequestHome() {
		loadingDialog=LodingDialog.DialogFactor(this, "加载中...", false);
		// Same request with a different argument order: sort before sub-category, and page as an
		// int.
		HttpRequestHome.getInstance(this).init(mHandler).ShopListRequest15(
				cat_id, seller_id, type_id+"", ext_catid,page);// 调用的网络请求;
	}

	private boolean initDirs() {
		// Navigation is only started when external storage is mounted and its APP_FOLDER_NAME
		// folder exists or can be made.
		mSDCardPath = getSdcardDir();
		if (mSDCardPath == null) {
			return false;
		}
		File f = new File(mSDCardPath, APP_FOLDER_NAME);
		if (!f.exists()) {
			try {
				f.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	/**跳转到百度导航界面**/
	private void initNavi() {
		// The SDK is told to use a native library folder under the storage root and the app folder
		// for its data.
		BaiduNaviManager.getInstance().setNativeLibraryPath(mSDCardPath + "/BaiduNaviSDK_SO");
		BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME,new NaviInitListener() {
					@Override
					public void onAuthResult(int status, String msg) {
						// Status 0 counts as successful authorization; any other status shows the
						// failure text.
						if (0 == status) {
							authinfo = "加载中...";
						} else {
							authinfo = "加载失败,请稍后重新尝试";
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(ShopDetailActivity.this,
										authinfo, Toast.LENGTH_LONG).show();
							}
						});
					}
					public void initSuccess() {
						Toast.makeText(ShopDetailActivity.this, "导航初始化成功", Toast.LENGTH_SHORT)
								.show();
						// Start node is the app's last known location; the end node parses the
						// shop's lng and lat extras.
						BNRoutePlanNode sNode = new BNRoutePlanNode(
								BaiduApplication.mylontitude,
								BaiduApplication.mylatitude, 
								BaiduApplication.address, null);// 开始点
						BNRoutePlanNode eNode = new BNRoutePlanNode(Double
								.valueOf(lng).doubleValue(), Double.valueOf(lat)
								.doubleValue(), address, null);// 结束点
						try {
							// Coordinates are checked again, because initialization may finish
							// after the location changed.
							if (!String.valueOf(BaiduApplication.mylontitude)
							.equals("0.0") && !String.valueOf(BaiduApplication.mylatitude).equals("0.0")){
								if (sNode != null && eNode != null) {
									List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
									list.add(sNode);
									list.add(eNode);
									// Planning starts from the two nodes; when the route is ready,
									// DemoRoutePlanListener opens the guide screen.
									BaiduNaviManager.getInstance().launchNavigator(
											ShopDetailActivity.this, list, 1, true,
											new DemoRoutePlanListener(sNode));
								}
							}else{
								Toast.makeText(getApplicationContext(), "网络不佳，定位失败，请重新尝试", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
						}
					}

					public void initStart() {
						System.out.println("百度导航引擎初始化开始");
					}

					public void initFailed() {
						System.out.println("百度导航引擎初始化失败");
					}

				}, null);
	}
	private String getSdcardDir() {
		// Only a writable mount matches MEDIA_MOUNTED; a read-only mount or missing card returns
		// null.
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}
	/**
	 * Carries the start node into the guide screen once route planning asks to jump there.
	 */
	public class DemoRoutePlanListener implements RoutePlanListener {

		private BNRoutePlanNode mBNRoutePlanNode = null;

		public DemoRoutePlanListener(BNRoutePlanNode node) {
			mBNRoutePlanNode = node;
		}

		@Override
		public void onJumpToNavigator() {
			Intent intent = new Intent(ShopDetailActivity.this,
					BNDemoGuideActivity.class);
			Bundle bundle = new Bundle();
			// The start node goes under ROUTE_PLAN_NODE, with id "1", in the extras of
			// BNDemoGuideActivity.
			bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
			bundle.putString("id", "1");
			intent.putExtras(bundle);
			startActivity(intent);
		}
		@Override
		public void onRoutePlanFailed() {
		}
	}
	/**
	 * Folder under the external storage root that initDirs creates and that initNavi passes to the
	 * navigation SDK.
	 */
	private static final String APP_FOLDER_NAME = "BNSDKDemo";

	/**
	 * Extras key that holds the start node handed to the guide screen.
	 */
	public static final String ROUTE_PLAN_NODE = "routePlanNode";
}

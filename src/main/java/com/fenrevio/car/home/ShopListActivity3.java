/*
 * Shows one shop's details above a pageable list of its goods, which can be filtered by
 * subcategory and sort order, and can start turn-by-turn navigation to the shop. onCreate reads
 * the shop fields from the launching Intent, starts the goods request, binds the views and
 * requests the category tree. Every server reply comes back through mHandler, which appends rows
 * to mList (message 5) or mList1 (message 102) and rebuilds the ShopListAdapter. Paging state in
 * page and refreshState is shared by the pull-to-refresh callback, the popup clicks and the
 * handler. Navigation first checks the device location, then prepares an external-storage folder,
 * and only then initialises BaiduNaviManager and plans a route from the current position to
 * lng/lat.
 */
package com.fenrevio.car.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.AdapterView;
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
import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.ChangeTireAdapter;
import com.fenrevio.car.adapter.ChangeTireAdapter2;
import com.fenrevio.car.adapter.ChangeTireAdapter3;
import com.fenrevio.car.adapter.ShopListAdapter;
import com.fenrevio.car.entity.Catgory;
import com.fenrevio.car.entity.ChangeTire;
import com.fenrevio.car.entity.ShopList;
import com.fenrevio.car.http.HttpRequestHome;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.loader.ImageLoader;
import com.fenrevio.car.refresh.PullToRefreshBase;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.school.route.BaiduApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopListActivity3 extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private ShopListAdapter mAdapter;
	private ImageView mBack, mShopImg,imageView;
	private TextView mTitle, mShopName, mJuli, mDan, mAddress, mShopTell,
	mShopHours;
	private LinearLayout mCall;
	private TextView all_pop;
	private String  phone;
	/**
	 * cat_id starts as the Intent's "cat_id" and is set to "89" in initViews for the category
	 * request. It is read back from the Intent before each later goods request, so those requests
	 * send the Intent value again.
	 */
	private String  cat_id,seller_id;
	private TextView mTitle01, mTitle02;
	private ImageView jiantouxia, jiantouxia1;
	private LinearLayout mContent1, mContent2;
	private int selectedPosition;
	private PopupWindow popupWindow;

	private View contentView_pop, itemview;
	Bundle bundle;
	private ListView listView;
	private ListView listView2;
	private PopupWindow popupWindow1;
	/**
	 * Subcategories of the left-column row tapped last. The right-column listener in initChangTire
	 * reads ext_catid and name_shop from it by position.
	 */
	private ArrayList<Catgory> lists;
	private ChangeTireAdapter adapter;
	private ChangeTireAdapter2 adapter2;
	private ChangeTireAdapter3 adapter3;
	public SharedPreferences preferences;
	private String cat_name ,name_shop;
	private LodingDialog loadingDialog;
	/**
	 * list holds the category tree stored by handler message 50. It keeps its default null until
	 * that reply arrives, and initPopWindow passes it to ChangeTireAdapter as it is.
	 */
	private ArrayList<ChangeTire> list, list2;
	/**
	 * Bundle key under which DemoRoutePlanListener hands the start node to the guide activity.
	 */
	public  static  final  String  ROUTE_PLAN_NODE = "routePlanNode";
	/**
	 * lng and lat stay strings until initSuccess parses them with Double.valueOf to build the
	 * route's end node.
	 */
	private String  lng,lat,juli,list_number,address,cat_img,shop_hours;
	private LinearLayout  ditudingwei;
	private RelativeLayout  relative_layout;
	private LinearLayout   linear_layout;
	private TextView vview;
	private  ImageLoader  mImageLoader ;
	String sys_time = "";
	private int type_id = 0;// 排序方式：0默认，1从高到低，2从低到高
	private String ext_catid = "0";// 子分类id，"0"表示全部
	/**
	 * mList collects the unfiltered goods pages that message 5 delivers. Pages are appended, so
	 * after two forward pulls it holds the rows of pages 1 to 3.
	 */
	private ArrayList<ShopList> mList = new ArrayList<ShopList>();
	/**
	 * mList1 collects rows for a subcategory pick (message 102). Only the right-column listener
	 * clears it.
	 */
	private   ArrayList<ShopList> mList1=new ArrayList<ShopList>();
	/**
	 * One-based page number sent with each goods request. Refreshes step it by one, and an empty
	 * reply steps it back.
	 */
	private int page = 1;
	/**
	 * Starts at 0 and is set to 1 by the first pull in either direction. Nothing shown resets it,
	 * so it changes how every later empty reply is displayed.
	 */
	private int refreshState = 0;
	/**
	 * Folder that initDirs creates under external storage and that initNavi passes to the
	 * navigation init.
	 */
	private static final String  APP_FOLDER_NAME = "BNSDKDemo";
	/**
	 * Set by initDirs, which must run before initNavi because init receives this path.
	 */
	private String mSDCardPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_detail);

		// All shop fields arrive as Intent strings. getStringExtra yields null for any extra the
		// caller left out.
		cat_id = getIntent().getStringExtra("cat_id");
		seller_id=getIntent().getStringExtra("seller_id");
		lng=getIntent().getStringExtra("lng");
		lat=getIntent().getStringExtra("lat");
		 juli=getIntent().getStringExtra("juli");
		 cat_name=getIntent().getStringExtra("cat_name");
		phone=getIntent().getStringExtra("phone");
		list_number=getIntent().getStringExtra("list_number");
		address=getIntent().getStringExtra("address");
		cat_img=getIntent().getStringExtra("cat_img");    
		shop_hours=getIntent().getStringExtra("shop_hours");
		System.out.println(lng+"---经度---"+"---纬度---"+lat);
		// Created before initViews, which uses it to load cat_img into mShopImg.
		mImageLoader=new ImageLoader(this);
		// The list request runs before initViews, so loadingDialog already exists when message 50 for the
		// category request arrives. Every handler case dismisses loadingDialog. The handler also depends on
		// the response arriving after initViews has bound the views it touches.
		HttpRequestHome();
		initViews();
		System.out.println(BaiduApplication.mylatitude);
		System.out.println(BaiduApplication.mylontitude);
	}

	private void initViews() {
		relative_layout=(RelativeLayout) findViewById(R.id.relative_layout);
		linear_layout=(LinearLayout) findViewById(R.id.linear_layout);
		vview=(TextView) findViewById(R.id.vview);
		// vview is the empty-state text. It stays visible until a reply with rows hides it
		// together with relative_layout.
		vview.setVisibility(View.VISIBLE);
		jiantouxia = (ImageView) findViewById(R.id.jiantouxia);
		jiantouxia1 = (ImageView) findViewById(R.id.jiantouxia1);
		mTitle01 = (TextView) findViewById(R.id.tv_title01);
		mTitle02 = (TextView) findViewById(R.id.tv_title02);
		// The category tree is requested with the fixed id "89". The reply arrives as message 50
		// and fills list for the category popup.
		cat_id="89";
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
		.ChangeTireRequest(cat_id);
		mContent1 = (LinearLayout) findViewById(R.id.content_btn_01);
		mContent1.setOnClickListener(this);
		mContent2 = (LinearLayout) findViewById(R.id.content_btn_02);
		mContent2.setOnClickListener(this);
		mTitle01.setText("选车");
		mTitle02.setText("默认排序");
		jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
		jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
		preferences=this.getApplicationContext().getSharedPreferences("user",MODE_PRIVATE);
		mTitle = (TextView) findViewById(R.id.center_top_title);
		mTitle.setText("产 品 选 择");
		mBack = (ImageView) findViewById(R.id.lift_back_img);
		mBack.setImageResource(R.drawable.back);	
		imageView = (ImageView) findViewById(R.id.right_img1);
		imageView.setImageResource(R.drawable.ditutubiao);
		imageView.setOnClickListener(this);
		ditudingwei=(LinearLayout) findViewById(R.id.ditudingwei);
		ditudingwei.setOnClickListener(this);
		mShopName = (TextView) findViewById(R.id.shop_detail_name);
		mJuli = (TextView) findViewById(R.id.shop_detail_juli);
		mDan = (TextView) findViewById(R.id.shop_detail_dan);
		mAddress = (TextView) findViewById(R.id.shop_detail_address);
		mShopHours = (TextView) findViewById(R.id.shop_detail_hours);
		mShopTell = (TextView) findViewById(R.id.shop_detail_tell);
		mCall = (LinearLayout) findViewById(R.id.shop_detail_call);
		mShopImg = (ImageView) findViewById(R.id.shop_detail_img);
		// The image size follows MainActivity.width: 7/20 of it wide and 1/4 of it high. For
		// example, a width of 1080 gives 378 by 270 in integer division.
		LinearLayout.LayoutParams Params=(LinearLayout.LayoutParams) mShopImg.getLayoutParams();
				Params.width=MainActivity.width*7/20;
				Params.height=MainActivity.width/4;
		mShopName.setText(cat_name);
		mJuli.setText(juli+"km");
		mDan.setText(list_number+"单");
		mAddress.setText(address);
		mShopHours.setText(shop_hours);
		mShopTell.setText(phone);
		mImageLoader.DisplayImage(cat_img,mShopImg);
		mBack.setOnClickListener(this);
		mCall.setOnClickListener(this);
		mPullToRefreshListView=(PullToRefreshListView) findViewById(R.id.goods_list_lv);
		// Taps on rows of the inner ListView go to this activity's onItemClick.
		mListView=mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		mPullToRefreshListView
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Re-read because initViews left cat_id at "89".
				cat_id = getIntent().getStringExtra("cat_id");
				// Refresh type 1 moves back one page and reloads it into an emptied mList. Type 2
				// moves forward one page and appends.
				if (mPullToRefreshListView.getRefreshType() == 1) {
					// refreshState = 1 marks that a pull has happened, which changes how an empty response is
					// shown.
					refreshState = 1 ;
					// The refreshed page arrives in mList, which starts from an empty list.
					mList.clear();
					if (mAdapter != null)
						mAdapter.notifyDataSetChanged();
					// Page 0 or below becomes 1, page 1 stays 1, and any higher page drops by one.
					// For example, page 3 requests page 2.
					if (page == 0 || page < 0) {
						page = 1;
					} else {
						if (page != 1){
							page -= 1;	
						}
					}
					HttpRequestHome();
					mContent1.setBackgroundResource(R.color.baise);
					mContent2.setBackgroundResource(R.color.baise);
					jiantouxia
					.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
					jiantouxia1
					.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
				if (page < 1) {
			    page = 1;
				Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();	
				} else {
				// The toast names the page just requested, not one that has already loaded.
				Toast.makeText(getApplicationContext(), "当前第" + page + "页",
						Toast.LENGTH_SHORT).show();
				}
					// Called right after the request is sent, so the refresh indicator stops
					// before the reply arrives.
					mPullToRefreshListView.onRefreshComplete();
				} else if (mPullToRefreshListView.getRefreshType() == 2) {
					refreshState = 1;
					  cat_id = getIntent().getStringExtra("cat_id");
					// mList is not cleared here, so the next page's rows are appended below the
					// loaded ones. For example, page 2 becomes 3, and if page 3 comes back empty
					// the handler returns it to 2.
					page += 1;
					HttpRequestHome();
					// Both filter buttons go back to their closed look: white background and down
					// arrow.
					mContent1.setBackgroundResource(R.color.baise);
					mContent2.setBackgroundResource(R.color.baise);
					jiantouxia
					.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
					jiantouxia1
					.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
					mPullToRefreshListView.onRefreshComplete();
					
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// "All" drops the subcategory and the sort order together and restarts from page 1 with
		// the default request.
		case R.id.all_pop:
			mList.clear();
			if (mAdapter != null)
				mAdapter.notifyDataSetChanged();
			cat_id = getIntent().getStringExtra("cat_id");
			type_id = 0;
			page = 1;
			ext_catid = "0";
			HttpRequestHome();
			popupWindow.dismiss();
			break;
		case R.id.moren:
			mList.clear();
			if (mAdapter != null)
				mAdapter.notifyDataSetChanged();
			cat_id = getIntent().getStringExtra("cat_id");
			// A new order starts again from page 1, as the list is cleared.
			page = 1;
			mTitle02.setText("默认排序");
			jiantouxia1.setBackground(getResources().getDrawable(
					R.drawable.jiantouxia));
			type_id = 0;
			// The default order uses ShopListRequest. The two other orders go through
			// HttpRequestHome1 and ShopListRequest15, and ext_catid is kept, so a subcategory
			// filter stays in force.
			HttpRequestHome();
			popupWindow1.dismiss();
			break;
		case R.id.goodevaluate:
			mList.clear();
			if (mAdapter != null)
				mAdapter.notifyDataSetChanged();
			cat_id = getIntent().getStringExtra("cat_id");
			page = 1;
			mTitle02.setText("从高到低");
			jiantouxia1.setBackground(getResources().getDrawable(
					R.drawable.jiantouxia));
			type_id = 1;
			HttpRequestHome1();
			popupWindow1.dismiss();
			break;
		case R.id.expenseminimum1:
			mList.clear();
			if (mAdapter != null)
				mAdapter.notifyDataSetChanged();
			cat_id = getIntent().getStringExtra("cat_id");
			page = 1;
			mTitle02.setText("从低到高");
			jiantouxia1.setBackground(getResources().getDrawable(
					R.drawable.jiantouxia));
			type_id = 2;
			HttpRequestHome1();
			popupWindow1.dismiss();
			break;
		case R.id.ditudingwei:
			try {
				// Both coordinates still reading 0.0 are taken as no location fix yet. Any
				// exception during the navigation setup is swallowed.
				if(String.valueOf(BaiduApplication.mylontitude).equals("0.0")&&String.valueOf(BaiduApplication.mylatitude).equals("0.0")){
					Toast.makeText(getApplicationContext(), "网络不给力,定位失败,请重新尝试", Toast.LENGTH_LONG).show();
				}else{
					// initDirs must succeed first because it sets mSDCardPath, which initNavi
					// passes to the SDK.
					if(initDirs()){
					initNavi();
					}
				}
			} catch (Exception e) {
			}
		break;	
		case R.id.shop_detail_call:
			// The call is confirmed in a dialog first. ACTION_CALL then dials the shown number
			// directly, which needs the CALL_PHONE permission.
			new AlertDialog.Builder(this)
			.setTitle("拨打商家电话")  
			.setMessage(mShopTell.getText()) 
			.setPositiveButton("是", new DialogInterface.OnClickListener() {  
				@Override  
				public void onClick(DialogInterface dialog, int which) {  
					Intent  i=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mShopTell.getText()));
					startActivity(i);	  
				}})  
				.setNegativeButton("否", null).show();
			
			break;
		case R.id.content_btn_01:
			// Opening the category popup resets the sort to default. mTitle01 shows name_shop
			// while a subcategory is set, and the "all" label otherwise.
			type_id = 0;
			mTitle02.setText("默认排序");
			
			if(!ext_catid.equals("0")){
				  mTitle01.setText(name_shop);
				  }else{
				mTitle01.setText("全部");
				  }
			if (type_id == 0) {
				mTitle02.setText("默认排序");
			}else if(type_id == 1){
				mTitle02.setText("从高到低");
			} else if (type_id == 2) {
				mTitle02.setText("从低到高");
			}
			// The opened button gets the grey background and an up arrow, and the other button
			// returns to white with a down arrow.
			mContent1.setBackgroundResource(R.color.huise1);
			mContent2.setBackgroundResource(R.color.baise);
			jiantouxia.setBackground(getResources().getDrawable(
					R.drawable.jiantoushang));
			jiantouxia1.setBackground(getResources().getDrawable(
					R.drawable.jiantouxia));
			initPopWindow();
			break;
		case R.id.content_btn_02:
			jiantouxia1.setBackground(getResources().getDrawable(
					R.drawable.jiantoushang));
			jiantouxia.setBackground(getResources().getDrawable(
					R.drawable.jiantouxia));
			mContent2.setBackgroundResource(R.color.huise1);
			mContent1.setBackgroundResource(R.color.baise);

			initPopWindow1();

			break;
		case R.id.lift_back_img:
			finish();
			break;
		case R.id.right_img1:
			try {
				if(String.valueOf(BaiduApplication.mylontitude).equals("0.0")&&String.valueOf(BaiduApplication.mylatitude).equals("0.0")){
					Toast.makeText(getApplicationContext(), "网络不给力,定位失败,请重新尝试", Toast.LENGTH_LONG).show();
				}else{
					if(initDirs()){
					initNavi();
				}	}
			} catch (Exception e) {
			}
		break;
		}
	}

	private void initPopWindow1() {
		// A local variable that shadows the field initPopWindow uses. A new popup is built on
		// every open.
		View contentView_pop = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.pop_list333, null);
		// Tapping the transparent area around the rows dismisses the popup.
		contentView_pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow1.isShowing()) {
					popupWindow1.dismiss();
				}
			}
		});
		contentView_pop.setBackgroundResource(R.color.touming);
		// The view given to the constructor is replaced by contentView_pop on the next line.
		popupWindow1 = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow1.setContentView(contentView_pop);

		TextView moren = (TextView) contentView_pop
				.findViewById(R.id.moren);
		TextView goodevaluate = (TextView) contentView_pop
				.findViewById(R.id.goodevaluate);
		TextView expenseminimum = (TextView) contentView_pop
				.findViewById(R.id.expenseminimum1);

		// The three sort rows are handled by this activity's onClick, under their view ids.
		goodevaluate.setOnClickListener(this);
		moren.setOnClickListener(this);
		expenseminimum.setOnClickListener(this);
		popupWindow1.setFocusable(true);
		popupWindow1.setOutsideTouchable(false);
		popupWindow1.setBackgroundDrawable(new ColorDrawable(0x00000000));

		// Anchored below the sort button.
		popupWindow1.showAsDropDown(mContent2);
	}

	private void initPopWindow() {

		contentView_pop = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.pop_list1, null);
		contentView_pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		contentView_pop.setBackgroundResource(R.color.touming);
		popupWindow = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setContentView(contentView_pop);
		listView = (ListView) contentView_pop.findViewById(R.id.pop_list_1);
		listView2 = (ListView) contentView_pop.findViewById(R.id.pop_list_2);
		all_pop = (TextView) contentView_pop
				.findViewById(R.id.all_pop);
		all_pop.setBackgroundResource(R.color.qianhui1);
		all_pop.setOnClickListener(this);
		// The left column shows the category tree from message 50. The right column stays empty
		// until a left row is tapped.
		adapter = new ChangeTireAdapter(getApplicationContext(), list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				all_pop.setBackgroundResource(R.color.baise);
				listView2.setBackgroundResource(R.color.qianhui1);
				// Stored in a field so that the right-column listener can read the tapped
				// subcategory.
				lists = list.get(arg2).getArrayList();
				adapter3 = new ChangeTireAdapter3(getApplicationContext(),
						lists);
				listView2.setAdapter(adapter3);

				// The right-column listener is registered again on each left tap, and it reads
				// lists when it runs.
				initChangTire();	
			// cat_name takes the category's name. The shop-name text set in initViews is not
			// refreshed from it.
			cat_name=list.get(arg2).getCat_name();
				// Only one left-column row stays highlighted. The previous row is reset when a
				// different row is tapped, and selectedPosition and itemview then track the new one.
				if (selectedPosition != arg2 && itemview != null) {
					itemview.setBackgroundResource(R.color.baise);
				}
				arg1.setBackgroundResource(R.color.qianhui1);
				selectedPosition = arg2;
				itemview = arg1;
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

		popupWindow.showAsDropDown(mContent1);
	}

	private void initChangTire() {
		cat_id = getIntent().getStringExtra("cat_id");
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// A loading dialog is created here because the filtered request below goes through
				// the same handler, which dismisses loadingDialog.
				loadingDialog = LodingDialog.DialogFactor(ShopListActivity3.this, "加载中...", false);
				// mAdapter is still null if no list has been shown yet. The catch then skips the
				// refresh, and both lists are cleared anyway.
				try {
					mList.clear();
					mList1.clear();
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
				if (page < 1)
					page = 1;
				// A subcategory's cat_id becomes ext_catid, so any value other than "0" marks a
				// filter as set. Its name becomes the mTitle01 label.
				ext_catid = lists.get(arg2).getCat_id();
				name_shop=lists.get(arg2).getCat_name();
				jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
				// The request passes the Intent's cat_id, the current sort order and the
				// subcategory. No page number is sent.
				HttpRequestHome.getInstance(ShopListActivity3.this).init(mHandler)
				      .ChangeTireRequest8(cat_id,seller_id,type_id, ext_catid);
				popupWindow.dismiss();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent   intent=new  Intent();
		// The goods are read from the row tapped, whichever list (mList, or mList1 of a
		// subcategory) the adapter was last built on.
		intent.putExtra("goods_id", ((ShopList) arg0.getItemAtPosition(arg2)).getId());
		intent.putExtra("phone", phone);
		// The detail screen receives the goods id and the shop phone taken from the launching
		// Intent.
		intent.setClass(this, ShopDetaiParticularslActivity1.class);
		startActivity(intent);	
	}

	/**
	 * loadingDialog is reassigned on every request, so only the latest loading dialog is dismissed by the
	 * handler.
	 */
	private void  HttpRequestHome(){
		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
		HttpRequestHome.getInstance(this).init(mHandler)
		               .ShopListRequest(cat_id,seller_id,ext_catid+"",type_id+"",page+"");
		
		}
	/**
	 * Same as HttpRequestHome but through ShopListRequest15. It passes the sort before the
	 * subcategory and sends page as an int.
	 */
	private void  HttpRequestHome1(){
		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
		HttpRequestHome.getInstance(this).init(mHandler)
		               .ShopListRequest15(cat_id,seller_id,type_id+"",ext_catid,page);
		
		}

	/**
	 * Runs on the thread that created the activity, so each case may update views directly. Every
	 * case dismisses the dialog of the latest request.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 50:
				loadingDialog.dismiss();
				try {
					// A failed cast is swallowed and leaves list as it was.
					list = (ArrayList<ChangeTire>) msg.obj;
					System.out.println(list.size()+"------得到数据");
				} catch (Exception e) {
				}
				break;
			case 5:
				loadingDialog.dismiss();
				// Titles follow the current filter. A type_id of 0 leaves mTitle02 as the caller
				// set it.
				if (!ext_catid.equals("0")) {
					mTitle01.setText(name_shop);
				} else {
					mTitle01.setText("全部");
				}
				if(type_id==1){
					mTitle02.setText("从高到低");
				}
				else if(type_id==2){
					mTitle02.setText("从低到高");
				}
			
				// The page's rows are appended to mList, which already holds the earlier pages.
				ArrayList<ShopList> rows = (ArrayList<ShopList>) msg.obj;
				if (rows != null && rows.size() != 0) {
					for (int i = 0; i < rows.size(); i++) {
						mList.add(rows.get(i));
					}
				}
							
				// An empty page undoes the page step, so the next pull asks for the same page
				// again. For example, page 4 comes back empty, so page returns to 3. Before any
				// pull (refreshState != 1) the empty view is shown. After a pull, the list already loaded
				// stays visible and only a "no more" toast appears.
				if (rows.size() < 1) {
					if(refreshState!=1){
						vview.setVisibility(View.VISIBLE);
						relative_layout.setVisibility(View.VISIBLE);
						linear_layout.setVisibility(View.GONE);
						page -= 1;
					}else{
						vview.setVisibility(View.GONE);
						linear_layout.setVisibility(View.VISIBLE);
						relative_layout.setVisibility(View.GONE);
						page -=   1;
						if (!ext_catid.equals("0")) {
							if(mList.size()>0 || mList1.size()>0){
							// With a subcategory set, whichever list has rows is shown, and mList
							// wins when both have rows. If both are empty, the empty view is
							// shown.
							mAdapter = new ShopListAdapter(ShopListActivity3.this, mList.isEmpty() ? mList1 : mList);
							mListView.setAdapter(mAdapter);
							}else{
								vview.setVisibility(View.VISIBLE);
								linear_layout.setVisibility(View.GONE);
								relative_layout.setVisibility(View.VISIBLE);
							}
						}else{
							mAdapter = new ShopListAdapter(ShopListActivity3.this, mList);
							mListView.setAdapter(mAdapter);
						}
						Toast.makeText(getApplicationContext(), "没有更多信息",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					vview.setVisibility(View.GONE);
					relative_layout.setVisibility(View.GONE);
					linear_layout.setVisibility(View.VISIBLE);
					
					// A new adapter is built over the whole of mList each time a page with rows
					// arrives.
					mAdapter = new ShopListAdapter(ShopListActivity3.this, mList);
					mListView.setAdapter(mAdapter);
					
				}
			
				break;
			case 102:
				loadingDialog.dismiss();
				if (!ext_catid.equals("0")) {
					mTitle01.setText(name_shop);
				} else {
					mTitle01.setText("全部");
				}
				// Subcategory rows are appended to mList1 and shown on their own. mTitle02 is not
				// updated here.
				ArrayList<ShopList> filteredRows = (ArrayList<ShopList>) msg.obj;
				if (filteredRows!= null && filteredRows.size() != 0) {
					for (int i = 0; i < filteredRows.size(); i++) {
						mList1.add(filteredRows.get(i));
					}
				}
							
				// An empty filtered reply always shows the empty view and steps page back,
				// whatever refreshState holds.
				if (filteredRows.size() < 1) {
						vview.setVisibility(View.VISIBLE);
						relative_layout.setVisibility(View.VISIBLE);
						linear_layout.setVisibility(View.GONE);
						page -= 1;
				} else {
					vview.setVisibility(View.GONE);
					relative_layout.setVisibility(View.GONE);
					linear_layout.setVisibility(View.VISIBLE);
					mAdapter = new ShopListAdapter(ShopListActivity3.this, mList1);
					mListView.setAdapter(mAdapter);
				}
			
				break;
			}
		}
	};

 
	/**
	 * 返回SD卡路径，未挂载时返回null
	 * @return 
	 */ 
	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	
	/**
	 * Holds the text for the auth-result toast so that the Runnable posted below can read it.
	 */
	String authinfo = null;

	/*** 
	 *初始化导航sdk
	 */
	private void  initNavi(){
		/*
		 * 设置导航库路径
		 */
		BaiduNaviManager.getInstance().setNativeLibraryPath(new File(getFilesDir(), "BaiduNaviSDK_SO").getAbsolutePath());
	
	
	  	// Init receives the storage path from initDirs and the folder name. The outcome arrives
	  	// through the listener callbacks.
	  	BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
					@Override
					public void onAuthResult(int status, String msg) {
						// Status 0 is treated as a successful auth, and any other value as a
						// failure.
						if (0 == status) {
							authinfo = "加载中...";
						} else {
							authinfo = "加载失败,请稍后重新尝试";
						}
						// The toast is posted with runOnUiThread, so it shows on the UI thread
						// whichever thread delivers the callback.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(ShopListActivity3.this, authinfo, Toast.LENGTH_LONG).show();
							}
						});
					}	
					public void initStart() {
						System.out.println("百度导航引擎初始化开始");
					}

					public void initSuccess() {
						Toast.makeText(ShopListActivity3.this, "导航初始化成功", Toast.LENGTH_SHORT).show();
						// The start node uses the application's stored position and address. The
						// end node parses lng and lat, which must be numeric text because
						// Double.valueOf throws otherwise, and this happens before the try below.
						BNRoutePlanNode sNode = new BNRoutePlanNode(BaiduApplication.mylontitude, BaiduApplication.mylatitude,BaiduApplication.address, null);
						BNRoutePlanNode eNode = new BNRoutePlanNode(Double.valueOf(lng),Double.valueOf(lat), address, null);
						try {
							// The location is checked again, since it may still be 0.0 by the time
							// init completes.
							if(!String.valueOf(BaiduApplication.mylontitude).equals("0.0")&&!String.valueOf(BaiduApplication.mylatitude).equals("0.0")){

								if (null != sNode && null != eNode) {
									List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
									list.add(sNode);
									list.add(eNode);
									// The route list holds the start node first and then the end
									// node. The listener keeps the start node for the guide
									// screen.
									BaiduNaviManager.getInstance().launchNavigator(ShopListActivity3.this, list, 1, true,new DemoRoutePlanListener(sNode));

								}
							}else{
								Toast.makeText(getApplicationContext(), "网络不佳，定位失败，请重新尝试", Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {
						}
					}

					public void initFailed() {
						System.out.println("百度导航引擎初始化失败");

					}  
				}, null);
	}

	/**
	 * When the route is ready, opens BNDemoGuideActivity with the start node under ROUTE_PLAN_NODE
	 * and an "id" of "3". A failed route plan does nothing.
	 */
	public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {
		private BNRoutePlanNode mBNRoutePlanNode = null; 
		public DemoRoutePlanListener(BNRoutePlanNode node) {
			mBNRoutePlanNode = node;
		}
		@Override
		public void onJumpToNavigator() {
			Intent intent = new Intent(ShopListActivity3.this, BNDemoGuideActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
			bundle.putString("id", "3");
			intent.putExtras(bundle);
			startActivity(intent);
		}
		@Override
		public void onRoutePlanFailed() {
		}
	}

	/**
	 * Sets mSDCardPath as a side effect. It returns false when external storage is not mounted or
	 * when creating the folder throws.
	 */
	private boolean initDirs() {
		mSDCardPath = getSdcardDir();
		if (mSDCardPath == null) {
			return false;
		}
		File f = new File(mSDCardPath, APP_FOLDER_NAME);
		// An existing folder is reused, so repeated taps on the navigation button create nothing
		// new.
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

}

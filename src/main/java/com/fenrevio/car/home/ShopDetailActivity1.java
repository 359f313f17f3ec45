/*
 * Shows one shop's header details, taken from the Intent extras, above a paged, pull-to-refresh
 * list of that shop's goods, which two popups can filter by category and sort. Every request goes
 * through the HttpRequestHome or HttpRequestResever singletons bound to mHandler, so all replies
 * come back as messages on the main thread. what 5 appends to mList, what 102 appends to mList1
 * and what 50 supplies the category tree for the filter popup. The fields page, type_id, ext_catid
 * and refreshState carry the paging, sort and filter state into each request and decide how the
 * handler shows an empty reply. The map icon and the location row prepare a folder on external
 * storage, then start Baidu navigation from the app's stored location to the shop's coordinates.
 */
package com.fenrevio.car.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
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

/**
 * Acts as the click listener for the header, the two tabs and the popup rows, and as the
 * item-click listener for the goods list.
 */
public class ShopDetailActivity1 extends Activity implements OnClickListener,OnItemClickListener {


	/**
	 * vview is shown together with relative_layout, and linear_layout hidden, whenever a reply
	 * brings no rows.
	 */
	private TextView mTitle, vview;


	private ImageView mBack, imageView;

	private TextView mShopName, mDan, mJuli, mAddress, mShopHours, mShopTell;

	private LinearLayout mCall;

	private ImageView mShopImg;

	private ImageLoader mImageLoader;
	/**
	 * Set by initDirs from the external storage root and null until then; initNavi builds both its
	 * library path and its SDK root from it.
	 */
	private String mSDCardPath = null;
	/**
	 * Folder that initDirs creates under the storage root and that initNavi passes to the
	 * navigation SDK init.
	 */
	private static final String APP_FOLDER_NAME = "BNSDKDemo";

	public SharedPreferences preferences;

	/**
	 * Filled from Intent extras in onCreate; lng and lat are later parsed as doubles for the
	 * navigation end point, and phone is forwarded to the goods detail screen.
	 */
	private String cat_id, seller_id, lng, lat, juli, cat_name, phone,
			list_number, address, cat_img, shop_hours;

	private PullToRefreshListView mPullToRefreshListView;

	private ListView mListView;

	private ShopListAdapter mAdapter;

	Bundle bundle;
	private LodingDialog loadingDialog;
	String sys_time = "";
	private ListView listView;
	private ListView listView2;
	private TextView mTitle01;
	private TextView mTitle02;
	private TextView all_pop;
	private View itemview;
	private LinearLayout linear_layout;
	private RelativeLayout relative_layout;

	private ChangeTireAdapter adapter;
	private ChangeTireAdapter2 adapter2;
	private ChangeTireAdapter3 adapter3;

	private LinearLayout mContent1;
	private LinearLayout mContent2;
	private LinearLayout ditudingwei;
	private PopupWindow popupWindow;
	private PopupWindow popupWindow1;
	private View contentView_pop;
	private ImageView jiantouxia;
	private ImageView jiantouxia1;
	/**
	 * Sort mode sent with each list request: 0 default, 1 and 2 the two sort orders named by the
	 * labels the handler sets for them.
	 */
	private int type_id = 0;
	/**
	 * Category tree from the what 50 reply; it stays null until that reply arrives, and
	 * initPopWindow hands it to the left popup list.
	 */
	private ArrayList<ChangeTire> list;
	private ArrayList<ChangeTire> list2;
	/**
	 * Name of the chosen sub-category; while ext_catid is not "0", the first tab's title shows
	 * this name.
	 */
	private String name_shop;
	/**
	 * Children of the category last tapped in the left popup; initChangTire reads the sub-category
	 * id and name from it by the tapped position.
	 */
	private ArrayList<Catgory> lists;
	
	/**
	 * "0" means no sub-category filter, and every branch that picks mList or mList1 tests against
	 * it.
	 */
	private String ext_catid = "0";// 车型id
	/**
	 * mList collects rows from what 5 replies and mList1 rows from what 102 replies; both only
	 * grow by appending, so pages build up until a filter, sort or refresh clears them.
	 */
	private ArrayList<ShopList> mList = new ArrayList<ShopList>();
	private ArrayList<ShopList> mList1 = new ArrayList<ShopList>();
	/**
	 * Page sent with each request, starting at 1. An empty reply lowers it by one, so the next
	 * pull asks for that page again: at page 3 a pull-up raises it to 4, and an empty reply brings
	 * it back to 3.
	 */
	private int page = 1;
	private int refreshState=0;

	/**
	 * Created while the activity is constructed on the main thread, so its messages run there and
	 * may touch views; init(mHandler) hands it to the HTTP singletons.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				System.out.println(ext_catid+"------又一次得到车型id");
				// Both tab titles are set again from the current filter and sort before the rows
				// are shown.
				if (!ext_catid.equals("0")) {
					mTitle01.setText(name_shop);
				} else {
					mTitle01.setText("全部");
				}

				if (type_id == 1) {
					mTitle02.setText("从高到低");
				} else if (type_id == 2) {
					mTitle02.setText("从低到高");
				}
				// The reply may be null or empty; both count as "no rows" in the test below.
				ArrayList<ShopList> rows = (ArrayList<ShopList>) msg.obj;
				// Rows are appended, not swapped in, so a next-page reply extends what is already
				// in mList.
				if (rows != null && rows.size() != 0) {
					for (int i = 0; i < rows.size(); i++) {
						mList.add(rows.get(i));
					   System.out.println(mList.size()+"----------------");
					}
				}
				if (rows == null || rows.size() < 1) {
					// refreshState is set to 1 only by the pull-to-refresh handlers and to 0 by the filter
					// and sort clicks. An empty reply after a filter or sort shows the empty-state
					// views. An empty reply after a pull keeps the list visible and only shows a
					// toast.
					if(refreshState!=1){
						vview.setVisibility(View.VISIBLE);
						relative_layout.setVisibility(View.VISIBLE);
						linear_layout.setVisibility(View.GONE);
						// Steps back the page this empty reply was for.
						page=page-1;
					}else{
						// The list rebuilt here is the one shown: mList, or with a sub-category
						// mList1 until a sort or refresh refills mList. onItemClick reads the row
						// the adapter shows.
						if (ext_catid.equals("0")) {
							vview.setVisibility(View.GONE);
							linear_layout.setVisibility(View.VISIBLE);
							relative_layout.setVisibility(View.GONE);
							mAdapter = new ShopListAdapter(
									ShopDetailActivity1.this, mList);
							mListView.setAdapter(mAdapter);
							Toast.makeText(getApplicationContext(),
									"没有更多信息", Toast.LENGTH_SHORT).show();
							page=page-1;
						} else {
							vview.setVisibility(View.GONE);
							linear_layout.setVisibility(View.VISIBLE);
							relative_layout.setVisibility(View.GONE);
							mAdapter = new ShopListAdapter(
									ShopDetailActivity1.this, mList.isEmpty() ? mList1 : mList);
							mListView.setAdapter(mAdapter);
							Toast.makeText(getApplicationContext(),
									"没有更多信息", Toast.LENGTH_SHORT).show();
							page=page-1;
						}
					}
				
				} else {
					// A new adapter over the whole accumulated mList is set, rather than notifying
					// the old one.
					vview.setVisibility(View.GONE);
					relative_layout.setVisibility(View.GONE);
					linear_layout.setVisibility(View.VISIBLE);
					mAdapter = new ShopListAdapter(ShopDetailActivity1.this,
							mList);
					mListView.setAdapter(mAdapter);
				
				}
				// Dismisses whichever dialog was last stored in loadingDialog; each action that
				// sends a request replaces it first.
				loadingDialog.dismiss();
				break;
			
		    // Replies carrying sub-category results fill mList1, so mList keeps its own rows
		    // apart.
		    case 102:
		    	ArrayList<ShopList> filteredRows = (ArrayList<ShopList>) msg.obj;
				if (filteredRows != null && filteredRows.size() != 0) {
					for (int i = 0; i < filteredRows.size(); i++) {
						mList1.add(filteredRows.get(i));
					}
				}
				// Unlike what 5, this ignores refreshState: any empty reply shows the empty-state
				// views and steps page back by one.
				if (filteredRows == null || filteredRows.size() < 1) {
					relative_layout.setVisibility(View.VISIBLE);
					linear_layout.setVisibility(View.GONE);
					vview.setVisibility(View.VISIBLE);
					page=page-1;
				} else {
					vview.setVisibility(View.GONE);
					relative_layout.setVisibility(View.GONE);
					linear_layout.setVisibility(View.VISIBLE);
					mAdapter = new ShopListAdapter(ShopDetailActivity1.this,
							mList1);
					mListView.setAdapter(mAdapter);
				}
				loadingDialog.dismiss();
				break;
				
			// Stores the category tree for the filter popup; a failed cast is caught and list
			// keeps its previous value.
			case 50: try {
				   list=(ArrayList<ChangeTire>) msg.obj;
			} catch (Exception e) {
				
			}
	
			break;
			default:
				break;
			}

		}

	};

	/**
	 * Extras are read before initViews, which writes them into the header, and loadingDialog is
	 * created before the first request so the handler has a dialog to dismiss.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop_detail1);
		
		cat_id = getIntent().getStringExtra("cat_id");
		seller_id = getIntent().getStringExtra("seller_id");
		lng = getIntent().getStringExtra("lng");
		lat = getIntent().getStringExtra("lat");
		juli = getIntent().getStringExtra("juli");
		cat_name = getIntent().getStringExtra("cat_name");
		phone = getIntent().getStringExtra("phone");
		list_number = getIntent().getStringExtra("list_number");
		address = getIntent().getStringExtra("address");
		cat_img = getIntent().getStringExtra("cat_img");
		shop_hours = getIntent().getStringExtra("shop_hours");
		System.out.println(lng + "---经度---" + "---纬度---" + lat);

		mImageLoader = new ImageLoader(this);

		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);

		// The first request uses the field defaults: no sub-category ("0"), sort 0, page 1.
		HttpRequestHome();
		initViews();
		System.out.println(BaiduApplication.mylatitude);
		System.out.println(BaiduApplication.mylontitude);
	}

	
    
	/**
	 * Binds all views, asks for the category tree, fills the shop header from the extras and sets
	 * up the goods list with its pull-to-refresh listener.
	 */
	private void initViews() {

		relative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
		linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
		jiantouxia = (ImageView) findViewById(R.id.jiantouxia);
		jiantouxia1 = (ImageView) findViewById(R.id.jiantouxia1);
		// cat_id is fixed here for the category tree request; later list requests read seller_id,
		// ext_catid, type_id and page instead.
		cat_id = "89";
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
				.ChangeTireRequest(cat_id);

		vview = (TextView) findViewById(R.id.vview);
		vview.setVisibility(View.GONE);
		mTitle01 = (TextView) findViewById(R.id.tv_title01);
		mTitle02 = (TextView) findViewById(R.id.tv_title02);
		mContent1 = (LinearLayout) findViewById(R.id.content_btn_01);
		mContent1.setOnClickListener(this);
		mContent2 = (LinearLayout) findViewById(R.id.content_btn_02);
		mContent2.setOnClickListener(this);
		mTitle01.setText("全部");
		mTitle02.setText("默认排序");
		jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
		jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
		
		// 从配置文件里面取出用户信息
		preferences = getApplicationContext().getSharedPreferences("user",
				MODE_PRIVATE);
		mTitle = (TextView) findViewById(R.id.center_top_title);
		mTitle.setText("服务门店");
		mBack = (ImageView) findViewById(R.id.lift_back_img);
		mBack.setImageResource(R.drawable.back);

		imageView = (ImageView) findViewById(R.id.right_img1);
		imageView.setImageResource(R.drawable.ditutubiao);

		
		imageView.setOnClickListener(this);
		ditudingwei = (LinearLayout) findViewById(R.id.ditudingwei);
		ditudingwei.setOnClickListener(this);
		mShopName = (TextView) findViewById(R.id.shop_detail_name);
		mJuli = (TextView) findViewById(R.id.shop_detail_juli);
		mDan = (TextView) findViewById(R.id.shop_detail_dan);
		mAddress = (TextView) findViewById(R.id.shop_detail_address);
		mShopHours = (TextView) findViewById(R.id.shop_detail_hours);
		mShopTell = (TextView) findViewById(R.id.shop_detail_tell);
		mCall = (LinearLayout) findViewById(R.id.shop_detail_call);
		mShopImg = (ImageView) findViewById(R.id.shop_detail_img);
		LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) mShopImg
				.getLayoutParams();

		// Sizes the shop image from the screen width kept in MainActivity.width: for a width of
		// 1080 it becomes 378 by 270. The params are changed in place before the first layout
		// pass, so the new size takes effect.
		Params.width = (MainActivity.width * 7) / 20;
		Params.height = MainActivity.width / 4;

		mShopName.setText(cat_name);
		mJuli.setText(juli + "km");
		mDan.setText(list_number + "单");
		mAddress.setText(address);
		mShopHours.setText(shop_hours);
		mShopTell.setText(phone);
		mImageLoader.DisplayImage(cat_img, mShopImg);

		mBack.setOnClickListener(this);
		mCall.setOnClickListener(this);
		
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.goods_list_lv);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		// Starts with the empty mList; the handler sets fresh adapters as replies arrive.
		mAdapter = new ShopListAdapter(this, mList);
		mListView.setAdapter(mAdapter);

		// Refresh type 1 clears the shown rows and asks again for the current or previous page;
		// type 2 asks for the next page and keeps the rows. Both set refreshState to 1, so an
		// empty reply keeps the list and only shows a toast.
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						cat_id = getIntent().getStringExtra("cat_id");
						if (mPullToRefreshListView.getRefreshType() == 1) {
							loadingDialog = LodingDialog.DialogFactor(ShopDetailActivity1.this,
									"加载中...", false);
							refreshState=1;
							// With no sub-category both lists are cleared; with one only mList is
							// cleared, and mList1 stays as the handler's fallback.
							if(ext_catid.equals("0")){
								mList.clear();
							    mList1.clear();
							    mAdapter.notifyDataSetChanged();
							}
							if(!ext_catid.equals("0")){
								mList.clear();
							    mAdapter.notifyDataSetChanged();
							}
							// Page rules, traced: 0 or below becomes 1, 1 stays 1, and 3 becomes
							// 2, so this request asks for the page before the current one.
							if (page <= 0) {
								page = 1;
							}else{
								if(page!=1){
									page=page-1;
								}	
							}
							 HttpRequestHome();
						    	// A refresh drops any highlighted tab: both tabs go back to their
						    	// plain background and both arrows point down.
						    	mContent1.setBackgroundResource(R.color.baise);
				        		mContent2.setBackgroundResource(R.color.baise);
				        		jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
				        		jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
							
							if(page<1){
								page=1;
							}else{
			        			Toast.makeText(getApplicationContext(), "当前第"+page+"页", Toast.LENGTH_SHORT).show();
							}
							// The pull indicator is closed as soon as the request is sent, not
							// when the reply arrives.
							mPullToRefreshListView.onRefreshComplete();
						} else if (mPullToRefreshListView.getRefreshType() == 2) {
							loadingDialog = LodingDialog.DialogFactor(ShopDetailActivity1.this,
									"加载中...", false);
							refreshState=1;
							// Page 2 becomes 3 here; if page 3 comes back empty, the handler
							// lowers it back to 2.
							page = page + 1;
							HttpRequestHome();
							System.out.println(ext_catid+"--得到车型id");
				        	mContent1.setBackgroundResource(R.color.baise);
			        		mContent2.setBackgroundResource(R.color.baise);
			        		jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			        		jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			        		mPullToRefreshListView.onRefreshComplete();
						}
					}
				});
	}

	/**
	 * Also receives clicks from the popup rows, because initPopWindow and initPopWindow1 register
	 * this activity as their listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lift_back_img:
			finish();
			break;
			// 点击地图跳转到店铺详情
		case R.id.right_img1:
			try {
				// Navigation starts only if at least one stored coordinate differs from 0.0; both
				// still at 0.0 is taken as a failed location fix.
				if(String.valueOf(BaiduApplication.mylontitude).equals("0.0")&&String.valueOf(BaiduApplication.mylatitude).equals("0.0")){
					Toast.makeText(getApplicationContext(), "网络不给力,定位失败,请重新尝试", Toast.LENGTH_LONG).show();
				}else{
					// initDirs must run first because it sets mSDCardPath, which initNavi uses for
					// the SDK paths.
					if (initDirs()) {
						initNavi();
					}
				}
			} catch (Exception e) {
			}
			break;
		case R.id.ditudingwei:
			try {
				if(String.valueOf(BaiduApplication.mylontitude).equals("0.0")&&String.valueOf(BaiduApplication.mylatitude).equals("0.0")){
					Toast.makeText(getApplicationContext(), "网络不给力,定位失败,请重新尝试", Toast.LENGTH_LONG).show();
				}else{
					if (initDirs()) {
						initNavi();
					}
				}
			} catch (Exception e) {
			}
			break;
		case R.id.shop_detail_call:
			// Asks for confirmation, then uses ACTION_CALL with the number shown in the header; on
			// Android this places the call directly and needs the CALL_PHONE permission.
			Builder builder = new AlertDialog.Builder(this)
					.setTitle("拨打商家电话")
					.setMessage(mShopTell.getText())
					.setPositiveButton("是", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent2 = new Intent(
									Intent.ACTION_CALL, Uri.parse("tel:"
											+ mShopTell.getText()));
							startActivity(intent2);
						}
					}).setNegativeButton("否", null);
			builder.show();
			break;
			//全部
		case R.id.content_btn_01:
			// Opening the filter tab resets refreshState and the sort mode to 0 before the popup
			// is built.
			refreshState = 0;
			type_id = 0;
			if (!ext_catid.equals("0")) {
				mTitle01.setText(name_shop);
			} else {
				mTitle01.setText("全部");
			}
			if(type_id==0){
        		mTitle02.setText("默认排序");
        	}else if(type_id==1)
        		mTitle02.setText("从高到低");
        	else if(type_id==2)
        		mTitle02.setText("从低到高");
			mContent1.setBackgroundResource(R.color.huise1);
			mContent2.setBackgroundResource(R.color.baise);
			jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantoushang));
            jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
            initPopWindow();
			break;
			//智能排序
		case R.id.content_btn_02:
				jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantoushang));
				jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
				mContent2.setBackgroundResource(R.color.huise1);
				mContent1.setBackgroundResource(R.color.baise);
				initPopWindow1();
			break;
		// Clears both lists and resets sub-category, sort and page to their defaults, then reloads
		// page 1 unfiltered.
		case R.id.all_pop:
			loadingDialog = LodingDialog.DialogFactor(ShopDetailActivity1.this, "加载中...",
					false);

			mList.clear();
		    mList1.clear();

			cat_id = getIntent().getStringExtra("cat_id");
			type_id = 0;
			page = 1;
			ext_catid = "0";
			refreshState=0;
			HttpRequestHome();

			popupWindow.dismiss();
			break;
			//默认
        case R.id.moren:
        	
				loadingDialog = LodingDialog.DialogFactor(ShopDetailActivity1.this, "加载中...",
						false);
				refreshState=0;
				// Under sort 0 both lists are cleared; under a sort only mList is cleared,
				// whatever the sub-category.
				if(type_id==0){
					mList.clear();
					mList1.clear();
					mAdapter.notifyDataSetChanged();
				}else if(!ext_catid.equals("0")&&type_id!=0){
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}else if(ext_catid.equals("0")&&type_id!=0){
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
				cat_id = getIntent().getStringExtra("cat_id");
				page = 1;
				mTitle02.setText("默认排序");
				jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
				type_id = 0;
			    // type_id is set before the request, because HttpRequestHome reads the field when
			    // it builds the request.
			    HttpRequestHome();
				popupWindow1.dismiss();  
			break;
			//从高到低
		case R.id.goodevaluate:
			
				loadingDialog = LodingDialog.DialogFactor(ShopDetailActivity1.this, "加载中...",
						false);
				refreshState=0;
				if(type_id==0){

						mList.clear();
						mList1.clear();
						mAdapter.notifyDataSetChanged();
					}else if(!ext_catid.equals("0")&&type_id!=0){

						mList.clear();
						mAdapter.notifyDataSetChanged();
					}else if(ext_catid.equals("0")&&type_id!=0){
						mList.clear();
						mAdapter.notifyDataSetChanged();
				}
				
				cat_id = getIntent().getStringExtra("cat_id");
				page = 1;
				mTitle02.setText("从高到低");
				jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			    // Set before HttpRequestHomeTwo, which reads type_id and sends it with page 1.
			    type_id=1;
			    HttpRequestHomeTwo();
				popupWindow1.dismiss(); 	
			break;
			//从低到高
		case R.id.expenseminimum1:
			
				loadingDialog = LodingDialog.DialogFactor(ShopDetailActivity1.this, "加载中...",
						false);
				refreshState=0;
				try {
					if(type_id==0){
						mList.clear();
						mList1.clear();
						mAdapter.notifyDataSetChanged();
					}else if(!ext_catid.equals("0")&&type_id!=0){
						mList.clear();
						mAdapter.notifyDataSetChanged();
				}else if(ext_catid.equals("0")&&type_id!=0){
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
				} catch (Exception e) {
					
				}
				cat_id = getIntent().getStringExtra("cat_id");
				page = 1;
				mTitle02.setText("从低到高");
				jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
				// As with the other sort row, the new mode is stored before the request so the
				// request carries it.
				type_id = 2;
				HttpRequestHomeTwo();
				popupWindow1.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new sort popup on every tap of the sort tab. A tap on the transparent backdrop
	 * closes it, and its three rows are handled by onClick by id.
	 */
	private void initPopWindow1() {
	
		View contentView_pop = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.pop_list333, null);
		contentView_pop.setBackgroundResource(R.color.touming);
		contentView_pop.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						if (popupWindow1.isShowing()) {
							popupWindow1.dismiss();
						}
					}
				});
		popupWindow1 = new PopupWindow(
				findViewById(R.id.yuyue_pop_layout), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow1.setContentView(contentView_pop);
		TextView moren = (TextView) contentView_pop.findViewById(R.id.moren);
		TextView goodevaluate = (TextView) contentView_pop
				.findViewById(R.id.goodevaluate);
		TextView expenseminimum = (TextView) contentView_pop
				.findViewById(R.id.expenseminimum1);

		goodevaluate.setOnClickListener(this);

		expenseminimum.setOnClickListener(this);

		moren.setOnClickListener(this);

		// A focusable popup takes key input, so the back key closes it; the transparent
		// ColorDrawable gives it the background it needs for touch handling.
		popupWindow1.setFocusable(true);
		popupWindow1.setOutsideTouchable(false);
		popupWindow1.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow1.showAsDropDown(mContent2);
	}

	/**
	 * Builds the two-column filter popup: the left list shows the category tree in list, a tap
	 * there fills the right list with that category's children, and all_pop clears the filter.
	 */
	private void initPopWindow() {
		contentView_pop = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.pop_list1, null);
		contentView_pop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		contentView_pop.setBackgroundResource(R.color.touming);
		popupWindow = new PopupWindow(
				findViewById(R.id.yuyue_pop_layout), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setContentView(contentView_pop);
		listView = (ListView) contentView_pop.findViewById(R.id.pop_list_1);
		listView2 = (ListView) contentView_pop.findViewById(R.id.pop_list_2);
		all_pop = (TextView) contentView_pop.findViewById(R.id.all_pop);
		all_pop.setBackgroundResource(R.color.qianhui1);
		all_pop.setOnClickListener(this);
		adapter = new ChangeTireAdapter(getApplicationContext(), list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@SuppressLint("ResourceAsColor")
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				all_pop.setBackgroundResource(R.color.baise);
				listView2.setBackgroundResource(R.color.qianhui1);
				// The right column's click handler is attached only after its adapter is set,
				// through initChangTire.
				lists = list.get(arg2).getArrayList();
				adapter3 = new ChangeTireAdapter3(getApplicationContext(),
						lists);
				listView2.setAdapter(adapter3);
				initChangTire();
				// Overwrites cat_name with the category name for the tab title; the header was
				// already filled in initViews and stays as it is.
				cat_name = list.get(arg2).getCat_name();
				mTitle01.setText(cat_name);

				// selectedPosition and itemview hold the last highlighted position and row, so only one row stays
				// highlighted at a time.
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
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.showAsDropDown(mContent1);

	}

	private void initChangTire() {
		// A sub-category tap clears the shown rows, goes back to page 1, stores the sub-category
		// id and name, and asks for that sub-category with the current sort.
		listView2.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				loadingDialog = LodingDialog.DialogFactor(ShopDetailActivity1.this, "加载中...",
						false);
				
				
				mList.clear();
				try {
					mList1.clear();
				} catch (Exception e) {
				}
				// Notifies the adapter so the list shows empty while the new request is in flight.
				mAdapter.notifyDataSetChanged();
				page = 1;
				// The sub-category choice keeps the current type_id and starts again at page 1.
				ext_catid = lists.get(arg2).getCat_id();
				name_shop = lists.get(arg2).getCat_name();
				jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
				HttpRequestHome.getInstance(ShopDetailActivity1.this)
						.init(mHandler).ChangeTireRequest9(seller_id, type_id, ext_catid,
								page+"");
				popupWindow.dismiss();
				
			}
		});
	}

       /**
        * Index of the highlighted left-popup row; it starts at 0 while itemview is null, so the
        * first tap has no old row to reset.
        */
       private int selectedPosition;
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent();
		// The goods are read from the row tapped, whichever list (mList, or mList1 of a
		// sub-category) the adapter was last built on.
		intent.putExtra("goods_id", ((ShopList) arg0.getItemAtPosition(arg2)).getId());
		// The shop phone goes along so the goods screen has it too.
		intent.putExtra("phone", phone);
		intent.setClass(this, ShopDetaiParticularslActivity1.class);
		startActivity(intent);
	}
	
	/**
	 * Sends the list request with every state field as a string; with the defaults the last three
	 * are "0", "0" and "1".
	 */
	private void HttpRequestHome() {
		HttpRequestHome
				.getInstance(this)
				.init(mHandler)
				.ShopListRequest1(seller_id, ext_catid + "", type_id + "", page + "");
	}
	
	/**
	 * Used by the two sort rows; unlike HttpRequestHome it sends page as an int and ext_catid as
	 * it stands.
	 */
	private void HttpRequestHomeTwo() {
		HttpRequestHome
				.getInstance(this)
				.init(mHandler)
				.ShopListRequest16(seller_id, type_id + "",  ext_catid, page);
	}

	/**
	 * Points the SDK at its native libraries under the storage root and initialises it. On success
	 * it plans a route from the stored location to the shop, and DemoRoutePlanListener then opens
	 * the guide screen.
	 */
	private void initNavi() {
		BaiduNaviManager.getInstance().setNativeLibraryPath(
				mSDCardPath + "/BaiduNaviSDK_SO");
		BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME,
				new NaviInitListener() {

					@Override
					public void onAuthResult(int status, String msg) {
						if (0 == status) {
							// Status 0 is taken as successful authorisation; the toast is posted
							// with runOnUiThread so it runs on the main thread whatever thread the
							// callback comes on.
							authinfo = "加载中...";
						} else {
							authinfo = "加载失败,请稍后重新尝试";
						}
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(ShopDetailActivity1.this, authinfo,
										Toast.LENGTH_LONG).show();

							}
						});
					}

					@Override
					public void initSuccess() {
						Toast.makeText(ShopDetailActivity1.this, "导航初始化成功",
								Toast.LENGTH_SHORT).show();

						// Nodes are given longitude first, then latitude: the start node from the
						// app's stored location, the end node from the lng and lat extras parsed
						// as doubles.
						BNRoutePlanNode sNode = new BNRoutePlanNode(BaiduApplication.mylontitude, BaiduApplication.mylatitude, BaiduApplication.address, null);
						BNRoutePlanNode eNode = new BNRoutePlanNode(Double.valueOf(lng), Double.valueOf(lat), address, null);
						try {
							// The location is checked again here, with a toast for either
							// coordinate still at 0.0.
							if (!String.valueOf(BaiduApplication.mylontitude).equals("0.0")) {
								if (!String.valueOf(BaiduApplication.mylatitude).equals("0.0")) {
									if (sNode != null && eNode != null) {
										List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
										list.add(sNode);
										list.add(eNode);
										// The node list holds the start node, then the end node;
										// the listener gets the start node to pass on to the guide
										// screen.
										BaiduNaviManager.getInstance()
												.launchNavigator(ShopDetailActivity1.this, list, 1, true,
														new DemoRoutePlanListener(sNode));
									}

								}else{
									Toast.makeText(getApplicationContext(), "网络不佳，定位失败，请重新尝试", Toast.LENGTH_LONG).show();
								}
								
							}else{
								Toast.makeText(getApplicationContext(), "网络不佳，定位失败，请重新尝试", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void initStart() {
						System.out.println("百度导航引擎初始化开始");
					}

					@Override
					public void initFailed() {
						System.out.println("百度导航引擎初始化失败");
					}
				}, null /* mTTSCallback */);

	}

	/**
	 * Stores the storage root in mSDCardPath and creates APP_FOLDER_NAME under it when missing. It
	 * returns false only when storage is not mounted or mkdir throws.
	 */
	private boolean initDirs() {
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

	/**
	 * Kept as a field so the Runnable in onAuthResult can read the message chosen just before it.
	 */
	String authinfo = null;

	/**
	 * Returns the external storage root only when its state is MEDIA_MOUNTED, and null otherwise.
	 */
	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * Bundle key under which the start node is passed to the guide screen.
	 */
	public static final String ROUTE_PLAN_NODE = "routePlanNode";

	/**
	 * Keeps the start node of the planned route so that onJumpToNavigator can hand it to the guide
	 * activity.
	 */
	public class DemoRoutePlanListener implements RoutePlanListener {

		private BNRoutePlanNode mBNRoutePlanNode = null;

		public DemoRoutePlanListener(BNRoutePlanNode node) {
			mBNRoutePlanNode = node;
		}

		@Override
		public void onJumpToNavigator() {
			Intent intent = new Intent(ShopDetailActivity1.this,
					BNDemoGuideActivity.class);
			Bundle bundle = new Bundle();
			// The start node is put into the bundle as a Serializable together with an "id" of
			// "2", and the guide activity is started with them.
			bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
			bundle.putString("id", "2");
			intent.putExtras(bundle);
			startActivity(intent);

		}

		@Override
		public void onRoutePlanFailed() {

		}

	}
}

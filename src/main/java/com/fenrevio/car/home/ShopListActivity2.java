/*
 * Shows the shops of one category, whose id comes from the launching intent, as a pull-to-refresh
 * list with an area popup and a sort popup. Each user action updates shared state (page, type_id_,
 * area_id_, distance and the two row lists) and then sends a request whose reply reaches mHandler,
 * which replaces or appends rows and builds a new adapter. distance chooses between the
 * nearest-first request and HttpRequestHome, which then picks the price-order or the default
 * request from type_id_. Pulling down steps back one page and pulling up moves forward one, with
 * hasMoreData deciding whether a pull-up sends a request. Tapping a row opens ShopListActivity3
 * with that shop's fields, but only when a location fix exists.
 */
package com.fenrevio.car.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.RegionAdapter;
import com.fenrevio.car.adapter.ShopListAdapter1;
import com.fenrevio.car.entity.Area1;
import com.fenrevio.car.entity.ShopList;
import com.fenrevio.car.http.HttpRequestHome;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.refresh.PullToRefreshBase;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.school.route.BaiduApplication;

import java.util.ArrayList;

/**查看某个种类的商家列表<br>
 * 如洗车、美容等
 */
public class ShopListActivity2 extends Activity implements View.OnClickListener{
	private RelativeLayout relative_layout;//无数据时显示
	private LinearLayout linear_layout;//有数据时显示
	/**
	 * Category id from the launching intent; several handlers read it from the intent again before
	 * they send a request.
	 */
	private String cat_id;
	private TextView mTitle;
	private ImageView mBack,jiantouxia,jiantouxia1;
	private TextView mTitle01,mTitle02 ;
	/**
	 * Sort mode: "0" is the default, "1" is labelled high to low and "2" low to high;
	 * HttpRequestHome reads it to choose which request to send.
	 */
	private String type_id_ = "0";
	private LinearLayout mContent1,mContent2;
	/**
	 * Selected area, where "0" means no area filter; area_name keeps the picked name so
	 * content_btn_01 can show it again in the title.
	 */
	private String area_id_ = "0",area_name = "";
	/**
	 * Rows from every reply except the area filter; the paging reply appends to it, so actions
	 * that want a fresh list clear it before they send a request.
	 */
	private ArrayList<ShopList> mList = new ArrayList<ShopList>();
	/**
	 * Rows from area-filter replies; only a new pick in the area popup clears it.
	 */
	private ArrayList<ShopList> mList1 = new ArrayList<ShopList>();
	/**
	 * 1-based page number, sent as a string with the list requests; pulls move it, and the sort
	 * options and the "all" area option set it back to 1.
	 */
	private int page = 1;
	/**
	 * Passed unchanged to the default, price-order and area requests; nothing here assigns it
	 * again.
	 */
	private String juli = "1";
	/**
	 * Each request path replaces this with a new dialog before it sends, and the handler dismisses
	 * whichever dialog is current.
	 */
	private LodingDialog loadingDialog;
	
	/**
	 * Sort popup; it stays null until the first content_btn_02 tap builds it, and only that build
	 * gives its four option views their click listener.
	 */
	private PopupWindow popupWindow;
	private RegionAdapter region_adapter;
	private ListView listView_pop;
	private TextView all_pop;
	/**
	 * Area popup, built once in initViews and shown again on each content_btn_01 tap.
	 */
	private PopupWindow popupWindow1;
	private ArrayList<Area1> list_pop;
	/**
	 * Empty for default or price order, "1" after nearest-first was picked; both pull directions
	 * read it to choose the request.
	 */
	private String distance = "";
	
	private int refreshState = 0;//判断是刷新还是loadMore的标记位
	/**
	 * Set by the last paging reply. Example: a reply of 12 rows sets it false and the next pull-up
	 * then does not send a request; a reply of 20 rows sets it true.
	 */
	private boolean hasMoreData = true;
	private ArrayList<ShopList> list;
	/**
	 * Replies from the request classes arrive here keyed by msg.what. Each request shows a fresh
	 * loading dialog in loadingDialog and every branch dismisses it, so loadingDialog must be set before any reply
	 * lands. The Handler is bound to the main looper, so replies run only after onCreate has
	 * returned and the views exist.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Failure reply: switches to the no-data layout but leaves the rows and page
			// unchanged.
			case 404:
				loadingDialog.dismiss();
				relative_layout.setVisibility(View.VISIBLE);
				linear_layout.setVisibility(View.GONE);
				break;
			// Replaces the rows with the reply instead of appending to them.
			case 53:
				loadingDialog.dismiss();
				try {
					list = (ArrayList<ShopList>)msg.obj;
					// An empty reply keeps the current adapter and rows on screen; only a toast is
					// shown. Rows it shows become mList too, which the item click reads.
					if (list.size() < 1) {
						
						Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();
					}else{
						mList = list;
						mAdapter1 = new ShopListAdapter1(ShopListActivity2.this, list);
						mListView.setAdapter(mAdapter1);
					}
					
				} catch (Exception e) {
				}
				break;
				
			// Paging reply: rows are appended to mList, so a pull-up adds a page below the rows
			// already shown.
			case 54:
				loadingDialog.dismiss();
				try {
					list_pop = (ArrayList<Area1>) msg.obj;
					region_adapter = new RegionAdapter(list_pop,getApplicationContext());	
					listView_pop.setAdapter(region_adapter);
				} catch (Exception e) {}
				
				break;
			case 55:
				loadingDialog.dismiss();
				
				try {
					mList = (ArrayList<ShopList>)msg.obj;
					mAdapter1 = new ShopListAdapter1(ShopListActivity2.this, mList);
					mListView.setAdapter(mAdapter1);
				} catch (Exception e) {
				}
				break;
				
			case 99:
				loadingDialog.dismiss();
				 {
					try {
						ArrayList<ShopList> rows = (ArrayList<ShopList>)msg.obj;
						if (rows.size() != 0) {
							for (int i = 0; i < rows.size(); i++) {
								mList.add(rows.get(i));
							}
						}
						
						// A full page is 20 rows; a shorter reply marks the end of the list.
						if (rows.size() <20) {
							hasMoreData = false;
						}else {
							hasMoreData = true;
						}
						
						if (rows.size() < 1) {
							
							Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();
							// An empty page undoes the pull-up increment, e.g. page 3 returns no
							// rows and page goes back to 2.
							page -= 1;
						}else{
							relative_layout.setVisibility(View.GONE);
							linear_layout.setVisibility(View.VISIBLE);
							// The appended rows appear through a new adapter over mList, not
							// through notifyDataSetChanged.
							mAdapter1 = new ShopListAdapter1(ShopListActivity2.this, mList);
							mListView.setAdapter(mAdapter1);
						}
					} catch (Exception e) {
					}
					
				}
				break;
				
			case 103:
				loadingDialog.dismiss();
				{
					try {
						// Area-filtered results go to mList1, not mList. The item click handler
						// reads mList1 while mList is empty.
						ArrayList<ShopList> filteredRows = (ArrayList<ShopList>)msg.obj;
						if (filteredRows.size() != 0) {
							for (int i = 0; i < filteredRows.size(); i++) {
								mList1.add(filteredRows.get(i));
							}	
						}
						if (filteredRows.size() <20) {
							hasMoreData = false;
						}else {
							hasMoreData = true;
						}
						if (filteredRows.size() < 1) {
							// refreshState is 1 after a pull; in that case page stays as it is and
							// the adapter is rebuilt over mList1, otherwise page steps back one as
							// for an empty page.
							if (refreshState == 1) {
								linear_layout.setVisibility(View.GONE);
								relative_layout.setVisibility(View.VISIBLE);
								mAdapter1 = new ShopListAdapter1(ShopListActivity2.this, mList1);
								mListView.setAdapter(mAdapter1);
							}else {
								relative_layout.setVisibility(View.VISIBLE);
								linear_layout.setVisibility(View.GONE);
								page -= 1;
								Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();
							}
							
						}else{
							linear_layout.setVisibility(View.VISIBLE);
							relative_layout.setVisibility(View.GONE);
							mAdapter1 = new ShopListAdapter1(ShopListActivity2.this, mList1);
							mListView.setAdapter(mAdapter1);
						}
					} catch (Exception e) {
					}
					
				}
				break;
			default:
				break;
			}
		}
	};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list2);//商家列表
		cat_id = getIntent().getStringExtra("cat_id");
		
		  this.HttpRequestHome(cat_id); 
		  
		  
		initViews();
	}
	
	private ShopListAdapter1 mAdapter1;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	
	/**商家列表中Item点击事件
	 * @param list  显示的商家列表
	 * @param position  标记坐标
	 */
	private void ItemClick(ArrayList<ShopList> list,int position){
			// Both coordinates reading 0.0 counts as no location fix; then only a toast is shown
			// and no screen opens.
			if (String.valueOf(BaiduApplication.mylontitude).equals("0.0") && String.valueOf(BaiduApplication.mylatitude
					).equals("0.0")) {
				Toast.makeText(getApplicationContext(), "网络不给力,定位失败,请重新尝试", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent();
				// List positions run one ahead of list indices here: position 1 reads element 0.
				intent.putExtra("seller_id",list.get(position-1).getCat_id());
				intent.putExtra("cat_id", cat_id);
				intent.putExtra("lng",list.get(position-1).getShop_longitude());
				intent.putExtra("lat", list.get(position-1).getShop_latitude());
				intent.putExtra("cat_name",list.get(position-1).getCat_name());
				intent.putExtra("phone", list.get(position-1).getPhone());
				intent.putExtra("list_number", list.get(position-1).getList_number());
				intent.putExtra("address", list.get(position-1).getAddress());
				intent.putExtra("cat_img", list.get(position-1).getCat_img());
				intent.putExtra("shop_hours", list.get(position-1).getShop_hours());
				intent.putExtra("juli", list.get(position-1).getDistance());
				intent.setClass(ShopListActivity2.this, ShopListActivity3.class);
				startActivity(intent);
			}
		
	}
	
	 private void initViews(){
		relative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
		linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
		 // The area popup content is inflated once; tapping its background dismisses the popup.
		 final View contentView_pop = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_list4, null);
		 contentView_pop.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (popupWindow1.isShowing()) {
						popupWindow1.dismiss();
					}
				}
			});
		popupWindow1 = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
	             ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		contentView_pop.setBackgroundResource(R.color.touming);
		popupWindow1.setContentView(contentView_pop);
		((TextView) contentView_pop.findViewById(R.id.pop_list_2)).setBackgroundResource(R.color.quantouming);
		all_pop = (TextView) contentView_pop.findViewById(R.id.all_pop1);
		all_pop.setOnClickListener(this);
		listView_pop = (ListView) contentView_pop.findViewById(R.id.pop_list_1);
		// No dialog is created here; the case that handles this reply dismisses the dialog made by
		// the HttpRequestHome call in onCreate.
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler).Region();//弹出框链接服务器的数据
		String cat_name = getIntent().getStringExtra("cat_name");
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText(cat_name+"门店");
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);
		jiantouxia = (ImageView) findViewById(R.id.jiantouxia);
		jiantouxia1 = (ImageView) findViewById(R.id.jiantouxia1);
		mTitle01 = (TextView) findViewById(R.id.tv_title01);
		mTitle02 = (TextView) findViewById(R.id.tv_title02);
		mContent1 = (LinearLayout) findViewById(R.id.content_btn_01);
		mContent2 = (LinearLayout) findViewById(R.id.content_btn_02);
		
		mContent2.setOnClickListener(this);
		mContent1.setOnClickListener(this);
		mTitle01.setText("区域");
		mTitle02.setText("默认排序");
		jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
		jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
		//商家列表
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.goods_list_lv1);
		mListView = mPullToRefreshListView.getRefreshableView();
		// position is passed on unchanged, and ItemClick subtracts one.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				cat_id = getIntent().getStringExtra("cat_id");
				// The rows come from mList1 only after an area reply (case 103), which arrives with
				// mList cleared. Every other reply (sort, nearest-first, paging, also within an
				// area) fills mList.
				if (mList.isEmpty()) {
					ItemClick(mList1, position);
				}else{
					ItemClick(mList, position);
				}
			}
		});
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				//刷新
				if (mPullToRefreshListView.getRefreshType()==1) {//刷新标记
					refreshState =1;
					// Cleared before the request so that an appending reply starts from no rows.
					mList.clear();
					if (mAdapter1 != null) {
						mAdapter1.notifyDataSetChanged();
					}
					if (page == 0 || page < 0) {
						page = 1;
					}else if (page == 1) {
						
					}else{
						page = page - 1;
					}
					
					// An empty distance means default or price ordering. "1" means nearest first
					// through ShopListRequest2.
					if (distance.equals("")) {//默认排序
						HttpRequestHome(cat_id);
					}else{	//离我最近
						HttpRequestHome.getInstance(ShopListActivity2.this)
						.init(mHandler).ShopListRequest2(cat_id, BaiduApplication.mylontitude, BaiduApplication.mylatitude,area_id_,distance,""+page);
					}
					mContent1.setBackgroundResource(R.color.baise);
			    	mContent2.setBackgroundResource(R.color.baise);
			    	jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			    	jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
					if(page<1){
						page = 1;
						Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getApplicationContext(), "当前第"+page+"页", Toast.LENGTH_SHORT).show();
					}
					// Runs right after the request is sent, not when the reply arrives.
					mPullToRefreshListView.onRefreshComplete();
					//加载
				}else if(mPullToRefreshListView.getRefreshType()==2){
					page += 1;
					refreshState = 1;
					if (page < 1) {
	    				page = 1;
					}
					if (!hasMoreData) {
						// This undoes the increment, so page ends where it was before the pull.
						page -= 1;
						Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();
						// Relies on loadingDialog already holding a dialog from an earlier request.
						loadingDialog.dismiss();
					}else{
						// mList is not cleared here, so the appending reply adds the next page
						// under the rows already shown.
						if (distance.equals("")) {
							HttpRequestHome(cat_id);
						}else{
		    				HttpRequestHome.getInstance(ShopListActivity2.this)
		    				.init(mHandler).ShopListRequest2(cat_id, BaiduApplication.mylontitude, BaiduApplication.mylatitude,area_id_,distance,""+page);
						}
	    			}
					mContent1.setBackgroundResource(R.color.baise);
			    	mContent2.setBackgroundResource(R.color.baise);
			    	jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			    	jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
					mPullToRefreshListView.onRefreshComplete();
				}
				
			}
		});
		mBack.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The four sort options follow one pattern: clear mList, set page to 1, set type_id_ and
		// distance, send a request, then dismiss popupWindow. popupWindow is set because these
		// views exist only in that popup.
		switch (v.getId()) {
		case R.id.moren:
			distance = "";
			refreshState = 0;
    		mList.clear();
    		if (mAdapter1 != null) {
    			mAdapter1.notifyDataSetChanged();
			}
			cat_id = getIntent().getStringExtra("cat_id");
			page = 1;
			mTitle02.setText("默认排序");
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			type_id_ = "0";
			jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			// type_id_ is "0" here, so HttpRequestHome sends the default store request.
			HttpRequestHome(cat_id);
			popupWindow.dismiss();
			break;
		case R.id.goodevaluate:
			distance = "";
			refreshState = 0;
    		mList.clear();
    		if (mAdapter1 != null) {
    			mAdapter1.notifyDataSetChanged();
			}
			cat_id = getIntent().getStringExtra("cat_id");
			page = 1;
			mTitle02.setText("从高到低");
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			
			type_id_ = "1";
			// Sends the price-order request directly; later pulls reach the same request through
			// HttpRequestHome because distance is empty.
			HttpRequest();
			popupWindow.dismiss();
			break;
		case R.id.expenseminimum1:
			distance = "";
			refreshState = 0;
    		mList.clear();
    		if (mAdapter1 != null) {
    			mAdapter1.notifyDataSetChanged();
			}
			cat_id = getIntent().getStringExtra("cat_id");
			page = 1;
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			mTitle02.setText("从低到高");
			type_id_ = "2";
			HttpRequest();
			popupWindow.dismiss();
			break;
		case R.id.recently1:
			// Nearest-first leaves type_id_ as it was, but while distance is "1" the pulls call
			// ShopListRequest2 and do not read type_id_.
			refreshState = 0;
    		mList.clear();
    		if (mAdapter1 != null) {
    			mAdapter1.notifyDataSetChanged();
			}
			cat_id = getIntent().getStringExtra("cat_id");
			distance = "1";//记录距离进行比较是否要初始化列表
			page = 1;
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			
			mTitle02.setText("离我最近");
			// Creates its own dialog because it does not go through HttpRequestHome.
			loadingDialog = LodingDialog.DialogFactor(ShopListActivity2.this, "加载中...", false);
			HttpRequestHome.getInstance(ShopListActivity2.this).
			init(mHandler).ShopListRequest2(cat_id, BaiduApplication.mylontitude,
					BaiduApplication.mylatitude,area_id_,distance,""+page);
			popupWindow.dismiss();
			break;
    		//区域筛选框内
    	
    	case R.id.all_pop1:
    		// Clears both the area and sort filters and starts again at page 1; refreshState is
    		// left as it was.
    		distance = "";
    		mList.clear();
    		if (mAdapter1 != null) {
    			mAdapter1.notifyDataSetChanged();
			}
    		mTitle01.setText("全部");
			area_id_ = "0";
			type_id_ = "0";
			page = 1;
			cat_id = getIntent().getStringExtra("cat_id");
			
			jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			HttpRequestHome(cat_id);
			popupWindow1.dismiss();
			break;
    		//最上层筛选框
    	case R.id.content_btn_01:
    		// Opening the area popup sets type_id_ to "0", so the sort label returns to the
    		// default and later pulls no longer use a price order.
    		refreshState = 0;
    		type_id_="0";
    		
    		mContent1.setBackgroundResource(R.color.huise1);
    		mContent2.setBackgroundResource(R.color.baise);
    		
			// With an area chosen, the title shows its saved name; otherwise both labels return to
			// their defaults.
			if (!area_id_.equals("0")) {
				mTitle01.setText(area_name);
			}else{
				mTitle01.setText("区域");
				mTitle02.setText("默认排序");
			}
			if (type_id_.equals("0")) {
				mTitle02.setText("默认排序");
			}
    		jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantoushang));
    		jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			initPopWindowList();
    		break;
    	// Each tap builds a new sort popup, so popupWindow is replaced rather than reused.
    	case R.id.content_btn_02:
			cat_id = getIntent().getStringExtra("cat_id");
    		//设置高亮颜色
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantoushang));
			jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			mContent2.setBackgroundResource(R.color.huise1);
			mContent1.setBackgroundResource(R.color.baise);
    		initPopWindow();
    		break;
		case R.id.top_back:
			finish();
			break;
			
		default:
			break;
		}
	}
	/**弹出排序方式选择框
	 * 
	 */
	private void initPopWindow(){
		// The sort popup content is inflated again on every opening; tapping its background
		// dismisses that popup.
		final View contentView_pop = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_list3, null);
		contentView_pop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		contentView_pop.setBackgroundResource(R.color.touming);//设置整体弹出框透明色
		popupWindow = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
	             ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		popupWindow.setContentView(contentView_pop);
		TextView moren = (TextView) contentView_pop.findViewById(R.id.moren);
		TextView goodevaluate = (TextView) contentView_pop.findViewById(R.id.goodevaluate);
		TextView recently = (TextView) contentView_pop.findViewById(R.id.recently1);
		TextView expenseminimum = (TextView) contentView_pop.findViewById(R.id.expenseminimum1);
		
		recently.setOnClickListener(this);
		moren.setOnClickListener(this);
		goodevaluate.setOnClickListener(this);
		expenseminimum.setOnClickListener(this);
		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.showAsDropDown(mContent2);
	}
	/**点击区域展开选择框
	 * 
	 */
	private void initPopWindowList(){
		
		// Setting the listener again on each opening replaces the earlier one.
		listView_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both lists are emptied so the area reply starts from no rows.
				mList.clear();
				mList1.clear();
				if (mAdapter1 != null) {
	    			mAdapter1.notifyDataSetChanged();
				}
				// page is only raised to 1 here, not reset, and the area request does not send a
				// page.
				if (page < 1) {
					page = 1;
				}
				all_pop.setBackgroundResource(R.color.baise);
				area_id_ = list_pop.get(position).getArea_id();
				area_name = list_pop.get(position).getName();
				// This local shadows the field of the same name; both hold the picked area's name.
				String area_name = list_pop.get(position).getName();
				mTitle01.setText(area_name);
				initPopWindowList1(area_id_);
			}
		});
		popupWindow1.setFocusable(true);
		popupWindow1.setOutsideTouchable(false);
		
		popupWindow1.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow1.showAsDropDown(mContent2);
	}

	/**
	 * Called here only from the area item click. It sends the area request with the current
	 * cat_id, juli and coordinates, and clears distance so later pulls go through HttpRequestHome
	 * rather than nearest-first.
	 */
	public void initPopWindowList1(String area_id){
		loadingDialog = LodingDialog.DialogFactor(ShopListActivity2.this, "加载中...", false);
		jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
		mList.clear();
		popupWindow1.dismiss();
		distance = ""; //初始化距离默认为空
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
		.Region3(area_id,cat_id,juli,BaiduApplication.mylontitude,BaiduApplication.mylatitude);
		
	}
	//按排序方式请求数据
	private void HttpRequest(){
		// Sends the price-order request with the current type_id_, area_id_ and page; the two
		// price options call it directly and HttpRequestHome calls it for pulls.
		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
		HttpRequestHome.getInstance(this).init(mHandler).
		ShopListRequest11(cat_id, type_id_,area_id_,juli,BaiduApplication.mylontitude, BaiduApplication.mylatitude,""+page);
	}
	//网络请求支持下拉刷新
	private void HttpRequestHome(String cat_id){
		// A price order picked in the sort popup is kept when the pulls reload or page.
		if (type_id_.equals("1") || type_id_.equals("2")) {
			HttpRequest();
			return;
		}
		// Default path: the store list request for the current page, filtered by area_id_, where
		// "0" means all areas.
		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
		HttpRequestHome.getInstance(this).init(mHandler)
		.StoreListRequest(cat_id,""+page,juli,BaiduApplication.mylontitude, BaiduApplication.mylatitude,area_id_);
	}
}

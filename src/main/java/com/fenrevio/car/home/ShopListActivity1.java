/*
 * Shows a paged list of shops for the category passed in the intent's "cat_id", with an
 * area-filter popup, a sort popup and pull-down/pull-up paging. Each user action resets shared
 * state (page, distance, type_id_, area_id_, mList/mList1) and then starts a request on the
 * HttpRequestHome or HttpRequestResever singleton, bound to mHandler. Replies come back as
 * Messages whose what code picks a branch in mHandler. That branch dismisses loadingDialog, stores
 * the rows and sets a new ShopListAdapter1 on the list. The activity is the click listener for
 * both its own header buttons and the popup items, and onClick dispatches them by view id.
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
import android.view.ViewGroup.LayoutParams;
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

public class ShopListActivity1 extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private  PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private ShopListAdapter1 mAdapter1;
	/**
	 * Holds the most recent case 53 reply. Once that reply is shown, mList refers to this same
	 * object.
	 */
	private ArrayList<ShopList> list;
	private ImageView mBack;
	private TextView mTitle01,mTitle02;
	private ImageView jiantouxia,jiantouxia1;
	
	private ListView listView_pop;
	private LinearLayout mContent1;
	private LinearLayout mContent2;
	
	private PopupWindow popupWindow;
	private PopupWindow popupWindow1;
	
	private TextView mTitle,all_pop;
	/**
	 * "0" means no area filter: the area button then shows the generic title, and choosing "全部"
	 * resets it to "0".
	 */
	private String area_id_;//商圈服务ID
	/**
	 * Fixed at "1" by the constructor. It is passed to StoreListRequest, ShopListRequest11 and
	 * Region3, but never to ShopListRequest2, which takes distance instead.
	 */
	private String juli;//离我最近传入值
	private String distance="";//离我最近
	private String cat_id;//哪个分类列表点进来的cat_id
	/**
	 * Null until a button sets it. "1" or "2" sends reloads through HttpRequestHome1 with a price
	 * order, and "0" or null uses the default listing.
	 */
	private String type_id_;//价格排序
	/**
	 * Sent as a string with every listing request. Sort and filter choices only raise it to at
	 * least 1 and keep the current value, so after paging to 3, picking "默认排序" asks for page 3.
	 */
	private int page;//当前页码
	private String area_name;//商圈名称
	private RegionAdapter region_adapter;
	private ArrayList<Area1> list_pop;//商圈服务
	/**
	 * Set to 1 by both pulls and to 0 by popup choices. Only case 103 reads it, to decide how an
	 * empty area reply is shown.
	 */
	private int refreshState=0;//是否由刷新触发
	
	private LinearLayout linear_layout;
	private RelativeLayout relative_layout;
	
	private LodingDialog loadingDialog;
	
	/**
	 * Rows for every listing except area replies. Actions clear it before a request, so a case 99
	 * reply that appends to it ends up holding just that page.
	 */
	private ArrayList<ShopList> mList=new ArrayList<ShopList>();
	/**
	 * Rows from area replies (case 103). It is cleared only when a new area is picked.
	 */
	private ArrayList<ShopList> mList1=new ArrayList<ShopList>();
	
	/**
	 * Set from the size of the last case 99 or case 103 reply, and left unchanged by cases 53 and
	 * 55.
	 */
	boolean hasMoreData = true;//上拉加载
	
	/**
	 * Copied once when the activity is constructed and used only for logging. Requests read
	 * BaiduApplication's coordinates at call time instead.
	 */
	Double lng=BaiduApplication.mylontitude;
	Double lat=BaiduApplication.mylatitude;

	public ShopListActivity1() {
		super();
		area_id_="0";
		juli="1";
		page=1;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.goods_list1);
		
		Intent intent=getIntent();
		cat_id=intent.getStringExtra("cat_id");//一级分类
		
		// The listing request is made before the views are set up, and it creates loadingDialog, which the
		// handler responses dismiss.
		HttpRequestHome();
		
		
		initViews();
		
	}
	
	/**
	 * Binds the header, title and list views, and builds the area popup once so it can be reused.
	 * It starts the area-menu request and installs the pull-to-refresh listener that does the
	 * paging.
	 */
	private void initViews() {
		//linearlayout 和 relativelayout 显示切换
		linear_layout=(LinearLayout) findViewById(R.id.linear_layout);
		relative_layout=(RelativeLayout) findViewById(R.id.relative_layout);
		
		//初始化弹窗
		View contentView_pop_1 = LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.pop_list4, null);
		// Built once here and shown again by initPopWindowList. Its content view is replaced on
		// the next line, so taps on the clear background dismiss it.
		popupWindow1 = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentView_pop_1.setBackgroundResource(R.color.touming);
		contentView_pop_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (popupWindow1.isShowing()) {
					popupWindow1.dismiss();
				}
			}
		});
		popupWindow1.setContentView(contentView_pop_1);
		
		TextView pop_layout2 = (TextView) contentView_pop_1.findViewById(R.id.pop_list_2);
		pop_layout2.setBackgroundResource(R.color.quantouming);
		
		// The "全部" entry at the top of the area popup. Its click resets the filter in onClick's
		// all_pop1 case.
		all_pop=(TextView)contentView_pop_1.findViewById(R.id.all_pop1);
		all_pop.setOnClickListener(this);
		
		listView_pop=(ListView)contentView_pop_1.findViewById(R.id.pop_list_1);
		//商圈服务
		
		/**
		 *  读取指定区域菜单数据
		 */
		HttpRequestResever.getInstance(getApplicationContext())
				.init(mHandler)
				.Region();
		
		//标题
		Intent intent=getIntent();
		String cat_name=intent.getStringExtra("cat_name");
		mTitle=(TextView)findViewById(R.id.top_title);
		// The generic category title is shown as is. Any other name gets the "门店" suffix, so a
		// cat_name "X" is shown as "X门店".
		if(cat_name.equals("服务门店")){
		    mTitle.setText("服务门店");
		}else{
			mTitle.setText(cat_name+"门店");
		}
		mBack=(ImageView)findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);

		jiantouxia=(ImageView)findViewById(R.id.jiantouxia);
		jiantouxia1=(ImageView)findViewById(R.id.jiantouxia1);
		mTitle01=(TextView)findViewById(R.id.tv_title01);
		mTitle02=(TextView)findViewById(R.id.tv_title02);
		mContent1=(LinearLayout)findViewById(R.id.content_btn_01);
		mContent2=(LinearLayout)findViewById(R.id.content_btn_02);
		
		mContent2.setOnClickListener(this);
		mContent1.setOnClickListener(this);
		
		
		mTitle01.setText("区域");
		mTitle02.setText("默认排序");
		this.jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
		this.jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
		
		mPullToRefreshListView=(PullToRefreshListView)findViewById(R.id.goods_list_lv);
		// Item clicks go to the inner ListView. This activity's onItemClick receives positions
		// that include the offset ItemClick subtracts.
		mListView=mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		mPullToRefreshListView
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				//下拉刷新
				if (mPullToRefreshListView.getRefreshType() == 1) {
					refreshState=1;
					mList.clear();
					if(mAdapter1!=null){
						mAdapter1.notifyDataSetChanged();
					}
					// Pull-down steps back one page but never below 1: page 3 becomes 2, page 1
					// stays 1, and 0 or below becomes 1.
					if(page==0 || page<0){
						page=1;
					}else if(page==1){
						
					}else{
						page=page-1;
					}
					// An empty distance means the list in default or price order. Any other value
					// requests the nearest-first list.
					if(distance.equals("")){
						HttpRequestHome();
					}else{
						HttpRequestHome.getInstance(ShopListActivity1.this)
						.init(mHandler)
						.ShopListRequest2(cat_id, BaiduApplication.mylontitude,BaiduApplication.mylatitude,area_id_,distance, String.valueOf(page));

					}
						
					if(page<1){
						page=1;
					}else{
						
						Toast.makeText(getApplicationContext(), "当前第"+page+"页", Toast.LENGTH_SHORT).show();
					}
					mContent1.setBackgroundResource(R.color.baise);
					mContent2.setBackgroundResource(R.color.baise);
					jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
					jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
					mPullToRefreshListView.onRefreshComplete();
				}else if(mPullToRefreshListView.getRefreshType() == 2){
					//上拉加载
					if(hasMoreData==true){
						mList.clear();
						if(mAdapter1!=null){
							mAdapter1.notifyDataSetChanged();
						}
					}
					refreshState=1;
					// The page is advanced before hasMoreData is checked, and then stepped back if there are
					// no more pages. For example, page 4 with hasMoreData false goes to 5 and returns to 4.
					page+=1;
					if(page<1){
						page=1;
					}
					if(!hasMoreData){
						page=page-1;
						Toast.makeText(getApplicationContext(), "没有更多信息",
						Toast.LENGTH_SHORT).show();
						// By this point loadingDialog already exists, because onCreate always starts a
						// request that creates it.
						loadingDialog.dismiss();
					}else if(distance.equals("")){
						HttpRequestHome();
					}else{
						HttpRequestHome.getInstance(ShopListActivity1.this)
						.init(mHandler)
						.ShopListRequest2(cat_id, BaiduApplication.mylontitude,BaiduApplication.mylatitude,area_id_,distance, String.valueOf(page));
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
	public void onClick(View arg0) {
		// Covers the two header buttons, the back arrow, the "全部" entry of the area popup and the
		// four sort entries.
		switch(arg0.getId()){
		case R.id.content_btn_01:
			// Opening the area popup resets the sort to default ("0"), so a later "全部" or a pull
			// reload goes through StoreListRequest.
			refreshState=0;
			type_id_="0";
			mTitle02.setText("默认排序");
			mContent1.setBackgroundResource(R.color.huise1);
			mContent2.setBackgroundResource(R.color.baise);
			if(area_id_.equals("0")){
				mTitle01.setText("区域");
			}else{
				mTitle01.setText(area_name);
			}
			jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantoushang));
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			initPopWindowList();
			break;
		case R.id.content_btn_02:
			// The sort popup is rebuilt on every press by initPopWindow.
			cat_id=getIntent().getStringExtra("cat_id");//一级分类
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantoushang));
			jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			mContent2.setBackgroundResource(R.color.huise1);
			mContent1.setBackgroundResource(R.color.baise);
			initPopWindow();
			break;
		case R.id.top_back:
			finish();
			break;
		case R.id.all_pop1:
			// Removes both the nearest-first mode and the area filter and restarts at page 1.
			// type_id_ was already set to "0" when this popup opened.
			distance="";
			mList.clear();
			if(mAdapter1!=null){
				mAdapter1.notifyDataSetChanged();
			}
			mTitle01.setText("全部");
			page=1;
			area_id_="0";
			cat_id=getIntent().getStringExtra("cat_id");//一级分类
			jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			HttpRequestHome();
			popupWindow1.dismiss();
			break;
		case R.id.recently1:
			// ShopListRequest2 does not go through HttpRequestHome, so the dialog is created here
			// for the handler to dismiss.
			loadingDialog= LodingDialog.DialogFactor(this,"加载中...", false);
			refreshState=0;
			mList.clear();
			if(mAdapter1!=null){
				mAdapter1.notifyDataSetChanged();
			}
			cat_id=getIntent().getStringExtra("cat_id");//一级分类
			// A non-empty distance makes both pull handlers repeat ShopListRequest2 instead of the
			// default or price request.
			distance="1";
			if(page<1){
				page=1;
			}
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			mTitle02.setText("离我最近");
			System.out.println(lng+"第一次维度"+lat);
			HttpRequestHome.getInstance(this)
			.init(mHandler)
			.ShopListRequest2(cat_id, BaiduApplication.mylontitude,BaiduApplication.mylatitude,area_id_, distance, String.valueOf(page));
			popupWindow.dismiss();
			break;
		case R.id.moren:
			distance="";
			refreshState=0;
			mList.clear();
			if(mAdapter1!=null){
				mAdapter1.notifyDataSetChanged();
			}
			if(page<1){
				page=1;
			}
			// "0" makes HttpRequestHome take the StoreListRequest path rather than
			// HttpRequestHome1.
			type_id_="0";
			mTitle02.setText("默认排序");
			cat_id=getIntent().getStringExtra("cat_id");//一级分类
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			HttpRequestHome();
			
			popupWindow.dismiss();
			break;
		case R.id.goodevaluate:
			distance="";
			refreshState=0;
			mList.clear();
			if(mAdapter1!=null){
				mAdapter1.notifyDataSetChanged();
			}
			cat_id=getIntent().getStringExtra("cat_id");//一级分类
			if(page<1){
				page=1;
			}
			mTitle02.setText("从高到低");
			
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			// "1" and "2" are the two price orders. Both go straight to HttpRequestHome1, and
			// later pulls keep the order through HttpRequestHome's check.
			type_id_="1";
			HttpRequestHome1();
			popupWindow.dismiss();
			break;
		case R.id.expenseminimum1:
			distance="";
			refreshState=0;
			mList.clear();
			if(mAdapter1!=null){
				mAdapter1.notifyDataSetChanged();
			}
			cat_id=getIntent().getStringExtra("cat_id");//一级分类
			if(page<1){
				page=1;
			}
			jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
			
			mTitle02.setText("从低到高");
			type_id_="2";
			HttpRequestHome1();
			
			popupWindow.dismiss();
			break;
			default:
		    break;	
		}	
	}
	
	/**
	 * Builds a new sort popup on each call and shows it below the sort button. The four entries
	 * are handled in onClick.
	 */
	private void initPopWindow(){
		/**
		 *  排序
		 */
		View contentView_pop_2 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_list3, null);
		contentView_pop_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(popupWindow.isShowing()){
					popupWindow.dismiss();
				}
				
			}
		});
		contentView_pop_2.setBackgroundResource(R.color.touming);
		popupWindow=new PopupWindow(findViewById(R.id.yuyue_pop_layout),LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		popupWindow.setContentView(contentView_pop_2);
		TextView moren=(TextView)contentView_pop_2.findViewById(R.id.moren);
		TextView goodevaluate=(TextView)contentView_pop_2.findViewById(R.id.goodevaluate);
		TextView recently=(TextView)contentView_pop_2.findViewById(R.id.recently1);
		TextView expenseminimum=(TextView)contentView_pop_2.findViewById(R.id.expenseminimum1);
		//离我最近
		recently.setOnClickListener(this);
		//默认排序
		moren.setOnClickListener(this);
		//从高到低
		goodevaluate.setOnClickListener(this);
		//从低到高
		expenseminimum.setOnClickListener(this);
		
		// Focusable, so the popup takes touches and the back key while it is shown.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
	    popupWindow.setBackgroundDrawable(new ColorDrawable(0xf0f0f0));
		popupWindow.showAsDropDown(mContent2);
	}
	
	/**
	 * Sets the area list's click handler, replacing the previous one, then shows the popup
	 * prepared in initViews below the sort button.
	 */
	private void initPopWindowList(){
		
		listView_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				all_pop.setBackgroundResource(R.color.baise);
				// arg2 indexes list_pop directly. No offset is subtracted here, unlike ItemClick.
				area_id_=list_pop.get(arg2).getArea_id();
				area_name=list_pop.get(arg2).getName();
				mTitle01.setText(area_name);
				initPopWindowList1(area_id_);
				
			}
		});
		
		
	
		popupWindow1.setFocusable(true);
		popupWindow1.setOutsideTouchable(false);
	    popupWindow1.setBackgroundDrawable(new ColorDrawable(0xf0f0f0));
		popupWindow1.showAsDropDown(mContent2);
	}
	/**
	 * 区域点击之后展示
	 * @param area_id 区域ID
	 */
	public void initPopWindowList1(String area_id) {
		// Region3 does not go through HttpRequestHome, so the dialog for the case 103 reply is
		// created here.
		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
		jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
		// Both lists are emptied so onItemClick reads mList1 once the area reply arrives.
		mList1.clear();
		mList.clear();
		if(mAdapter1!=null){
			mAdapter1.notifyDataSetChanged();
		}
		popupWindow1.dismiss();
		// These locals shadow the fields and read the current location rather than the one copied
		// at construction.
		Double lng=BaiduApplication.mylontitude;
		Double lat=BaiduApplication.mylatitude;
		// Clears nearest-first mode, so later pulls use HttpRequestHome with the chosen area_id_.
		distance="";
		/**
		 * 读取商圈所有商店服务
		 */
		HttpRequestResever.getInstance(getApplicationContext())
		.init(mHandler)
		.Region3(area_id, cat_id, juli, lng,lat);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The rows come from mList1 only after an area reply (case 103), which arrives with mList
		// cleared. Every other reply (sort, nearest-first, paging, also within an area) fills mList.
		if(mList.isEmpty()){
			ItemClick(mList1,arg2);
		}else{
			ItemClick(mList,arg2);
		}
		
	    
	}
	
	/**
	 * The list position is one ahead of the row index: position 1 reads row 0.
	 */
	private void ItemClick(ArrayList<ShopList> list,int position){
		// Coordinates that both print as "0.0" count as no location fix. The tap then only shows a
		// toast and opens no detail screen.
		if(String.valueOf(BaiduApplication.mylontitude).equals("0.0") && String.valueOf(BaiduApplication.mylatitude).equals("0.0")){
			Toast.makeText(getApplicationContext(), "网络不给力,定位失败,请重新尝试", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent=new Intent();
			intent.putExtra("cat_id_73", list.get(position-1).getCat_id());
			intent.putExtra("cat_id", cat_id);
			intent.putExtra("lng", list.get(position-1).getShop_longitude());
			intent.putExtra("lat", list.get(position-1).getShop_latitude());
			intent.putExtra("cat_name", list.get(position-1).getCat_name());
			intent.putExtra("phone",list.get(position-1).getPhone());
			intent.putExtra("list_number", list.get(position-1).getList_number());
			intent.putExtra("address", list.get(position-1).getAddress());
			intent.putExtra("cat_img", list.get(position-1).getCat_img());
			intent.putExtra("shop_hours", list.get(position-1).getShop_hours());
			// The "juli" extra carries the row's own distance, not this activity's juli field.
			intent.putExtra("juli",list.get(position-1).getDistance());
			intent.setClass(this, ShopDetailActivity.class);
			startActivity(intent);
		}
		
	}
	
	/**
	 * 请求网络
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 55://商圈点击请求
				loadingDialog.dismiss();
				// Replaces mList with the reply and rebinds the adapter. hasMoreData and page are
				// not touched.
				mList=(ArrayList<ShopList>)msg.obj;
				mAdapter1=new ShopListAdapter1(ShopListActivity1.this, mList);
				mListView.setAdapter(mAdapter1);
				break;
			case 99://离我最近请求
				loadingDialog.dismiss();
				ArrayList<ShopList> rows=(ArrayList<ShopList>)msg.obj;
				// New rows are appended to mList and the adapter is rebuilt over the whole list.
				if(rows.size()!=0){
				   for(int i=0;i<rows.size();i++){
					   mList.add(rows.get(i));
				   }
				}
				// A page with fewer than 20 shops is treated as the last one, so hasMoreData turns false and
				// the next pull-up stops without making a request.
				if(rows.size()<20){
					hasMoreData=false;	
				}else{
					hasMoreData=true;
				}
				
				// An empty page steps page back, so the next attempt asks for the same number
				// again. For example, a pull-up from 2 to 3 that returns nothing leaves page at 2
				// and hasMoreData false.
				if(rows.size()<1){
					Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();
					page=page-1;
					
				}else{
					relative_layout.setVisibility(View.GONE);
					linear_layout.setVisibility(View.VISIBLE);
					mAdapter1=new ShopListAdapter1(ShopListActivity1.this,mList);
					mListView.setAdapter(mAdapter1);
					System.out.println("------------------------3");
				}
				break;
			// The result is stored in list. Rows it shows become mList too, which the item click reads.
			case 53://list1请求
				loadingDialog.dismiss();
				list=(ArrayList<ShopList>)msg.obj;
				// On an empty reply the toast appears and the previous adapter stays bound.
				if(list.size()<1){
					Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();
				}else{
					mList=list;
					mAdapter1=new ShopListAdapter1(ShopListActivity1.this,list);
					mListView.setAdapter(mAdapter1);
				}
				break;
			 case 103://区域门店列表
				 loadingDialog.dismiss();
				 ArrayList<ShopList> filteredRows=(ArrayList<ShopList>)msg.obj;
					if(filteredRows.size()!=0){
					   for(int i=0;i<filteredRows.size();i++){
						   // Area rows accumulate in mList1, which is cleared only by
						   // initPopWindowList1.
						   mList1.add(filteredRows.get(i));
					   }
					}
					if(filteredRows.size()<20){
						hasMoreData=false;	
					}else{
						hasMoreData=true;
					}
					// An empty area reply swaps the list layout for relative_layout and steps page
					// back. Only after a pull is the adapter rebound, over mList.
					if(filteredRows.size()<1){
						if(refreshState==1){
							linear_layout.setVisibility(View.GONE);
							relative_layout.setVisibility(View.VISIBLE);
							mAdapter1=new ShopListAdapter1(ShopListActivity1.this,mList);
							mListView.setAdapter(mAdapter1);
							page=page-1;
						}else{
							relative_layout.setVisibility(View.VISIBLE);
							linear_layout.setVisibility(View.GONE);
							page=page-1;
							Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();
						}
						
					}else{
						linear_layout.setVisibility(View.VISIBLE);
						relative_layout.setVisibility(View.GONE);
						mAdapter1=new ShopListAdapter1(ShopListActivity1.this,mList1);
						mListView.setAdapter(mAdapter1);
					}
			 
			 break;
			 /**
			  *  商圈分类
			  */
			case 54://商圈分类加载
				loadingDialog.dismiss();
				// Fills the area popup's list. initPopWindowList indexes list_pop by the tapped
				// row.
				list_pop=(ArrayList<Area1>)msg.obj;
				
				region_adapter=new RegionAdapter(list_pop, ShopListActivity1.this);
				listView_pop.setAdapter(region_adapter);
				break;
			// Any 404 message hides the list and shows relative_layout instead. Rows and page are
			// left as they are.
			case 404:
				loadingDialog.dismiss();
				relative_layout.setVisibility(View.VISIBLE);
				linear_layout.setVisibility(View.GONE);
				break;
				


			}
		};
	};
	/**
	 * 网络请求
	 */
	private void HttpRequestHome() {
		// A price order picked in the sort popup is kept when the pulls reload or page.
		if("1".equals(type_id_)||"2".equals(type_id_)){
			HttpRequestHome1();
			return;
		}
		loadingDialog= LodingDialog.DialogFactor(this,"加载中...", false);
		HttpRequestHome.getInstance(this).init(mHandler)
		.StoreListRequest(cat_id, String.valueOf(page),juli,BaiduApplication.mylontitude,BaiduApplication.mylatitude,area_id_);
	}
	//按排序方式请求
	private void HttpRequestHome1() {
		loadingDialog= LodingDialog.DialogFactor(this,"加载中...", false);
		HttpRequestHome.getInstance(this).init(mHandler)
		.ShopListRequest11(cat_id,type_id_,area_id_,juli,BaiduApplication.mylontitude,BaiduApplication.mylatitude, String.valueOf(page));
	}
	
}

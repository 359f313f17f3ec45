/*
 * Runs a paged product list with a two-level category filter, fetched over HTTP, for the "限时抢购"
 * flash-sale screen. Each request goes through the HttpRequestHome or HttpRequestResever
 * singletons. Replies come back as messages on mHandler, which chooses the list by msg.what. The
 * fields page, catt_id, loadMode, myList and myList2 are shared between the pull-to-refresh
 * listener, the popup listeners and the handler. The popup's left list shows the categories kept
 * from the last Constants.ChangeTire message. Its right list shows the chosen category's children,
 * and picking a child sends a filtered request.
 */
package com.fenrevio.car.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.BrandTypeAdapter;
import com.fenrevio.car.adapter.ChangeTireAdapter;
import com.fenrevio.car.adapter.ChangeTireAdapter3;
import com.fenrevio.car.adapter.MicroMaintainAdapter;
import com.fenrevio.car.entity.BrandType;
import com.fenrevio.car.entity.Catgory;
import com.fenrevio.car.entity.ChangeTire;
import com.fenrevio.car.entity.MicroMaintain;
import com.fenrevio.car.http.HttpRequestHome;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.refresh.PullToRefreshBase.OnRefreshListener;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.car.util.Constants;

import java.util.ArrayList;

/**
 * 限时抢购  
 */
public class LinkActivityTime extends Activity implements OnItemClickListener, OnClickListener {
	private LinearLayout linear_layout ;//全部分类顶部的布局
	private ImageView top_back ;//返回按钮
	private int selectedPosition ;
	private View itemview ;
	private ListView listView2  ;//PopWindow右边列表
	private ListView listview_cx ;//车型listview
	private ListView listView ;
	private TextView type_name ,top_title;//顶部显示当前的名称
	private ImageView change_imgview  ;//更改按钮图片
	/**
	 * 1-based page number, sent as a string with each request. Pull gestures move it, and an empty
	 * reply in message 113 or 114 moves it back by one.
	 */
	private int page = 1 ;
	private String cat_id ,cat_name ;//当前点击条目的id
	private ChangeTireAdapter adapter ;//popwindow左边列表
	private ArrayList<ChangeTire> list ;
	private ArrayList<Catgory> lists ;//popwindow右边列表的内容
	private ArrayList<BrandType> list_cx ;//车型数据
	private ChangeTireAdapter3 adapter3 ;
	private TextView all_pop  ;//所有
	private BrandTypeAdapter adapter_cx ;//车型适配
	private ListView mListView ;
	private MicroMaintainAdapter mAdapter ;
	/**
	 * Holds every page added by message 113. It is cleared on a pull-down, on a right-list pick
	 * and on "所有", so a reply after any of these starts the list over.
	 */
	private ArrayList<MicroMaintain> myList = new ArrayList<MicroMaintain>() ;//存放数据
	private ArrayList<MicroMaintain> myList1 = new ArrayList<MicroMaintain>() ;
	/**
	 * Holds the rows added by message 114. It is cleared only when the popup is opened, so 114
	 * replies add up until the next opening.
	 */
	private ArrayList<MicroMaintain> myList2 = new ArrayList<MicroMaintain>() ;
	private LodingDialog loadingDialog ; 
	private View contentView_pop ;//popupwindow中的booViews
	/**
	 * Set to the cat_id of the picked right-list row and sent with each HttpRequestHome() call.
	 */
	private String catt_id="0" ;//右边listview中的id
	private String brand_id="0" ;//当前选择的车型id
	private PopupWindow popupWindow;
	private RelativeLayout relative_layout ;//默认的界面
	private PullToRefreshListView mPullToRefreshListView ;
	/**
	 * Starts at 0 and is only ever set to 1, by either pull gesture. From then on, message 114
	 * takes its pull branch.
	 */
	private int loadMode=0 ;//显示当前为正常/下拉状态
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.link_activity_time1);
		//当前分类id
		cat_id=getIntent().getStringExtra("cat_id");
		//数据
		HttpRequestHome();
		init();
	} 

	/**
	 * 实例化空间
	 */
	public void init(){
		// Replaces the intent's cat_id, so the category-tree request always sends "89".
		cat_id="89";
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler).ChangeTireRequest(cat_id);
		relative_layout = (RelativeLayout) findViewById(R.id.relative_layout) ;
		linear_layout = (LinearLayout) findViewById(R.id.linear_layout) ;
		change_imgview = (ImageView) findViewById(R.id.change_imgview) ;
		top_back=(ImageView) findViewById(R.id.lift_back_img);
		top_back.setImageResource(R.drawable.back);
		top_back.setOnClickListener(this);
		top_title=(TextView)findViewById(R.id.center_top_title);
		top_title.setText("限时抢购");
		//采用监听的方式下拉刷新
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.goods_list_lv);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		change_imgview.setOnClickListener(this);
		//设置拉扯刷新的监听
		mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() { 
				if (mPullToRefreshListView.getRefreshType()==1) {//下拉刷新
					// loadMode=1 marks a pull gesture, so an empty 114 result shows the default layout
					// without a toast.
					loadMode=1;
					myList.clear();
					if(mAdapter!=null){
						mAdapter.notifyDataSetChanged();
					}
					// Pull-down steps back one page, for example from 3 to 2, and page 1 stays at
					// 1. The whole list is then refetched from that page.
					if(page==0 || page<0){
						page=1;
					}else if(page!=1){
						page--;
					}
					// The toast reports the page just requested, not the result.
					HttpRequestHome();
					if(page<1){
						page=1; 
						Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();	
					}else{ 
						Toast.makeText(getApplicationContext(), "当前第" + page + "页", Toast.LENGTH_SHORT).show();	
					} 
					// Completes the refresh at once instead of waiting for the reply.
					mPullToRefreshListView.onRefreshComplete(); 
				}else if(mPullToRefreshListView.getRefreshType()==2){//加载更多
					loadMode=1;
					// Load-more asks for the next page. If that page comes back empty, the handler
					// steps page back, so the following pull asks for the same page again.
					page++; 
					HttpRequestHome(); 
		            mPullToRefreshListView.onRefreshComplete();
				}
			}
		});
		
	}

	/**
	 * 初始化popUpWindow列表
	 */
	private void initPopWindow() {
		// The popup, its adapter and its listeners are built anew on every opening.
		contentView_pop = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.pop_list1, null);
		// Tapping the popup outside its two lists closes it.
		contentView_pop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (popupWindow.isShowing()) { 
					popupWindow.dismiss(); 
				} 
			}
		}); 
		contentView_pop.setBackgroundResource(R.color.touming); 
		popupWindow = new PopupWindow(findViewById(R.id.yuyue_pop_layout),LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setContentView(contentView_pop);
		all_pop = (TextView) contentView_pop.findViewById(R.id.all_pop) ;
		all_pop.setOnClickListener(this);
		all_pop.setBackgroundResource(R.color.qianhui1) ;
		listView = (ListView) contentView_pop.findViewById(R.id.pop_list_1);
		listView2 = (ListView) contentView_pop.findViewById(R.id.pop_list_2);
		type_name = (TextView) findViewById(R.id.type_name) ;
		// Shows whatever `list` the last Constants.ChangeTire message stored.
		adapter = new ChangeTireAdapter(getApplicationContext(), list) ;
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				all_pop.setBackgroundResource(R.color.baise);
				listView2.setBackgroundResource(R.color.qianhui1); 
				// The right list gets the sub-categories of the tapped left row. Its click
				// listener is attached again on every left click.
				lists = list.get(position).getArrayList();
				adapter3 = new ChangeTireAdapter3(getApplicationContext(), lists) ;
				listView2.setAdapter(adapter3);
				initChangTire() ;
				// selectedPosition and itemview track the highlighted left row, so only one row keeps the
				// highlight; on the first click itemview is null.
				if(selectedPosition!=position && itemview!=null){
					itemview.setBackgroundResource(R.color.baise);
				}
				view.setBackgroundResource(R.color.qianhui1);
				selectedPosition = position ;
				itemview = view ;
			}
		});
		
		// 使其聚集
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		// 设置允许在外点击消失
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindow.showAsDropDown(change_imgview);
	}
	
	
	/** 
	 * PopWindow右边点击请求数据
	 */
	private void initChangTire(){
		listView2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				myList.clear();
				if(mAdapter!=null){
					mAdapter.notifyDataSetChanged();
				}
				popupWindow.dismiss();
				// A new category starts again at page 1.
				page=1;
				// A right-list pick sends cat_id "88", the picked catt_id, brand_id and page 1.
				cat_id="88";
				catt_id = lists.get(position).getCat_id() ;
				cat_name = lists.get(position).getCat_name() ;
				type_name.setText(cat_name) ;
				loadingDialog = LodingDialog.DialogFactor(LinkActivityTime.this, "加载中...", false);
				HttpRequestHome.getInstance(LinkActivityTime.this).init(mHandler).ChangeTireRequest7(cat_id, catt_id,brand_id,page+"") ;
			}
		});
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps read the list on screen: a pull refills myList (message 113) even while a category
		// is picked.
		ItemClick(position,mAdapter.getList());
	} 

	//条目点击事件
	public void ItemClick(int position,ArrayList<MicroMaintain> myList){
		Intent intent = new Intent();
		// The tapped position is shifted down by one, so list position 1 maps to element 0 of the
		// adapter's list.
		intent.putExtra("goods_id", myList.get(position-1).getGoods_id());
		intent.putExtra("goods_name",
				myList.get(position-1).getGoods_name());
		intent.putExtra("goods_thumb",
				myList.get(position-1).getGoods_thumb());
		intent.putExtra("list_bumber",
				myList.get(position-1).getList_number());
		intent.putExtra("market_price", myList.get(position-1).getMarket_price());
		intent.putExtra("shop_price",
				myList.get(position-1).getShop_price());
		intent.setClass(LinkActivityTime.this,
				ShopDetaiParticularslActivity1.class);
		startActivity(intent);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_imgview:
			//展开PopWindow时，判断筛选之后再次更改产品类型之后关闭popWindow,至顶部数据恢复默认
			try {
				// Clearing myList2 here keeps the next message 114 from adding to rows from an
				// earlier filter.
				myList2.clear();
			} catch (Exception e) {
			}
			initPopWindow();
			break;
		case R.id.all_pop://所有
			// The old rows stay in the adapter until message 113 or 114 binds a new one, because
			// no notify is called here.
			myList.clear();
			cat_id="88" ;
			page=1 ; 
			// Resetting catt_id to "0" sends the unfiltered request.
			catt_id = "0" ; //这样设置因为判断左边是否点击
			brand_id = "0" ;
			type_name.setText("全部轮胎");
			HttpRequestHome();
			popupWindow.dismiss();
			break;
		case R.id.lift_back_img:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 *  http请求获取限时抢购信息
	 */
	public void HttpRequestHome() {
		// Each request replaces loadingDialog; messages 113 and 114 dismiss the latest one.
		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
		HttpRequestHome.getInstance(this).init(mHandler).ChangeTireRequest3(catt_id ,page+"");
		System.out.println(page+"页数1："+catt_id+"车型号0："+brand_id+"分类0："+cat_id+"catid88");
	}
	
	
	//http请求回调消息机制
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only stored here. It appears on screen when the popup is next opened.
			case Constants.ChangeTire:
				try {
					list = (ArrayList<ChangeTire>) msg.obj ;
				} catch (Exception e) {
				}
				break;
			case Constants.BrandType://车型请求结果数据
				list_cx = (ArrayList<BrandType>) msg.obj ; 
				adapter_cx = new BrandTypeAdapter(getApplicationContext(), list_cx);
				listview_cx.setAdapter(adapter_cx);
				break;
			case 113:
				// Dismisses the dialog from the latest HttpRequestHome() call, because each call
				// replaces loadingDialog.
				loadingDialog.dismiss();
				try {
					ArrayList<MicroMaintain> myList1=(ArrayList<MicroMaintain>) msg.obj ;
					if(myList1.size()!=0){
						for(int i=0;i<myList1.size();i++){
							myList.add(myList1.get(i));
						} 
					}
					// An empty page undoes the page advance. For example, load-more moves page to
					// 3, an empty reply sets it back to 2, and a toast appears.
					if(myList1.size()<1){
						page-- ;
						Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();
					}else{
						relative_layout.setVisibility(View.GONE);
						linear_layout.setVisibility(View.VISIBLE);
						// A new adapter is built over the whole of myList, so all pages loaded so
						// far are shown.
						mAdapter = new MicroMaintainAdapter(LinkActivityTime.this, myList);
						mListView.setAdapter(mAdapter); 
					}
				} catch (Exception e) {
				}
				break;
			case 114://品牌分类id
				loadingDialog.dismiss();
				try {
					// The local myList2 hides the field, so the field is written through
					// LinkActivityTime.this.
					ArrayList<MicroMaintain> myList2=(ArrayList<MicroMaintain>) msg.obj ;
					if(myList2.size()!=0){
						for(int i=0;i<myList2.size();i++){
							LinkActivityTime.this.myList2.add(myList2.get(i));
						} 
					}
					if(myList2.size()<1){
						// After a pull the default layout shows without a toast, and the list is
						// bound to the unfiltered myList. Before any pull the same empty reply
						// adds a toast instead. Both branches step page back by one.
						if(loadMode==1){//如果是下拉状态
							linear_layout.setVisibility(View.GONE);
							relative_layout.setVisibility(View.VISIBLE);
							page-- ;
							mAdapter = new MicroMaintainAdapter(LinkActivityTime.this, myList);
							mListView.setAdapter(mAdapter); 
						}else{
							relative_layout.setVisibility(View.VISIBLE);
							linear_layout.setVisibility(View.GONE);
							page-- ;
							Toast.makeText(getApplicationContext(), "没有更多信息", Toast.LENGTH_SHORT).show();	
						}
					}else{
						linear_layout.setVisibility(View.VISIBLE);
						relative_layout.setVisibility(View.GONE);
						// A non-empty reply shows every row in myList2, including rows from
						// earlier replies since the popup was last opened.
						mAdapter = new MicroMaintainAdapter(LinkActivityTime.this, myList2);
						mListView.setAdapter(mAdapter); 
					}
				} catch (Exception e) { 
				}
				break;
			case 68://每条车信息产品列表
				try {
					// Replaces the myList1 field and shows it as is, without adding it to myList.
					myList1=(ArrayList<MicroMaintain>) msg.obj ;
					mAdapter = new MicroMaintainAdapter(LinkActivityTime.this, myList1);
					mListView.setAdapter(mAdapter); 
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
	};
	
	
}

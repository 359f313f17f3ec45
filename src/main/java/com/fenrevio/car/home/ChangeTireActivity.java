/*
 * Shows a paged, pull-to-refresh list of tire goods that can be narrowed by a two-level category
 * popup and a brand popup, and opens a detail screen for a tapped row. Every request is given
 * mHandler. Its cases either store the category and brand lists for the popups or fill one of
 * three goods lists (myList, myList1, myList2) and rebind mAdapter to it. The filter values
 * cat_id, catt_id and brand_id and the page counter are shared by all requests, so a refresh
 * repeats whatever filter was last chosen.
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

public class ChangeTireActivity extends Activity implements
		OnItemClickListener, OnClickListener {
	/**
	 * Page number sent with each goods request as a string; an empty response steps it back by
	 * one, and a pull-down resets anything below 1 to 1.
	 */
	private int page = 1;
	private TextView all_pop;
	private TextView type_name;
	private PopupWindow popupWindow;
	private View contentView_pop;
	private PopupWindow popupWindow1;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private MicroMaintainAdapter mAdapter;
	/**
	 * Message 84 appends to it; a pull-down, a brand or sub-category choice and the all_pop tap
	 * clear it.
	 */
	private ArrayList<MicroMaintain> myList = new ArrayList<MicroMaintain>();
	/**
	 * Message 68 clears and refills it, so it holds one response at a time.
	 */
	private ArrayList<MicroMaintain> myList1 = new ArrayList<MicroMaintain>();
	/**
	 * Message 80 appends to it; only the brand and sub-category choices clear it.
	 */
	private ArrayList<MicroMaintain> myList2 = new ArrayList<MicroMaintain>();
	/**
	 * Top-level categories from the Constants.ChangeTire message; each entry carries the
	 * sub-categories that the category popup shows in listView2.
	 */
	private ArrayList<ChangeTire> list;
	private ArrayList<BrandType> list_cx;
	private ArrayList<Catgory> lists;
	private ListView listView;
	private ListView listView2;
	private ListView listview_cx;
	private BrandTypeAdapter adapter_cx;
	/**
	 * The row last highlighted in the category popup's left list, kept with its position so its
	 * gray can be turned back to white.
	 */
	private View itemview;
	private int selectedPosition;
	private ImageView change_imgview;
	private ChangeTireAdapter adapter;
	private ChangeTireAdapter3 adapter3;
	private ImageView top_back;
	private TextView top_title;
	private LinearLayout linearlayou;

	private String cat_id;
	private String cat_name;
	/**
	 * Sub-category and brand filters sent with every goods request; "0" is what all_pop resets
	 * them to, and brand_id "0" makes change_imgview show the placeholder label.
	 */
	private String catt_id = "0";
	private String brand_id ="0";
    private TextView brand_textview;
	private String brand_name="品牌类型";
	private RelativeLayout relative_layout;
	private LinearLayout linear_layout;
	private LodingDialog loadingDialog;
	/**
	 * Set to 1 by a pull-down or pull-up and to 0 by the linearlayou tap; only message 80 reads
	 * it.
	 */
	private int loadMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity's own list request goes out first, with the cat_id passed in by the caller.
		setContentView(R.layout.link_activity_time);
		// Filter choices later overwrite this with "88" for all following requests, refreshes
		// included.
		cat_id = getIntent().getStringExtra("cat_id");
		HttpRequestHome();
		init();
	}

	public void init() {
		relative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
		linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
		brand_textview = (TextView) findViewById(R.id.brand_textview);
		// At creation brand_name still holds its initial text, so the label gets the placeholder.
		if (brand_name.equals("品牌类型")) {
			brand_textview.setText("品牌类型");
		}else {
			brand_textview.setText(brand_name);
		}
		
		// The brand and category lists come back through mHandler and are only stored; the popups
		// read them when they are opened.
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
				.BrandTypeActivity();
		// The car-model categories sit under "89"; cat_id keeps the caller's category for the
		// list requests.
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
				.ChangeTireRequest("89");
		change_imgview = (ImageView) findViewById(R.id.change_imgview);
		linearlayou = (LinearLayout) findViewById(R.id.linearlayou);
		top_back = (ImageView) findViewById(R.id.lift_back_img);
		top_back.setImageResource(R.drawable.back);
		top_back.setOnClickListener(this);
		top_title = (TextView) findViewById(R.id.center_top_title);
		top_title.setText("换轮胎");
		linearlayou.setOnClickListener(this);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.goods_list_lv);
		// Item clicks come from this inner ListView, whose positions ItemClick shifts by one.
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		change_imgview.setOnClickListener(this);

		mPullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener() {
					@Override
					public void onRefresh() {
						// 判断是下拉还是上拉刷新
						if (mPullToRefreshListView.getRefreshType() == 1) {
							// loadMode = 1 marks the load as a refresh. If a filtered result then comes
							// back empty, the unfiltered list (myList) is shown again instead of a
							// toast.
							loadMode = 1;
							// A refresh replaces the rows: message 84 appends to myList.
							try {
								myList.clear();
								mAdapter.notifyDataSetChanged();
							} catch (Exception e) {
							}
							// 下拉时回到上一页，最小为第1页
							if (page != 0 && page >= 0) {
								// The outer test holds only for page above 0: page 3 drops to 2
								// and page 2 is requested, page 1 stays 1, and 0 or below is reset
								// to 1 in the else.
								if (page == 1) {
								} else {
									page--;
								}

							} else {
								page = 1;
							}
							// The request carries the current filters, so refreshing after a brand
							// or sub-category choice repeats that filter.
							HttpRequestHome();
							if (page < 1) {
								page = 1;
								Toast.makeText(getApplicationContext(),
										"没有更多信息", Toast.LENGTH_SHORT).show();
							} else {
								// Names the page just requested, e.g. "当前第2页" after stepping back
								// from 3.
								Toast.makeText(getApplicationContext(),
										"当前第" + page + "页", Toast.LENGTH_SHORT)
										.show();
							}

							// Completion is signalled as soon as the request is issued, not when
							// its response arrives.
							mPullToRefreshListView.onRefreshComplete();
						} else if (mPullToRefreshListView.getRefreshType() == 2) {
							// A pull-up keeps the rows and asks for the next page, so an appending
							// case adds the new rows below them.
							loadMode = 1;
							page++;
							HttpRequestHome();
							mPullToRefreshListView.onRefreshComplete();
						}
					}

				});
	}

	// 处理各网络请求的回调
	private Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {

			switch (msg.what) {
			// 轮胎分类回调
			case Constants.ChangeTire:
				try {
					// listView exists only once the category popup has been built; before that the
					// exception is swallowed and list is kept for initPopWindow.
					list = (ArrayList<ChangeTire>) msg.obj;
					adapter = new ChangeTireAdapter(getApplicationContext(),
							list);
					listView.setAdapter(adapter);
				} catch (Exception e) {

				}

				break;
			case 68:
				// loadingDialog is created before each goods request and dismissed when the response
				// arrives.
				loadingDialog.dismiss();
				try {
					// Clearing first makes myList1 show one page rather than a running total; the
					// catch covers mAdapter still being null.
					myList1.clear();
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {

				}
				popupWindow1.dismiss();
				try {
					ArrayList<MicroMaintain> yList3 = (ArrayList<MicroMaintain>) msg.obj;
					if (yList3.size() > 0) {
						for (int i = 0; i < yList3.size(); i++) {
							myList1.add(yList3.get(i));
						}
					}
					// An empty page steps page back by one, e.g. 2 to 1, and leaves the current
					// adapter in place.
					if (yList3.size() < 1) {
						page = page - 1;
						Toast.makeText(getApplicationContext(), "没有更多信息",
								Toast.LENGTH_SHORT).show();

					} else {
						mAdapter = new MicroMaintainAdapter(
								ChangeTireActivity.this, myList1);
						mListView.setAdapter(mAdapter);
					}

				} catch (Exception e) {
				}

				break;
			case 80:

				loadingDialog.dismiss();
				try {
					ArrayList<MicroMaintain> yList2 = (ArrayList<MicroMaintain>) msg.obj;
					if (yList2.size() != 0) {
						for (int i = 0; i < yList2.size(); i++) {
							myList2.add(yList2.get(i));
						}
					}
					// An empty result swaps to relative_layout and steps page back; after a
					// refresh myList is rebound silently, otherwise a toast says there is nothing
					// more.
					if (yList2.size() < 1) {

					    if(loadMode == 1){
					    	 
					    	linear_layout.setVisibility(View.GONE);
							 relative_layout.setVisibility(View.VISIBLE);
							 page = page - 1;
							 mAdapter = new MicroMaintainAdapter(ChangeTireActivity.this, myList);
								mListView.setAdapter(mAdapter);
					
					    }else {
					    
						relative_layout.setVisibility(View.VISIBLE);
						linear_layout.setVisibility(View.GONE);
						page = page - 1;
						Toast.makeText(getApplicationContext(), "没有更多信息",
								Toast.LENGTH_SHORT).show();
					      }

					} else {
						 // The list layout returns and mAdapter is rebuilt over all of myList2,
						 // including rows appended earlier.
						 linear_layout.setVisibility(View.VISIBLE);
						 relative_layout.setVisibility(View.GONE);
						mAdapter = new MicroMaintainAdapter(ChangeTireActivity.this,
								myList2);
						mListView.setAdapter(mAdapter);
						
						
						

					}
				} catch (Exception e) {

				}

				break;
			// 品牌号回调
			case Constants.BrandType:
				// Only stored; the brand popup builds its adapter from list_cx when it is opened.
				list_cx = (ArrayList<BrandType>) msg.obj;
				break;
			case 84:
				loadingDialog.dismiss();
				try {
					ArrayList<MicroMaintain> yList = (ArrayList<MicroMaintain>) msg.obj;
					if (yList.size() != 0) {
						for (int i = 0; i < yList.size(); i++) {
							myList.add(yList.get(i));
						}
					}
					if (yList.size() < 1) {

						page = page - 1;
						Toast.makeText(getApplicationContext(), "没有更多信息",
								Toast.LENGTH_SHORT).show();

					} else {
						// Rebinding a new adapter over the whole myList keeps earlier pages above
						// the new rows.
						relative_layout.setVisibility(View.GONE);
					    linear_layout.setVisibility(View.VISIBLE);
						
						
						mAdapter = new MicroMaintainAdapter(
								ChangeTireActivity.this, myList);
						mListView.setAdapter(mAdapter);

					}
				} catch (Exception e) {

				}

				break;

			}
		};
	};

	private void initPopWindow1() {
		// A new full-screen popup is built on every open; tapping its translucent backdrop
		// dismisses it.
		View contentView_pop = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.pop_llist, null);
		contentView_pop.setBackgroundResource(R.color.touming);
		contentView_pop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (popupWindow1.isShowing()) {
					popupWindow1.dismiss();
				}
			}
		});
		popupWindow1 = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow1.setContentView(contentView_pop);
		listview_cx = (ListView) contentView_pop.findViewById(R.id.pop_list_1);
		adapter_cx = new BrandTypeAdapter(getApplicationContext(), list_cx);
		listview_cx.setAdapter(adapter_cx);
		listview_cx.setOnItemClickListener(new OnItemClickListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {
					myList.clear();
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {

				}

				
				// The catches cover mAdapter being null before the first goods response.
				try {
					
					myList2.clear();
					mAdapter.notifyDataSetChanged();
					// This popup is opened only from the linearlayou tap, which has already set
					// page to 1.
					if(page<1){
						page = 1;
					}
				} catch (Exception e) {

				}
			
				// The brand is combined with the current catt_id, so a sub-category chosen earlier
				// still applies.
				brand_id = list_cx.get(arg2).getBrand_id();
				brand_name = list_cx.get(arg2).getBrand_name();
				brand_textview.setText(brand_name);
				loadingDialog = LodingDialog.DialogFactor(ChangeTireActivity.this,
						"加载中...", false);
				cat_id = "88";
				HttpRequestHome.getInstance(ChangeTireActivity.this)
						.init(mHandler)
						.ChangeTireRequest1(cat_id, catt_id, brand_id,
								page+"");

				popupWindow1.dismiss();
			}

		});

		popupWindow1.setFocusable(true);
		popupWindow1.setOutsideTouchable(false);
		popupWindow1.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow1.showAsDropDown(change_imgview);
	}

	/**
	 * Builds a two-level picker: the left list shows list, and tapping a row fills the right list
	 * with that row's sub-categories.
	 */
	private void initPopWindow() {
		contentView_pop = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.pop_list1, null);
		contentView_pop.setBackgroundResource(R.color.touming);
		contentView_pop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		popupWindow = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setContentView(contentView_pop);
		all_pop = (TextView) contentView_pop.findViewById(R.id.all_pop);
		all_pop.setOnClickListener(this);
		// all_pop starts gray and is turned white once a left row is picked.
		all_pop.setBackgroundResource(R.color.qianhui1);
		listView = (ListView) contentView_pop.findViewById(R.id.pop_list_1);
		listView2 = (ListView) contentView_pop.findViewById(R.id.pop_list_2);
		// type_name is looked up in the activity layout, not in the popup.
		type_name = (TextView) findViewById(R.id.type_name);
		adapter = new ChangeTireAdapter(getApplicationContext(), list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				all_pop.setBackgroundResource(R.color.baise);
				listView2.setBackgroundResource(R.color.qianhui1);
				lists = list.get(arg2).getArrayList();
				adapter3 = new ChangeTireAdapter3(getApplicationContext(),
						lists);
				listView2.setAdapter(adapter3);
				// Only a different row's old highlight is cleared; tapping the same row again just
				// grays it again.
				if (selectedPosition != arg2) {
					if (itemview != null) {
						itemview.setBackgroundResource(R.color.baise);
					}
				}

				arg1.setBackgroundResource(R.color.qianhui1);
				selectedPosition = arg2;
				itemview = arg1;
				// Installs the right list's handler now that lists holds the tapped row's
				// children; each tap replaces the previous handler.
				initChangTire();
			}

		});
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.showAsDropDown(change_imgview);
	}

	private void initChangTire() {
		listView2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				loadingDialog = LodingDialog.DialogFactor(ChangeTireActivity.this,
						"加载中...", false);
				try {
					myList.clear();
					myList1.clear();
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {

				}

				
				try {
					
					myList2.clear();
					mAdapter.notifyDataSetChanged();
					// page goes back to 1 so the filtered list starts at its first page.
					page = 1;
				} catch (Exception e) {

				}

				
				cat_id = "88";
				// The sub-category comes from lists, the children of the left row last tapped;
				// brand_id keeps any brand chosen before.
				catt_id = lists.get(arg2).getCat_id();
				cat_name = lists.get(arg2).getCat_name();
				type_name.setText(cat_name);
				HttpRequestHome.getInstance(ChangeTireActivity.this)
						.init(mHandler)
						.ChangeTireRequest6(cat_id, catt_id, brand_id,
								page+"");

				popupWindow.dismiss();
			}

		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps read the list on screen: a pull refills myList even while a filter is set.
		ItemClick(position, mAdapter.getList());
	}

	/**
	 * Reads element position - 1 of the list passed in, so list position 1 opens the first row,
	 * and copies six of its fields into extras for the detail screen.
	 */
	public void ItemClick(int position,
			ArrayList<MicroMaintain> myList) {
		Intent i = new Intent();
		i.putExtra("goods_id", myList.get(position - 1).getGoods_id());
		i.putExtra("goods_name", myList.get(position - 1).getGoods_name());
		i.putExtra("goods_thumb", myList.get(position - 1).getGoods_thumb());
		i.putExtra("list_bumber", myList.get(position - 1).getList_number());
		i.putExtra("market_price", myList.get(position - 1).getMarket_price());
		i.putExtra("shop_price", myList.get(position - 1).getShop_price());
		i.setClass(this, ShopDetaiParticularslActivity1.class);
		startActivity(i);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.change_imgview:
			// brand_id, not brand_name, decides the label, so after all_pop resets brand_id the
			// placeholder returns even though brand_name still holds the old brand.
			if (brand_id.equals("0")) {
				brand_textview.setText("品牌类型");
			} else {
				brand_textview.setText(brand_name);
			}
			initPopWindow();
			break;
		case R.id.linearlayou:
			// Opening the brand popup always resets page to 1 and clears loadMode, so an empty brand
			// result shows the toast.
			loadMode = 0;
			if (page < 1) {
				page = 1;
			} else if (page > 0) {
				page = 1;
			}
			initPopWindow1();
			break;
		case R.id.all_pop:
			// The reply to the request below rebinds mAdapter.
			myList.clear();
			cat_id = "88";
			// All filters go back to their defaults and page to 1 before the unfiltered request is
			// sent.
			page = 1;
			catt_id = "0";
			brand_id = "0";
			type_name.setText("全部轮胎");
			brand_textview.setText("品牌类型");
			brand_id ="0";
			HttpRequestHome();
			popupWindow.dismiss();
			break;
		case R.id.lift_back_img:
			finish();
			break;
		}

	}

	/**
	 * Sends the goods request with the current cat_id, catt_id, brand_id and page after showing a
	 * new loading dialog, which the handler's goods cases dismiss.
	 */
	public void HttpRequestHome() {
		loadingDialog = LodingDialog.DialogFactor(ChangeTireActivity.this, "加载中...",
				false);
		// Without parentheses, HttpRequestHome names the imported class, so this reaches its
		// getInstance and not this method.
		HttpRequestHome
				.getInstance(ChangeTireActivity.this)
				.init(mHandler)
				.ChangeTireRequest2(cat_id, catt_id, brand_id, page+"");
		// Logs the page and the three filter values to standard output.
		System.out.println(page
				+ "页数1："
				+ catt_id + "车型号0：" + brand_id + "分类0：" + cat_id+"catid88");
	}
}

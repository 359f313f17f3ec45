/*
 * Shows a paged, pull-to-refresh list of items for the category given in the launching intent's
 * "cat_id" extra, with a two-level category filter popup and a two-choice sort popup. Each request
 * goes to a network helper set up with mHandler, and mHandler uses each Message's what code to
 * choose which list and adapter to replace. The shared fields page, type_id and ext_catid hold the
 * current page, sort type and sub-category, and they go into every list request. So buttons and
 * refresh callbacks change them before they send a new request. Tapping a row opens a detail
 * screen with that row's fields.
 */
package com.fenrevio.car.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrevio.car.R;
import com.fenrevio.car.adapter.ChangeTireAdapter;
import com.fenrevio.car.adapter.ChangeTireAdapter2;
import com.fenrevio.car.adapter.MicroMaintainAdapter;
import com.fenrevio.car.entity.ChangeTire;
import com.fenrevio.car.entity.MicroMaintain;
import com.fenrevio.car.http.HttpRequestHome;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.refresh.PullToRefreshBase;
import com.fenrevio.car.refresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Serves as its own click listener for the header and bar buttons and for entries inside both
 * popups, and as item listener for the main list.
 */
public class ShopList04Activity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView mBack;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private TextView mTitle;
	private MicroMaintainAdapter mAdapter;
	private ArrayList<MicroMaintain> myList;
	/**
	 * Written only by message 80, where it points at the same list as myList.
	 */
	private ArrayList<MicroMaintain> myList2;
	/**
	 * First-level filter categories from message 50; taps in the popup's left column read it by
	 * position.
	 */
	private ArrayList<ChangeTire> list;
	private Button mContent1;
	private Button mContent2;
	private PopupWindow popupWindow;
	private PopupWindow popupWindow1;
	private String cat_id;
	private String ext_catid = "0";// 扩展分类Id
	private int type_id = 0;// type类型
	private int page = 1;// 页数
	private ListView listView;
	/**
	 * Second-level categories from message 73; a tapped row's cat_id becomes ext_catid.
	 */
	private ArrayList<ChangeTire> list2;
	private int selectedPosition;
	private String parent_cat_id;
	private String cat_name;
	private View itemview;
	private ListView listView2;
	private ChangeTireAdapter adapter;
	private ChangeTireAdapter2 adapter2;
	private ImageView jiantouxia;
	private ImageView jiantouxia1;
	/**
	 * Set only when the extra is "78" through "83"; otherwise it stays null.
	 */
	String c_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list_04);
		// cat_id is a field that initPopWindow1 overwrites with "89", so later request paths read
		// the extra again before they use it.
		cat_id = getIntent().getStringExtra("cat_id");
		// All six branches do the same thing: record the id in c_id and request page 1 with
		// ext_catid "0" and type_id 0. Any other id sends no request.
		if (cat_id.equals("78")) {
			c_id = "78";
			HttpRequest(cat_id);
		} else if (cat_id.equals("79")) {
			c_id = "79";
			HttpRequest(cat_id);
		} else if (cat_id.equals("80")) {
			c_id = "80";
			HttpRequest(cat_id);
		} else if (cat_id.equals("81")) {
			c_id = "81";
			HttpRequest(cat_id);
		} else if (cat_id.equals("82")) {
			c_id = "82";
			HttpRequest(cat_id);
		} else if (cat_id.equals("83")) {
			c_id = "83";
			HttpRequest(cat_id);

		}
		// The value passed here is captured as c_id_ and used by the load-more branch of the
		// refresh listener.
		initViews(c_id);
	}

	private void initViews(final String c_id_) {
		jiantouxia = (ImageView) findViewById(R.id.jiantouxia);
		jiantouxia1 = (ImageView) findViewById(R.id.jiantouxia1);
		mTitle = (TextView) findViewById((R.id.top_title));
		mTitle.setText("服务门店");// 设置title name
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);// 设置title back

		mContent1 = (Button) findViewById(R.id.content_btn_01);
		mContent2 = (Button) findViewById(R.id.content_btn_02);
		mContent1.setOnClickListener(this);
		mContent2.setOnClickListener(this);
		mContent1.setText("筛选");
		mContent2.setText("排序");
		// Both arrows start with the jiantouxia drawable. A button's arrow switches to
		// jiantoushang while its popup opens.
		jiantouxia.setBackground(getResources().getDrawable(
				R.drawable.jiantouxia));
		jiantouxia1.setBackground(getResources().getDrawable(
				R.drawable.jiantouxia));

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.goods_list_lv);
		// Rows are tapped on the inner ListView, so row clicks reach this activity's onItemClick.
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		mBack.setOnClickListener(this);
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Refresh type 1 steps page back by one but never below 1: page 3 requests
						// page 2, and page 1 requests page 1 again.
						if (mPullToRefreshListView.getRefreshType() == 1) {
							// 加载最新数据
							if (page != 1) {
								page--;
							}
							// Read again because opening the filter popup leaves "89" in the
							// cat_id field.
							cat_id = getIntent().getStringExtra("cat_id");
							if (cat_id.equals("78")) {
								HttpRequest(cat_id);
							} else if (cat_id.equals("79")) {
								HttpRequest(cat_id);
							} else if (cat_id.equals("80")) {
								HttpRequest(cat_id);
							} else if (cat_id.equals("81")) {
								HttpRequest(cat_id);
							} else if (cat_id.equals("82")) {
								HttpRequest(cat_id);
							} else if (cat_id.equals("83")) {
								HttpRequest(cat_id);
							}
							// Only labels, backgrounds and arrows are reset. type_id and ext_catid
							// keep their values, so the reloaded page still uses the last chosen
							// sort and sub-category.
							mContent1.setText("筛选");
							mContent2.setText("排序");
							mContent1.setBackgroundResource(R.color.baise);
							mContent2.setBackgroundResource(R.color.baise);
							jiantouxia.setBackground(getResources().getDrawable(
									R.drawable.jiantouxia));
							jiantouxia1.setBackground(getResources()
									.getDrawable(R.drawable.jiantouxia));
							// The toast shows the page after the step, and the refresh indicator
							// is closed right after the request is sent, before any reply arrives.
							Toast.makeText(getApplicationContext(),
									"当前第" + page + "页", Toast.LENGTH_SHORT).show();
							// 完成刷新事件，并取消显示刷新
							mPullToRefreshListView.onRefreshComplete();
						} else if (mPullToRefreshListView.getRefreshType() == 2) {
							// 更多数据
							page++;
							// Load-more advances page before requesting, e.g. from 2 to 3. If the
							// reply is message 21 with no rows, the handler steps page back to 2
							// and the shown rows stay.
							cat_id = getIntent().getStringExtra("cat_id");
							// This branch tests the captured c_id_ instead of the freshly read
							// cat_id, although the request sends cat_id.
							if (c_id_.equals("78")) {
								HttpRequest(cat_id);
							} else if (c_id_.equals("79")) {
								HttpRequest(cat_id);
							} else if (c_id_.equals("80")) {
								HttpRequest(cat_id);
							} else if (c_id_.equals("81")) {
								HttpRequest(cat_id);
							} else if (c_id_.equals("82")) {
								HttpRequest(cat_id);
							} else if (c_id_.equals("83")) {
								HttpRequest(cat_id);
							}
							mContent1.setText("筛选");
							mContent1.setBackgroundResource(R.color.baise);
							mContent2.setBackgroundResource(R.color.baise);
							jiantouxia.setBackground(getResources().getDrawable(
									R.drawable.jiantouxia));
							jiantouxia1.setBackground(getResources()
									.getDrawable(R.drawable.jiantouxia));
							mContent2.setText("排序");
							// 完成刷新事件，并取消显示刷新
							mPullToRefreshListView.onRefreshComplete();
						}
					}

				});
	}

	/**
	 * Created as a field of the activity, so it uses the main thread's looper and its cases can
	 * touch views. Any exception thrown inside a case is caught and dropped, and the screen keeps
	 * its earlier state.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 21:
					// An empty page leaves myList on the rows still shown, which the item click reads.
					ArrayList<MicroMaintain> rows = (ArrayList<MicroMaintain>) msg.obj;
					if (rows.size() < 1) {
						Toast.makeText(getApplicationContext(), "没有更多信息",
								Toast.LENGTH_SHORT).show();
						page--;
					} else {
						myList = rows;
						mAdapter = new MicroMaintainAdapter(
								ShopList04Activity.this, myList);
						mListView.setAdapter(mAdapter);
					}
					break;
				case 73://筛选分类信息成功
					// listView2 is assigned only in initPopWindow1, so this list shows only inside
					// a filter popup that has been built.
					list2 = (ArrayList<ChangeTire>) msg.obj;
					adapter2 = new ChangeTireAdapter2(getApplicationContext(),
							list2);
					listView2.setAdapter(adapter2);
					break;
				case 404:
					Toast.makeText(ShopList04Activity.this, msg.obj.toString(),
							Toast.LENGTH_LONG).show();
					break;
				case 80:
					// Both fields end up pointing at the same list, which is what row taps read.
					myList = myList2 = (ArrayList<MicroMaintain>) msg.obj;
					mAdapter = new MicroMaintainAdapter(
							ShopList04Activity.this, myList2);
					mListView.setAdapter(mAdapter);
					break;
				case 50: // 筛选
					// Fills the popup's left column; that column's row clicks index this same
					// list.
					list = (ArrayList<ChangeTire>) msg.obj;
					adapter = new ChangeTireAdapter(getApplicationContext(),
							list);
					listView.setAdapter(adapter);
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Builds a new filter popup on every tap of the first bar button. It first requests the
	 * top-level categories for id "89" and leaves "89" in the cat_id field.
	 */
	private void initPopWindow1() {
		cat_id = "89";
		HttpRequestResever.getInstance(this).init(mHandler)
				.ChangeTireRequest(cat_id);
		final View contentView_pop = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.pop_list1, null);
		TextView all_pop = (TextView) contentView_pop.findViewById(R.id.all_pop);
		all_pop.setOnClickListener(this);
		// The popup is constructed around yuyue_pop_layout, then its content is replaced with the
		// inflated pop_list1 view.
		popupWindow1 = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow1.setContentView(contentView_pop);
		// The sub-category column is made visible once a row in the left column is tapped.
		listView2 = (ListView) contentView_pop.findViewById(R.id.pop_list_2);
		listView2.setBackgroundResource(R.color.quantouming);
		listView = (ListView) contentView_pop.findViewById(R.id.pop_list_1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listView2.setVisibility(View.VISIBLE);
				// The tapped category's id is kept for the sub-category request, and its name
				// replaces the first button's label.
				parent_cat_id = list.get(position).getCat_id();
				cat_name = list.get(position).getCat_name();
				mContent1.setText(cat_name);
				// selectedPosition and itemview remember the last tapped row; they start at 0 and null.
				if (selectedPosition != position) {
					if (itemview != null) {
						itemview.setBackgroundColor(Color.WHITE);
					}

				}
				view.setBackgroundColor(Color.LTGRAY);
				selectedPosition = position;
				itemview = view;
				// Passing a View selects the overload that requests second-level categories, not
				// the String, String one that requests filtered goods.
				initChangTire(parent_cat_id, contentView_pop);
			}
		});
		// Focusable with a transparent ColorDrawable(0) background, and shown just below the first
		// bar button.
		popupWindow1.setFocusable(true);
		popupWindow1.setOutsideTouchable(false);
		popupWindow1.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow1.showAsDropDown(mContent1);
	}

	// 加载二级菜单
	private void initChangTire(String cat_id_, final View contentView) {
		// Runs on each left-column tap: it requests that category's children and replaces
		// listView2's click listener.
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
				.ChangeTireRequest2(cat_id_);
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The chosen sub-category id stays in ext_catid, and later sort and refresh
				// requests reuse it.
				ext_catid = list2.get(position).getCat_id();
				// For c_id "78" through "83" the String, String overload sends ChangeTireRequest6
				// through HttpRequestHome. Any other c_id shows a toast instead.
				if (c_id.equals("78")) {
					initChangTire(c_id, ext_catid);
				} else if (c_id.equals("79")) {
					initChangTire(c_id, ext_catid);
				} else if (c_id.equals("80")) {
					initChangTire(c_id, ext_catid);
				} else if (c_id.equals("81")) {
					initChangTire(c_id, ext_catid);
				} else if (c_id.equals("82")) {
					initChangTire(c_id, ext_catid);
				} else if (c_id.equals("83")) {
					initChangTire(c_id, ext_catid);
				}else {
					Toast.makeText(getApplicationContext(), "请联系开发者",
							Toast.LENGTH_SHORT).show();
				}
				jiantouxia.setBackground(getResources().getDrawable(
						R.drawable.jiantouxia));
				// The popup closes in every branch, after the arrow is reset.
				popupWindow1.dismiss();
			}
		});

	}

	@Override
	public void onClick(View v) {
		// The clicked view's id tells apart the back button, the two bar buttons, and the entries
		// inside both popups.
		switch (v.getId()) {
		// "All" resets the sort to 0 and the sub-category to "0", then reloads with HttpRequest.
		// page keeps its current value.
		case R.id.all_pop: // 全部
			cat_id = getIntent().getStringExtra("cat_id");
			type_id = 0;
			ext_catid = "0";
			if (cat_id.equals("78")) {
				HttpRequest(cat_id);
			} else if (cat_id.equals("79")) {
				HttpRequest(cat_id);
			} else if (cat_id.equals("80")) {
				HttpRequest(cat_id);
			} else if (cat_id.equals("81")) {
				HttpRequest(cat_id);
			} else if (cat_id.equals("82")) {
				HttpRequest(cat_id);
			} else if (cat_id.equals("83")) {
				HttpRequest(cat_id);
			}
			popupWindow1.dismiss();
			break;

		case R.id.goodevaluate: // 赋值1
			mContent2.setText("从高到低");
			jiantouxia1.setBackground(getResources().getDrawable(
					R.drawable.jiantouxia));
			cat_id = getIntent().getStringExtra("cat_id");
			// ext_catid starts as "0" and the all entry resets it to "0". It is null only if a
			// chosen sub-category's getCat_id gave null. Either branch sends CommodityRequest with
			// sort "1" and the current page.
			type_id = 1;
			if (cat_id.equals("78")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			} else if (cat_id.equals("79")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			} else if (cat_id.equals("80")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			} else if (cat_id.equals("81")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			} else if (cat_id.equals("82")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			} else if (cat_id.equals("83")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			}
			// popupWindow is the sort popup built by initPopWindow, which holds this entry, so it
			// is set by the time this runs.
			popupWindow.dismiss();
			break;

		case R.id.expenseminimum: // 赋值2

			jiantouxia1.setBackground(getResources().getDrawable(
					R.drawable.jiantouxia));
			mContent2.setText("从低到高");
			cat_id = getIntent().getStringExtra("cat_id");
			// Same flow as the previous case, with sort type 2.
			type_id = 2;

			if (cat_id.equals("78")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			} else if (cat_id.equals("79")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			} else if (cat_id.equals("80")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			} else if (cat_id.equals("81")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			} else if (cat_id.equals("82")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			} else if (cat_id.equals("83")) {
				if (ext_catid == null) {
					ext_catid = "0";
					HttpRequestResever(ext_catid, type_id + "");
				} else {
					HttpRequestResever2();
				}
			}
			popupWindow.dismiss();
			break;

		case R.id.content_btn_01:
			// huise1 marks the button whose popup is open, and baise marks the other.
			mContent1.setBackgroundResource(R.color.huise1);
			mContent2.setBackgroundResource(R.color.baise);
			// The label reads "全部" until a category row is tapped, which replaces it with that
			// category's name.
			mContent1.setText("全部");
			jiantouxia.setBackground(getResources().getDrawable(
					R.drawable.jiantoushang));
			jiantouxia1.setBackground(getResources().getDrawable(
					R.drawable.jiantouxia));
			initPopWindow1();
			break;

		case R.id.content_btn_02:
			jiantouxia1.setBackground(getResources().getDrawable(
					R.drawable.jiantoushang));
			jiantouxia.setBackground(getResources().getDrawable(
					R.drawable.jiantouxia));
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

	// 按排序请求商品列表，类型和扩展分类由参数给出
	private void HttpRequestResever(String ext_catid, String type_id) {
		// The parameters shadow the fields of the same names. CommodityRequest takes the type
		// before ext_catid, while HttpRequest's MicroMaintainRequest takes ext_catid before the
		// type.
		HttpRequestResever.getInstance(this).init(mHandler)
				.CommodityRequest(cat_id, type_id, ext_catid, page + "");
	}

	// 按当前的排序类型和扩展分类请求商品列表
	private void HttpRequestResever2() {
		// Reads type_id and ext_catid from the fields, as set by the sort and filter choices.
		HttpRequestResever.getInstance(this).init(mHandler)
				.CommodityRequest(cat_id, type_id + "", ext_catid, page + "");
	}

	private void HttpRequest(String cat_id) {
		// Every main-list reload goes through here with the current ext_catid, type_id and page
		// fields, so callers set those first.
		HttpRequestResever.getInstance(this).init(mHandler)
				.MicroMaintainRequest(cat_id, ext_catid, type_id + "", page + "");
	}

	private void initChangTire(String c_id, String ext_catid) {
		// Goes through HttpRequestHome rather than HttpRequestResever; both deliver to the same
		// mHandler.
		HttpRequestHome.getInstance(this).init(mHandler)
				.ChangeTireRequest6(c_id, ext_catid);
	}

	/**
	 * Rebuilds the sort popup on every tap of the second bar button. Its two entries send clicks
	 * to this activity's onClick.
	 */
	private void initPopWindow() {
		View contentView_pop = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.pop_list6, null);

		popupWindow = new PopupWindow(findViewById(R.id.yuyue_pop_layout),
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(contentView_pop);

		TextView goodevaluate = (TextView) contentView_pop
				.findViewById(R.id.goodevaluate);
		TextView expenseminimum = (TextView) contentView_pop
				.findViewById(R.id.expenseminimum);
		goodevaluate.setOnClickListener(this);
		expenseminimum.setOnClickListener(this);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.showAsDropDown(mContent2);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Six extras describe the tapped row. The key "list_bumber" carries getList_number.
		Intent intent = new Intent();
		// A tapped row at position n reads myList at index n - 1, so position 1 opens myList[0].
		// Messages 21 and 80 both set myList to the rows they show.
		intent.putExtra("goods_id", myList.get(position - 1).getGoods_id());
		intent.putExtra("goods_name", myList.get(position - 1).getGoods_name());
		intent.putExtra("goods_thumb", myList.get(position - 1)
				.getGoods_thumb());
		intent.putExtra("list_bumber", myList.get(position - 1)
				.getList_number());
		intent.putExtra("market_price", myList.get(position - 1)
				.getMarket_price());
		intent.putExtra("shop_price", myList.get(position - 1).getShop_price());
		intent.setClass(ShopList04Activity.this,
				ShopDetaiParticularslActivity1.class);
		startActivity(intent);
	}
}

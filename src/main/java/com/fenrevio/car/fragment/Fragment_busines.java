/*
 * Shows a pageable list of shops for the 商家 tab and lets the user filter it by area and change its
 * order through two drop-down popups. Every request goes through the HttpRequestHome or
 * HttpRequestResever singleton bound to mHandler. Replies come back as Messages that mHandler
 * appends into mList or mList1, the lists mAdapter1 wraps. The fields page, hasMore, type_id_,
 * area_id_, distance and refreshState are shared state: onClick and the area list set them, the
 * pull-to-refresh listener reads them to build the next request, and mHandler updates page and
 * hasMore from each reply. Tapping a row opens ShopDetailActivity1 with that shop's details.
 */
package com.fenrevio.car.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.fenrevio.car.adapter.ShopListAdapter;
import com.fenrevio.car.adapter.ShopListAdapter1;
import com.fenrevio.car.entity.Area1;
import com.fenrevio.car.entity.MicroMaintain;
import com.fenrevio.car.entity.ShopList;
import com.fenrevio.car.home.ShopDetailActivity1;
import com.fenrevio.car.http.HttpRequestHome;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.refresh.PullToRefreshBase;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.car.util.Constants;
import com.fenrevio.school.route.BaiduApplication;

import java.util.ArrayList;

/**
 * The fragment is also the click listener for the two filter bars and for every option inside both
 * popups; onClick tells them apart by view id.
 */
public class Fragment_busines extends Fragment implements View.OnClickListener {
	private LodingDialog loadingDialog;
	/**
	 * Turns false once a reply page is shorter than Constants.PAGE_SIZE; pull-up checks it before
	 * asking for the next page.
	 */
	boolean hasMore = true;
    /**
     * Holds the last page handled by the Constants.StoreList case; the StoreList2 case uses a
     * local variable of the same name instead.
     */
    ArrayList<ShopList> shops;
    private TextView mTitle;
    private View view;
    private PopupWindow popupWindow;
    /**
     * Area popup; popupWindow is the sort popup. Each tap on a filter bar builds a new window and
     * stores it here, so the dismiss calls in onClick reach the newest one.
     */
    private PopupWindow popupWindow1;
    private LinearLayout mContent1;
    private LinearLayout mContent2;
    private ImageView jiantouxia;
    private ImageView jiantouxia1;
    private TextView mTitle01;
    private TextView mTitle02;
    //商家列表
    private RelativeLayout relative_layout;
    private LinearLayout linear_layout;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private ShopListAdapter mAdapter;
    private ShopListAdapter1 mAdapter1;
    /**
     * Rows from a message with what 53, shown through mAdapter1 without being merged into mList or
     * mList1.
     */
    private ArrayList<ShopList> list;
    /**
     * Rows for the all-areas listing, while mList1 collects rows when an area is chosen. Replies
     * are appended to both, so every new query clears them first.
     */
    private ArrayList<ShopList> mList = new ArrayList<ShopList>();
    private ArrayList<ShopList> mList1 = new ArrayList<ShopList>();
    //微洗保
    private ArrayList<MicroMaintain> myList;
    /**
     * Price order sent with ShopListRequest12: "0" for the default, "1" for 从高到低, "2" for 从低到高.
     */
    private String type_id_ = "0";
    //区域
    private String area_id_ = "0";
    private String area_name;
    private ListView listView_pop;
    private RegionAdapter region_adapter;
    /**
     * Area entries from the Constants.Region reply. They are refilled on each onCreateView and
     * read when the area popup is built.
     */
    private ArrayList<Area1> list_pop;
    /**
     * 1-based number of the last page asked for; a reply with no rows steps it back by one.
     */
    private int page = 1;
    /**
     * Passed unchanged as the juli argument of StoreListRequest1, ShopListRequest12 and Region22.
     */
    private String juli = "1";
    /**
     * Either pull gesture sets this to 1, and only the area button sets it back to 0. It decides
     * whether an empty reply shows a toast or the empty-state layout.
     */
    private int refreshState = 0;
    /**
     * Empty for price-ordered queries. It becomes "1" after 离我最近 is chosen, which switches refresh
     * and paging to ShopListRequest21.
     */
    private String distance = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_busines, container, false);
        try {
			// The first page is fetched only when both lists are empty, so a rebuilt view that
			// already holds rows shows them without a new request. An exception from the request
			// is swallowed, so the view is still built.
			if (mList.size() <= 0 && mList1.size() <= 0) {
				loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);
				HttpRequestHome.getInstance(getActivity()).init(mHandler).StoreListRequest1(page + "", juli, BaiduApplication.mylontitude, BaiduApplication.mylatitude, area_id_);
			}
		} catch (Exception e) {
		}
        // The area list is requested on every view creation and lands in list_pop through the
        // Constants.Region case.
        HttpRequestResever.getInstance(getActivity()).init(mHandler).Region();
        // initViews creates mAdapter1, which the reply cases notify or replace when rows arrive.
        initViews(view);
        return view;
    }

    /**
     * 条目单击
     */
    private void ItemClick(ArrayList<ShopList> list, int arg2) {
        // When both coordinates print as 0.0 the code treats it as no location fix; only a toast
        // is shown and nothing opens.
        if (String.valueOf(BaiduApplication.mylontitude).equals("0.0") && String.valueOf(BaiduApplication.mylatitude).equals("0.0")) {
            Toast.makeText(getActivity(), "网络不给力,定位失败,请重新尝试", Toast.LENGTH_SHORT).show();
        } else {
            // Each extra copies one field of the chosen shop; the seller_id key carries getCat_id
            // and the juli key carries getDistance.
            Intent intent = new Intent();
            intent.putExtra("seller_id", list.get(
                    arg2 - 1).getCat_id());
            intent.putExtra("lng", list.get(
                    arg2 - 1).getShop_longitude());
            intent.putExtra("lat", list.get(
                    arg2 - 1).getShop_latitude());
            intent.putExtra("cat_name", list.get(
                    arg2 - 1).getCat_name());
            intent.putExtra("phone", list.get(
                    arg2 - 1).getPhone());
            intent.putExtra("list_number", list.get(
                    arg2 - 1).getList_number());
            intent.putExtra("address", list.get(
                    arg2 - 1).getAddress());
            intent.putExtra("cat_img", list.get(
                    arg2 - 1).getCat_img());
            intent.putExtra("shop_hours", list.get(
                    arg2 - 1).getShop_hours());
            intent.putExtra("juli", list.get(
                    arg2 - 1).getDistance());
            intent.setClass(getActivity(), ShopDetailActivity1.class);
            startActivity(intent);
        }
    }

    /**
     * 初始化控件
     *
     * @param v
     */
    private void initViews(View v) {
        // Binds the header, the two filter bars and the pull-to-refresh list from the inflated
        // view, then registers the row-tap and refresh listeners that drive paging.
        relative_layout = (RelativeLayout) v.findViewById(R.id.relative_layout);
        linear_layout = (LinearLayout) v.findViewById(R.id.linear_layout);
        mTitle = (TextView) v.findViewById(R.id.top_title);
        mTitle.setText("商家");
        jiantouxia = (ImageView) v.findViewById(R.id.jiantouxia);
        jiantouxia1 = (ImageView) v.findViewById(R.id.jiantouxia1);
        mTitle01 = (TextView) v.findViewById(R.id.tv_title01);
        mTitle02 = (TextView) v.findViewById(R.id.tv_title02);
        mContent1 = (LinearLayout) v.findViewById(R.id.content_btn_01);
        mContent2 = (LinearLayout) v.findViewById(R.id.content_btn_02);
        mContent2.setOnClickListener(this);
        mContent1.setOnClickListener(this);
        // Both bars start on their default labels and the jiantouxia arrow; onClick swaps in
        // jiantoushang for the bar whose popup opens.
        mTitle01.setText("全部");
        mTitle02.setText("默认排序");
        jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
        jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
        // 获取到商品ListView
        mPullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.goods_list_lv);
        // The inner ListView receives the adapter and row taps, while mPullToRefreshListView is
        // kept for getRefreshType and onRefreshComplete.
        mListView = mPullToRefreshListView.getRefreshableView();
        // A view rebuilt after another tab shows the rows already loaded: mList, or mList1 and
        // the area's name while an area is chosen. onRefresh calls mAdapter1 without a check.
        if (area_id_.equals("0")) {
        	System.out.println("未选区域进来了------------------===========");
            // 为ListView设置Adapter
            mAdapter1 = new ShopListAdapter1(getActivity(), mList);
            mListView.setAdapter(mAdapter1);
        } else {
            mTitle01.setText(area_name);
            mAdapter1 = new ShopListAdapter1(getActivity(), mList1);
            mListView.setAdapter(mAdapter1);
        }
        //条目点击
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Taps read from the same list the adapter shows in the current area mode.
                if (!area_id_.equals("0")) {
                    ItemClick(mList1, arg2);
                } else {
                    ItemClick(mList, arg2);
                }
            }
        });
        // 设置刷新监听
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads from one page lower. Page 3 becomes 2, page 1 stays 1, and 0
                // or less becomes 1, so the page is at least 1 when the request is sent and the
                // toast shows it.
                if (mPullToRefreshListView.getRefreshType() == PullToRefreshBase.PULL_DOWN) {
                    loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);
                    refreshState = 1;
                    // Rows are cleared before the request because the reply is appended, and
                    // notifyDataSetChanged empties the visible list in the meantime.
                    mList1.clear();
                    mList.clear();
                    mAdapter1.notifyDataSetChanged();
                    if (page != 0 && page >= 0) {
                        if (page != 1) {
                            page = page - 1;
                        }
                    } else {
                        page = 1;
                    }
                    // Refresh and paging look at distance: "" sends ShopListRequest12 with the chosen
                    // price order type_id_ ("0" default), anything else sends ShopListRequest21.
                    if (distance.equals("")) {
                        HttpRequestHome.getInstance(getActivity()).init(mHandler).ShopListRequest12(page + "", type_id_, area_id_, juli, BaiduApplication.mylontitude, BaiduApplication.mylatitude);
                    } else {
                        HttpRequestHome.getInstance(getActivity()).init(mHandler).ShopListRequest21(distance, BaiduApplication.mylontitude, BaiduApplication.mylatitude, area_id_, page + "");
                    }
                    // Both bars go back to the white background and jiantouxia arrow they show
                    // when no popup is open.
                    mContent1.setBackgroundResource(R.color.baise);
                    mContent2.setBackgroundResource(R.color.baise);
                    jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
            		jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
                    if (page < 1) {
                        page = 1;
                    } else {
                        Toast.makeText(getActivity(), "当前第" + page + "页", Toast.LENGTH_SHORT).show();
                    }
                    // onRefreshComplete runs as soon as the request call returns; the loading
                    // dialog is left for mHandler to dismiss.
                    mPullToRefreshListView.onRefreshComplete();
                } else if (mPullToRefreshListView.getRefreshType() == PullToRefreshBase.PULL_UP) {
                    // Pull-up asks for the next page with the same query choice as pull-down. The
                    // loading dialog is dismissed here only on the branch that sends no request.
                    loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);
                    refreshState = 1;
                    // The page is raised before hasMore is checked, and lowered again when hasMore says
                    // the last page was already reached, so the counter ends where it started.
                    page = page + 1;
                    if (page < 1) {
                        page = 1;
                    }
                    if (!hasMore) {
                        page = page - 1;
                        Toast.makeText(getActivity(), "没有更多信息", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    } else {
                        if (distance.equals("")) {
                            HttpRequestHome.getInstance(getActivity()).init(mHandler).ShopListRequest12(page + "", type_id_, area_id_, juli, BaiduApplication.mylontitude, BaiduApplication.mylatitude);
                        } else {
                            HttpRequestHome.getInstance(getActivity()).init(mHandler).ShopListRequest21(distance, BaiduApplication.mylontitude, BaiduApplication.mylatitude, area_id_, page + "");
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
    }

    private Handler mHandler = new Handler() {

        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
        	try {
        		switch (msg.what) {
        		// 区域
        		case Constants.Region:
        			// Only stored here; the area popup reads it the next time it is built.
        			list_pop = (ArrayList<Area1>) msg.obj;
        			break;
        		case Constants.StoreList2:
        			// Dismisses the loading dialog that was created by the request this reply
        			// answers.
        			loadingDialog.dismiss();
        			try {
        				// Puts back the area title, which the area button replaced with 区域 or the
        				// area name while its popup was open.
        				if (!area_id_.equals("0")) {
        					mTitle01.setText(area_name);
        				} else {
        					mTitle01.setText("全部");
        				}
        				mTitle02.setText("排序");
        				// A page of fewer than 20 shops is taken as the last one; hasMore turns false and
        				// blocks further load-more requests until a full page of 20 arrives again.
        				ArrayList<ShopList> shops = (ArrayList<ShopList>) msg.obj;
        				if (shops.size() < Constants.PAGE_SIZE) {
        					hasMore = false;
        				} else {
        					hasMore = true;
        				}
        				// A non-empty page goes into mList1, and the list is re-bound to a new
        				// adapter over mList1, so the rows show in area mode even if mAdapter1 was
        				// wrapping mList.
        				if (shops.size() != 0) {
        					relative_layout.setVisibility(View.GONE);
        					linear_layout.setVisibility(View.VISIBLE);
        					for (int i = 0; i < shops.size(); i++) {
        						mList1.add(shops.get(i));
        					}
        					mAdapter1.notifyDataSetChanged();
        					System.out.println("进来了------------------===========");
        					mAdapter1 = new ShopListAdapter1(getActivity(), mList1);
        					mListView.setAdapter(mAdapter1);
        				} else {
        					// An empty reply undoes the page step taken before the request. With refreshState
        					// == 1 (a refresh) the current rows stay and a toast is shown;
        					// otherwise the empty-state layout replaces the list.
        					if (refreshState == 1) {
        						relative_layout.setVisibility(View.GONE);
        						linear_layout.setVisibility(View.VISIBLE);
        						Toast.makeText(getActivity(), "没有更多信息", Toast.LENGTH_SHORT).show();
        						page = page - 1;
        						// On a refresh the adapter is rebuilt over mList, the all-areas
        						// rows.
        						mAdapter1 = new ShopListAdapter1(getActivity(), mList);
        						mListView.setAdapter(mAdapter1);
        					} else {
        						relative_layout.setVisibility(View.VISIBLE);
        						linear_layout.setVisibility(View.GONE);
        						page = page - 1;
        					}
        				}
        			} catch (Exception e) {
        			}
        			break;
        		case Constants.StoreList:
        			loadingDialog.dismiss();
        			try {
        				// Assigns the shops field rather than a local, so the last page of this
        				// kind stays reachable after the message.
        				shops = (ArrayList<ShopList>) msg.obj;
        				if (shops.size() < Constants.PAGE_SIZE) {
        					hasMore = false;
        				} else {
        					hasMore = true;
        				}
        				// Each row is added to both mList and mList1, so the page shows whether
        				// the adapter and row taps are using mList or mList1.
        				if (shops.size() != 0) {
        					for (int i = 0; i < shops.size(); i++) {
        						mList.add(shops.get(i));
        					}
        					if (shops.size() != 0) {
        						for (int i = 0; i < shops.size(); i++) {
        							mList1.add(shops.get(i));
        						}
        						relative_layout.setVisibility(View.GONE);
        						linear_layout.setVisibility(View.VISIBLE);
        						System.out.println("进来了------------------===========");
        						mAdapter1.notifyDataSetChanged();
        					} else {
        						if (refreshState == 1) {
        							Toast.makeText(getActivity(), "1", Toast.LENGTH_SHORT).show();
        							relative_layout.setVisibility(View.GONE);
        							linear_layout.setVisibility(View.VISIBLE);
        							Toast.makeText(getActivity(), "没有更多信息", Toast.LENGTH_SHORT).show();
        							page = page - 1;
        							mAdapter1 = new ShopListAdapter1(getActivity(), mList);
        							mListView.setAdapter(mAdapter1);
        							mAdapter1.notifyDataSetChanged();
        						} else {
        							Toast.makeText(getActivity(), "0", Toast.LENGTH_SHORT).show();
        							relative_layout.setVisibility(View.VISIBLE);
        							linear_layout.setVisibility(View.GONE);
        							page = page - 1;
        						}
        					}
        				} else {
        					// An empty page keeps the list visible, tells the user there is
        					// nothing more and steps page back; a pull-up that asked for page 4
        					// leaves page at 3.
        					relative_layout.setVisibility(View.GONE);
        					linear_layout.setVisibility(View.VISIBLE);
        					Toast.makeText(getActivity(), "没有更多信息", Toast.LENGTH_SHORT).show();
        					page = page - 1;
        				}
        			} catch (Exception e) {
        			}
        			break;
        		case 53:
        			// Replaces what the list shows with this reply only when it has at least one
        			// row; an empty reply leaves the current rows in place.
        			list = (ArrayList<ShopList>) msg.obj;
        			System.out.println(list.size() + "-------数量-----");
        			if (list.size() >= 1) {
        				mAdapter1 = new ShopListAdapter1(getActivity(), list);
        				mListView.setAdapter(mAdapter1);
        			}
        			break;
        		case 55:
        			try {
        				relative_layout.setVisibility(View.GONE);
        				linear_layout.setVisibility(View.VISIBLE);
        				// mList is replaced by the reply object itself, so later appends and
        				// clears act on that list.
        				mList = (ArrayList<ShopList>) msg.obj;
        				mAdapter1 = new ShopListAdapter1(getActivity(), mList);
        				mListView.setAdapter(mAdapter1);
        			} catch (Exception e) {
        			}
        			break;
        		case 404:
        			try {
        				// Shows the reply object's text as a long toast; control then falls into
        				// default, which only breaks.
        				Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
        			} catch (Exception e) {
        			}
        		default:
        			break;
        		}
        	} catch (Exception e) {
        	}
        }
    };

    /**
     * 区域与排序点击
     *
     * @param v
     */
    public void onClick(View v) {
        // Each popup option resets page to 1, clears both lists, sends the request for its query
        // and dismisses the popup it came from. The two bar buttons only reset state and open a
        // popup.
        switch (v.getId()) {
            // 默认
            case R.id.moren:
                // Each sort choice clears both lists before its request, since replies are
                // appended, and starts again from page 1 of the new order.
                distance = "";
                loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);

                mList.clear();
                mList1.clear();
                page = 1;
                mTitle02.setText("默认排序");
                jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
                // This option fetches with StoreListRequest1, but type_id_ "0" makes later
                // refreshes and paging use ShopListRequest12 with the default order.
                type_id_ = "0";
                HttpRequestHome.getInstance(getActivity()).init(mHandler)
                        .StoreListRequest1(page + "",
                                juli, BaiduApplication.mylontitude, BaiduApplication.mylatitude, area_id_);
                popupWindow.dismiss();
                break;
            // 从高到低
            case R.id.goodevaluate:
                distance = "";
                loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);
                mList.clear();
                mList1.clear();
                page = 1;
                Toast.makeText(getActivity(), "当前第" + page + "页", Toast.LENGTH_SHORT).show();
                mTitle02.setText("从高到低");
                jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
                // type_id_ stays "1", so refresh and load-more keep the 从高到低 order.
                type_id_ = "1";
                HttpRequestHome.getInstance(getActivity())
                        .init(mHandler)
                        .ShopListRequest12(page + "", type_id_, area_id_, juli, BaiduApplication.mylontitude, BaiduApplication.mylatitude);
                popupWindow.dismiss();
                break;
            // 从低到高
            case R.id.expenseminimum1:
                distance = "";
                loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);
                mList.clear();
                mList1.clear();
                page = 1;
                Toast.makeText(getActivity(), "当前第" + page + "页", Toast.LENGTH_SHORT).show();
                jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
                mTitle02.setText("从低到高");
                type_id_ = "2";
                HttpRequestHome.getInstance(getActivity())
                        .init(mHandler)
                        .ShopListRequest12(page + "", type_id_, area_id_, juli, BaiduApplication.mylontitude, BaiduApplication.mylatitude);
                popupWindow.dismiss();
                break;
            // 最近
            case R.id.recently1:
                loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);
                mList.clear();
                mList1.clear();
                // distance becomes "1" and type_id_ is left as it was. Refresh and load-more send
                // ShopListRequest21 until another option sets distance back to "".
                distance = "1";
                page = 1;
                Toast.makeText(getActivity(), "当前第" + page + "页", Toast.LENGTH_SHORT).show();
                jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
                mTitle02.setText("离我最近");
                HttpRequestHome
                        .getInstance(getActivity())
                        .init(mHandler)
                        .ShopListRequest21(distance, BaiduApplication.mylontitude,
                                BaiduApplication.mylatitude, area_id_, page + "");
                popupWindow.dismiss();
                break;
            // 全部区域
            case R.id.all_pop1:
                distance = "";
                loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);
                mList1.clear();
                mList.clear();
                mTitle01.setText("全部");
                // Leaves area mode: area_id_ "0" makes the title, rows and taps use mList again,
                // and the order goes back to the default.
                area_id_ = "0";
                type_id_ = "0";
                page = 1;
                jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
                HttpRequestHome.getInstance(getActivity()).init(mHandler)
                        .StoreListRequest1(page + "", juli, BaiduApplication.mylontitude, BaiduApplication.mylatitude, area_id_);
                popupWindow1.dismiss();
                break;
            // 区域
            case R.id.content_btn_01:
                distance = "";
                // refreshState and page are reset here so an empty reply to the next area query shows the
                // empty-state layout rather than a toast. The order goes back to 默认排序, as labelled.
                refreshState = 0;
                page = 1;
                type_id_ = "0";
                // huise1 marks the bar whose popup is open, and the other bar is set to baise.
                mContent1.setBackgroundResource(R.color.huise1);
                mContent2.setBackgroundResource(R.color.baise);
                if(!area_id_.equals("0")){
                mTitle01.setText(area_name);
                }else{
                	mTitle01.setText("区域");
                }
                mTitle02.setText("默认排序");
                jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantoushang));
            jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
                // The popup is rebuilt from list_pop on each tap, so areas from a later Region
                // reply appear the next time it opens.
                initPopWindowList();
                break;
            // 排序
            case R.id.content_btn_02:
                jiantouxia1.setBackground(getResources().getDrawable(R.drawable.jiantoushang));
            jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
                mContent2.setBackgroundResource(R.color.huise1);
                mContent1.setBackgroundResource(R.color.baise);
                // Only the popup opens here; the query changes when one of its options is tapped.
                initPopWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 排序列表
     */
    private void initPopWindow() {
        // Builds the sort popup and shows it under the sort bar, wiring its four options to
        // onClick.
        View contentView_pop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list3, null);
        // A tap that no option handles reaches the content view and closes the popup.
        contentView_pop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        contentView_pop.setBackgroundResource(R.color.touming);
        // The view passed here is replaced at once by setContentView, so the inflated pop_list3 is
        // what shows, sized to fill the parent.
        popupWindow = new PopupWindow(view.findViewById(R.id.yuyue_pop_layout), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView_pop);
        TextView moren = (TextView) contentView_pop.findViewById(R.id.moren);
        TextView goodevaluate = (TextView) contentView_pop.findViewById(R.id.goodevaluate);
        TextView recently = (TextView) contentView_pop.findViewById(R.id.recently1);
        TextView expenseminimum = (TextView) contentView_pop.findViewById(R.id.expenseminimum1);
        recently.setOnClickListener(this);
        moren.setOnClickListener(this);
        goodevaluate.setOnClickListener(this);
        expenseminimum.setOnClickListener(this);
        // 这里获取光标
        popupWindow.setFocusable(true);
        // Outside touches are not used to close the window; it is closed by an option or by the
        // content view click handler above.
        popupWindow.setOutsideTouchable(false);
        // ColorDrawable(0) is a fully transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(mContent2);

    }

    /**
     * 区域
     */
    private void initPopWindowList() {
        // Builds the area popup: a 全部 option wired to onClick, and a list of list_pop entries
        // where a tap switches to that area and queries it.
        View contentView_pop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list4, null);
        contentView_pop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (popupWindow1.isShowing()) {
                    popupWindow1.dismiss();
                }
            }
        });
        contentView_pop.setBackgroundResource(R.color.touming);
        popupWindow1 = new PopupWindow(view.findViewById(R.id.yuyue_pop_layout), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow1.setContentView(contentView_pop);
        TextView pop_lv1=(TextView)contentView_pop.findViewById(R.id.pop_list_2);
        pop_lv1.setBackgroundResource(R.color.quantouming);
        final TextView all_pop = (TextView) contentView_pop.findViewById(R.id.all_pop1);
        all_pop.setOnClickListener(this);
        listView_pop = (ListView) contentView_pop.findViewById(R.id.pop_list_1);
        // RegionAdapter gets list_pop as it is at this moment, which is still null if the
        // Constants.Region reply has not been handled yet.
        region_adapter = new RegionAdapter(list_pop, getActivity());
        listView_pop.setAdapter(region_adapter);
        listView_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
                                    long arg3) {
                // Both lists are cleared so the new area's rows do not mix with the previous ones.
                // The area button already set page to 1, so this check only catches a page below
                // 1.
                loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...",
                        false);
                mList.clear();
                mList1.clear();
                if (page < 1) {
                    page = 1;
                }

                all_pop.setBackgroundResource(R.color.baise);
                // area_id_ and area_name are set before the request, so titles, adapters and row
                // taps switch to area mode.
                area_id_ = list_pop.get(arg2).getArea_id();
                area_name = list_pop.get(arg2).getName();
                mTitle01.setText(area_name);
                initPopWindowList1(area_id_);
            }
        });

        // 这里获取光标
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(false);
        popupWindow1.setBackgroundDrawable(new ColorDrawable(0));
        // Anchored under the sort bar, like the sort popup.
        popupWindow1.showAsDropDown(mContent2);

    }

    /**
     * 区域
     */
    public void initPopWindowList1(String area_id) {
        // Closes the area popup and requests the area's shops with Region22. From the area list
        // the title already holds the area name, so the else branch runs with area_id equal to
        // area_id_. The first branch, taken only when the title reads 全部 or 区域, passes area_id_
        // instead of the argument.
        jiantouxia.setBackground(getResources().getDrawable(R.drawable.jiantouxia));
        // Only mList is cleared here; a tap in the area list has already cleared both lists.
        mList.clear();
        popupWindow1.dismiss();
        if (mTitle01.getText().toString().equals("全部") || mTitle01.getText().toString().equals("区域")) {
            distance = "";
            HttpRequestResever.getInstance(getActivity()).init(mHandler)
                    .Region22(area_id_, juli, BaiduApplication.mylontitude, BaiduApplication.mylatitude);
        } else {
            distance = "";
            HttpRequestResever.getInstance(getActivity()).init(mHandler)
                    .Region22(area_id, juli, BaiduApplication.mylontitude, BaiduApplication.mylatitude);
        }
    }
}

/*
 * Shows a paged list of knowledge articles. Each page from the server is appended to mlist_, which
 * backs the adapter, and tapping an entry opens HtmlActivity with that entry's html link and
 * title. The first page is requested only when mlist_ is empty, so a rebuilt view keeps the rows
 * already loaded. Pull down clears the list and reloads the page before the current one, while
 * pull up requests the next page. Each request opens a loading dialog that the handler dismisses
 * when the KnowledgeClassroom reply arrives.
 */
package com.fenrevio.car.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.SalesPromotionAdapter;
import com.fenrevio.car.entity.Area2_cuxiao;
import com.fenrevio.car.home.HtmlActivity;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.refresh.PullToRefreshBase;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.car.util.Constants;

import java.util.ArrayList;

/**
 * 知识课堂 页面
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public class Fragment_reserve extends Fragment {
	/** 标题 */
	private TextView mTitle;
	private View view;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	/**
	 * Last requested page number. It starts at 1, a pull down never lowers it below 1, and it
	 * steps back by one when a page comes back empty.
	 */
	private int page = 1;
	private ArrayList<Area2_cuxiao> mlist_ = new ArrayList<Area2_cuxiao>();
	private LodingDialog loadingDialog;
	// 适配器
	private  SalesPromotionAdapter cx_adapter ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_reserve, container, false);
		if (mlist_.size() <= 0) {
			loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);
			HttpRequestResever.getInstance(getActivity()).init(mHandler).KnowledgeClassroom(String.valueOf(page));
		}
		initViews(view);
		return view;
	}

	private void initViews(View v) {
		// 标题
		mTitle = (TextView) v.findViewById(R.id.top_title);

		// 名字赋值
		mTitle.setText("知  识  堂");
		mPullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.fragment_reserve_list);
		mListView = mPullToRefreshListView.getRefreshableView();
		cx_adapter = new SalesPromotionAdapter(getActivity(), mlist_);
		mListView.setAdapter(cx_adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// The click position is taken as one past the index into mlist_, so row position 1
				// opens mlist_ entry 0.
				String link = mlist_.get(arg2-1).getHtml();
				String title =mlist_.get(arg2-1).getTitle();
				intent.setClass(getActivity(), HtmlActivity.class);
				intent.putExtra("html", link);
				intent.putExtra("title", title);
				startActivity(intent);

			}
		});
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (mPullToRefreshListView.getRefreshType() == PullToRefreshBase.PULL_DOWN) {
					loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);
					mlist_.clear();
					cx_adapter.notifyDataSetChanged();
					// Example: on page 3, a pull down requests page 2 into the emptied list; on
					// page 1, the page stays 1 and page 1 is reloaded.
					if(page!=1){
						page--;
					}
					if(page<1){
						page =1;
					}
					HttpRequestResever.getInstance(getActivity()).init(mHandler).KnowledgeClassroom(String.valueOf(page));
					Toast.makeText(getActivity(), "当前第"+page+"页", Toast.LENGTH_SHORT).show();
					mPullToRefreshListView.onRefreshComplete();
				} else if (mPullToRefreshListView.getRefreshType() == PullToRefreshBase.PULL_UP) {
					loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...", false);
					// Example: after page 2, a pull up asks for page 3, and the handler appends
					// the new rows after the existing ones rather than replacing them.
					page++;
					HttpRequestResever.getInstance(getActivity()).init(mHandler).KnowledgeClassroom(String.valueOf(page));
					mPullToRefreshListView.onRefreshComplete();
				}
			}
		});
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.KnowledgeClassroom:
				ArrayList<Area2_cuxiao> list;
				// The dialog is dismissed before the reply is read, so it closes even when the
				// cast or size check throws and the empty catch ends the case.
				loadingDialog.dismiss();
				try {
					list = (ArrayList<Area2_cuxiao>) msg.obj;
					if (list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							mlist_.add(list.get(i));
						}
					}
					// An empty page undoes the pull-up step. For example, if page 4 returns
					// nothing, page goes back to 3, so the next pull up asks for page 4 again.
					if (list.size() < 1) {
						Toast.makeText(getActivity(), "没有更多加载", Toast.LENGTH_SHORT)
								.show();
						page--;
					} else {
						// The adapter set in initViews over the same list is told of the new
						// entries, so the list keeps its scroll position.
						cx_adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}

		}
	};

}

/*
 * Lists the comments on one goods item, one server page at a time, with pull-to-refresh. onCreate
 * reads goods_id, and init sends the request for page 1 and wires the refresh listener. A
 * pull-down (type 1) clears the list and steps back a page, never below 1; a pull-up (type 2)
 * steps forward. Each request shows a loading dialog, and its reply reaches mHandler as a list of
 * HComment that is appended to mList1 and bound through a new adapter. An empty reply steps page
 * back again.
 */
package com.fenrevio.car.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.HistoryCommentAdapter;
import com.fenrevio.car.entity.HComment;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.refresh.PullToRefreshBase;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.car.util.Constants;

import java.util.ArrayList;

/**
 * 全部评论
 * 
 */
public class ExamineCommentActivity extends Activity implements View.OnClickListener {
	private TextView top_title;
	private LodingDialog loadingDialog;
	private ImageView top_back;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private HistoryCommentAdapter mAdapter1;
	/**
	 * A 1-based page number sent as a string; refresh direction and empty replies move it.
	 */
	private int page = 1;
	/**
	 * Collects comments across pages until a pull-down clears it.
	 */
	private ArrayList<HComment> mList1 = new ArrayList<HComment>();
	private String goods_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examine_comment);
		goods_id = getIntent().getStringExtra("goods_id");
		init();
	}

	public void init() {
		top_back = (ImageView) findViewById(R.id.top_back);
		top_back.setImageResource(R.drawable.back);
		top_back.setOnClickListener(this);
		top_title = (TextView) findViewById(R.id.top_title);
		top_title.setText("评 论 列 表");

	    // Sent before mListView is found, but the reply is handled on the same thread, so it can
	    // only run after init returns.
	    HttpRequestResever();
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lvs_toy_list);
		mListView = mPullToRefreshListView.getRefreshableView();
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pull-down trace: on page 3 the list empties, page becomes 2 and page 2
						// is requested; on page 1 it stays at 1.
						if (mPullToRefreshListView.getRefreshType() == 1) {
							try {
								// The catch covers mAdapter1 still being null before the first
								// non-empty reply.
								if (mList1.size() > 0) {
									mList1.clear();
									mAdapter1.notifyDataSetChanged();
								}
							} catch (Exception e) {
							}
							if (page == 1) {

							} else {
								page--;
							}
							if (page < 1) {
								page = 1;
							}
						   HttpRequestResever();
							Toast.makeText(getApplicationContext(),
									"当前第" + page + "页", Toast.LENGTH_SHORT)
									.show();
							// Ends the refresh animation as soon as the request is sent, without
							// waiting for the reply.
							mPullToRefreshListView.onRefreshComplete();
						} else if (mPullToRefreshListView.getRefreshType() == 2) {
							// Pull-up trace: page 2 becomes 3; if page 3 comes back empty, the
							// handler sets it back to 2.
							page++;
						   HttpRequestResever();
							mPullToRefreshListView.onRefreshComplete();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * 发起评论信息网络请求
	 */
	private void HttpRequestResever() {
		// Each call replaces loadingDialog, and the handler dismisses the dialog held here.
		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
	    .HistoryCommentRequest1(goods_id,page+"");	
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.COMMENTS:
				// 取消进度条
				loadingDialog.dismiss();
				try {
					// The reply is cast unchecked, and any exception during handling is swallowed.
					ArrayList<HComment> List1 = (ArrayList<HComment>) msg.obj;
					if (List1.size() != 0) {
						for (int i = 0; i < List1.size(); i++) {
							mList1.add(List1.get(i));
						}
					}
					// An empty page shows "no more" and undoes the page step, leaving the adapter
					// as it was.
					if (List1.size() < 1) {
						Toast.makeText(getApplicationContext(), "没有更多信息",
								Toast.LENGTH_SHORT).show();
						page--;
					} else {
						// A new adapter over the whole of mList1 is set on every non-empty reply.
						mAdapter1 = new HistoryCommentAdapter(
								getApplicationContext(), mList1);
						mListView.setAdapter(mAdapter1);
					}

				} catch (Exception e) {
				}
				break;
			}
		}
	};
}

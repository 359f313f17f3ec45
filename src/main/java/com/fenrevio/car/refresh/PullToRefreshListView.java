/*
 * Wraps a ListView in the pull-to-refresh base and adds the base's mHeader to it as a header row.
 * It tells the base when the list is scrolled fully to its top or bottom, so that a pull can
 * start.
 */
package com.fenrevio.car.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉/上拉刷新的 ListView. 提示行是 ListView 唯一的 header, 所以点击的 position 要减 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The header is added with isSelectable false, so it takes position 0 and data rows start
		// at position 1.
		getRefreshableView().addHeaderView(mHeader, null, false);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		View first = listView.getChildAt(0);
		// Ready only when the first item is on screen and its top is not scrolled above the list.
		// A list with no child views counts as ready.
		return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView listView = getRefreshableView();
		View last = listView.getChildAt(listView.getChildCount() - 1);
		// getCount includes the header, so lastVisible >= count-1 means the final row is shown,
		// and its bottom must also fit inside the list. With no children, getChildAt(-1) returns
		// null, so the list counts as ready.
		return listView.getLastVisiblePosition() >= listView.getCount() - 1
				&& (last == null || last.getBottom() <= listView.getHeight());
	}
}

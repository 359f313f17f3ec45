/*
 * Sets a ListView's height to the sum of every row's natural height plus the dividers between
 * rows, so that all rows show at once.
 */
package com.fenrevio.car.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ScrollView 里的 ListView 只显示一行, 这里按所有行的高度设置它的高度.
 */
public class ListUtil {

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh by the adapter, with no recycled view, and measured with
			// unspecified specs (0, 0) to get its natural height.
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence count-1: three rows of 100 px with 2 px dividers
		// give 300 + 2*2 = 304.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}

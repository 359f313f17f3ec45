/*
 * A ListView that measures to the total height of all its rows, so that a scrolling parent can
 * show every row.
 */
package com.fenrevio.car.scolek;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在可滚动页面里的 ListView: 按全部行的高度测量, 所有行都显示出来.
 */
public class ExpandedListView extends ListView {

	public ExpandedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height limit is replaced by AT_MOST of a huge size. MeasureSpec keeps its
		// mode in the top two bits, so the size is shifted right by 2 to fit.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}

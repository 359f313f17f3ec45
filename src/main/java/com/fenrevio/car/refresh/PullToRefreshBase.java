/*
 * The constructor inflates the header and hides its content, then adds the subclass's view to fill
 * the layout and watches its touches. A drag measured from the last ACTION_DOWN updates the header
 * text, and a release past the threshold calls refresh, which needs setOnRefreshListener to have
 * been called. onRefreshComplete hides the header again.
 */
package com.fenrevio.car.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrevio.car.R;

/**
 * 下拉/上拉刷新控件的基类: 包着一个可刷新的 View. 在顶部下拉或在底部上拉超过一定距离后松手,
 * 就记下刷新方式 (1 = 下拉, 2 = 上拉) 并通知 OnRefreshListener. 下拉时顶部的提示行显示状态.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public static final int PULL_DOWN = 1;
	public static final int PULL_UP = 2;

	public static interface OnRefreshListener {
		void onRefresh();
	}

	protected final View mHeader;
	private final View mHeaderContent;
	private final TextView mHeaderText;
	private final ProgressBar mHeaderProgress;
	private final T mRefreshableView;
	private final float mThreshold;
	private OnRefreshListener mOnRefreshListener;
	private int mRefreshType;
	private float mStartY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// This is 60 dp in pixels, so on a screen with density 2.0 the pull must exceed 120 px.
		mThreshold = 60 * context.getResources().getDisplayMetrics().density;
		mHeader = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, null);
		// The header layout's root must be a ViewGroup; its first child is the part that state
		// changes show and hide.
		mHeaderContent = ((ViewGroup) mHeader).getChildAt(0);
		mHeaderText = (TextView) mHeader.findViewById(R.id.pull_to_refresh_text);
		mHeaderProgress = (ProgressBar) mHeader.findViewById(R.id.pull_to_refresh_progress);
		mHeaderContent.setVisibility(GONE);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		mRefreshableView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// dy is computed before the switch, from the previous mStartY. On ACTION_DOWN it
				// is therefore stale, but that branch only records the new start.
				float dy = event.getY() - mStartY;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mStartY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					if (dy > 0 && isReadyForPullDown()) {
						mHeaderContent.setVisibility(VISIBLE);
						mHeaderProgress.setVisibility(GONE);
						mHeaderText.setText(dy > mThreshold ? "松开刷新" : "下拉刷新");
					}
					break;
				case MotionEvent.ACTION_UP:
					// Pull-down is checked first. With a 120 px threshold, releasing 150 px below
					// the start refreshes as PULL_DOWN if isReadyForPullDown is true, and
					// releasing 150 px above refreshes as PULL_UP if isReadyForPullUp is true.
					if (dy > mThreshold && isReadyForPullDown()) {
						refresh(PULL_DOWN);
					} else if (-dy > mThreshold && isReadyForPullUp()) {
						refresh(PULL_UP);
					} else {
						mHeaderContent.setVisibility(GONE);
					}
					break;
				}
				// Returning false leaves the event to the wrapped view, so it keeps scrolling as
				// usual.
				return false;
			}
		});
	}

	private void refresh(int type) {
		// The type is stored before the listener runs, so getRefreshType called inside onRefresh
		// already reports this pull.
		mRefreshType = type;
		mHeaderContent.setVisibility(VISIBLE);
		mHeaderProgress.setVisibility(VISIBLE);
		mHeaderText.setText("正在加载...");
		mOnRefreshListener.onRefresh();
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/** 最近一次刷新的方式: 1 = 下拉, 2 = 上拉. */
	public int getRefreshType() {
		return mRefreshType;
	}

	public void onRefreshComplete() {
		mHeaderContent.setVisibility(GONE);
	}
}

/*
 * Stand-in for BNDemoGuideActivity, the guidance screen copied from the Baidu navigation SDK's
 * demo. The real screen shows the SDK's turn-by-turn guidance view for the route just planned;
 * this stand-in shows that route as plain text: the start node it is handed in the extra
 * "routePlanNode" and the destination of the route BaiduNaviManager planned.
 */
package com.baidu.navi.sdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

public class BNDemoGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callers put the route's start node under their ROUTE_PLAN_NODE key.
		BNRoutePlanNode start = (BNRoutePlanNode) getIntent().getExtras().getSerializable("routePlanNode");
		BNRoutePlanNode end = BaiduNaviManager.getInstance().getRouteEnd();

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(30, 30, 30, 30);
		TextView title = new TextView(this);
		title.setTextSize(20);
		title.setText("导航中");
		layout.addView(title);
		layout.addView(line("起点：", start));
		layout.addView(line("终点：", end));
		setContentView(layout);
	}

	/** One text line: label, node name and its coordinates. */
	private TextView line(String label, BNRoutePlanNode node) {
		TextView text = new TextView(this);
		text.setTextSize(16);
		text.setPadding(0, 20, 0, 0);
		text.setText(label + node.getName() + "\n经度 " + node.getLongitude() + "，纬度 " + node.getLatitude());
		return text;
	}
}

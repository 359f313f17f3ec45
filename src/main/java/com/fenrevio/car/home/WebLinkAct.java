package com.fenrevio.car.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevio.car.R;

/**
 * 打折促销详情界面: loads the promotion page whose URL Fragment_home hands over in the extra "web".
 */
public class WebLinkAct extends Activity implements View.OnClickListener {

	private ImageView top_back;
	private TextView top_title;
	private WebView mWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weblinkact);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		top_back = (ImageView) findViewById(R.id.top_back);
		top_back.setImageResource(R.drawable.back);
		top_back.setOnClickListener(this);
		top_title = (TextView) findViewById(R.id.top_title);
		top_title.setText("打 折 促 销");
		mWeb = (WebView) findViewById(R.id.web_taobao);
		// Links inside the page open in this WebView, not in a browser.
		mWeb.setWebViewClient(new WebViewClient());
		mWeb.loadUrl(getIntent().getStringExtra("web"));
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

}

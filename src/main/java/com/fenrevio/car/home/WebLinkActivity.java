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
 * 网页工具界面: loads an outside site (weather, traffic fines, liability guide, QQ consult) from
 * the extra "web", with the title from "name1" (the QQ consult link sends none). Also the base of
 * the other web screens, which differ only in title and page.
 */
public class WebLinkActivity extends Activity implements View.OnClickListener {

	private ImageView top_back;
	private TextView top_title;
	private WebView mWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_link);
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
		top_title.setText(title());
		mWeb = (WebView) findViewById(R.id.web_taobao);
		mWeb.getSettings().setJavaScriptEnabled(true);// 外部网站需要JS
		// Links inside the site open in this WebView, not in a browser.
		mWeb.setWebViewClient(new WebViewClient());
		show(mWeb);
	}

	/** 标题: the extra "name1"; a null name1 (QQ consult) leaves the title empty. */
	protected String title() {
		return getIntent().getStringExtra("name1");
	}

	/** Loads the page: the link in the extra "web". */
	protected void show(WebView web) {
		web.loadUrl(getIntent().getStringExtra("web"));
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

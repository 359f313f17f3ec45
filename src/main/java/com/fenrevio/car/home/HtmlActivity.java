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
 * 知识堂文章界面: shows the article that Fragment_reserve hands over in the extras "html" (the
 * article's link) and "title".
 */
public class HtmlActivity extends Activity implements View.OnClickListener {

	private ImageView top_back;
	private TextView top_title;
	private WebView mWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_activity);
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
		top_title.setText(getIntent().getStringExtra("title"));
		mWeb = (WebView) findViewById(R.id.web_taobao);
		// Links inside the article open in this WebView, not in a browser.
		mWeb.setWebViewClient(new WebViewClient());
		String html = getIntent().getStringExtra("html");
		// "html" is normally a link; anything else is taken as the article's HTML itself.
		if (html.startsWith("http")) {
			mWeb.loadUrl(html);
		} else {
			mWeb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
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

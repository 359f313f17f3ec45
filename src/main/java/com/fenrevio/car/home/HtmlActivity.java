package com.fenrevio.car.home;

import android.webkit.WebView;

/**
 * 知识堂文章界面: shows the article that Fragment_reserve hands over in the extras "html" (the
 * article's link) and "title".
 */
public class HtmlActivity extends WebLinkActivity {

	@Override
	protected String title() {
		return getIntent().getStringExtra("title");
	}

	@Override
	protected void show(WebView web) {
		String html = getIntent().getStringExtra("html");
		// "html" is normally a link; anything else is taken as the article's HTML itself.
		if (html.startsWith("http")) {
			web.loadUrl(html);
		} else {
			web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
	}
}

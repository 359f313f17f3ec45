/*
 * Stand-in for ShareSDK's OnekeyShare (the one-click share panel). The SDK's panel lets the user
 * pick a platform and posts the content there; this stand-in shows the content in a plain
 * dialog (title = the share title, message = the text and the link), so the user sees what would
 * be shared. Nothing is posted.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

public class OnekeyShare {
	private String title;
	private String text;
	private String url;

	/** Single sign-on is a platform-client feature; the stand-in has no platforms. */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void show(Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text + "\n" + url)
				.setPositiveButton("确定", null).show();
	}
}

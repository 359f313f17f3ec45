/*
 * Initializes ShareSDK with the given context and opens its one-click share panel, filled with a
 * fixed title, promotional text, image and links. Each call builds a new OnekeyShare.
 */
package com.fenrevio.car;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class Shares
{

	public Shares() {
	}
	public static void showShareIncome(Context context)
	{
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setTitle("聚点养车");
		oks.setTitleUrl("http://app.example/app/andtiod/Car1.apk");
		oks.setText("在线预约,免费洗爱车,让你的爱车享受高端一流保养服务！");
		oks.setImageUrl("http://img.example/themes/php8/images/hongbao.png");
		oks.setUrl("http://mp.weixin.qq.com/mp/redirect?url=http://app.example/app/andtiod/Car1.apk#weixin.qq.com#wechat_redirect");

		oks.setComment("聚点养车");
		oks.setSite("聚点养车");
		oks.setSiteUrl("");
		oks.show(context);
	}
}

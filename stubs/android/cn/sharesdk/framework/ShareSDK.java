/*
 * Stand-in for ShareSDK's ShareSDK class (the share service's entry point). The SDK registers the
 * app with its share platforms; the stand-in has nothing to register.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}

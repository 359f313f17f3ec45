/*
 * Stand-in for the Baidu navigation SDK's BaiduNaviManager (early "adapter" API). The SDK
 * authorises the app, loads its native engine and plans a road route; this stand-in reports
 * authorisation and engine start as successful at once, on the caller's thread, and "plans" a
 * route as the straight run from the first to the last node. The planned route is kept for the
 * guide screen (the stand-in com.baidu.navi.sdkdemo.BNDemoGuideActivity).
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;

import java.util.List;

public class BaiduNaviManager {
	private static final BaiduNaviManager sInstance = new BaiduNaviManager();

	private BNRoutePlanNode mRouteEnd;

	/** Engine start-up callbacks. */
	public interface NaviInitListener {
		void onAuthResult(int status, String msg);

		void initStart();

		void initSuccess();

		void initFailed();
	}

	/** Route planning callbacks. */
	public interface RoutePlanListener {
		void onJumpToNavigator();

		void onRoutePlanFailed();
	}

	private BaiduNaviManager() {
	}

	public static BaiduNaviManager getInstance() {
		return sInstance;
	}

	/** The native engine is not loaded by the stand-in, so the path is not used. */
	public void setNativeLibraryPath(String path) {
	}

	/**
	 * Reports authorisation OK (status 0), then engine start and success. ttsCallback is the SDK's
	 * optional outside voice player; the callers pass null and the stand-in does not speak.
	 */
	public void init(Activity activity, String sdcardRootPath, String appFolderName,
			NaviInitListener naviInitListener, Object ttsCallback) {
		naviInitListener.onAuthResult(0, "success");
		naviInitListener.initStart();
		naviInitListener.initSuccess();
	}

	/**
	 * Plans the route from the first to the last node and, when there are at least two, jumps to
	 * the guide; otherwise planning fails. preference and isGPSNav are not used by the stand-in.
	 */
	public void launchNavigator(Activity activity, List<BNRoutePlanNode> routeInputs,
			int preference, boolean isGPSNav, RoutePlanListener listener) {
		if (routeInputs.size() < 2) {
			listener.onRoutePlanFailed();
			return;
		}
		mRouteEnd = routeInputs.get(routeInputs.size() - 1);
		listener.onJumpToNavigator();
	}

	/** End of the last planned route (null before any). */
	public BNRoutePlanNode getRouteEnd() {
		return mRouteEnd;
	}
}

/*
 * On app start, creates a location client and registers a listener. The listener copies each fix's
 * latitude, longitude and address into static fields that any code in the process can read.
 */
package com.fenrevio.school.route;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 应用入口: 创建百度定位客户端, 并把每次定位的经纬度和地址记在静态字段里, 供各页面读取.
 * 没有定位结果时经纬度为 0.0.
 */
public class BaiduApplication extends Application {
	public LocationClient mLocationClient;
	public static double mylontitude, mylatitude;
	public static String address;

	@Override
	public void onCreate() {
		super.onCreate();
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Each callback overwrites all three fields. Because they are static, they hold
				// the latest fix for the whole process, not for this instance.
				mylatitude = location.getLatitude();
				mylontitude = location.getLongitude();
				address = location.getAddrStr();
			}
		});
	}
}

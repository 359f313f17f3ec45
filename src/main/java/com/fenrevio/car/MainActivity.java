/*
 * Hosts the app's four tabs and swaps one of four fragments into R.id.layout when the radio group
 * changes. On creation it configures and starts the shared Baidu location client and sends a
 * version check with the installed versionCode. It also keeps the screen size and the "user"
 * preferences in static fields that other classes can read. The version reply comes back on
 * mHandler, which offers a download when an update exists. Back must be pressed twice within two
 * seconds to exit.
 */
package com.fenrevio.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenrevio.car.fragment.Fragment_busines;
import com.fenrevio.car.fragment.Fragment_home;
import com.fenrevio.car.fragment.Fragment_me;
import com.fenrevio.car.fragment.Fragment_reserve;
import com.fenrevio.car.http.HttpRequestHome;
import com.fenrevio.car.util.Constants;
import com.fenrevio.school.route.BaiduApplication;

public class MainActivity extends FragmentActivity{
	public static SharedPreferences shared;
	private FragmentManager mManager;
	private Fragment mF1,mF2, mF3,mF4;
	private RadioGroup mRadioGroup;
	public static int width,height ;
	private ProgressDialog progressDialog;
	public static  WindowManager wm;
	/**
	 * Location results are given in the GCJ-02 coordinate system.
	 */
	private String coorType = "gcj02";
	
	
	/**
	 * The client is taken from BaiduApplication, so it belongs to the application rather than to
	 * this activity.
	 */
	private static LocationClient mLocationClient;
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		
		mLocationClient = ((BaiduApplication) getApplication()).mLocationClient;
		// The options are applied before start(), so the first request already uses them.
		initLocation();
		mLocationClient.start();
		HttpRequestHome.getInstance(MainActivity.this).init(mHandler).CheckRequest(getVersion());
		
		
		wm= this.getWindowManager(); 
		// Stores the pixel size of the default display in static fields.
		width=wm.getDefaultDisplay().getWidth(); 
		height=wm.getDefaultDisplay().getHeight(); 
		shared = getSharedPreferences("user", Activity.MODE_PRIVATE);
		
		initData();
		initViews();
	}
	private void initLocation(){
		LocationClientOption option = new LocationClientOption();
		option.setCoorType(coorType);//设置定位结果类型
		// Asks for a location update every 10000 ms, which is ten seconds.
		option.setScanSpan(10000);//设置发起定位请求的间隔时间
		option.setIsNeedAddress(true);//返回的定位结果包含地址信息
		option.setOpenGps(true);//开启GPS
		option.setLocationNotify(true);//gps有效时输出定位结果
		option.setIgnoreKillProcess(true);
		option.setEnableSimulateGps(false);//不需要
		option.setIsNeedLocationDescribe(true);//地址描述
		option.setIsNeedLocationPoiList(true);//兴趣点
		mLocationClient.setLocOption(option);
	}
	private void initData() {
		// Each fragment is created once and reused, so switching back to a tab shows the same
		// instance.
		mManager = getSupportFragmentManager();
		mF1 = new Fragment_home();
		mF2 = new Fragment_busines();
		mF3 = new Fragment_reserve();
		mF4 = new Fragment_me();
	}
	
	private void initViews() {
		FragmentTransaction ft = mManager.beginTransaction();
		// The home tab is shown first, without any radio event.
		ft.replace(R.id.layout, mF1);
		ft.commit();
		mRadioGroup = (RadioGroup) findViewById(R.id.radiogroup02);
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				FragmentTransaction ft = mManager.beginTransaction();
				switch (checkedId) {
				case R.id.rb_main_01:
					ft.replace(R.id.layout, mF1);
					break;
				case R.id.rb_main_02:
					ft.replace(R.id.layout, mF2);
					break;
				case R.id.rb_main_03:
					ft.replace(R.id.layout, mF3);
					break;
				case R.id.rb_main_04:
					ft.replace(R.id.layout, mF4);
					break;
				}
				ft.commit();
			}
		});
	}
	private long  exitTime=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	    
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        	// exitTime starts at 0, so the first press always passes this test: it shows the toast
        	// and records the time. A second press 1500 ms later exits, while one 2500 ms later
        	// shows the toast again.
        	if((System.currentTimeMillis()-exitTime) > 2000){
        		Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
        		exitTime = System.currentTimeMillis();
        	}else{
        		this.finish();
        		// System.exit ends the whole process, not just this activity.
        		System.exit(0);
        	}
        	
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}
	/**
	 * Returns versionCode as a string, or an empty string when the package info cannot be read.
	 * This value is what CheckRequest receives.
	 */
	public String getVersion() {
		try {
		    PackageManager manager = this.getPackageManager();
		    PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
		    String version = info.versionCode +"";       
		    return version;
		} catch (Exception e) {
		    e.printStackTrace();
		    return "";
		}
}
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if(null!=progressDialog){
				progressDialog.dismiss();
			}
			switch (msg.what) {
			case Constants.CHECK:
				// CHECK means an update is available. Confirming opens the download address in
				// whichever app handles ACTION_VIEW, and cancelling just closes the dialog.
				Toast.makeText(MainActivity.this, "有新版本，更新快去看看吧~", Toast.LENGTH_SHORT).show();
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setTitle("有新版本，更新快去看看吧~");
				builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.parse("http://downloads.example/app/andtiod/car.apk");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						// setIntent replaces the intent that getIntent returns for this activity.
						MainActivity.this.setIntent(intent);
						startActivity(intent);
						
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;
			case 404:
				// A 404 message carries its display text in msg.obj.
				Toast.makeText(MainActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();	
				break;

			default:
				break;
			}
		};
	};
	
}

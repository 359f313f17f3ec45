/*
 * Runs the "more" screen, whose rows open the feedback, update-info, update-popup and about pages,
 * dial a support number, or log the user out. Login state is the "login" boolean in the "user"
 * SharedPreferences, and every gated branch reads it with false as the default. Feedback needs a
 * login; without one it starts LoginActivity with request code 25, and onActivityResult rebuilds
 * the views when a result of 25 comes back with data. Logging out stores login=false and
 * user_id=null, then reads both back before finishing.
 */
package com.fenrevio.car.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrevio.car.LoginActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.fragment.Fragment_me;
import com.fenrevio.car.home.AboutUsActivitys;
import com.fenrevio.car.home.FeedbackActivity;
import com.fenrevio.car.home.SystemUpdateActivity;
import com.fenrevio.car.home.ViewUpdatesActivity;

public class MoreActivity extends Activity implements View.OnClickListener {

	private TextView mTitle;
	private ImageView mBack;
	private LinearLayout pop_up_notification, View_Update_Parameters, suggestion_feedback, number, AboutUs;

	private Button exit_login;
	// 电话
	private String mShopTell = "电话";

	public SharedPreferences preferences;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_more);
		initViews();
	}

	private void initViews() {
		// 设置选项
		preferences = getApplicationContext().getSharedPreferences("user",
				Activity.MODE_PRIVATE);
		exit_login = (Button) findViewById(R.id.exit_login);
		exit_login.setOnClickListener(this);
		// 弹出通知
		pop_up_notification = (LinearLayout) findViewById(R.id.pop_up_notification);
		// 查看更新参数
		View_Update_Parameters = (LinearLayout) findViewById(R.id.View_Update_Parameters);
		// 意见反馈
		suggestion_feedback = (LinearLayout) findViewById(R.id.suggestion_feedback);
		// 打开拨号
		number = (LinearLayout) findViewById(R.id.ll_number);
		// 关于我们
		AboutUs = (LinearLayout) findViewById(R.id.AboutUs);
		// 点击事件
		pop_up_notification.setOnClickListener(this);
		View_Update_Parameters.setOnClickListener(this);
		suggestion_feedback.setOnClickListener(this);
		AboutUs.setOnClickListener(this);
		number.setOnClickListener(this);
		// 标题
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("更    多");
		// 返回按钮
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);
		mBack.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// This Intent is shared by every branch, and each case fills in its own target. The login
		// branch of feedback uses its own intent1 instead.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 返回按钮
		case R.id.top_back:
			//判断是否登录了
			if (preferences.getBoolean("login", false) == false) {
				intent.setClass(MoreActivity.this, Fragment_me.class);
				setResult(RESULT_CANCELED, intent);
				finish();
			} else {
				finish();
			}
			break;
		// 意见反馈
		case R.id.suggestion_feedback:
		 if (preferences.getBoolean("login", false) == false) {
			 Intent intent1=new Intent();
			 // This extra carries the same value as the request code passed to
			 // startActivityForResult below.
			 intent1.putExtra("id","25");
			 intent1.setClass(MoreActivity.this, LoginActivity.class);
		       //完成登陆返回时回调results要检查键值
		       startActivityForResult(intent1, 25); 
		       break;
		    }
		 else{
			 intent.setClass(MoreActivity.this, FeedbackActivity.class);
			 startActivity(intent);
			 break;
		 }
		// 查看更新参数
		case R.id.View_Update_Parameters:
			intent.setClass(MoreActivity.this, ViewUpdatesActivity.class);
			startActivity(intent);
			break;
		// 弹出更新
		case R.id.pop_up_notification:
			intent.setClass(MoreActivity.this, SystemUpdateActivity.class);
			startActivity(intent);
			break;
		// 关于我们
		case R.id.AboutUs:
			intent.setClass(MoreActivity.this, AboutUsActivitys.class);
			startActivity(intent);
			break;
		// 打开拨号
		case R.id.ll_number:
			// The dialog only shows the number. The call is placed only by the "是" button, using
			// ACTION_CALL, which needs the CALL_PHONE permission.
			new AlertDialog.Builder(this).setTitle("拨打客服电话")
					.setMessage("tel:000-55501234")
					.setPositiveButton("是", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							Intent intent = new Intent(
									Intent.ACTION_CALL,
									Uri.parse("tel:"
											+ "00055501234"));
							startActivity(intent);
						}
					}).setNegativeButton("否", null).show();

			break;
		case R.id.exit_login:

			if (preferences.getBoolean("login", false) == false) {
				// With no login there is nothing to clear, so the screen stays open after the
				// toast.
				Toast.makeText(getApplicationContext(), "您还未登录",
						Toast.LENGTH_SHORT).show();
			} else {
				preferences = getApplicationContext().getSharedPreferences(
						"user", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("login", false);
				editor.putString("user_id", null);
				// commit() writes synchronously. Storing a null string removes the key, so the
				// read-back below sees null for user_id.
				editor.commit();
				// The toast and finish run only when both values read back as logged out;
				// otherwise the screen stays open and shows nothing.
				if (preferences.getBoolean("login", false) == false
						&& preferences.getString("user_id", null) == null) {
					Toast.makeText(getApplicationContext(), "注销成功",
							Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			break;
		}

	}
	
	/**
	 * The switch is on resultCode, not requestCode. A result of 25 re-runs initViews, which
	 * fetches the prefs again and re-binds every listener. Results with null data skip this, and
	 * skip the call to super as well.
	 */
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//判断传入的返回参数Intent data 是否为空
		if (data != null){
		 //获得传入的resultCode的值
		  switch(resultCode)
		 {
		   case 25:
			   initViews();
		   break;
		   default:
		   break;
		 }
		 super.onActivityResult(requestCode, resultCode, data);
		}
	 }
	
	//监听back按钮
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// The hardware back key follows the same rule as top_back. The method still returns
		// super's result, so the default key handling also runs.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			 if (preferences.getBoolean("login", false) == false) {
				 Intent intent=new Intent();
				 intent.setClass(MoreActivity.this, Fragment_me.class);
			        setResult(RESULT_CANCELED, intent);
			      finish();
			 }
			 else{
				 finish();
			 }
		} 
		return super.onKeyDown(keyCode, event); 
	}
}

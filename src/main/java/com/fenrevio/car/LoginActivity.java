/*
 * Collects a user name and password, sends them through HttpRequestUser, and handles the reply on
 * mHandler. A successful login stores the user's ids and profile fields in the private "user"
 * preferences file and then closes the screen. Which screen follows depends on the integer passed
 * in the "id" extra. The other buttons open registration or password reset.
 */
package com.fenrevio.car;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrevio.car.entity.User;
import com.fenrevio.car.fragment.Fragment_home;
import com.fenrevio.car.fragment.Fragment_me;
import com.fenrevio.car.home.FeedbackActivity;
import com.fenrevio.car.home.MyAppointment;
import com.fenrevio.car.home.ShopDetaiParticularslActivity1;
import com.fenrevio.car.home.VouchersActivity;
import com.fenrevio.car.http.HttpRequestUser;
import com.fenrevio.car.me.MoreActivity;
import com.fenrevio.car.util.Constants;

/**
 * 登录
 *
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	private TextView forget_password;
	private ImageView mBack;
	private TextView mTitle, mRegister;
	private EditText mUserName, mPassWord;
	private Button mLogin;
	/**
	 * This is the routing code supplied by the caller. It stays 0 when the "id" extra is missing
	 * or is not an integer, because the parse exception is swallowed.
	 */
	private int id_ = 0;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		try {
			String id = getIntent().getStringExtra("id");
			// For example, the extra "6" gives 6, while a missing extra throws on parse and leaves
			// 0.
			id_ = Integer.valueOf(id);
		} catch (Exception e) {
		}
		initViews();
	}

	private void initViews() {
		progressDialog = new ProgressDialog(this);
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("登录");
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);

		forget_password = (TextView) findViewById(R.id.forget_password);
		forget_password.setOnClickListener(this);
		mRegister = (TextView) findViewById(R.id.login_register);
		mUserName = (EditText) findViewById(R.id.login_username);
		mPassWord = (EditText) findViewById(R.id.login_password);
		mLogin = (Button) findViewById(R.id.login_submit);
		mLogin.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mRegister.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.login_register:
			Intent intent = new Intent();
			intent.setClass(this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.login_submit:
			// Emptiness is checked without trimming, so a name made only of spaces is sent as it
			// is.
			if (mUserName.getText().toString().equals("")) {
				Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
				break;
			}
			if (mPassWord.getText().toString().equals("")) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
				break;
			}
			progressDialog.setMessage("正在登录。。。");
			// The request is sent before the dialog is shown. The reply arrives later on mHandler,
			// which dismisses the dialog on 404 or on the default success path.
			HttpRequestUser.getInstance(this).init(mHandler).LoginRequest(mUserName.getText().toString(), mPassWord.getText().toString());
			progressDialog.show();
			break;
		case R.id.forget_password:
			Intent intent1 = new Intent();
			intent1.setClass(getApplicationContext(), Forget_pwd.class);
			startActivity(intent1);
			break;
		}

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Intent intent = new Intent();
			switch (msg.what) {
			case Constants.LOGIN_REQUEST:
				// msg.obj is cast to User, so this case expects a User payload.
				User user = (User) msg.obj;
				Log.i("aaaa", "---aaa" + user.getUser_name());
				SharedPreferences shared = getSharedPreferences("user", Activity.MODE_PRIVATE);
				Editor editor = shared.edit();
				editor.putBoolean("login", true);
				editor.putString("uid", user.getUid());
				editor.putString("sid", user.getSid());
				editor.putString("user_id", user.getUser_id());
				editor.putString("name", user.getUser_name());
				editor.putString("user_photo", user.getUser_photo());
				// commit() writes synchronously before routing, so the next screen can read the
				// login state from "user" right away.
				editor.commit();
				Toast.makeText(LoginActivity.this, "登录成功!", Toast.LENGTH_SHORT).show();
				// Code 8 starts FeedbackActivity as a new screen. Codes 1, 5, 6, 10, 25 and 29
				// return the same number as the result code; for example, id 25 gives
				// setResult(25). Any other value, including the default 0, returns 9. The class
				// set on each intent travels only as result data.
				if (id_ == 8) {
					intent.setClass(getApplicationContext(), FeedbackActivity.class);
					startActivity(intent);
					finish();
				}else	if (id_ == 1) {
					intent.setClass(getApplicationContext(),Fragment_me.class);
					setResult(1, intent);
					finish();
				}  else if(id_ == 5){
					intent.setClass(getApplicationContext(), ShopDetaiParticularslActivity1.class);
					setResult(5, intent);
					finish();
				}else if(id_ == 6){
					intent.setClass(getApplicationContext(), MyAppointment.class);
					setResult(6, intent);
					finish();
				}else if(id_ == 10){
					intent.setClass(getApplicationContext(), MyAppointment.class);
					setResult(10, intent);
					finish();
				}else if(id_ == 25){
					intent.setClass(getApplicationContext(), MoreActivity.class);
					setResult(25, intent);
					finish();
				}else if(id_ == 29){
					intent.setClass(getApplicationContext(), VouchersActivity.class);
					setResult(29, intent);
					finish();
				}else{
					progressDialog.dismiss();
					intent.setClass(getApplicationContext(),Fragment_home.class);
					setResult(9, intent);
					finish();
				}
				break;
			case 404:
				// Every 404 is shown as wrong credentials, whatever msg.obj holds.
				Toast.makeText(getApplicationContext(), "账号密码不正确", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
				break;
			}

		}
	};

}

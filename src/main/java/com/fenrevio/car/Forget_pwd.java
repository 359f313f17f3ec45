/*
 * Lets a user reset a password in three steps: request an SMS code, verify the phone and code,
 * then submit a new password twice. Each step sends a request through HttpRequestUser with
 * mHandler as the callback, and the replies arrive on that handler. The static fields msg, msgs,
 * mobilec and mobile_codec hold the values the checks compare against; this class reads them but
 * never assigns them. The new-password inputs and the confirm button start hidden and appear only
 * after the verify step passes, so the steps must run in the order get-code, verify, confirm.
 */
package com.fenrevio.car;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrevio.car.http.HttpRequestUser;
import com.fenrevio.car.util.Constants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码--密码修改页面
 * 
 */
public class Forget_pwd extends Activity implements View.OnClickListener{
	/**
	 * matches() requires the whole input to fit one alternative: an 11-digit mobile number
	 * starting 13, 15, 17 or 18 (for example 13812345678), or a landline of 0, two digits, a dash
	 * and eight digits, or 0, three digits, a dash and seven digits.
	 */
	private final String PHONE = "^(((13[0-9])|(15([0-9]))|(18[0-9])|(17[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$"; // 手机
	private ImageView imageView_back;// 返回结束Activity
	private TextView text_title;// 标题
	private EditText tl_number;// 电话号
	private EditText verification_code;// 验证码
	private EditText enter_password;// 输入新密码
	private EditText again_enter_password;// 请再次输入密码
	private TextView test_get_code;// 获取验证码
	private TextView change_password;// 修改密码
	private TextView confirm_password;// 确认修改
	/**
	 * These are static, so their values last across instances of this screen for the life of the
	 * process.
	 */
	public static String msg, msgs, mobilec, mobile_codec,desc,code;

	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd);
		init();
	}
	/*
	 * 实例化控件
	 */
	public void init() {
		imageView_back = (ImageView) findViewById(R.id.top_back);
		imageView_back.setImageResource(R.drawable.back);
		imageView_back.setOnClickListener(this);

		text_title = (TextView) findViewById(R.id.top_title);
		text_title.setText("修 改 密 码");

		tl_number = (EditText) findViewById(R.id.tl_number);
		verification_code = (EditText) findViewById(R.id.verification_code);
		enter_password = (EditText) findViewById(R.id.enter_password);//输入新密码的控件先隐藏起来
		again_enter_password = (EditText) findViewById(R.id.again_enter_password);

		test_get_code = (TextView) findViewById(R.id.test_get_code);
		
		change_password = (TextView) findViewById(R.id.change_password);
		confirm_password = (TextView) findViewById(R.id.confirm_password);
		
		// They stay hidden until the verify branch of onClick makes them visible.
		enter_password.setVisibility(View.GONE);
		again_enter_password.setVisibility(View.GONE);

		change_password.setOnClickListener(this);
		confirm_password.setOnClickListener(this);
		test_get_code.setOnClickListener(this);
		
		confirm_password.setVisibility(View.GONE);
	}




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			this.finish();
			break;
		case R.id.confirm_password:
			// An empty password is rejected first, and then the two trimmed entries must match. If
			// msg does not hold the verification success text, the click does nothing and shows no
			// message.
			if(enter_password.getText().toString().trim().equals("")){
				Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
			}else {
				if(!(enter_password.getText().toString().trim().equals(again_enter_password.getText().toString().trim()))){
					Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
				}else if ("手机验证码验证成功！".equals(msg)){
					// The phone must still equal mobilec, so a number edited after verification
					// blocks the request.
					if(tl_number.getText().toString().trim().equals(mobilec)){
						HttpRequestUser.getInstance(this).init(mHandler).RetrievePasswordSet(tl_number.getText().toString(),enter_password.getText().toString().trim());
					}else{
						Toast.makeText(getApplicationContext(), "手机号码错误", Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		case R.id.change_password:
			try {
				// Both the trimmed phone and the trimmed code must equal the stored values before
				// the password fields are revealed and the check request is sent.
				if (tl_number.getText().toString().trim().equals(mobilec)&&verification_code.getText().toString().trim().equals(mobile_codec)){
					enter_password.setVisibility(View.VISIBLE);
					again_enter_password.setVisibility(View.VISIBLE);
					confirm_password.setVisibility(View.VISIBLE);
					HttpRequestUser.getInstance(this).init(mHandler).RetrievePasswordCheck(tl_number.getText().toString(), verification_code.getText().toString(),mobilec, mobile_codec);
				}else if(!tl_number.getText().toString().trim().equals(mobilec)){
					Toast.makeText(getApplicationContext(), "请重新获取验证码", Toast.LENGTH_SHORT).show();
				}else if(!verification_code.getText().toString().trim().equals(mobile_codec)){
					Toast.makeText(getApplicationContext(), "验证码输入错误", Toast.LENGTH_SHORT).show();
				}else if(tl_number.getText().toString().trim().equals("")){
					Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
				}else if(verification_code.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(getApplicationContext(), "请填写信息", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
			break;
		case R.id.test_get_code:
			Pattern regex = Pattern.compile(PHONE);
			Matcher matcher = regex.matcher(tl_number.getText().toString());
			boolean flagPhone = matcher.matches();
			if (tl_number.getText().toString().equals("")) {
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
			} else if (!flagPhone) {
				Toast.makeText(this, "输入手机号码有误", Toast.LENGTH_LONG).show();
			} else {
				// The countdown starts before the request is sent and does not depend on its
				// outcome.
				new Thread(new CodeCountdown()).start();
				HttpRequestUser.getInstance(this).init(mHandler).RetrievePassword(tl_number.getText().toString());
			}
			break;

		default:
			break;
		}
	}

	Handler mHandler = new Handler() {
		// Inside this method, msg is the Message parameter, which hides the static msg field; the
		// success check reads msgs instead.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.Retrieve_password2:
				if ("用户名密码设置成功！".equals(msgs)) {
					Toast.makeText(getApplicationContext(), "密码设置成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "修改密码失败", Toast.LENGTH_SHORT).show();
				}
				break;
			// A 404 message carries its display text in msg.obj.
			case 404:
				Toast.makeText(Forget_pwd.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * 获取验证码时间控制
	 */
	private Handler mHandlerAll = new Handler();
	/**
	 * This field is static, so every CodeCountdown thread shares it. It goes back to 60 only when
	 * a run finishes.
	 */
	private static int countdown = 60;
	class CodeCountdown implements Runnable {
		@Override
		public void run() {
			// The loop decrements before posting, so the label counts down from about 59. Each
			// posted runnable reads countdown when it runs. UI changes go through mHandlerAll
			// because this loop runs off the main thread, and mHandlerAll was created with the
			// activity on the main thread.
			while (countdown > 0) {
				countdown--;
				mHandlerAll.post(new Runnable() {
					@Override
					public void run() {
						test_get_code.setText("重新获取验证码" + countdown + "秒");
						test_get_code.setClickable(false);
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			mHandlerAll.post(new Runnable() {
				@Override
				public void run() {
					test_get_code.setText("获取短信验证码");
					test_get_code.setClickable(true);

				}
			});
			// The reset comes after the enable post, so a later tap starts again from 60.
			countdown = 60;
		}

	}
}

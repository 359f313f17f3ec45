/*
 * Runs a sign-up screen: the user enters a phone number, asks for an SMS code, types the code and
 * a password twice, accepts the terms and submits. Both requests go through HttpRequestUser, and
 * the replies come back as Messages to mHandler on the main thread. Asking for a code also starts
 * a CodeCountdown thread. That thread counts the static counter down once a second and posts label
 * updates through mHandlerAll, so the code link stays unclickable until the counter reaches zero.
 */
package com.fenrevio.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrevio.car.home.ServiceAgreement;
import com.fenrevio.car.http.HttpRequestUser;
import com.fenrevio.car.util.Constants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity implements
		View.OnClickListener,CompoundButton.OnCheckedChangeListener
{
	private ImageView mBack;
	private EditText mPhoneNum;
	private EditText mCode;
	private EditText mPassWord;
	private EditText mPassWord2;
	private Button mNext;
	private TextView mTitle;
	private TextView mGetCode;
	private CheckBox checkbox;
	
	/**
	 * Static, so every instance and every CodeCountdown thread share it. It is reset to 60 when a
	 * countdown finishes and in onDestroy.
	 */
	private static int countdown=60;
	private ProgressDialog mProgressDialog;
	
	public static String msg;
	public static String mobilec;
	public static String mobile_codec;
	
	/**
	 * Accepts an 11-digit mobile number made of 13, 15, 17 or 18, one more digit, then eight
	 * digits. It also accepts a landline written as 0 plus two digits, a dash and eight digits
	 * (010-12345678), or 0 plus three digits, a dash and seven digits.
	 */
	private final String PHONE="^(((13[0-9])|(15([0-9]))|(18[0-9])|(17[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$";
	
	public RegisterActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		initViews();
	}

	private void initViews()
	{
		mProgressDialog=new ProgressDialog(RegisterActivity.this);
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("注册");
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);
		checkbox=(CheckBox) findViewById(R.id.checkbox);
		checkbox.setOnCheckedChangeListener(this);
		server=(TextView) findViewById(R.id.server);
		server.setOnClickListener(this);
		mPhoneNum = (EditText) this.findViewById(R.id.register_phoneNum);
		mCode = (EditText) this.findViewById(R.id.register_code);
		mGetCode= (TextView) findViewById(R.id.register_getcode);
		mGetCode.setOnClickListener(this);
		mPassWord = (EditText) this.findViewById(R.id.register_password);
		mPassWord2 = (EditText) this.findViewById(R.id.register_password2);
		mNext = (Button) this.findViewById(R.id.register_next);
		mBack.setOnClickListener(this);
		mNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.register_getcode:
			Pattern regex = Pattern.compile(PHONE);
			  // matches() needs the whole text to fit one of the alternatives, so a stray space or
			  // extra digit fails.
			  Matcher matcher = regex.matcher(mPhoneNum.getText().toString());
			  boolean flagPhone = matcher.matches();
			  // Empty input is tested first so that it gets its own prompt instead of the
			  // invalid-number one, even though it would also fail the pattern.
			  if(mPhoneNum.getText().toString().equals(""))
			  {
				  Toast.makeText(RegisterActivity.this,"请输入手机号码",Toast.LENGTH_LONG).show();
			  }else if(!flagPhone)
			  {
				  Toast.makeText(RegisterActivity.this,"输入手机号码有误",Toast.LENGTH_LONG).show();
			  }else{
				  // The countdown starts before the request is sent, whatever the request's
				  // outcome turns out to be.
				  new Thread(new CodeCountdown()).start();
				  HttpRequestUser.getInstance(this).init(mHandler)
						.GET_CODE(mPhoneNum.getText().toString());
			  }
			
			break;
		case R.id.server:
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), ServiceAgreement.class);
			startActivity(intent);
			break;
		case R.id.register_next:
			if(checkbox.isChecked())
			{
				if(checkInput())
				{
					// The static mobilec and mobile_codec are sent as they stand. The dialog shown
					// next is dismissed by mHandler when a REGISTER, REGISTER_CODE or 404 message
					// arrives.
					HttpRequestUser.getInstance(this).init(mHandler)
					.Register(mPhoneNum.getText().toString(),mCode.getText().toString(),mobilec,mobile_codec,mPassWord.getText().toString());
					mProgressDialog.setMessage("正在注册");
					mProgressDialog.show();
				}else{
					Toast.makeText(this, "请确保信息正确！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getApplicationContext(), "请同意条款", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.top_back:
			finish();
			break;
		}
	}
	
	/**
	 * Created while the activity is built on the main thread, so it binds to the main looper and
	 * the Runnables posted from CodeCountdown update mGetCode on the UI thread.
	 */
	Handler mHandlerAll = new Handler();
	/**
	 * Each pass decrements first and then posts, so the label shows 59 after the first pass and
	 * the loop runs 60 times, about a minute. A posted Runnable reads countdown when it runs, not
	 * when it was posted.
	 */
	class CodeCountdown implements Runnable{
		
		@Override
		public void run() {
			while(countdown>0){
				countdown--;
				mHandlerAll.post(new Runnable(){
					@Override
					public void run() {
						mGetCode.setText("重新获取验证码"+countdown+"秒");
						mGetCode.setClickable(false);
					}
					
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			mHandlerAll.post(new Runnable(){
				@Override
				public void run() {
					mGetCode.setText("获取短信验证码");
					mGetCode.setClickable(true);
				}
				
			});
			countdown=60;
		}
	}
	private TextView server;
	
	@SuppressLint("NewApi")
	public boolean checkInput()
	{
		// Checks in order that all four fields are non-empty and then that both passwords are
		// equal, and only the first failing check shows a toast. The phone format is not tested
		// here.
		boolean success=false;
		if(mPhoneNum.getText().toString().isEmpty()||mCode.getText().toString().isEmpty()||mPassWord.getText().toString().isEmpty()
				||mPassWord2.getText().toString().isEmpty())
		{
			Toast.makeText(this, "请确保信息完整！", Toast.LENGTH_SHORT).show();
		}else{
			if(!(mPassWord.getText().toString().equals(mPassWord2.getText().toString())))
			{
				Toast.makeText(this, "两次密码不一致！", Toast.LENGTH_SHORT).show();
			}else{
				success=true;
			}
		}
		return success;
	}
	
	/**
	 * Only what == 2, 3 and 404 reach the inner switch. It dismisses the dialog, then tells that the
	 * code was sent (2), shows success and finishes the activity (3) or shows the failure (404). Any
	 * other what is ignored.
	 */
	Handler mHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case Constants.REGISTER_CODE:
				case 404:
				case Constants.REGISTER:
				mProgressDialog.dismiss();
				switch (msg.what) {
				case Constants.REGISTER_CODE:
					if(msg.obj!=null)
					{
						Toast.makeText(RegisterActivity.this, "收到验证码！", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(RegisterActivity.this, "收不到验证码！", Toast.LENGTH_LONG).show();
					}
					break;
				case Constants.REGISTER:
					mProgressDialog.dismiss();
					Toast.makeText(RegisterActivity.this, "注册成功!",Toast.LENGTH_SHORT).show();
					finish();
					break;
				case 404:
					// The 404 reply must carry a non-null obj for toString to work.
					Toast.makeText(RegisterActivity.this, msg.obj.toString(),
							Toast.LENGTH_SHORT).show();
					break;
				}
				break;
			
			}
		};
	};

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		countdown=60;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(isChecked)
		{
			// The box already holds isChecked, so setChecked changes nothing and CompoundButton
			// fires no further callback.
			checkbox.setChecked(true);
		}else{
			checkbox.setChecked(false);
		}
	}
}

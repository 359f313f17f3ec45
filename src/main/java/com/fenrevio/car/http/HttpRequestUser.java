/*
 * Sends the user-account requests (login, registration code, registration and three-step password
 * recovery) as POSTs and routes their replies back to a Handler the caller supplies. Each request
 * method records its constant in tag and posts through invokePost with myHandler. response() later
 * parses the body according to tag, writes verification values into static fields of
 * RegisterActivity and Forget_pwd, and sends result or 404 messages. myHandler relays those
 * message codes to the handler given to init, so init must be called before any reply arrives.
 */
package com.fenrevio.car.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenrevio.car.Forget_pwd;
import com.fenrevio.car.RegisterActivity;
import com.fenrevio.car.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明 用户模块的请求
 * 
 */
public class HttpRequestUser extends HttpUtilPHP {
	/**
	 * Overwritten by every getInstance call, so it holds the most recently created object, not one
	 * shared instance.
	 */
	private static HttpRequestUser instance;
	private static Context context;
	private Handler handler;
	/**
	 * response() picks its parser from this value, so it follows whichever request method ran last
	 * on this instance.
	 */
	private int tag;
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * creates the instance; getInstance must run on a thread that has a Looper. Only the listed
	 * codes are forwarded, and the three Retrieve_password cases drop msg.obj.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.LOGIN_REQUEST:
				handler.sendMessage(handler.obtainMessage(Constants.LOGIN_REQUEST, msg.obj));
				break;
			case Constants.REGISTER_CODE:// 获取验证码调用
				System.out
						.println("---------------Constants.REGISTER_CODE-------终于进来了");
				handler.sendMessage(handler.obtainMessage(Constants.REGISTER_CODE, msg.obj));
				break;
			case Constants.REGISTER:// 注册调用
				handler.sendMessage(handler.obtainMessage(Constants.REGISTER, msg.obj));
				break;
			case Constants.Retrieve_password:// 找回密码第一步获取验证码回调
				handler.sendMessage(handler.obtainMessage(Constants.Retrieve_password));
				break;
			case Constants.Retrieve_password1:// 找回密码第二步验证码校验
				handler.sendMessage(handler.obtainMessage(Constants.Retrieve_password1));
				break;
			case Constants.Retrieve_password2:// 设置密码
				handler.sendMessage(handler.obtainMessage(Constants.Retrieve_password2));
				break;
			case 404:
				handler.sendMessage(handler.obtainMessage(404, msg.obj.toString()));
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Each call builds a new object and replaces both statics; the returned object still needs
	 * init before any reply is handled.
	 */
	public static HttpRequestUser getInstance(Context context) {
		instance = new HttpRequestUser();
		HttpRequestUser.context = context;
		return instance;
	}

	public HttpRequestUser init(Handler handler) {
		this.handler = handler;
		return this;
	}

	/*
	 * 登录请求
	 * @param name 账号,
	 * @param password 密码
	 */
	public void LoginRequest(String name, String password) {
		tag = Constants.LOGIN_REQUEST;
		String[][] mapArray = { { "name", name }, { "password", password } };
		invokePost(myHandler, Constants.LOGIN_REQUEST, HttpUrl.url + Interface.login,
				mapArray);
	}

	/*
	 * 发送注册验证码
	 * @param mobile
	 */
	public void GET_CODE(String mobile) {
		tag = Constants.REGISTER_CODE;
		String[][] mapArray = { { "mobile", mobile } };
		invokePost(myHandler, Constants.REGISTER_CODE,
				HttpUrl.url_c + Interface.REGISTER_CODE, mapArray);
	}

	public void RetrievePasswordSet(String mobile, String password) {
		tag = Constants.Retrieve_password2;
		String[][] mapArray = { { "mobile", mobile }, { "password", password } };
		invokePost(myHandler, Constants.Retrieve_password2,
				HttpUrl.url_b + Interface.Retrieve_password_set, mapArray);
	}

	public void RetrievePasswordCheck(String mobile, String sign, String mobilec,
			String mobile_codec) {
		tag = Constants.Retrieve_password1;
		String[][] mapArray = { { "mobile", mobile }, { "mobile_code", sign },
				{ "mobilec", mobilec }, { "mobile_codec", mobile_codec } };
		invokePost(myHandler, Constants.Retrieve_password1,
				HttpUrl.url_b + Interface.Retrieve_password_check, mapArray);
	}

	public void RetrievePassword(String mobile) {
		tag = Constants.Retrieve_password;
		String[][] mapArray = { { "mobile", mobile } };
		invokePost(myHandler, Constants.Retrieve_password,
				HttpUrl.url_b + Interface.Retrieve_password, mapArray);
	}

	/*
	 * 注册请求
	 * @param mobile 账号,
	 * @param sign 验证码,
	 * @param password 密码
	 */
	public void Register(String mobile, String sign, String mobilec, String mobile_codec,
			String password) {
		tag = Constants.REGISTER;
		String[][] mapArray = { { "mobile", mobile }, { "mobile_code", sign },
				{ "mobilec", mobilec }, { "mobile_codec", mobile_codec },
				{ "password", password } };
		invokePost(myHandler, Constants.REGISTER,
				HttpUrl.url_c + Interface.REGISTER, mapArray);
	}

	/**
	 * Decodes by tag, not by anything in the handler argument. Each branch compares the JSON code
	 * as a string, and a code that no branch lists sends nothing.
	 */
	@Override
	public void response(String response, Handler handler) {
		switch (tag) {
		case Constants.LOGIN_REQUEST:
			ParserUser.LoginParser(response, handler);
			break;

		case Constants.REGISTER_CODE:// 验证码获取回调
			if (response == null) {
				handler.sendMessage(handler.obtainMessage(404,
						"返回值为空~"));
				RegisterActivity.mobilec = null;
				RegisterActivity.mobile_codec = null;
			} else {
				try {
					JSONObject json = new JSONObject(response);
					System.out.println(json + "--------得到返回Json数据");
					// Example: a reply with code "2", mobile and mobile_code stores both values
					// and sends REGISTER_CODE with the mobile; code "0" sends a 404 about frequent
					// registration; code "1" sends nothing and leaves the fields as they were. A
					// body without a code key throws JSONException and lands in the catch.
					if (json.getString("code").equals("2")) {
						RegisterActivity.mobilec = json
								.getString("mobile");
						RegisterActivity.mobile_codec = json
								.getString("mobile_code");
						handler.sendMessage(handler.obtainMessage(Constants.REGISTER_CODE,
								RegisterActivity.mobilec));
					} else if (json.getString("code").equals("0")) {
						handler.sendMessage(handler.obtainMessage(
								404, "对不起，您的手机由于频繁注册，今天被禁用~"));
						RegisterActivity.mobilec = null;
						RegisterActivity.mobile_codec = null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(
							404, "获取验证码失败~"));
					RegisterActivity.mobilec = null;
					RegisterActivity.mobile_codec = null;
				}
			}
			break;
		case Constants.REGISTER:// 注册成功回调
			if (response == null) {
				handler.sendMessage(handler.obtainMessage(404,
						"返回值为空~"));
			} else {
				try {
					JSONObject json = new JSONObject(response);
					// Codes 2 and 1 both count as success and send REGISTER; only 1 carries a
					// text, so the receiver can tell them apart by whether msg.obj is null.
					if (json.getString("code").equals("2")) { // 获得返回值，判断是否注册成功
						handler.sendMessage(handler
								.obtainMessage(Constants.REGISTER));
					} else if (json.getString("code").equals("1")) {
						handler.sendMessage(handler
								.obtainMessage(Constants.REGISTER,
										"注册成功，没有次邀请人"));
					} else if (json.getString("code").equals("0")) {
						handler.sendMessage(handler.obtainMessage(
								404, "注册失败"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(
							404, "注册失败！"));
				}
			}
			break;
		case Constants.Retrieve_password:
			if (response == null) {
				handler.sendMessage(handler.obtainMessage(404,
						"返回值为空~"));
				Forget_pwd.mobilec = null;
				Forget_pwd.mobile_codec = null;
			} else {
				try {
					JSONObject json = new JSONObject(response);
					System.out.println(json + "--------得到返回Json数据");
					// Unlike the registration branch, success here only stores the values and
					// sends no message to the caller.
					if (json.getString("code").equals("2")) {
						Forget_pwd.mobilec = json.getString("mobile");
						Forget_pwd.mobile_codec = json
								.getString("mobile_code");
					} else if (json.getString("code").equals("0")) {
						handler.sendMessage(handler.obtainMessage(
								404, "对不起，您的手机由于频繁注册，今天被禁用~"));
						Forget_pwd.mobilec = null;
						Forget_pwd.mobile_codec = null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(
							404, "获取验证码失败~"));
					Forget_pwd.mobilec = null;
					Forget_pwd.mobile_codec = null;
				}
			}
			break;
		case Constants.Retrieve_password1:
			// No null check here: a null or malformed body raises an exception, and the catch
			// clears msg and reports 404. Codes other than 2 leave msg unchanged and send nothing.
			try {
				JSONObject json = new JSONObject(response);
				if (json.getString("code").equals("2")) {
					Forget_pwd.msg = json.getString("msg");
				}
			} catch (Exception e) {
				Forget_pwd.msg = null;
				handler.sendMessage(handler.obtainMessage(404, "验证码校验失败~"));
			}
			break;
		case Constants.Retrieve_password2:
			try {
				JSONObject json = new JSONObject(response);
				// code is stored for every parsed reply; only code 3 also keeps desc in msgs.
				Forget_pwd.code = json.getString("code");
				if (json.getString("code").equals("3")) {
					Forget_pwd.msgs = json.getString("desc");
				} else {
					Forget_pwd.msgs = null;
				}
				// handleMessage is called directly, so the caller's handler runs synchronously on
				// the current thread instead of receiving a queued message.
				handler.handleMessage(handler.obtainMessage(Constants.Retrieve_password2));
			} catch (Exception e) {
				handler.sendMessage(handler.obtainMessage(404, "修改密码失败~"));
			}
			break;
		default:
			break;
		}
	}

}

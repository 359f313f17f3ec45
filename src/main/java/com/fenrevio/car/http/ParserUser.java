/*
 * Parses the login response into a User and hands it to the caller's Handler synchronously through
 * handleMessage. A status.succeed of "1" sends the User with Constants.LOGIN_REQUEST. A null
 * response, any other status, or a JSONException sends what 404 with a text message.
 */
package com.fenrevio.car.http;

import android.os.Handler;
import android.util.Log;

import com.fenrevio.car.entity.User;
import com.fenrevio.car.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析关于用户的数据
 */
public class ParserUser {

	// 解析登录返回的用户信息
	public static void LoginParser(String content, Handler handler) {
		
		try {
			User user = new User();
			if (content == null) {
				handler.handleMessage(handler.obtainMessage(404, "登录失败"));
				return;
			}
			JSONObject jsonObject = new JSONObject(content);
			JSONObject status = jsonObject.getJSONObject("status");
			user.setSucceed(status.getString("succeed"));

			Log.i("user.Succeed=====", user.getSucceed());
			// Any value other than the exact string "1" is reported as a wrong account or
			// password.
			if (user.getSucceed().equals("1")) {
				// Session sid and uid plus the user's id, name and user_photo are all required;
				// any missing key sends the parse-error 404 instead of a partial User.
				JSONObject data = jsonObject.getJSONObject("data");
				JSONObject session = data.getJSONObject("session");

				user.setSid(session.getString("sid"));
				user.setUid(session.getString("uid"));
				
				JSONObject userObject = data.getJSONObject("user");
				
				user.setUser_id(userObject.getString("id"));
				user.setUser_name(userObject.getString("name"));
				user.setUser_photo(userObject.getString("user_photo"));
				
				handler.handleMessage(handler.obtainMessage(Constants.LOGIN_REQUEST, user));
			}else {
				handler.handleMessage(handler.obtainMessage(404, "账号密码不正确"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
		}

	}


}

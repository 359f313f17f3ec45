package com.fenrevio.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;

/** Account jobs: log in, register, reset a password, log out, profile header, avatar. */
public class AccountJobsTest extends JobTestBase {

	@Test
	public void logInFromTheMeTabShowsTheUser() {
		MainActivity main = startMain();
		tab(main, R.id.rb_main_04);
		assertEquals("请登录", text(main, R.id.user_name));
		main.findViewById(R.id.linear_login).performClick();
		LoginActivity login = follow(main, LoginActivity.class);
		((EditText) login.findViewById(R.id.login_username)).setText(USER);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		login.findViewById(R.id.login_submit).performClick();
		waitUntil("login", login::isFinishing);
		assertEquals("登录成功!", toast());
		comeBack(mainController);
		assertEquals(USER, text(main, R.id.user_name));
	}
}

package com.fenrevio.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.fenrevio.car.fragment.Fragment_home;
import com.fenrevio.car.home.ShopListActivity1;
import com.fenrevio.car.pop.CustomImageView;
import com.fenrevio.school.route.BaiduApplication;

import java.awt.image.BufferedImage;
import java.io.File;
import java.security.Permission;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Account jobs: location, version check, tabs, log in, register, reset a password, profile header, avatar. */
public class AccountJobsTest extends JobTestBase {
	private static final String USER2 = "13900000002";

	/** The location fix reaches the app, so a nearby-shops entry opens its list. */
	@Test
	public void locationFixLetsShopScreensOpen() {
		MainActivity main = startMain();
		assertEquals("陕西省西安市雁塔区", BaiduApplication.address);
		((GridView) main.findViewById(R.id.home_gridview01)).performItemClick(null, 1, 1);
		Intent shops = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopListActivity1.class.getName(), shops.getComponent().getClassName());
		assertEquals("2", shops.getStringExtra("cat_id"));
	}

	/** Without a fix a shop entry refuses with a toast and opens nothing. */
	@Test
	public void withoutLocationFixShopScreensRefuse() {
		System.setProperty("baidu.location.fix", "");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((GridView) main.findViewById(R.id.home_gridview01)).performItemClick(null, 2, 2);
		assertEquals("网络不给力,定位失败,请重新尝试", toast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** An out-of-date app offers the update; 确认 opens the apk download. */
	@Test
	public void versionCheckOffersTheDownload() {
		MainActivity main = startMain();
		waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本，更新快去看看吧~", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://downloads.example/app/andtiod/car.apk", download.getDataString());
		assertFalse(dialog.isShowing());
	}

	/** The tabs switch screens; back warns, and a second back within 2 s exits. */
	@Test
	public void tabsSwitchAndBackTwiceExits() throws InterruptedException {
		MainActivity main = startMain();
		tab(main, R.id.rb_main_02);
		assertEquals("商家", text(main, R.id.top_title));
		tab(main, R.id.rb_main_03);
		assertEquals("知  识  堂", text(main, R.id.top_title));
		tab(main, R.id.rb_main_04);
		assertEquals("个人中心", text(main, R.id.top_title));
		tab(main, R.id.rb_main_01);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout) instanceof Fragment_home);
		System.setSecurityManager(new SecurityManager() { // System.exit throws instead of ending the JVM
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			back(main);
			assertEquals("再按一次退出程序", toast());
			Thread.sleep(2100); // the app reads the wall clock
			int toasts = ShadowToast.shownToastCount();
			back(main);
			assertEquals(toasts + 1, ShadowToast.shownToastCount()); // too slow: warned again
			assertFalse(main.isFinishing());
			try {
				back(main);
				fail("the app did not exit");
			} catch (SecurityException e) {
				assertEquals("exit 0", e.getMessage());
			}
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(main.isFinishing());
	}

	/** Logging in from the Me tab shows the user there. */
	@Test
	public void logInFromTheMeTabShowsTheUser() {
		MainActivity main = startMain();
		tab(main, R.id.rb_main_04);
		assertEquals("请登录", text(main, R.id.user_name));
		click(main, R.id.linear_login);
		LoginActivity login = follow(main, LoginActivity.class);
		submit(login, USER, PASSWORD);
		waitUntil("login", login::isFinishing);
		assertEquals("登录成功!", toast());
		comeBack(mainController);
		assertEquals(USER, text(main, R.id.user_name));
	}

	/** The home header's 登录 opens the login screen; once logged in, the header no longer offers it. */
	@Test
	public void logInFromTheHomeHeader() {
		MainActivity main = startMain();
		assertEquals("登录", text(main, R.id.top_rigth));
		click(main, R.id.top_rigth);
		LoginActivity login = follow(main, LoginActivity.class);
		logIn(login, USER, PASSWORD);
		deliver(login, main);
		assertEquals("", text(main, R.id.top_rigth));
	}

	/** Log in asks for both fields and refuses a wrong password. */
	@Test
	public void logInChecksFieldsAndRefusesAWrongPassword() {
		LoginActivity login = openLogin();
		submit(login, "", "");
		assertEquals("请输入用户名", toast());
		submit(login, USER, "");
		assertEquals("请输入密码", toast());
		submit(login, USER, "654321");
		waitUntil("refusal", () -> "账号密码不正确".equals(toast()));
		assertFalse(login.isFinishing());
	}

	/** Register with the SMS code; the new account can then log in. */
	@Test
	public void registerWithSmsCodeThenLogIn() {
		LoginActivity login = openLogin();
		click(login, R.id.login_register);
		RegisterActivity register = follow(login, RegisterActivity.class);
		String phone = "13712345678";
		type(register, R.id.register_phoneNum, phone);
		click(register, R.id.register_getcode);
		waitUntil("SMS code", () -> phone.equals(RegisterActivity.mobilec));
		waitUntil("code sent", () -> "收到验证码！".equals(toast()));
		type(register, R.id.register_code, RegisterActivity.mobile_codec);
		type(register, R.id.register_password, "abc123");
		type(register, R.id.register_password2, "abc123");
		((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
		click(register, R.id.register_next);
		waitUntil("registration", register::isFinishing);
		assertEquals("注册成功!", toast());
		submit(login, phone, "abc123");
		waitUntil("login", login::isFinishing);
		assertEquals("登录成功!", toast());
		endCountdown(register, "countdown", R.id.register_getcode);
	}

	/** Register checks phone, terms, fields and passwords; a wrong SMS code is refused. */
	@Test
	public void registerChecksItsInputAndRefusesAWrongCode() {
		LoginActivity login = openLogin();
		click(login, R.id.login_register);
		RegisterActivity register = follow(login, RegisterActivity.class);
		click(register, R.id.register_getcode);
		assertEquals("请输入手机号码", toast());
		type(register, R.id.register_phoneNum, "1371234");
		click(register, R.id.register_getcode);
		assertEquals("输入手机号码有误", toast());
		click(register, R.id.register_next);
		assertEquals("请同意条款", toast());
		((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
		click(register, R.id.register_next);
		assertTrue(ShadowToast.showedToast("请确保信息完整！"));
		assertEquals("请确保信息正确！", toast());
		type(register, R.id.register_phoneNum, "13711112222");
		type(register, R.id.register_code, "1234567");
		type(register, R.id.register_password, "abc123");
		type(register, R.id.register_password2, "abc124");
		click(register, R.id.register_next);
		assertTrue(ShadowToast.showedToast("两次密码不一致！"));
		type(register, R.id.register_password2, "abc123");
		click(register, R.id.register_next);
		waitUntil("refusal", () -> "注册失败".equals(toast()));
		assertFalse(register.isFinishing());
	}

	/**
	 * Reset a forgotten password by SMS; the old password then fails and the new one logs in. A confirm
	 * before the code is checked does nothing; a refused change (the used code again) and an unanswered one
	 * are told.
	 */
	@Test
	public void resetAForgottenPasswordThenLogIn() {
		Forget_pwd.mobilec = Forget_pwd.mobile_codec = Forget_pwd.msg = Forget_pwd.msgs = null;
		LoginActivity login = openLogin();
		click(login, R.id.forget_password);
		Forget_pwd reset = follow(login, Forget_pwd.class);
		assertEquals("修 改 密 码", text(reset, R.id.top_title));
		type(reset, R.id.tl_number, USER2);
		click(reset, R.id.test_get_code);
		waitUntil("SMS code", () -> Forget_pwd.mobile_codec != null);
		type(reset, R.id.verification_code, Forget_pwd.mobile_codec + "0");
		click(reset, R.id.change_password);
		assertEquals("验证码输入错误", toast());
		type(reset, R.id.verification_code, Forget_pwd.mobile_codec);
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // the code check gets no answer
		click(reset, R.id.change_password);
		type(reset, R.id.enter_password, "new321");
		type(reset, R.id.again_enter_password, "new321");
		click(reset, R.id.confirm_password); // not checked yet: nothing to confirm
		System.setProperty("http.proxyPort", port);
		click(reset, R.id.change_password);
		waitUntil("code check", () -> "手机验证码验证成功！".equals(Forget_pwd.msg));
		type(reset, R.id.again_enter_password, "new322");
		click(reset, R.id.confirm_password);
		assertEquals("两次密码不一致", toast());
		type(reset, R.id.again_enter_password, "new321");
		click(reset, R.id.confirm_password);
		waitUntil("reset", reset::isFinishing);
		assertEquals("密码设置成功", toast());
		click(login, R.id.forget_password);
		Forget_pwd again = follow(login, Forget_pwd.class);
		type(again, R.id.tl_number, USER2);
		type(again, R.id.verification_code, Forget_pwd.mobile_codec);
		click(again, R.id.change_password);
		type(again, R.id.enter_password, "new999");
		type(again, R.id.again_enter_password, "new999");
		click(again, R.id.confirm_password);
		waitUntil("refused change", () -> "修改密码失败".equals(toast()));
		System.setProperty("http.proxyPort", "1"); // the server no longer answers
		click(again, R.id.confirm_password);
		waitUntil("no answer", () -> "修改密码失败~".equals(toast()));
		System.setProperty("http.proxyPort", port);
		assertFalse(again.isFinishing());
		submit(login, USER2, "654321");
		waitUntil("refusal", () -> "账号密码不正确".equals(toast()));
		submit(login, USER2, "new321");
		waitUntil("login", login::isFinishing);
		endCountdown(reset, "countdown", R.id.test_get_code);
	}

	/** The Me tab shows the logged-in user's number and downloads the avatar. */
	@Test
	public void profileHeaderShowsNameAndAvatar() {
		new File("/sdcard/car/head/1.jpg").delete();
		MainActivity main = startMain();
		login("1");
		tab(main, R.id.rb_main_04);
		assertEquals(USER, text(main, R.id.user_name));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_number).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.img1).getVisibility());
		waitUntil("avatar", () -> avatar(main) != null);
	}

	/** The avatar asks to log in, then offers the picker; a picked photo is shown and saved. */
	@Test
	public void changeTheAvatarToAPickedPhoto() throws Exception {
		File head = new File("/sdcard/car/head/1.jpg");
		head.delete();
		try {
			MainActivity main = startMain();
			tab(main, R.id.rb_main_04);
			click(main, R.id.img1);
			LoginActivity login = follow(main, LoginActivity.class);
			assertEquals("1", login.getIntent().getStringExtra("id"));
			submit(login, USER, PASSWORD);
			waitUntil("login", login::isFinishing);
			comeBack(mainController);
			waitUntil("downloaded avatar", () -> avatar(main) != null);
			click(main, R.id.img);
			AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("选择图片", shadowOf(picker).getTitle().toString());
			assertEquals("[拍照, 从相册选择]", Arrays.toString(shadowOf(picker).getItems()));
			shadowOf(picker).clickOnItem(1);
			IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
			File photo = new File(main.getCacheDir(), "gallery.png");
			ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
			shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(head.exists());
			assertEquals(300, avatar(main).getWidth());
		} finally {
			head.delete();
		}
	}

	private static void back(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Ends the screen's SMS-code countdown, so that no tick of its thread reaches a later test. */
	private static void endCountdown(Activity screen, String counter, int button) {
		ReflectionHelpers.setStaticField(screen.getClass(), counter, 0);
		waitUntil("countdown end", () -> "获取短信验证码".equals(text(screen, button)));
	}

	private LoginActivity openLogin() {
		MainActivity main = startMain();
		tab(main, R.id.rb_main_04);
		click(main, R.id.linear_login);
		return follow(main, LoginActivity.class);
	}

	/** The bitmap the round avatar view draws (it has no getter). */
	private static Bitmap avatar(MainActivity main) {
		try {
			java.lang.reflect.Field bitmap = CustomImageView.class.getDeclaredField("bitmap");
			bitmap.setAccessible(true);
			return (Bitmap) bitmap.get(main.findViewById(R.id.img));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}

package com.fenrevio.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.school.route.BaiduApplication;
import com.fenrevio.server.BackendServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each job through the app's real screens against the stand-in backend: the server is
 * started once, reset before every test, and set as the JVM's HTTP proxy; the location stand-in
 * gets a fix in Xi'an.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	/** Seed user with orders, coupons and comments. */
	protected static final String USER = "13800000001", PASSWORD = "123456";
	private static BackendServer server;

	@Before
	public void startServer() throws IOException {
		if (server == null) {
			server = BackendServer.start();
		} else {
			server.reset();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		System.setProperty("baidu.location.fix", "108.9480,34.2632,陕西省西安市雁塔区");
		// A fresh process has no fix until the location client reports one.
		BaiduApplication.mylontitude = BaiduApplication.mylatitude = 0;
	}

	protected ActivityController<MainActivity> mainController;

	/** Starts the app as the launcher does and waits for the location fix. */
	protected MainActivity startMain() {
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		waitUntil("location fix", () -> BaiduApplication.mylatitude != 0);
		return mainController.get();
	}

	/** Shows the given tab of the main screen. */
	protected static void tab(MainActivity main, int radioId) {
		((RadioButton) main.findViewById(radioId)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity comes to the front again after the one it started has finished. */
	protected static void comeBack(ActivityController<?> controller) {
		controller.pause().stop().restart().resume();
	}

	/** Idles the main looper until the condition holds (replies come from worker threads). */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Builds the activity that {@code from} started last, checking its class. */
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Pulls the list down from its top (true) or up from its bottom (false) and lets go. */
	protected static void pull(PullToRefreshListView view, boolean down) {
		ListView list = view.getRefreshableView();
		if (!down) {
			list.setSelection(list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
		float to = down ? 400 : 0;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, to, 0));
	}

	/** Logs in with the login screen the way the app opens it. */
	protected static void login(String id) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText(USER);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		login.findViewById(R.id.login_submit).performClick();
		waitUntil("login", login::isFinishing);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}

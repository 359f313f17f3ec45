package com.fenrevio.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.school.route.BaiduApplication;
import com.fenrevio.server.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
		} else {
			// setSelection(0) would skip the header, which is not selectable.
			for (int i = 0; i < list.getCount() && list.getFirstVisiblePosition() > 0; i++) {
				list.scrollListBy(-list.getHeight());
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		float to = down ? 400 : 0;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, to, 0));
	}

	/** Logs in with the login screen the way the app opens it. */
	protected static void login(String id) {
		logIn(Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("id", id)).setup().get(),
				USER, PASSWORD);
	}

	/** Types the account into the login screen, submits it and waits until the screen closes. */
	protected static void logIn(LoginActivity login, String user, String password) {
		submit(login, user, password);
		waitUntil("login", login::isFinishing);
	}

	protected static void submit(LoginActivity login, String user, String password) {
		type(login, R.id.login_username, user);
		type(login, R.id.login_password, password);
		click(login, R.id.login_submit);
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Taps the row or cell at this position as the user would, once the list has it. */
	protected static void tap(AdapterView<?> list, int position) {
		waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The content of the popup window shown last (a filter, sort or type menu). */
	protected static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Hands the finished screen's result to the screen that started it. */
	protected static void deliver(Activity finished, Activity caller) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the latest loading dialog has closed, i.e. the screen has shown its reply. */
	protected static void loaded() {
		shadowOf(Looper.getMainLooper()).idle();
		Dialog loading = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			loading = dialog instanceof LodingDialog ? dialog : loading;
		}
		Dialog last = loading;
		waitUntil("reply", () -> last == null || !last.isShowing());
	}

	/** The text of one view in each row of the list (headers left out), as its adapter draws them. */
	protected static List<String> rows(ListView list, int id) {
		List<String> texts = new ArrayList<>();
		for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return texts;
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}

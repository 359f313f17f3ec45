/*
 * Drives the Me tab and More screen end to end in Robolectric, asserting on toasts, the intents
 * each screen starts and the texts of views. Most tests follow one path: optionally log in, start
 * MainActivity, switch to tab rb_main_04 (or rb_main_03), click an entry, then use follow to build
 * the activity that click started. The private helpers openMore and openSettled bundle that
 * navigation, and row and title read list rows that are laid out. galleryPhoto answers a gallery
 * pick with a registered PNG, and exists probes an uploaded image over HTTP. Server replies arrive
 * on worker threads, so checks on server data go through waitUntil.
 */
package com.fenrevio.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrevio.car.home.AboutUsActivity;
import com.fenrevio.car.home.AboutUsActivitys;
import com.fenrevio.car.home.FeedbackActivity;
import com.fenrevio.car.home.HtmlActivity;
import com.fenrevio.car.home.SystemUpdateActivity;
import com.fenrevio.car.home.ViewUpdatesActivity;
import com.fenrevio.car.me.MoreActivity;
import com.fenrevio.car.me.ReserveActivity;
import com.fenrevio.car.me.SettledActivity;
import com.fenrevio.car.refresh.PullToRefreshListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Me and More jobs: log out, knowledge articles, merchant application, feedback, notices, versions, about, call. */
public class MeJobsTest extends JobTestBase {

	/** 退出登录 in More logs the user out; a second try says nobody is logged in. */
	@Test
	public void logOutFromMore() {
		// Logging in before startMain lets the Me tab show the seed user's name when the main
		// screen is built.
		login("1");
		MainActivity main = startMain();
		tab(main, R.id.rb_main_04);
		assertEquals(USER, text(main, R.id.user_name));
		MoreActivity more = openMore(main);
		more.findViewById(R.id.exit_login).performClick();
		assertEquals("注销成功", toast());
		assertTrue(more.isFinishing());
		// More has finished, so the main screen is taken through pause, stop, restart and resume
		// as if it came back to the front, and only then is the name expected to read 请登录.
		comeBack(mainController);
		assertEquals("请登录", text(main, R.id.user_name));
		// A second More screen, with nobody logged in: the same button only toasts, and the screen
		// stays open.
		more = openMore(main);
		more.findViewById(R.id.exit_login).performClick();
		assertEquals("您还未登录", toast());
		assertFalse(more.isFinishing());
	}

	/** The 知识堂 tab lists the articles, a row opens HtmlActivity; paging past the end and back. */
	@Test
	public void knowledgeArticlesPageAndOpen() {
		MainActivity main = startMain();
		tab(main, R.id.rb_main_03);
		assertEquals("知  识  堂", text(main, R.id.top_title));
		PullToRefreshListView view = (PullToRefreshListView) main.findViewById(R.id.fragment_reserve_list);
		ListView list = view.getRefreshableView();
		// The count includes the pull-to-refresh header at position 0, so the first article sits
		// at position 1, which is the position that title and performItemClick use below.
		waitUntil("articles", () -> list.getCount() == 7); // the pull header and six articles
		assertEquals("机油多久换一次？看完这篇就明白", title(list, 1));
		// row turns list position 1 into the matching child view, so the click gets the view the
		// user would tap.
		list.performItemClick(row(list, 1), 1, 1);
		HtmlActivity article = follow(main, HtmlActivity.class);
		assertEquals("机油多久换一次？看完这篇就明白", text(article, R.id.top_title));
		assertTrue(article.getIntent().getStringExtra("html").contains("矿物机油"));

		// Pulling up from the last row asks for the next page; the list is expected to stay at 7,
		// so no rows are appended after 没有更多加载.
		pull(view, false);
		waitUntil("last page", () -> "没有更多加载".equals(toast()));
		assertEquals(7, list.getCount());
		// The 当前第1页 toast is checked at once, before the reply; the wait afterwards expects 7 rows
		// again, so a refresh replaces the rows rather than adding to them.
		pull(view, true);
		assertEquals("当前第1页", toast());
		waitUntil("first page again", () -> list.getCount() == 7);
		// The latest dialog is expected to be closed once the first page has come back.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** A merchant application with a licence photo picked from the gallery is sent and the photo uploaded. */
	@Test
	public void merchantApplicationWithLicencePhoto() {
		SettledActivity settled = openSettled();
		assertEquals("上传营业执照", text(settled, R.id.tx_view));
		settled.findViewById(R.id.img).performClick();
		// Item 1 of the chooser dialog is the gallery entry, which must start an
		// ACTION_GET_CONTENT pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从相册选择
		Intent pick = shadowOf(settled).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The pick intent comes back with RESULT_OK and the URI registered by galleryPhoto; the
		// hint text is then expected to be empty and the image view to hold a drawable.
		shadowOf(settled).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto(settled)));
		assertEquals("", text(settled, R.id.tx_view));
		assertTrue(((ImageView) settled.findViewById(R.id.img)).getDrawable() != null);

		// fill pairs ids with values by index, so both lists must be given in the same order.
		fill(settled, new int[] { R.id.merchant_name, R.id.current_account, R.id.contacts, R.id.contact_number,
				R.id.region_of_the_genus, R.id.business_address },
				"小雁塔洗车行", "洗车 美容", "王先生", "13912345678", "雁塔区", "小寨东路8号");
		settled.findViewById(R.id.commit).performClick();
		waitUntil("application", settled::isFinishing);
		assertEquals("申请成功，等待审核...", toast());
		// The photo is uploaded when picked and again with the application.
		waitUntil("both uploads", () -> exists("http://img.example/upload/1.jpg") && exists("http://img.example/upload/2.jpg"));
	}

	/** A licence photo picked while the system rebuilt the application screen is taken and shown. */
	@Test
	public void merchantApplicationTakesAPickAfterTheScreenIsRebuilt() {
		SettledActivity settled = openSettled();
		settled.findViewById(R.id.img).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(settled).getNextStartedActivity();
		// setup(new Bundle()) builds a new instance with a saved state, and the pick result goes
		// to that new instance rather than to the one that started the pick.
		SettledActivity rebuilt = Robolectric.buildActivity(SettledActivity.class, settled.getIntent()).setup(new Bundle()).get();
		shadowOf(rebuilt).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto(rebuilt)));
		// The picked picture is 400×300, yet a width of 300 is asserted, so this checks the bitmap
		// the screen itself decodes and shows, not the raw file.
		assertEquals(300, ((BitmapDrawable) ((ImageView) rebuilt.findViewById(R.id.img)).getDrawable()).getBitmap().getWidth());
	}

	/** A 400×300 picture in the gallery, as the picker hands it back. */
	private static Uri galleryPhoto(Activity screen) {
		// The URI only has to match the one registered below, because the picker result carries
		// this same URI.
		Uri photo = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		return photo;
	}

	/** The application form checks each field in order, including the phone format. */
	@Test
	public void merchantApplicationChecksItsFields() {
		SettledActivity settled = openSettled();
		// contact_number is listed twice: first it gets the malformed "12345", which makes the
		// next submit fail the format check, and then a valid number overwrites it.
		int[] ids = { R.id.merchant_name, R.id.current_account, R.id.contacts, R.id.contact_number,
				R.id.contact_number, R.id.region_of_the_genus, R.id.business_address };
		String[] values = { "小雁塔洗车行", "洗车", "王先生", "12345", "13912345678", "雁塔区" };
		String[] toasts = { "请填写商家名称", "请填写经营项目", "请填写联系人", "请填写联电话", "手机号码格式错误",
				"请填写所属地区", "请填写商家地址" };
		// Trace: at i=0 a click toasts 请填写商家名称 and the name is typed in; at i=4 the click toasts
		// 手机号码格式错误; at i=6 values has no entry, so business_address is never filled and the form
		// is never sent.
		for (int i = 0; i < toasts.length; i++) {
			settled.findViewById(R.id.commit).performClick();
			assertEquals(toasts[i], toast());
			if (i < values.length) {
				((EditText) settled.findViewById(ids[i])).setText(values[i]);
			}
		}
		assertFalse(settled.isFinishing());
	}

	/** Logged out, 意见反馈 asks to log in first; then a typed feedback of a chosen type is sent. */
	@Test
	public void feedbackAfterLoggingInFromMore() {
		// No login here, so the feedback entry is expected to open the login screen instead of the
		// form.
		MoreActivity more = openMore(startMain());
		more.findViewById(R.id.suggestion_feedback).performClick();
		LoginActivity login = follow(more, LoginActivity.class);
		// More passes "25" as the id extra, and after login the screen is expected to finish with
		// result code 25.
		assertEquals("25", login.getIntent().getStringExtra("id"));
		fill(login, new int[] { R.id.login_username, R.id.login_password }, USER, PASSWORD);
		login.findViewById(R.id.login_submit).performClick();
		waitUntil("login", login::isFinishing);
		assertEquals(25, shadowOf(login).getResultCode());
		// follow at 423 already took the login intent, so the next started activity read here is
		// the feedback screen.
		more.findViewById(R.id.suggestion_feedback).performClick();
		FeedbackActivity feedback = follow(more, FeedbackActivity.class);
		assertEquals("意 见 反 馈", text(feedback, R.id.top_title));
		// chooseType also asserts that picking an option closes the popup.
		chooseType(feedback, R.id.serviceattitude);
		assertEquals("服务态度", text(feedback, R.id.textview));
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("门店服务很周到");
		feedback.findViewById(R.id.conmite).performClick();
		waitUntil("feedback sent", feedback::isFinishing);
		// Only the failure toast is pinned; any other reply counts as sent once the screen
		// finishes.
		assertNotEquals("反馈失败", toast());
	}

	/** Feedback needs a type and a text before it is sent. */
	@Test
	public void feedbackNeedsTypeAndText() {
		login("1");
		MoreActivity more = openMore(startMain());
		more.findViewById(R.id.suggestion_feedback).performClick();
		FeedbackActivity feedback = follow(more, FeedbackActivity.class);
		feedback.findViewById(R.id.conmite).performClick();
		assertEquals("请选择反馈类型", toast());
		chooseType(feedback, R.id.sys_report_a_problem);
		feedback.findViewById(R.id.conmite).performClick();
		assertEquals("请输入反馈内容", toast());
		assertFalse(feedback.isFinishing());
	}

	/** 系统通知 lists the notices, newest first; notices 2-4 open AboutUsActivity, others stay. */
	@Test
	public void systemNoticesOpenTheirDetail() {
		MoreActivity more = openMore(startMain());
		more.findViewById(R.id.pop_up_notification).performClick();
		SystemUpdateActivity notices = follow(more, SystemUpdateActivity.class);
		ListView list = (ListView) notices.findViewById(R.id.fragment_reserve_list);
		// This plain ListView has no pull header, so the four laid-out children are exactly the
		// notices and position 0 is the newest.
		waitUntil("notices", () -> list.getChildCount() == 4);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("春节期间营业安排", title(list, 0));
		list.performItemClick(row(list, 0), 0, 0);
		AboutUsActivity notice = follow(notices, AboutUsActivity.class);
		assertEquals("春节期间营业安排", text(notice, R.id.name_));
		// The expected date is worked out from today, eight days back, so the test does not depend
		// on the day it runs.
		assertEquals(LocalDate.now().minusDays(8).toString(), text(notice, R.id.time_));
		assertTrue(text(notice, R.id.content_).startsWith("春节期间部分门店"));
		// Row 3 starts nothing, and the intent for row 0 was already taken by follow, so no
		// started intent is left.
		list.performItemClick(row(list, 3), 3, 3); // 欢迎使用, id 1
		assertNull(shadowOf(notices).getNextStartedActivity());
	}

	/** 查看更新 shows the latest version's notes. */
	@Test
	public void viewUpdateParameters() {
		MoreActivity more = openMore(startMain());
		more.findViewById(R.id.View_Update_Parameters).performClick();
		ViewUpdatesActivity updates = follow(more, ViewUpdatesActivity.class);
		// The notes are filled in by the reply, so the title is polled rather than read once.
		waitUntil("version notes", () -> text(updates, R.id.name_).equals("1.1.0 版本更新"));
		assertEquals(LocalDate.now().minusDays(3).toString(), text(updates, R.id.time_));
		assertTrue(text(updates, R.id.content_).startsWith("1. 新增限时抢购"));
	}

	/** 关于我们 shows the company text. */
	@Test
	public void aboutUs() {
		MoreActivity more = openMore(startMain());
		more.findViewById(R.id.AboutUs).performClick();
		AboutUsActivitys about = follow(more, AboutUsActivitys.class);
		assertEquals("关于我们", text(about, R.id.top_title));
		assertTrue(text(about, R.id.textview).contains("O2O移动服务平台"));
	}

	/** 客服电话 asks first, then calls the service number. */
	@Test
	public void callCustomerService() {
		MoreActivity more = openMore(startMain());
		more.findViewById(R.id.ll_number).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("拨打客服电话", shadowOf(dialog).getTitle().toString());
		assertEquals("tel:000-55501234", shadowOf(dialog).getMessage().toString());
		// The positive button's handler runs on the main looper, so the looper is idled before the
		// started call intent is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialog shows the number with dashes, but the call URI is expected without them.
		assertEquals("tel:00055501234", call.getDataString());
	}

	/**
	 * Needs an already started main screen and leaves it on the Me tab.
	 */
	private MoreActivity openMore(MainActivity main) {
		tab(main, R.id.rb_main_04);
		main.findViewById(R.id.me_more).performClick();
		return follow(main, MoreActivity.class);
	}

	/**
	 * Logs in first, then opens 我要入驻 from the Me tab and checks its title, so each merchant test
	 * starts on the form.
	 */
	private SettledActivity openSettled() {
		login("1");
		MainActivity main = startMain();
		tab(main, R.id.rb_main_04);
		main.findViewById(R.id.me_settled).performClick();
		SettledActivity settled = follow(main, SettledActivity.class);
		assertEquals("我要入驻", text(settled, R.id.top_title));
		return settled;
	}

	private static void chooseType(FeedbackActivity feedback, int option) {
		feedback.findViewById(R.id.feedback_type).performClick();
		// The popup is taken from the application shadow as the latest one shown, which is the
		// type menu just opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(option).performClick();
		assertFalse(popup.isShowing());
	}

	/** The row shown for this list position. */
	private static View row(ListView list, int position) {
		// getChildAt counts only laid-out children, so the first visible position is subtracted; a
		// position that is off screen gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String title(ListView list, int position) {
		// Relies on each row's layout holding a TextView with id title.
		return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
	}

	private static void fill(Activity screen, int[] ids, String... values) {
		for (int i = 0; i < ids.length; i++) {
			((EditText) screen.findViewById(ids[i])).setText(values[i]);
		}
	}

	/** True if the stand-in's image host serves this address (through the test proxy). */
	private static boolean exists(String url) {
		try {
			// The request goes through the http.proxyHost and http.proxyPort set in the base
			// class, so the image host is answered by the local server.
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			return c.getResponseCode() == 200;
		} catch (IOException e) {
			// Any IOException counts as not there yet, which keeps the caller's waitUntil polling
			// instead of failing.
			return false;
		}
	}

	/** ReserveActivity, started on its own, opens as the empty screen it is. */
	@Test
	public void reserveScreenOpensEmpty() {
		// Built without an intent, straight from Robolectric, not through any screen of the app.
		ReserveActivity reserve = Robolectric.buildActivity(ReserveActivity.class).setup().get();
		assertFalse(reserve.isFinishing());
		// An empty content frame shows that the screen sets no layout of its own.
		assertEquals(0, ((ViewGroup) reserve.findViewById(android.R.id.content)).getChildCount());
	}
}

/*
 * Robolectric tests that drive the goods screens through their own views: the tyre list, the
 * flash-sale list, the product detail, the full comment list, booking, sharing, consulting, and
 * the maintenance and service goods screens. Each test reaches its screen in one of two ways. It
 * either starts the main screen and taps through to it, or builds the activity directly with a
 * cat_id or goods_id extra. It then polls with waitUntil until the asynchronous replies have
 * filled the views. Filters go through popups that first wait for the field holding the data the
 * popup lists, and booking goes through pickTime, which drives the date-time picker dialog. The
 * row helpers at the end read raw adapter positions and count data rows without header and footer
 * views.
 */
package com.fenrevio.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenrevio.car.home.ChangeTireActivity;
import com.fenrevio.car.home.ExamineCommentActivity;
import com.fenrevio.car.home.LinkActivityTime;
import com.fenrevio.car.home.MyAppointment;
import com.fenrevio.car.home.ShopDetaiParticularslActivity1;
import com.fenrevio.car.home.ShopDetail04Activity;
import com.fenrevio.car.home.ShopList04Activity;
import com.fenrevio.car.home.WebLinkActivity;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.chinesechock.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

/** Goods jobs: tyres, flash sale, product detail, all comments, booking, share, QQ consult, maintenance-item goods. */
public class GoodsJobsTest extends JobTestBase {

	/** The tyre list narrows by car model, then by brand; a tap opens that tyre. */
	@Test
	public void tyresFilterByModelAndBrandThenOpenTheTyre() {
		// The tyres helper returns only once at least one row has loaded, so the counts below see
		// the first unfiltered page of 10 goods.
		ChangeTireActivity tyres = tyres();
		ListView list = list(tyres);
		assertEquals("换轮胎", text(tyres, R.id.center_top_title));
		assertEquals(10, rows(list));
		// Position 1 is the first goods row, because rowText reads raw adapter positions and the
		// pull list keeps a header view at position 0.
		assertEquals("马牌 UC6 225/45R17", rowText(list, 1, R.id.goods_name));
		// Picking a model replaces the list with that model's goods: 10 rows become 4, and the
		// model name moves into type_name.
		pickModel(tyres, 0, 0); // 大众 / 朗逸
		assertEquals("朗逸", text(tyres, R.id.type_name));
		assertEquals(4, rows(list));
		// Brand filtering narrows the model-filtered list rather than replacing it, so 4 rows drop
		// to 1.
		pickBrand(tyres, 0);
		assertEquals("米其林", text(tyres, R.id.brand_textview));
		assertEquals(1, rows(list));
		assertEquals("￥629.00", rowText(list, 1, R.id.goods_shopprice));
		// Only one row is left, so position 1 is that row, and the opened detail must carry the
		// same goods_id.
		ShopDetaiParticularslActivity1 detail = open(tyres, list, 1);
		assertEquals("1072", detail.getIntent().getStringExtra("goods_id"));
		assertEquals("米其林 浩悦3 205/55R16", text(detail, R.id.goods_name));
	}

	/** An empty filter, "全部", paging past the last page and refreshing without doubled rows. */
	@Test
	public void tyresEmptyFilterResetAndPaging() {
		ChangeTireActivity tyres = tyres();
		ListView list = list(tyres);
		// The brand is picked before the model here, so the later model pick narrows an already
		// brand-filtered list.
		pickBrand(tyres, 5); // 韩泰
		assertEquals(2, rows(list));
		pickModel(tyres, 0, 2); // 大众 / 帕萨特: no 韩泰 tyre fits
		assertEquals("没有更多信息", toast());
		// An empty result shows the "没有更多信息" toast and keeps relative_layout visible instead of
		// clearing the screen.
		assertEquals(View.VISIBLE, tyres.findViewById(R.id.relative_layout).getVisibility());
		tyres.findViewById(R.id.change_imgview).performClick();
		// The "全部" entry of the model popup resets both filters, which the title texts and the
		// full row count of 10 confirm.
		popup().findViewById(R.id.all_pop).performClick();
		loaded();
		assertEquals("全部轮胎", text(tyres, R.id.type_name));
		assertEquals("品牌类型", text(tyres, R.id.brand_textview));
		assertEquals(10, rows(list));
		// Refreshing page 1 must replace the rows rather than append them, so the count stays at
		// 10 and is not doubled.
		pull(pullView(tyres), true);
		assertEquals("当前第1页", toast());
		loaded();
		assertEquals(10, rows(list));
		// A pull up past the last page toasts and leaves the 10 rows as they were.
		pull(pullView(tyres), false);
		loaded();
		assertEquals("没有更多信息", toast());
		assertEquals(10, rows(list));
		tap(list, 1);
		// After the refresh and the failed paging, the first row must still open the tyre it
		// shows, not stale adapter data.
		assertEquals("马牌 UC6 225/45R17", shadowOf(tyres).getNextStartedActivity().getStringExtra("goods_name"));
	}

	/** The flash-sale list from the home page narrows by car model; a tap opens that product. */
	@Test
	public void flashSaleFilterByModelThenOpenTheProduct() {
		// The flash-sale helper opens the first home 限时抢购 row and waits for its goods, 6 rows
		// before any filter.
		LinkActivityTime sale = flashSale();
		ListView list = list(sale);
		assertEquals("限时抢购", text(sale, R.id.center_top_title));
		assertEquals(6, rows(list));
		assertEquals("小保养（机油+机滤）", rowText(list, 1, R.id.goods_name));
		assertEquals("￥198.00", rowText(list, 1, R.id.goods_shopprice));
		// This uses the same brand and model indexes as the tyre test, and the list ends with the
		// same 4 rows.
		pickModel(sale, 0, 0); // 大众 / 朗逸
		assertEquals("朗逸", text(sale, R.id.type_name));
		assertEquals(4, rows(list));
		ShopDetaiParticularslActivity1 detail = open(sale, list, 1);
		assertEquals("1072", detail.getIntent().getStringExtra("goods_id"));
		assertEquals("米其林 浩悦3 205/55R16", text(detail, R.id.goods_name));
	}

	/** After a filter and a refresh, every row opens the product it shows; paging and "全部". */
	@Test
	public void flashSaleRowsOpenWhatTheyShowAfterRefresh() {
		LinkActivityTime sale = flashSale();
		ListView list = list(sale);
		// Here the model filter and a page-1 refresh both run before the taps, so the loop checks
		// rows rebuilt by the refresh.
		pickModel(sale, 0, 0);
		pull(pullView(sale), true);
		assertEquals("当前第1页", toast());
		loaded();
		// Every data row is tapped, and the started intent's goods_name must equal the text that
		// row shows, which catches a click handler reading a list other than the displayed one.
		for (int row = 1; row <= rows(list); row++) {
			tap(list, row);
			assertEquals(rowText(list, row, R.id.goods_name),
					shadowOf(sale).getNextStartedActivity().getStringExtra("goods_name"));
		}
		pull(pullView(sale), false);
		loaded();
		assertEquals("没有更多信息", toast());
		// Choosing "全部" after paging must restore the unfiltered 6 rows; the title reads "全部轮胎"
		// even on the flash-sale screen.
		sale.findViewById(R.id.change_imgview).performClick();
		popup().findViewById(R.id.all_pop).performClick();
		loaded();
		assertEquals("全部轮胎", text(sale, R.id.type_name));
		assertEquals(6, rows(list));
	}

	/** The detail shows name, prices, sold count, pictures, description, latest comments; quantity +/−. */
	@Test
	public void productDetailShowsTheProduct() {
		// The product helper opens row 2 of the flash sale, which is tyre 1072.
		ShopDetaiParticularslActivity1 detail = product();
		assertEquals("产  品  详  情  ", text(detail, R.id.center_top_title));
		assertEquals("629.00", text(detail, R.id.goods_price));
		assertEquals("719.00", text(detail, R.id.market_price));
		assertEquals("已售140件", text(detail, R.id.list_number));
		// The picture pager holds one page per product picture, 3 here.
		assertEquals(3, ((ViewPager) detail.findViewById(R.id.shop_detail_vp)).getAdapter().getCount());
		WebView web = (WebView) detail.findViewById(R.id.web_taobao);
		// The description reaches the WebView through loadData once the reply arrives, so the test
		// waits for the last loaded data before reading its HTML.
		waitUntil("description", () -> shadowOf(web).getLastLoadData() != null);
		assertTrue(shadowOf(web).getLastLoadData().data.contains("<h3>米其林 浩悦3 205/55R16</h3>"));
		// comments_all swaps the description for the latest comments: the comment list becomes
		// visible and the WebView is set to GONE.
		detail.findViewById(R.id.comments_all).performClick();
		ListView comments = (ListView) detail.findViewById(R.id.listview1);
		waitUntil("latest comments", () -> comments.getAdapter() != null);
		assertEquals(View.VISIBLE, comments.getVisibility());
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(1, comments.getAdapter().getCount());
		// The comment list has no header, so its first comment is at position 0, unlike the pull
		// lists.
		assertEquals("139****0002", rowText(comments, 0, R.id.author));
		assertEquals("   静音效果明显，高速也很稳。", rowText(comments, 0, R.id.content));
		// The quantity starts at 1: + gives 2, the first − gives 1, and the second − stays at 1
		// and toasts the minimum.
		detail.findViewById(R.id.qty_add_btn).performClick();
		assertEquals("2", text(detail, R.id.etpcount));
		detail.findViewById(R.id.qty_min_btn).performClick();
		detail.findViewById(R.id.qty_min_btn).performClick();
		assertEquals("1", text(detail, R.id.etpcount));
		assertEquals("数量最少为1", toast());
	}

	/** An emptied quantity goes back to 1 on + and on −. */
	@Test
	public void emptiedQuantityGoesBackToOne() {
		ShopDetaiParticularslActivity1 detail = product();
		// An empty quantity field is treated as no quantity, and either button then resets it to 1
		// rather than failing to parse.
		type(detail, R.id.etpcount, "");
		click(detail, R.id.qty_add_btn);
		assertEquals("1", text(detail, R.id.etpcount));
		type(detail, R.id.etpcount, "");
		click(detail, R.id.qty_min_btn);
		assertEquals("1", text(detail, R.id.etpcount));
	}

	/** "查看全部评论" lists every comment; paging past the end and back. */
	@Test
	public void allCommentsPageToTheEnd() {
		ShopDetaiParticularslActivity1 detail = product();
		detail.findViewById(R.id.comments_all).performClick();
		// all_appraise is reached only after comments_all has shown the comment area; it opens
		// ExamineCommentActivity.
		detail.findViewById(R.id.all_appraise).performClick();
		ExamineCommentActivity all = follow(detail, ExamineCommentActivity.class);
		assertEquals("评 论 列 表", text(all, R.id.top_title));
		PullToRefreshListView pulls = (PullToRefreshListView) all.findViewById(R.id.lvs_toy_list);
		ListView list = pulls.getRefreshableView();
		// This list starts without an adapter, and rows counts 0 in that state, so the wait can
		// poll before the reply arrives.
		waitUntil("comments", () -> rows(list) > 0);
		assertEquals(1, rows(list));
		assertEquals("139****0002", rowText(list, 1, R.id.author));
		// Refreshing and paging past the end must both keep the single comment, neither losing it
		// nor doubling it.
		pull(pulls, true);
		assertEquals("当前第1页", toast());
		loaded();
		assertEquals(1, rows(list));
		pull(pulls, false);
		loaded();
		assertEquals("没有更多信息", toast());
		assertEquals(1, rows(list));
	}

	/** Booking asks to log in, refuses a past time, then books and shows it in my appointments. */
	@Test
	public void bookingNeedsLoginRefusesThePastAndShowsTheBooking() {
		ShopDetaiParticularslActivity1 detail = product();
		// Without a session, subscribe starts LoginActivity with id "5" instead of the picker.
		detail.findViewById(R.id.subscribe).performClick();
		Intent request = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), request.getComponent().getClassName());
		assertEquals("5", request.getStringExtra("id"));
		login("5");
		// Delivering result code 5 back to the detail stands in for returning from the login
		// screen; login("5") has already stored the session.
		shadowOf(detail).receiveResult(request, 5, new Intent());
		detail.findViewById(R.id.qty_add_btn).performClick();

		// Day index 0 at 00:00 is today at midnight, which lies in the past, so the booking is
		// refused with a toast.
		pickTime(detail, R.id.subscribe, 0, 0, 0);
		assertEquals("不能预约当前时间之前的服务!", toast());
		// After the refusal the picker is no longer showing and no screen was started.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(detail).getNextStartedActivity());

		// Day index 1 at 10:30 means tomorrow; the booking finishes the detail and opens
		// MyAppointment.
		pickTime(detail, R.id.subscribe, 1, 10, 30);
		waitUntil("booking", detail::isFinishing);
		assertEquals("预约成功", toast());
		MyAppointment mine = follow(detail, MyAppointment.class);
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.fragment_reserve_list)).getRefreshableView();
		waitUntil("appointments", () -> rows(list) > 0);
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, 1);
		// The expected time is built the way the appointment list prints it; for example, a
		// booking made on 2 March expects "<that year>-03-03 10:30:00".
		String when = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 10:30:00";
		assertTrue("booking at " + when + " listed", listed(list, "米其林 浩悦3 205/55R16", when));
	}

	/** The share button hands the app's title and text to the share intent. */
	@Test
	public void shareHandsTheTitleToTheShareIntent() {
		ShopDetaiParticularslActivity1 detail = product();
		// The expected share subject is the app name, read from the main screen's top title.
		String appName = text(mainController.get(), R.id.top_title);
		detail.findViewById(R.id.right_img1).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		// The share button starts a chooser, and the ACTION_SEND intent rides inside it as
		// EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(appName, share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("在线预约,免费洗爱车"));
	}

	/** "咨询" opens the QQ chat link in the web screen. */
	@Test
	public void consultOpensTheQqLink() {
		ShopDetaiParticularslActivity1 detail = product();
		detail.findViewById(R.id.consult).performClick();
		WebLinkActivity web = follow(detail, WebLinkActivity.class);
		String qq = "http://wpa.qq.com/msgrd?v=3&uin=100000000&site=qq&menu=yes";
		// The link must reach the web screen both as its "web" extra and as the URL its WebView
		// actually loaded.
		assertEquals(qq, web.getIntent().getStringExtra("web"));
		assertEquals(qq, shadowOf((WebView) web.findViewById(R.id.web_taobao)).getLastLoadedUrl());
	}

	/** A maintenance item's goods (started with its cat_id) narrow by car model and sort by price; taps open the row shown. */
	@Test
	public void maintenanceItemGoodsFilterSortAndOpen() {
		// The activity is built directly with cat_id "78" and no extra navigation; setup takes it
		// through create, start and resume.
		ShopList04Activity goods = Robolectric.buildActivity(ShopList04Activity.class,
				new Intent().putExtra("cat_id", "78")).setup().get();
		ListView list = list(goods);
		waitUntil("goods", () -> rows(list) == 3);
		assertEquals("嘉实多 极护 5W-40 全合成机油 4L", rowText(list, 1, R.id.goods_name));
		goods.findViewById(R.id.content_btn_01).performClick();
		View pop = popup();
		// The car popup holds two lists: the first lists makes, and a tap on it fills the second
		// with that make's models.
		ListView makes = (ListView) pop.findViewById(R.id.pop_list_1), models = (ListView) pop.findViewById(R.id.pop_list_2);
		tap(makes, 1); // 丰田
		tap(models, 0); // 卡罗拉
		// Choosing the model reloads the goods, 3 rows become 2, and the first row changes.
		waitUntil("filtered goods", () -> rows(list) == 2);
		assertEquals("壳牌 喜力 HX7 5W-30 半合成机油 4L", rowText(list, 1, R.id.goods_name));
		tap(list, 1);
		// The tap must open the goods now in row 1 (1084), not the one that sat there before
		// filtering (1082).
		assertEquals("1084", shadowOf(goods).getNextStartedActivity().getStringExtra("goods_id"));
		goods.findViewById(R.id.content_btn_02).performClick();
		// The goodevaluate entry sorts by price from high to low; the button label changes and the
		// row count stays at 2.
		popup().findViewById(R.id.goodevaluate).performClick();
		waitUntil("sorted goods", () -> rowText(list, 1, R.id.goods_name).startsWith("美孚1号"));
		assertEquals("从高到低", ((TextView) goods.findViewById(R.id.content_btn_02)).getText().toString());
		assertEquals(2, rows(list));
	}

	/** A pull past the last page keeps the goods shown, and a tap opens the one tapped. */
	@Test
	public void maintenanceItemGoodsPastTheLastPage() {
		ShopList04Activity goods = Robolectric.buildActivity(ShopList04Activity.class,
				new Intent().putExtra("cat_id", "78")).setup().get();
		ListView list = list(goods);
		waitUntil("goods", () -> rows(list) == 3);
		pull(pullView(goods), false);
		// The toast is polled because the pull-up reply arrives asynchronously.
		waitUntil("no more", () -> "没有更多信息".equals(toast()));
		tap(list, 1);
		// Row 1 still opens the original first goods, 1082, so the failed page did not change the
		// rows behind the list.
		assertEquals("1082", shadowOf(goods).getNextStartedActivity().getStringExtra("goods_id"));
	}

	/** A service goods (started with its goods_id) shows its shop and priced services; 预约 needs a session, refuses a past time and books it at the time picked (text measured for real, so the picker's columns must share the width). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void serviceGoodsDetailBookedAtThePickedTime() {
		startMain();
		ShopDetail04Activity service = Robolectric.buildActivity(ShopDetail04Activity.class,
				new Intent().putExtra("goods_id", "1082")).setup().get();
		// The service detail loads asynchronously, so the test waits for a non-empty name before
		// reading the shop fields.
		waitUntil("service goods", () -> text(service, R.id.shop_detail_name).length() > 0);
		assertEquals("嘉实多 极护 5W-40 全合成机油 4L", text(service, R.id.shop_detail_name));
		assertEquals("西安市莲湖区大兴东路33号", text(service, R.id.shop_detail_address));
		assertEquals("029-89682180", text(service, R.id.shop_detail_tell));
		ListView services = (ListView) service.findViewById(R.id.shop_detail_attr);
		assertEquals(2, services.getAdapter().getCount());
		// Each priced service is one adapter row; row 0's current_money shows its price in the
		// "￥60" form.
		assertEquals("￥60", ((TextView) services.getAdapter().getView(0, null, services)
				.findViewById(R.id.current_money)).getText().toString());
		click(service, R.id.shop_detail_yuyue);
		// Without a session, booking fails with a toast instead of opening the login screen as the
		// product detail does.
		waitUntil("refusal without a session", () -> "预约失败".equals(toast()));
		login("5");
		pickTime(service, R.id.shop_detail_yuyue, 0, 0, 0);
		assertEquals("不能预约当前时间之前的服务!", toast());
		// Day index 2 at 09:15 means the day after tomorrow, and the expected time below adds 2
		// days to match.
		pickTime(service, R.id.shop_detail_yuyue, 2, 9, 15);
		waitUntil("booking", service::isFinishing);
		assertEquals("预约成功", toast());
		MyAppointment mine = follow(service, MyAppointment.class);
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.fragment_reserve_list)).getRefreshableView();
		waitUntil("appointments", () -> rows(list) > 0);
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, 2);
		String when = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 09:15:00";
		assertTrue(listed(list, "嘉实多 极护 5W-40 全合成机油 4L", when));
	}

	// ---------------------------------------------------------------- helpers

	/** True if the appointment list shows this goods at this time. */
	private static boolean listed(ListView list, String goods, String when) {
		// Positions run from 1 to rows, matching the header at position 0; a list without rows
		// returns false, and both texts must match in the same row.
		for (int row = 1; row <= rows(list); row++) {
			if (rowText(list, row, R.id.goods_name).equals(goods) && rowText(list, row, R.id.appoint_time).equals(when)) {
				return true;
			}
		}
		return false;
	}

	/** Home grid cell 7 (换轮胎) → the tyre list, loaded. */
	private ChangeTireActivity tyres() {
		MainActivity main = startMain();
		// Cell 7 of the home grid is 换轮胎; follow picks up the activity that the tap started.
		tap((AdapterView<?>) main.findViewById(R.id.home_gridview01), 7);
		ChangeTireActivity tyres = follow(main, ChangeTireActivity.class);
		waitUntil("tyres", () -> rows(list(tyres)) > 0);
		return tyres;
	}

	/** The first row of the home 限时抢购 list → the flash-sale goods, loaded. */
	private LinkActivityTime flashSale() {
		MainActivity main = startMain();
		ListView limits = (ListView) main.findViewById(R.id.list_1);
		// The home limited-offer list fills asynchronously, and tapping row 0 before it has rows
		// would open nothing.
		waitUntil("limited offers", () -> limits.getAdapter().getCount() > 0);
		tap(limits, 0);
		LinkActivityTime sale = follow(main, LinkActivityTime.class);
		waitUntil("flash sale", () -> rows(list(sale)) > 0);
		return sale;
	}

	/** The flash-sale tyre 1072 (second row) opened from the home page. */
	private ShopDetaiParticularslActivity1 product() {
		LinkActivityTime sale = flashSale();
		// Row 2 is the second goods row, tyre 1072, because row 0 is the header.
		return open(sale, list(sale), 2);
	}

	private static ShopDetaiParticularslActivity1 open(Activity from, ListView list, int row) {
		tap(list, row);
		ShopDetaiParticularslActivity1 detail = follow(from, ShopDetaiParticularslActivity1.class);
		// The detail fills goods_name from its own reply, so returning earlier would let callers
		// read empty views.
		waitUntil("product", () -> text(detail, R.id.goods_name).length() > 0);
		return detail;
	}

	/** Opens the car-model popup and picks a brand, then one of its models. */
	private static void pickModel(Activity screen, int brand, int model) {
		// The car-model popup lists the screen's "list" field as it stands when opened, so the
		// test waits until that field is set before opening it.
		waitUntil("car models", () -> ReflectionHelpers.getField(screen, "list") != null);
		screen.findViewById(R.id.change_imgview).performClick();
		View pop = popup();
		tap((ListView) pop.findViewById(R.id.pop_list_1), brand);
		// The second list is tapped only after the first tap, which fills it with the chosen
		// brand's models.
		tap((ListView) pop.findViewById(R.id.pop_list_2), model);
		// loaded() follows each pick so that the filtered reply has been applied before callers
		// count rows.
		loaded();
	}

	/** Opens the tyre-brand popup once the brands have arrived (it lists those loaded when it opens) and picks a brand. */
	private static void pickBrand(Activity screen, int brand) {
		waitUntil("brands", () -> ReflectionHelpers.getField(screen, "list_cx") != null);
		// The brand popup is opened from the view linearlayou, not from change_imgview, which
		// opens the model popup.
		screen.findViewById(R.id.linearlayou).performClick();
		tap((ListView) popup().findViewById(R.id.pop_list_1), brand);
		loaded();
	}

	/** Taps the booking button, then sets day offset, hour and minute in the picker it brings up, then 确定. */
	private static void pickTime(Activity screen, int button, int day, int hour, int minute) {
		// Booking and picking share the button: once the login checks pass, the tap brings up the
		// DateTimePickerDialog.
		screen.findViewById(button).performClick();
		// The wait needs both the dialog type and isShowing, since an earlier dialog or
		// toast-related dialog may still be the latest one.
		waitUntil("time picker", () -> ShadowDialog.getLatestDialog() instanceof DateTimePickerDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		NumberPicker minutes = (NumberPicker) picker.findViewById(R.id.np_minute);
		// With native graphics the minute column must have a width and end inside its parent; a
		// column squeezed out of the row would fail here.
		assertTrue("minute column shown", minutes.getWidth() > 0 && minutes.getRight() <= ((View) minutes.getParent()).getWidth());
		((NumberPicker) picker.findViewById(R.id.np_date)).setValue(day);
		((NumberPicker) picker.findViewById(R.id.np_hour)).setValue(hour);
		// The date column takes a day offset index (0 is today), the hour column takes 0–23, and
		// the minute column takes the minute.
		minutes.setValue(minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by 确定, so the toast, the finish and the
		// started activity can be seen straight after return.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static PullToRefreshListView pullView(Activity screen) {
		// The goods screens used here all keep their pull list under goods_list_lv, so both
		// helpers assume that id.
		return (PullToRefreshListView) screen.findViewById(R.id.goods_list_lv);
	}

	private static ListView list(Activity screen) {
		return pullView(screen).getRefreshableView();
	}

	private static int rows(ListView list) {
		// The header and footer views are left out of the count; an adapter of 12 with one of each
		// gives 10, and a list without an adapter counts 0.
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String rowText(ListView list, int position, int id) {
		// A fresh row view is built from the adapter instead of reading on-screen children, so
		// rows outside the visible area can be read too.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}

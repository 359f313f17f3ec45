package com.fenrevio.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrevio.car.home.Home01_04Activity;
import com.fenrevio.car.home.LinkActivityTime;
import com.fenrevio.car.home.ShopListActivity1;
import com.fenrevio.car.home.ShopListActivity2;
import com.fenrevio.car.home.WebLinkAct;
import com.fenrevio.car.home.WebLinkActivity;
import com.fenrevio.school.route.BaiduApplication;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Home jobs: banner, flash-sale countdown, promotions, limited-time offers, web tools, service categories. */
public class HomeJobsTest extends JobTestBase {

	/** The banner shows one page and one dot per banner of the reply; tapping the page shown opens its link. */
	@Test
	public void bannerShowsThePagesOfTheReplyAndOpensTheTappedOne() {
		MainActivity main = startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp);
		waitUntil("banner", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.indicator)).getChildCount());
		pager.setCurrentItem(2, false);
		int shown = tapShownPage(pager);
		Intent web = follow(main, WebLinkActivity.class).getIntent();
		assertEquals("http://app.example/banner/" + (shown + 1) + ".html", web.getStringExtra("web"));
	}

	/** The banner's scroll thread ends when the Home view goes (another tab) and runs again once Home is back. */
	@Test
	public void bannerScrollThreadEndsWithTheHomeView() {
		MainActivity main = startMain();
		waitUntil("banner", () -> ((ViewPager) main.findViewById(R.id.vp)).getAdapter() != null);
		Object home = ReflectionHelpers.getField(main, "mF1");
		Thread scroll = ReflectionHelpers.getField(home, "myThread");
		tab(main, R.id.rb_main_02);
		waitUntil("scroll thread ends", () -> !scroll.isAlive());
		tab(main, R.id.rb_main_01);
		assertTrue(((Thread) ReflectionHelpers.getField(home, "myThread")).isAlive());
	}

	/** The countdown shows the time left until the current flash-sale window ends, and ticks. */
	@Test
	public void countdownShowsTheTimeLeftAndTicks() {
		MainActivity main = startMain();
		waitUntil("countdown", () -> main.findViewById(R.id.time_to_make_appointment1).getVisibility() == View.VISIBLE);
		LocalDateTime now = LocalDateTime.now(), end = null;
		for (LocalDateTime t : new LocalDateTime[] { LocalDate.now().atTime(12, 0), LocalDate.now().atTime(21, 0),
				LocalDate.now().plusDays(1).atTime(12, 0) }) {
			end = end == null && t.isAfter(now) ? t : end;
		}
		long shown = secondsShown(main);
		assertTrue(shown + " vs " + end, Math.abs(Duration.between(now, end).getSeconds() - shown) <= 5);
		waitUntil("tick", () -> secondsShown(main) < shown);
	}

	/** The discount promotions of the reply are listed; a row opens WebLinkAct with that row's page. */
	@Test
	public void promotionRowOpensItsPage() {
		MainActivity main = startMain();
		AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.listview_cuxiao1);
		waitUntil("promotions", () -> list.getChildCount() == 3);
		assertEquals("夏季空调清洗 低至68元", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
		tap(list, 1);
		WebLinkAct page = follow(main, WebLinkAct.class);
		assertEquals("http://app.example/promo/aircon.html", page.getIntent().getStringExtra("web"));
		assertEquals("打 折 促 销", text(page, R.id.top_title));
	}

	/** Every limited-time offer of the reply shows; tapping one opens LinkActivityTime for category 88. */
	@Test
	public void limitedTimeOffersAllShowAndOpenCategory88() {
		MainActivity main = startMain();
		AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.list_1);
		waitUntil("offers", () -> list.getAdapter().getCount() == 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("rows shown", 3, list.getChildCount());
		tap(list, 1);
		assertEquals("88", follow(main, LinkActivityTime.class).getIntent().getStringExtra("cat_id"));
	}

	/** The weather, violation and liability cells open WebLinkActivity titled with the tool and its site. */
	@Test
	public void webToolCellsOpenTheirSites() {
		MainActivity main = startMain();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.home_gridview01);
		String[][] tools = { { "天气查询", "http://m.weather.com.cn/mweather/101110101.shtml" },
				{ "违章查询", "http://m2.weizhang8.cn/" }, { "责任划分", "http://www.360doc.cn/article/2437878_74440420.html" } };
		for (int i = 0; i < 3; i++) {
			tap(grid, 4 + i);
			WebLinkActivity tool = follow(main, WebLinkActivity.class);
			assertEquals(tools[i][0], text(tool, R.id.top_title));
			assertEquals(tools[i][1], tool.getIntent().getStringExtra("web"));
		}
	}

	/** 汽车美容 lists its types, its banner opens its link, a type opens ShopListActivity1; 汽车保养 opens ShopListActivity2. */
	@Test
	public void serviceCategoriesListTypesAndOpenShopLists() {
		MainActivity main = startMain();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.home_gridview01);
		tap(grid, 0);
		Home01_04Activity beauty = follow(main, Home01_04Activity.class);
		assertEquals("美容服务 ", text(beauty, R.id.top_title));
		AdapterView<?> types = waitForTypes(beauty);
		assertEquals("打蜡抛光", ((TextView) types.getChildAt(1).findViewById(R.id.home_title)).getText().toString());
		ViewPager pager = (ViewPager) beauty.findViewById(R.id.vp);
		waitUntil("banner", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		int shown = tapShownPage(pager);
		assertEquals("http://app.example/banner/" + (shown + 1) + ".html",
				follow(beauty, WebLinkActivity.class).getIntent().getStringExtra("web"));
		tap(types, 1);
		Intent shops = follow(beauty, ShopListActivity1.class).getIntent();
		assertEquals("12", shops.getStringExtra("cat_id"));
		assertEquals("打蜡抛光", shops.getStringExtra("cat_name"));

		tap(grid, 3);
		Home01_04Activity care = follow(main, Home01_04Activity.class);
		assertEquals("保养服务", text(care, R.id.top_title));
		tap(waitForTypes(care), 0);
		assertEquals("41", follow(care, ShopListActivity2.class).getIntent().getStringExtra("cat_id"));
	}

	/** Closing a service category screen ends its banner's auto-scroll thread. */
	@Test
	public void closedServiceCategoryStopsItsBannerThread() throws InterruptedException {
		MainActivity main = startMain();
		tap((AdapterView<?>) main.findViewById(R.id.home_gridview01), 0);
		ActivityController<Home01_04Activity> beauty = Robolectric.buildActivity(Home01_04Activity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ViewPager pager = (ViewPager) beauty.get().findViewById(R.id.vp);
		waitUntil("banner", () -> pager.getAdapter() != null);
		Thread ticks = ReflectionHelpers.getField(beauty.get(), "myThread");
		beauty.pause().stop().destroy();
		ticks.join(3000);
		assertFalse("banner thread still running", ticks.isAlive());
	}

	/** Without a location fix a service type does not open its shops and says why. */
	@Test
	public void serviceTypeNeedsALocationFix() {
		MainActivity main = startMain();
		tap((AdapterView<?>) main.findViewById(R.id.home_gridview01), 0);
		Home01_04Activity beauty = follow(main, Home01_04Activity.class);
		AdapterView<?> types = waitForTypes(beauty);
		BaiduApplication.mylontitude = BaiduApplication.mylatitude = 0;
		tap(types, 0);
		assertEquals("网络不给力,定位失败,请重新尝试", toast());
		assertNull(shadowOf(beauty).getNextStartedActivity());
	}

	private static AdapterView<?> waitForTypes(Home01_04Activity screen) {
		AdapterView<?> types = (AdapterView<?>) screen.findViewById(R.id.meirong_gridview);
		waitUntil("service types", () -> types.getChildCount() == 4);
		return types;
	}

	/** Taps the banner page that is in view and returns its position. */
	private static int tapShownPage(ViewPager pager) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX()) {
				page.performClick();
				return page.getLeft() / pager.getWidth();
			}
		}
		throw new AssertionError("no banner page in view");
	}

	/** The countdown as the user reads it ("N天 h:m:s"), in seconds. */
	private static long secondsShown(MainActivity main) {
		String days = text(main, R.id.time_to_make_appointment1);
		assertTrue(days, days.endsWith("天"));
		return Long.parseLong(days.replace("天", "")) * 86400
				+ Long.parseLong(text(main, R.id.time_to_make_appointment2)) * 3600
				+ Long.parseLong(text(main, R.id.time_to_make_appointment3)) * 60
				+ Long.parseLong(text(main, R.id.time_to_make_appointment4));
	}
}

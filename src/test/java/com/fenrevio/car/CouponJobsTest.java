/*
 * Drives the coupon screens through the JobTestBase helpers: the coupon centre, a coupon's detail,
 * the voucher screen and the three tabs of my coupons. Each claim is checked twice, once
 * succeeding and once refused as a repeat. Lists are read through their adapters, after loaded()
 * wherever the screen fetches data.
 */
package com.fenrevio.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ListView;

import com.fenrevio.car.home.Couponparticulars;
import com.fenrevio.car.home.HomeCouponActivity;
import com.fenrevio.car.home.VouchersActivity;
import com.fenrevio.car.me.CouponActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

/** Coupon jobs: the coupon centre, claiming a coupon, the voucher, my coupons. */
public class CouponJobsTest extends JobTestBase {

	/** 红包 asks to log in first, then lists the valid coupons with their status and opens one. */
	@Test
	public void couponCentreListsCouponsAndOpensOne() {
		MainActivity main = startMain();
		click(main, R.id.home_coupon);
		LoginActivity login = follow(main, LoginActivity.class);
		// The coupon centre is guarded by login with id 29. After the result is handed back to
		// home, the centre is opened again.
		assertEquals("29", login.getIntent().getStringExtra("id"));
		logIn(login, USER, PASSWORD);
		deliver(login, main);
		HomeCouponActivity centre = openCentre(main);
		ListView list = centre.findViewById(R.id.coupon_lv);
		assertEquals(List.of("满200减20", "洗车代金券", "改装满1000减100", "轮胎满500减50", "保养满300减30"),
				rows(list, R.id.home_coupons_type));
		// Of the five valid coupons, this user has already claimed the first two.
		assertEquals(List.of("已领取", "已领取", "立即领取", "立即领取", "立即领取"), rows(list, R.id.home_promptly));
		list.performItemClick(null, 0, 0);
		// Tapping a row closes the centre and opens that coupon's detail.
		assertTrue(centre.isFinishing());
		Couponparticulars coupon = follow(centre, Couponparticulars.class);
		assertEquals("20", text(coupon, R.id.home_coupon_amount));
		assertEquals("满200减20", text(coupon, R.id.home_coupons_type));
		assertEquals("顺达汽车维修中心", text(coupon, R.id.home_seller_name));
		// This coupon ends thirty days after today.
		assertEquals(LocalDate.now().plusDays(30).toString(), text(coupon, R.id.home_end_time));
		// A claimed coupon's button reads 已领取; an unclaimed one reads 立刻领取, unlike the list's
		// 立即领取.
		assertEquals("已领取", text(coupon, R.id.coupon_immediately));
	}

	/** A coupon can be claimed once; the centre then shows it claimed and a second claim is refused. */
	@Test
	public void claimACouponOnlyOnce() {
		MainActivity main = startMain();
		login("29");
		HomeCouponActivity centre = openCentre(main);
		((ListView) centre.findViewById(R.id.coupon_lv)).performItemClick(null, 2, 2);
		Couponparticulars coupon = follow(centre, Couponparticulars.class);
		assertEquals("改装满1000减100", text(coupon, R.id.home_coupons_type));
		assertEquals("立刻领取", text(coupon, R.id.coupon_immediately));
		click(coupon, R.id.coupon_immediately);
		waitUntil("claim", coupon::isFinishing);
		assertEquals("领取成功", toast());
		// The centre closed when the row was tapped, so it is opened again to read the new status.
		centre = openCentre(main);
		ListView list = centre.findViewById(R.id.coupon_lv);
		assertEquals("已领取", rows(list, R.id.home_promptly).get(2));
		list.performItemClick(null, 2, 2);
		Couponparticulars again = follow(centre, Couponparticulars.class);
		assertEquals("已领取", text(again, R.id.coupon_immediately));
		click(again, R.id.coupon_immediately);
		// The button is still tappable, the refusal arrives as a toast after the request, and the
		// screen stays open.
		waitUntil("refusal", () -> "不可重复领取".equals(toast()));
		assertFalse(again.isFinishing());
	}

	/** The voucher screen sends a logged-out user to log in, then claims the voucher once. */
	@Test
	public void claimTheVoucherAfterLoggingIn() {
		MainActivity main = startMain();
		tab(main, R.id.rb_main_04);
		click(main, R.id.me_daijinjuan);
		VouchersActivity vouchers = follow(main, VouchersActivity.class);
		// The voucher screen starts login only after it first runs, so the test waits for that
		// start.
		waitUntil("login request", () -> shadowOf(vouchers).peekNextStartedActivity() != null);
		LoginActivity login = follow(vouchers, LoginActivity.class);
		assertEquals("10", login.getIntent().getStringExtra("id"));
		logIn(login, USER, PASSWORD);
		deliver(login, vouchers);
		// After the login result is handed back, the screen loads the voucher before its button is
		// read.
		loaded();
		Button claim = vouchers.findViewById(R.id.promptlycollect1);
		assertEquals("立即领取", claim.getText().toString());
		assertTrue(claim.isClickable());
		claim.performClick();
		loaded();
		assertEquals("已领取", claim.getText().toString());
		// Claiming changes the button in place: its text becomes 已领取 and it can no longer be
		// clicked, while the screen stays open.
		assertFalse(claim.isClickable());
		click(main, R.id.me_daijinjuan);
		VouchersActivity later = follow(main, VouchersActivity.class);
		loaded();
		assertEquals("已领取", text(later, R.id.promptlycollect1));
		assertFalse(later.findViewById(R.id.promptlycollect1).isClickable());
		// Now that the user is logged in, opening the screen again starts no login.
		assertNull(shadowOf(later).getNextStartedActivity());
	}

	/** My coupons shows the unused, used and expired coupons on their tabs. */
	@Test
	public void myCouponsByStatus() {
		MainActivity main = startMain();
		login("1");
		tab(main, R.id.rb_main_04);
		click(main, R.id.me_coupon);
		CouponActivity coupons = follow(main, CouponActivity.class);
		loaded();
		ListView list = coupons.findViewById(R.id.unused_list);
		// For user 1, each tab shows exactly one coupon in the same unused_list view, with its
		// number and status.
		assertEquals(List.of("洗车代金券"), rows(list, R.id.home_coupons_type));
		assertEquals(List.of("CP00200001"), rows(list, R.id.coupons_sn));
		assertEquals(List.of("未使用"), rows(list, R.id.home_promptly));
		click(coupons, R.id.coupon_yishiyong1);
		loaded();
		list = coupons.findViewById(R.id.unused_list);
		assertEquals(List.of("满200减20"), rows(list, R.id.home_coupons_type));
		assertEquals(List.of("已使用"), rows(list, R.id.home_promptly));
		click(coupons, R.id.coupon_yiguoqi1);
		loaded();
		list = coupons.findViewById(R.id.unused_list);
		assertEquals(List.of("维修代金券"), rows(list, R.id.home_coupons_type));
		assertEquals(List.of("已过期"), rows(list, R.id.home_promptly));
	}

	/** My coupons needs a login; a user without used coupons gets an empty tab, not a stuck dialog. */
	@Test
	public void myCouponsAfterLoginWithAnEmptyTab() {
		MainActivity main = startMain();
		tab(main, R.id.rb_main_04);
		click(main, R.id.me_coupon);
		LoginActivity login = follow(main, LoginActivity.class);
		assertEquals("1", login.getIntent().getStringExtra("id"));
		logIn(login, "13900000002", "654321");
		// After logging in, the entry is tapped again, since the first tap only led to login.
		click(main, R.id.me_coupon);
		CouponActivity coupons = follow(main, CouponActivity.class);
		loaded();
		assertEquals(List.of("轮胎满500减50"), rows(coupons.findViewById(R.id.unused_list), R.id.home_coupons_type));
		click(coupons, R.id.coupon_yishiyong1);
		loaded();
		// This user has no used coupons, so the tab shows no rows, and loaded() still returns.
		assertEquals(List.of(), rows(coupons.findViewById(R.id.unused_list), R.id.home_coupons_type));
	}

	/**
	 * Opens the coupon centre from home and waits for its list to load; it assumes the user is
	 * already logged in.
	 */
	private static HomeCouponActivity openCentre(MainActivity main) {
		click(main, R.id.home_coupon);
		HomeCouponActivity centre = follow(main, HomeCouponActivity.class);
		loaded();
		return centre;
	}
}

/*
 * Drives the appointment screens through the JobTestBase helpers. It covers opening my
 * appointments from the Me tab, checking rows per tab, paging with pulls, logging in again after
 * an expired session, the detail screen, cancelling and commenting. After any action that loads
 * data, a test calls loaded() before it reads rows. Expected times are built with day(), so they
 * follow today's date.
 */
package com.fenrevio.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrevio.car.home.Appointment_Particulars_Activity;
import com.fenrevio.car.home.MyAppointment;
import com.fenrevio.car.home.ShopDetaiParticularslActivity1;
import com.fenrevio.car.refresh.PullToRefreshListView;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

/** Appointment jobs: my appointments with paging, an appointment's detail, cancelling, commenting. */
public class AppointmentJobsTest extends JobTestBase {
	/**
	 * Goods names of the first user's five bookings, in the order the full list shows them.
	 */
	private static final String SERVICE = "小保养（机油+机滤）", WASH = "标准洗车（五座轿车）", CHECK = "发动机故障检测",
			WAX = "全车打蜡抛光", TYRE = "米其林 浩悦3 205/55R16";

	/** My appointments lists all bookings, latest first, and each tab its own kind. */
	@Test
	public void appointmentsAllAndByTab() {
		MyAppointment list = openAppointments();
		assertEquals("我的预约", text(list, R.id.top_title));
		// The newest booking comes first, seven days from today at 14:30.
		assertEquals(List.of(SERVICE, WASH, CHECK, WAX, TYRE), rows(list, R.id.goods_name));
		assertEquals(day(7) + " 14:30:00", rows(list, R.id.appoint_time).get(0));
		click(list, R.id.rb_me_yuyue);
		loaded();
		// Each tab shows a part of the full list: two bookings here, CHECK on the next tab, WAX
		// and TYRE on the last, five in all.
		assertEquals(List.of(SERVICE, WASH), rows(list, R.id.goods_name));
		click(list, R.id.rb_over_yuyue);
		loaded();
		assertEquals("已过期预约", text(list, R.id.top_title));
		assertEquals(List.of(CHECK), rows(list, R.id.goods_name));
		click(list, R.id.rb_make_yuyue);
		loaded();
		assertEquals("已使用预约", text(list, R.id.top_title));
		assertEquals(List.of(WAX, TYRE), rows(list, R.id.goods_name));
	}

	/** Pulling up adds the next page or says there is no more, pulling down steps back; a tab pages alike. */
	@Test
	public void appointmentsPageForwardAndBack() {
		MainActivity main = startMain();
		tab(main, R.id.rb_main_04);
		click(main, R.id.me_reserve);
		logIn(follow(main, LoginActivity.class), "13900000002", "654321"); // 22 bookings, 21 of them past
		click(main, R.id.me_reserve);
		MyAppointment list = follow(main, MyAppointment.class);
		loaded();
		PullToRefreshListView pages = list.findViewById(R.id.fragment_reserve_list);
		// A page holds 20 rows, so this user's 22 bookings need a pull up to show the rest.
		assertEquals(20, rows(list, R.id.goods_name).size());
		// false pulls up for the next page, and true pulls down; the toasts below show which is
		// which.
		pull(pages, false);
		loaded();
		List<String> times = rows(list, R.id.appoint_time);
		assertEquals(22, times.size());
		// Index 21 is the 22nd row, the oldest booking, dated 21 days ago.
		assertEquals(day(-21) + " 10:00:00", times.get(21));
		pull(pages, false);
		loaded();
		// Pulling up past the last page adds no rows and only shows a toast.
		assertEquals("没有更多信息", toast());
		assertEquals(22, rows(list, R.id.goods_name).size());
		// Positions count the header, so position 22 is the 22nd data row.
		assertEquals("27", openRow(list, 22).getIntent().getStringExtra("order_id"));
		pages.getRefreshableView().setSelection(0); // back to the top
		// Idling lets the scroll settle, so that the first row sits at the top and a pull down is
		// allowed.
		shadowOf(Looper.getMainLooper()).idle();
		pull(pages, true);
		loaded();
		assertEquals("当前第1页", toast());
		// Pulling down reloads page 1, which holds only its 20 rows rather than adding to the
		// list.
		assertEquals(20, rows(list, R.id.goods_name).size());
		pull(pages, true);
		// Already on page 1, this pull only shows a toast and loads nothing, so no loaded()
		// follows.
		assertEquals("当前第一页", toast());
		click(list, R.id.rb_over_yuyue);
		loaded();
		assertEquals(20, rows(list, R.id.goods_name).size());
		pull(pages, false);
		loaded();
		// This tab's first page also holds 20 rows, and the pull adds its 21st, the same oldest
		// booking.
		assertEquals(day(-21) + " 10:00:00", rows(list, R.id.appoint_time).get(20));
		Intent last = openRow(list, 21).getIntent();
		assertEquals("27", last.getStringExtra("order_id"));
		// The detail intent also carries the tab the row came from.
		assertEquals("outdate", last.getStringExtra("type"));
	}

	/** A session the server no longer knows sends the user to log in, and the list then loads. */
	@Test
	public void expiredSessionAsksToLogInAgain() {
		MainActivity main = startMain();
		login("1");
		// Replacing the stored sid makes the next request fail as an expired login.
		MainActivity.shared.edit().putString("sid", "expired").commit();
		tab(main, R.id.rb_main_04);
		click(main, R.id.me_reserve);
		MyAppointment list = follow(main, MyAppointment.class);
		loaded();
		assertEquals("登录过期", toast());
		LoginActivity login = follow(list, LoginActivity.class);
		// The login screen gets the id of the screen that asked: 6 here, 1 from the Me tab or the
		// avatar, 29 from the coupon centre, 10 from the voucher screen.
		assertEquals("6", login.getIntent().getStringExtra("id"));
		logIn(login, USER, PASSWORD);
		// Once the login result is handed back, the list loads again and shows all five bookings.
		deliver(login, list);
		loaded();
		assertEquals(List.of(SERVICE, WASH, CHECK, WAX, TYRE), rows(list, R.id.goods_name));
	}

	/** An appointment's detail shows the booking and opens the booked product. */
	@Test
	public void appointmentDetailOpensTheProduct() {
		Appointment_Particulars_Activity detail = openRow(openAppointments(), 1);
		assertEquals("预约详情", text(detail, R.id.top_title1));
		assertEquals(SERVICE, text(detail, R.id.goods_name));
		assertEquals("￥255.00", text(detail, R.id.goods_price));
		assertEquals("￥350.00", text(detail, R.id.market_price));
		assertEquals(day(7) + " 14:30:00", text(detail, R.id.appoint_time));
		click(detail, R.id.lineart_layout);
		ShopDetaiParticularslActivity1 product = follow(detail, ShopDetaiParticularslActivity1.class);
		// The product screen receives the goods id and shop phone as extras, then loads its name
		// later, hence the wait.
		assertEquals("1006", product.getIntent().getStringExtra("goods_id"));
		assertEquals("029-86624039", product.getIntent().getStringExtra("phone"));
		waitUntil("product", () -> SERVICE.equals(text(product, R.id.goods_name)));
	}

	/** Cancelling an upcoming appointment closes its detail and removes it from the list. */
	@Test
	public void cancelAnAppointment() {
		MyAppointment list = openAppointments();
		Appointment_Particulars_Activity detail = openRow(list, 1);
		// A booking not yet used offers cancel but not comment; the used one in the next test
		// shows the reverse.
		assertEquals(View.GONE, detail.findViewById(R.id.appoinment_evaluate).getVisibility());
		click(detail, R.id.countermand_appointment);
		waitUntil("cancel", detail::isFinishing);
		deliver(detail, list);
		assertEquals("取消成功", toast());
		loaded();
		// The cancelled SERVICE booking is gone, and the other four keep their order.
		assertEquals(List.of(WASH, CHECK, WAX, TYRE), rows(list, R.id.goods_name));
	}

	/** A used appointment takes a comment (not an empty one), which then leads the product's comments. */
	@Test
	public void commentOnAUsedAppointment() {
		MyAppointment list = openAppointments();
		click(list, R.id.rb_make_yuyue);
		loaded();
		Appointment_Particulars_Activity detail = openRow(list, 1);
		assertEquals(View.GONE, detail.findViewById(R.id.countermand_appointment).getVisibility());
		click(detail, R.id.appoinment_evaluate);
		click(detail, R.id.evaluate_announce);
		assertEquals("评论不能为空", toast());
		((EditText) detail.findViewById(R.id.appointment_particula_edittext)).setText(" 打蜡很亮，服务周到。 ");
		click(detail, R.id.evaluate_announce);
		// The detail closes as soon as the comment is posted, and the result toast comes later,
		// hence waitUntil.
		assertTrue(detail.isFinishing());
		waitUntil("comment posted", () -> "发表成功".equals(toast()));
		// Position 1 on this tab is the WAX booking again, so its product's comments should now
		// lead with the new one.
		detail = openRow(list, 1);
		click(detail, R.id.lineart_layout);
		ShopDetaiParticularslActivity1 product = follow(detail, ShopDetaiParticularslActivity1.class);
		click(product, R.id.comments_all);
		ListView comments = product.findViewById(R.id.listview1);
		waitUntil("comments", () -> comments.getAdapter() != null);
		View first = comments.getAdapter().getView(0, null, comments);
		assertEquals("打蜡很亮，服务周到。", ((TextView) first.findViewById(R.id.content)).getText().toString().trim());
		// The author number is shown masked, keeping the first three and last four digits.
		assertEquals("138****0001", ((TextView) first.findViewById(R.id.author)).getText().toString());
	}

	/**
	 * Logs in as user 1 through the base helper, opens my appointments from the Me tab, and waits
	 * for the first load.
	 */
	private MyAppointment openAppointments() {
		MainActivity main = startMain();
		login("1");
		tab(main, R.id.rb_main_04);
		click(main, R.id.me_reserve);
		MyAppointment list = follow(main, MyAppointment.class);
		loaded();
		return list;
	}

	/** Taps the row at this list position (the pull header is position 0) and opens its detail. */
	private static Appointment_Particulars_Activity openRow(MyAppointment list, int position) {
		((PullToRefreshListView) list.findViewById(R.id.fragment_reserve_list)).getRefreshableView()
				.performItemClick(null, position, position);
		return follow(list, Appointment_Particulars_Activity.class);
	}

	/** The text of one view in each row the appointment list shows, as its adapter draws them. */
	private static List<String> rows(MyAppointment screen, int id) {
		// Reads the ListView inside the pull wrapper, whose position 0 is the header row.
		return rows(((PullToRefreshListView) screen.findViewById(R.id.fragment_reserve_list)).getRefreshableView(), id);
	}

	private static String day(int offset) {
		// Formats the date as yyyy-MM-dd, the date part of the appointment times the list shows.
		return LocalDate.now().plusDays(offset).toString();
	}
}

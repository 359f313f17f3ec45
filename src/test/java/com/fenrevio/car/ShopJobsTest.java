package com.fenrevio.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.navi.sdkdemo.BNDemoGuideActivity;
import com.fenrevio.car.entity.ShopList;
import com.fenrevio.car.home.Home01_04Activity;
import com.fenrevio.car.home.ShopDetaiParticularslActivity1;
import com.fenrevio.car.home.ShopDetailActivity;
import com.fenrevio.car.home.ShopDetailActivity1;
import com.fenrevio.car.home.ShopListActivity1;
import com.fenrevio.car.home.ShopListActivity2;
import com.fenrevio.car.home.ShopListActivity3;
import com.fenrevio.car.refresh.PullToRefreshListView;
import com.fenrevio.school.route.BaiduApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Shop jobs: shop lists by category and on the 商家 tab, a shop's goods, calling and navigating to a shop. */
public class ShopJobsTest extends JobTestBase {

	/** 汽车维修 lists nearby shops 20 a page, pages up and down, and a tap opens the shop. */
	@Test
	public void repairShopsPageAndOpenAShop() {
		MainActivity main = startMain();
		ShopListActivity1 shops = openFromHome(main, 2, ShopListActivity1.class);
		assertEquals("服务门店", text(shops, R.id.top_title));
		ListView list = list(shops, R.id.goods_list_lv);
		waitUntil("first page", () -> names(list).size() == 20);
		assertEquals("顺达汽车维修中心", names(list).get(0));
		pull(pullView(shops, R.id.goods_list_lv), false);
		waitUntil("second page", () -> names(list).size() == 5);
		assertEquals("盛世汽车维修中心", names(list).get(0));
		pull(pullView(shops, R.id.goods_list_lv), false);
		assertEquals("没有更多信息", toast());
		pullDown(pullView(shops, R.id.goods_list_lv));
		assertEquals("当前第1页", toast());
		waitUntil("first page again", () -> names(list).size() == 20);
		list.performItemClick(null, 2, 2);
		Intent shop = started(shops, ShopDetailActivity.class);
		assertEquals("2", shop.getStringExtra("cat_id_73"));
		assertEquals("3", shop.getStringExtra("cat_id"));
		assertEquals("永安汽修厂", shop.getStringExtra("cat_name"));
		assertEquals("029-88513358", shop.getStringExtra("phone"));
		assertEquals("西安市碑林区东关正街31号", shop.getStringExtra("address"));
		assertEquals("108.9416", shop.getStringExtra("lng"));
		assertEquals("34.2436", shop.getStringExtra("lat"));
		assertEquals("621", shop.getStringExtra("list_number"));
		assertEquals("08:00-21:00", shop.getStringExtra("shop_hours"));
		assertEquals("2.3", shop.getStringExtra("juli"));
	}

	/** An area filter then a price or nearest-first sort, a tap opens the row shown; a sort survives paging. */
	@Test
	public void repairShopsFilterByAreaAndSort() {
		ShopListActivity1 shops = openFromHome(startMain(), 2, ShopListActivity1.class);
		ListView list = list(shops, R.id.goods_list_lv);
		waitUntil("first page", () -> names(list).size() == 20);
		pickArea(shops, shops, 0);
		waitUntil("area", () -> names(list).size() == 5);
		assertEquals("雁塔区", text(shops, R.id.tv_title01));
		assertEquals("顺达汽车维修中心", first(list));
		sort(shops, R.id.expenseminimum1);
		waitUntil("sorted", () -> first(list).equals("百得汽车养护中心"));
		assertEquals(List.of("百得汽车养护中心", "捷诚汽车服务站", "大唐快修店", "诚信汽修厂", "顺达汽车维修中心"), names(list));
		list.performItemClick(null, 2, 2);
		assertEquals("19", started(shops, ShopDetailActivity.class).getStringExtra("cat_id_73"));
		sort(shops, R.id.recently1);
		waitUntil("nearest", () -> names(list).size() == 5 && "离我最近".equals(text(shops, R.id.tv_title02)));
		assertEquals(List.of("百得汽车养护中心", "捷诚汽车服务站", "诚信汽修厂", "顺达汽车维修中心", "大唐快修店"), names(list));

		shops.findViewById(R.id.content_btn_01).performClick();
		popup().findViewById(R.id.all_pop1).performClick();
		waitUntil("all areas", () -> names(list).size() == 20);
		assertEquals("全部", text(shops, R.id.tv_title01));
		sort(shops, R.id.expenseminimum1);
		waitUntil("sorted", () -> first(list).equals("和顺汽修厂"));
		pull(pullView(shops, R.id.goods_list_lv), false);
		waitUntil("second page", () -> names(list).size() == 5);
		assertEquals(List.of("恒通汽车服务站", "路路通汽修厂", "诚信汽修厂", "永安汽修厂", "顺达汽车维修中心"), names(list));
		assertEquals("从低到高", text(shops, R.id.tv_title02));
	}

	/** An area without shops of the category shows the empty layout; 全部 brings the shops back. */
	@Test
	public void areaWithoutShopsShowsTheEmptyLayout() {
		ShopListActivity1 shops = openFromHome(startMain(), 1, ShopListActivity1.class);
		ListView list = list(shops, R.id.goods_list_lv);
		waitUntil("first page", () -> names(list).size() == 5);
		pickArea(shops, shops, 5);
		loaded();
		assertEquals("灞桥区", text(shops, R.id.tv_title01));
		assertEquals(View.VISIBLE, shops.findViewById(R.id.relative_layout).getVisibility());
		assertEquals(View.GONE, shops.findViewById(R.id.linear_layout).getVisibility());
		shops.findViewById(R.id.content_btn_01).performClick();
		popup().findViewById(R.id.all_pop1).performClick();
		waitUntil("all areas", () -> names(list).size() == 5);
		assertEquals(View.VISIBLE, shops.findViewById(R.id.linear_layout).getVisibility());
	}

	/** A sort or a pull to the next page empties the rows shown together with the list behind them. */
	@Test
	public void repairShopsSortAndPageTellTheListView() {
		ShopListActivity1 shops = openFromHome(startMain(), 2, ShopListActivity1.class);
		ListView list = list(shops, R.id.goods_list_lv);
		waitUntil("first page", () -> names(list).size() == 20);
		sort(shops, R.id.goodevaluate);
		inStep(list);
		waitUntil("sorted", () -> names(list).size() == 20 && "从高到低".equals(text(shops, R.id.tv_title02)));
		pull(pullView(shops, R.id.goods_list_lv), false);
		inStep(list);
		waitUntil("second page", () -> names(list).size() == 5);
	}

	/** 汽车保养 → 小保养 lists its shops; area and sort survive a refresh, a tap opens the row shown in ShopListActivity3. */
	@Test
	public void maintenanceShopsFilterSortAndOpen() {
		ShopListActivity2 shops = maintenanceShops(startMain());
		assertEquals("小保养门店", text(shops, R.id.top_title));
		ListView list = list(shops, R.id.goods_list_lv1);
		shops.findViewById(R.id.content_btn_01).performClick();
		pick(R.id.pop_list_1, 3);
		waitUntil("area", () -> names(list).equals(List.of("恒通汽车服务站", "嘉禾汽车维修中心")));
		sort(shops, R.id.expenseminimum1);
		waitUntil("sorted", () -> first(list).equals("嘉禾汽车维修中心"));
		pullDown(pullView(shops, R.id.goods_list_lv1));
		loaded();
		assertEquals(List.of("嘉禾汽车维修中心", "恒通汽车服务站"), names(list));
		ShopListActivity3 shop = open(shops, list, 1, ShopListActivity3.class);
		assertEquals("16", shop.getIntent().getStringExtra("seller_id"));
		assertEquals("41", shop.getIntent().getStringExtra("cat_id"));
		assertEquals("产 品 选 择", text(shop, R.id.center_top_title));
		assertEquals("嘉禾汽车维修中心", text(shop, R.id.shop_detail_name));
		assertEquals("3.8km", text(shop, R.id.shop_detail_juli));
		assertEquals("124单", text(shop, R.id.shop_detail_dan));
		assertEquals("西安市莲湖区大兴东路128号", text(shop, R.id.shop_detail_address));
		assertEquals("08:00-18:00", text(shop, R.id.shop_detail_hours));
		assertEquals("029-86675615", text(shop, R.id.shop_detail_tell));
		ListView goods = list(shop, R.id.goods_list_lv);
		waitUntil("goods", () -> names(goods).equals(List.of("小保养（机油+机滤）")));
	}

	/** A sort empties the shops shown together with the list behind them; a shop without goods of the item can be sorted. */
	@Test
	public void maintenanceShopsSortTellsTheListViewAndEmptyShopSorts() {
		ShopListActivity2 shops = maintenanceShops(startMain());
		ListView list = list(shops, R.id.goods_list_lv1);
		sort(shops, R.id.goodevaluate);
		inStep(list);
		loaded();
		ShopListActivity3 shop = Robolectric.buildActivity(ShopListActivity3.class,
				new Intent().putExtra("cat_id", "42").putExtra("seller_id", "4")).setup().get();
		loaded();
		assertEquals(View.VISIBLE, shop.findViewById(R.id.relative_layout).getVisibility());
		sort(shop, R.id.goodevaluate);
		loaded();
		assertEquals("从高到低", text(shop, R.id.tv_title02));
	}

	/** 商家 lists all shops; area and sort order them, a tap opens ShopDetailActivity1, the list survives a tab switch. */
	@Test
	public void allShopsFilterSortAndOpen() {
		MainActivity main = startMain();
		ListView list = allShops(main);
		pickArea(main, ReflectionHelpers.getField(main, "mF2"), 0);
		waitUntil("area", () -> names(list).size() == 7);
		assertEquals("雁塔区", text(main, R.id.tv_title01));
		sort(main, R.id.expenseminimum1);
		waitUntil("sorted", () -> first(list).equals("酷车汇汽车改装"));
		assertEquals("百得汽车养护中心", names(list).get(1));
		list.performItemClick(null, 2, 2);
		Intent shop = started(main, ShopDetailActivity1.class);
		assertEquals("25", shop.getStringExtra("seller_id"));
		assertEquals(null, shop.getStringExtra("cat_id"));
		assertEquals("百得汽车养护中心", shop.getStringExtra("cat_name"));
		assertEquals("029-81179699", shop.getStringExtra("phone"));
		assertEquals("108.9620", shop.getStringExtra("lng"));
		assertEquals("34.2264", shop.getStringExtra("lat"));
		assertEquals("4.3", shop.getStringExtra("juli"));
		assertEquals("154", shop.getStringExtra("list_number"));
		assertEquals("西安市雁塔区科技路15号", shop.getStringExtra("address"));
		assertEquals("08:30-19:00", shop.getStringExtra("shop_hours"));
		tab(main, R.id.rb_main_01);
		tab(main, R.id.rb_main_02);
		assertEquals(7, names(list(main, R.id.goods_list_lv)).size());
		assertEquals("雁塔区", text(main, R.id.tv_title01));
	}

	/** A price sort holds on the next page, which is appended; past the last page 没有更多信息; a new order starts at page 1. */
	@Test
	public void allShopsPageInTheChosenOrder() {
		MainActivity main = startMain();
		ListView list = allShops(main);
		sort(main, R.id.expenseminimum1);
		waitUntil("sorted", () -> first(list).equals("新开汽车服务站"));
		pull(pullView(main, R.id.goods_list_lv), false);
		waitUntil("second page", () -> names(list).size() == 33);
		assertEquals("众联汽车养护中心", names(list).get(20));
		assertEquals(33, new HashSet<>(names(list)).size());
		pull(pullView(main, R.id.goods_list_lv), false);
		assertEquals("没有更多信息", toast());
		sort(main, R.id.goodevaluate);
		assertEquals("当前第1页", toast());
		loaded();
		assertEquals(20, names(list).size());
	}

	/** A row without a distance (listed before the location fix) hides the distance of the row it reuses. */
	@Test
	public void allShopsRowWithoutDistanceHidesIt() {
		System.setProperty("baidu.location.fix", "");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = allShops(main);
		BaiduApplication.mylontitude = 108.9480;
		BaiduApplication.mylatitude = 34.2632;
		pull(pullView(main, R.id.goods_list_lv), false);
		waitUntil("second page", () -> names(list).size() == 33);
		View row = list.getAdapter().getView(21, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.distance).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(1, row, list).findViewById(R.id.distance).getVisibility());
	}

	/** 选车 narrows a shop's goods to a car model, a price sort orders them, and a tap opens the product shown. */
	@Test
	public void shopGoodsFilterByCarAndSort() {
		MainActivity main = startMain();
		ShopListActivity3 b = maintenanceShop(main);
		ListView goods = list(b, R.id.goods_list_lv);
		waitUntil("goods", () -> names(goods).size() == 2);
		chooseCar(b, 1, 0);
		waitUntil("goods for a Corolla", () -> names(goods).equals(List.of("小保养（机油+机滤）")));
		chooseCar(b, 0, 0);
		waitUntil("goods for a Lavida", () -> names(goods).size() == 2);
		assertEquals("朗逸", text(b, R.id.tv_title01));
		pull(pullView(b, R.id.goods_list_lv), false);
		loaded();
		assertEquals("没有更多信息", toast());
		assertEquals(View.VISIBLE, b.findViewById(R.id.linear_layout).getVisibility());
		refreshTwice(b);
		assertEquals(List.of("小保养（机油+机滤）", "大众专用小保养"), names(goods));
		sort(b, R.id.goodevaluate);
		waitUntil("sorted", () -> first(goods).equals("大众专用小保养"));
		goods.performItemClick(null, 1, 1);
		Intent product = started(b, ShopDetaiParticularslActivity1.class);
		assertEquals("1008", product.getStringExtra("goods_id"));
		assertEquals("029-86624039", product.getStringExtra("phone"));

		ShopListActivity1 shops = openFromHome(main, 1, ShopListActivity1.class);
		ListView list = list(shops, R.id.goods_list_lv);
		waitUntil("shops", () -> names(list).size() == 5);
		ShopDetailActivity a = open(shops, list, 2, ShopDetailActivity.class);
		ListView goodsA = list(a, R.id.goods_list_lv);
		waitUntil("goods", () -> names(goodsA).equals(List.of("轮毂升级改装", "氙气大灯改装")));
		chooseCar(a, 0, 0);
		loaded();
		refreshTwice(a);
		assertEquals(2, names(goodsA).size());
		sort(a, R.id.expenseminimum1);
		waitUntil("sorted", () -> first(goodsA).equals("氙气大灯改装"));
		pull(pullView(a, R.id.goods_list_lv), false);
		loaded();
		assertEquals(List.of("氙气大灯改装", "轮毂升级改装"), names(goodsA));
		goodsA.performItemClick(null, 1, 1);
		assertEquals("1062", started(a, ShopDetaiParticularslActivity1.class).getStringExtra("goods_id"));
	}

	/** ShopDetailActivity1 narrows goods by car, 默认排序 keeps the shop's order, a tap opens the product shown. */
	@Test
	public void allShopsGoodsFilterAndSort() {
		MainActivity main = startMain();
		ListView shops = allShops(main);
		ShopDetailActivity1 shop = open(main, shops, 1, ShopDetailActivity1.class);
		assertEquals("服务门店", text(shop, R.id.center_top_title));
		assertEquals("顺达汽车维修中心", text(shop, R.id.shop_detail_name));
		assertEquals("5.9km", text(shop, R.id.shop_detail_juli));
		assertEquals("960单", text(shop, R.id.shop_detail_dan));
		ListView goods = list(shop, R.id.goods_list_lv);
		waitUntil("goods", () -> names(goods).size() == 8);
		chooseCar(shop, 1, 0);
		waitUntil("goods for a Corolla", () -> names(goods).size() == 7);
		assertFalse(names(goods).contains("大众专用小保养"));
		refreshTwice(shop);
		assertEquals(7, names(goods).size());
		sort(shop, R.id.moren);
		loaded();
		assertEquals("默认排序", text(shop, R.id.tv_title02));
		assertEquals("标准洗车（五座轿车）", first(goods));
		goods.performItemClick(null, 2, 2);
		assertEquals("1002", started(shop, ShopDetaiParticularslActivity1.class).getStringExtra("goods_id"));
		sort(shop, R.id.goodevaluate);
		waitUntil("sorted", () -> first(goods).equals("大保养套餐"));
		goods.performItemClick(null, 1, 1);
		Intent product = started(shop, ShopDetaiParticularslActivity1.class);
		assertEquals("1007", product.getStringExtra("goods_id"));
		assertEquals("029-86624039", product.getStringExtra("phone"));
		pull(pullView(shop, R.id.goods_list_lv), false);
		loaded();
		assertEquals("没有更多信息", toast());
		assertEquals(7, names(goods).size());
	}

	/** A shop without goods shows the empty layout, and a sort on either shop screen keeps it (no adapter yet). */
	@Test
	public void shopWithoutGoodsSorts() {
		MainActivity main = startMain();
		ListView shops = allShops(main);
		pickArea(main, ReflectionHelpers.getField(main, "mF2"), 5);
		waitUntil("area", () -> names(shops).size() == 5);
		ShopDetailActivity1 shop = open(main, shops, 5, ShopDetailActivity1.class);
		assertEquals("新开汽车服务站", text(shop, R.id.shop_detail_name));
		loaded();
		sort(shop, R.id.goodevaluate);
		loaded();
		assertEquals(View.VISIBLE, shop.findViewById(R.id.relative_layout).getVisibility());
		// As ShopListActivity1 opens a shop under 汽车维修.
		ShopDetailActivity a = Robolectric.buildActivity(ShopDetailActivity.class,
				new Intent().putExtra("cat_id", "3").putExtra("cat_id_73", "33")).setup().get();
		loaded();
		sort(a, R.id.expenseminimum1);
		loaded();
		assertEquals(View.VISIBLE, a.findViewById(R.id.relative_layout).getVisibility());
	}

	/** A shop's call button asks 拨打商家电话 with its number, and 是 dials it. */
	@Test
	public void callAShop() {
		ShopListActivity1 shops = openFromHome(startMain(), 2, ShopListActivity1.class);
		ListView list = list(shops, R.id.goods_list_lv);
		waitUntil("shops", () -> names(list).size() == 20);
		ShopDetailActivity shop = open(shops, list, 1, ShopDetailActivity.class);
		shop.findViewById(R.id.shop_detail_call).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("拨打商家电话", shadowOf(dialog).getTitle());
		assertEquals("029-86624039", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(shop).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:029-86624039", call.getDataString());
	}

	/** The address row of a shop starts navigation from my location to the shop. */
	@Test
	public void navigateToAShop() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = startMain();
		ShopListActivity3 shop = maintenanceShop(main);
		shop.findViewById(R.id.ditudingwei).performClick();
		assertEquals("导航初始化成功", toast());
		BNDemoGuideActivity guide = follow(shop, BNDemoGuideActivity.class);
		assertEquals("3", guide.getIntent().getStringExtra("id"));
		ViewGroup lines = (ViewGroup) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("起点：陕西省西安市雁塔区\n经度 108.948，纬度 34.2632", ((TextView) lines.getChildAt(1)).getText().toString());
		assertEquals("终点：西安市雁塔区科技路79号\n经度 108.953，纬度 34.2102", ((TextView) lines.getChildAt(2)).getText().toString());
	}

	// ---------------------------------------------------------------- helpers

	/** Taps a cell of the Home grid and builds the screen it opens. */
	private static <T extends Activity> T openFromHome(MainActivity main, int cell, Class<T> type) {
		GridView grid = main.findViewById(R.id.home_gridview01);
		grid.performItemClick(null, cell, cell);
		return follow(main, type);
	}

	private static PullToRefreshListView pullView(Activity a, int id) {
		return (PullToRefreshListView) a.findViewById(id);
	}

	/** Home 汽车保养 → 小保养: the shops of that maintenance type (ShopListActivity2), loaded. */
	private static ShopListActivity2 maintenanceShops(MainActivity main) {
		Home01_04Activity types = openFromHome(main, 3, Home01_04Activity.class);
		GridView grid = types.findViewById(R.id.meirong_gridview);
		waitUntil("types", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
		grid.performItemClick(null, 0, 0);
		ShopListActivity2 shops = follow(types, ShopListActivity2.class);
		waitUntil("shops", () -> names(list(shops, R.id.goods_list_lv1)).size() == 5);
		return shops;
	}

	/** The goods screen (ShopListActivity3) of the first 小保养 shop, 顺达汽车维修中心. */
	private static ShopListActivity3 maintenanceShop(MainActivity main) {
		ShopListActivity2 shops = maintenanceShops(main);
		return open(shops, list(shops, R.id.goods_list_lv1), 1, ShopListActivity3.class);
	}

	/** Taps a row of a list and builds the screen it opens. */
	private static <T extends Activity> T open(Activity from, ListView list, int position, Class<T> type) {
		list.performItemClick(null, position, position);
		return follow(from, type);
	}

	/** The screen {@code from} started last, checked against the expected class. */
	private static Intent started(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Picks a car brand and model in a shop's 选车 popup (its menu arrives with a reply of its own). */
	private static void chooseCar(Activity shop, int brand, int model) {
		waitUntil("car menu", () -> ReflectionHelpers.getField(shop, "list") != null);
		shop.findViewById(R.id.content_btn_01).performClick();
		pick(R.id.pop_list_1, brand);
		pick(R.id.pop_list_2, model);
	}

	/** Scrolls the list back to its top and pulls it down. */
	private static void pullDown(PullToRefreshListView view) {
		pull(view, true);
		assertTrue(toast().startsWith("当前第"));
	}

	/** Pulls a shop's goods down twice (a refresh must not list the goods twice). */
	private static void refreshTwice(Activity shop) {
		for (int i = 0; i < 2; i++) {
			pullDown(pullView(shop, R.id.goods_list_lv));
			loaded();
		}
	}

	private static ListView list(Activity a, int id) {
		return pullView(a, id).getRefreshableView();
	}

	/** Names of the rows a list shows (shops or goods), below its pull header. */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			ShopList row = (ShopList) list.getItemAtPosition(i);
			names.add(row.getGoods_name() != null ? row.getGoods_name() : row.getCat_name());
		}
		return names;
	}

	/** The list view counts the rows its adapter holds (a list changed without telling it throws at the next layout). */
	private static void inStep(ListView list) {
		assertEquals(list.getAdapter().getCount(), list.getCount());
	}

	/** Shows the 商家 tab and waits for its first page of shops. */
	private static ListView allShops(MainActivity main) {
		tab(main, R.id.rb_main_02);
		ListView list = list(main, R.id.goods_list_lv);
		waitUntil("first page", () -> names(list).size() == 20);
		return list;
	}

	private static String first(ListView list) {
		List<String> names = names(list);
		return names.isEmpty() ? "" : names.get(0);
	}

	/** Opens the sort popup and picks an order. */
	private static void sort(Activity screen, int optionId) {
		screen.findViewById(R.id.content_btn_02).performClick();
		popup().findViewById(optionId).performClick();
	}

	/** Opens the area popup once the areas have arrived (it lists those loaded when it opens) and picks one. */
	private static void pickArea(Activity screen, Object areasHolder, int position) {
		waitUntil("areas", () -> ReflectionHelpers.getField(areasHolder, "list_pop") != null);
		screen.findViewById(R.id.content_btn_01).performClick();
		pick(R.id.pop_list_1, position);
	}

	/** Taps row {@code position} of a list in the popup shown last. */
	private static void pick(int listId, int position) {
		tap((ListView) popup().findViewById(listId), position);
	}
}

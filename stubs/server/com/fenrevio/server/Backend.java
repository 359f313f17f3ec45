/*
 * Stand-in for the app's backend (car.example, shop.example, api.example, server.example). It is not the
 * real service: it answers the app's requests in tests and in the start class, from stubs/server/seed.json.
 */
package com.fenrevio.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The stand-in backend's data and answers: every reply is computed from the seed data, the request and
 * what the app posted since the last (re)load. Replies are built the way the app's parsers read them.
 */
final class Backend {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final String IMG = "http://img.example/";
	/** How often one mobile may ask for an SMS code per day. */
	private static final int CODES_PER_DAY = 5;

	private final Random random = new Random();
	private JSONObject seed;
	private List<JSONObject> users, shops, goods, categories, comments, coupons, claims, orders;
	private final List<JSONObject> cancelled = new ArrayList<>(), feedback = new ArrayList<>(),
			applications = new ArrayList<>(), uploadLog = new ArrayList<>();
	private final Set<String> voucherHolders = new HashSet<>(), verified = new HashSet<>();
	private final Map<String, String> sessions = new HashMap<>(); // sid -> uid
	private final Map<String, List<String[]>> carts = new HashMap<>(); // sid -> [goods_id, number]
	private final Map<String, String> codes = new HashMap<>(); // "reg:"/"find:" + mobile -> SMS code
	private final Map<String, Integer> codeCounts = new HashMap<>(); // mobile + day -> codes sent
	private final Map<String, Integer> booked = new HashMap<>(); // goods_id -> units booked since load
	private final Map<String, byte[]> uploads = new HashMap<>(); // img.example path -> bytes
	private int nextOrder;

	/** (Re)loads the seed data and forgets everything remembered since the last load. */
	synchronized void load(File file) throws IOException {
		try {
			seed = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(file + ": " + e.getMessage(), e);
		}
		users = list("users");
		shops = list("shops");
		goods = list("goods");
		categories = list("categories");
		comments = list("comments");
		coupons = list("coupons");
		claims = list("claims");
		orders = list("orders");
		nextOrder = 0;
		for (JSONObject o : orders) {
			put(o, "appoint_time", day(o.optInt("days")) + " " + o.optString("time"));
			nextOrder = Math.max(nextOrder, o.optInt("id"));
		}
		for (JSONObject c : comments) {
			String[] rel = c.optString("create").split(" ");
			put(c, "create", day(Integer.parseInt(rel[0])) + " " + rel[1]);
		}
		for (JSONObject c : coupons) {
			put(c, "end_time", day(c.optInt("days")));
		}
		for (List<?> l : List.of(cancelled, feedback, applications, uploadLog)) {
			l.clear();
		}
		for (Map<?, ?> m : List.of(sessions, carts, codes, codeCounts, booked, uploads)) {
			m.clear();
		}
		verified.clear();
		voucherHolders.clear();
		JSONArray holders = seed.optJSONArray("voucher_holders");
		for (int i = 0; i < holders.length(); i++) {
			voucherHolders.add(holders.optString(i));
		}
		for (JSONObject s : list("sessions")) {
			sessions.put(s.optString("sid"), s.optString("uid"));
		}
	}

	/** Bytes an upload stored under this img.example path, or null. */
	synchronized byte[] uploaded(String path) {
		return uploads.get(path);
	}

	/**
	 * The reply to a POST on this path (host-independent), or null for an unknown path (HTTP 404).
	 * fileName/file are the file part of a multipart upload, else null.
	 */
	synchronized JSONObject answer(String path, Map<String, String> q, String fileName, byte[] file) {
		String route = path.equals("/ecmobile/") || path.equals("/ecmobile/index.php") ? "ecmobile:" + q.get("url") : path;
		switch (route) {
		case "ecmobile:/user/signin":
			return signin(q);
		case "ecmobile:/second_category":
			return secondCategory(q);
		case "ecmobile:/goods":
			return goodsDetail(q);
		case "ecmobile:/goods/desc":
			return goodsDesc(q);
		case "ecmobile:/comments":
			return commentList(q);
		case "ecmobile:/cart/create":
			return cartCreate(q);
		case "ecmobile:/flow/done":
			return flowDone(q);
		case "ecmobile:/order/list":
			return orderList(q);
		case "/ecmobile/controller/sms.php":
			return sms(q);
		case "/jiekou/find.php":
			return findPassword(q);
		case "/jiekou/door_shop.php":
			return shopList(q, filter(q, "cat_id"));
		case "/jiekou/all_shop.php":
			return shopList(q, null);
		case "/jiekou/area_id.php":
			return areas();
		case "/jiekou/productlist_category.php":
			return goodsList(q, filter(q, "cat_id"), false);
		case "/jiekou/productlist_shop.php":
			return goodsList(q, null, false);
		case "/jiekou/productlist_extend.php": // the car model comes as ext_catid here
			q.put("catt_id", q.get("ext_catid"));
			return goodsList(q, filter(q, "cat_id"), false);
		case "/jiekou/product_detail.php":
			return productDetail(q);
		case "/jiekou/recommend.php":
			return goodsList(q, filter(q, "cat_id"), false);
		case "/jiekou/time_buy.php":
			return goodsList(q, filter(q, "cat_id"), true);
		case "/jiekou/category.php":
			return category(q);
		case "/jiekou/product_brand.php":
			return brands();
		case "/jiekou/coupons.php":
			return coupons(q);
		case "/jiekou/mycoupons.php":
			return myCoupons(q);
		case "/jiekou/vouchers.php":
			return vouchers(q);
		case "/jiekou/version.php":
			return version(q);
		case "/jiekou/knowledge.php":
			return knowledge(q);
		case "/jiekou/limit_appoint.php":
			return limits();
		case "/jiekou/count_down.php":
			return countDown();
		case "/jiekou/banner.php":
			return banners();
		case "/jiekou/versions_up.php":
			return notices();
		case "/jiekou/look_versions_up.php":
			return latestVersion();
		case "/jiekou/feedback.php":
			return feedback(q);
		case "/jiekou/enter_shop.php":
			return enterShop(q);
		case "/jiekou/order_cancel.php":
			return orderCancel(q);
		case "/jiekou/pub_comment.php":
			return pubComment(q);
		case "/jiekou/upload.php":
		case "/jiekou/up_business_img.php":
			return upload(path, fileName, file);
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- users, codes, sessions

	private JSONObject signin(Map<String, String> q) {
		JSONObject u = find(users, "mobile", arg(q, "name"));
		if (u == null || !u.optString("password").equals(q.get("password"))) {
			return status(false, "账号或密码错误");
		}
		String sid = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextInt() & 0xffffff);
		sessions.put(sid, u.optString("id"));
		return put(status(true, null), "data", obj(
				"session", obj("sid", sid, "uid", u.optString("id")),
				"user", obj("id", u.optString("id"), "name", u.optString("mobile"), "user_photo", photo(u))));
	}

	/** sms.php: act=send issues a registration code, act=check registers the user. */
	private JSONObject sms(Map<String, String> q) {
		String mobile = arg(q, "mobile");
		if ("send".equals(q.get("act"))) {
			return mobile == null || find(users, "mobile", mobile) != null ? code("0") : sendCode("reg:", mobile);
		}
		if ("check".equals(q.get("act"))) {
			String password = arg(q, "password");
			if (mobile == null || password == null || find(users, "mobile", mobile) != null
					|| !q.getOrDefault("mobile_code", "").trim().equals(codes.get("reg:" + mobile))) {
				return code("0");
			}
			codes.remove("reg:" + mobile);
			users.add(obj("id", String.valueOf(maxId(users) + 1), "mobile", mobile, "password", password));
			return code("2");
		}
		return null;
	}

	/** find.php: act=send issues a code to a registered mobile, act=check verifies it, act=set sets the password. */
	private JSONObject findPassword(Map<String, String> q) {
		String mobile = arg(q, "mobile");
		JSONObject u = find(users, "mobile", mobile);
		switch (q.getOrDefault("act", "")) {
		case "send":
			return u == null ? code("0") : sendCode("find:", mobile);
		case "check":
			if (u == null || !q.getOrDefault("mobile_code", "").trim().equals(codes.get("find:" + mobile))) {
				return put(code("0"), "msg", "手机验证码错误！");
			}
			codes.remove("find:" + mobile);
			verified.add(mobile);
			return put(code("2"), "msg", "手机验证码验证成功！");
		case "set":
			String password = arg(q, "password");
			if (u == null || password == null || !verified.remove(mobile)) {
				return put(code("0"), "desc", "请先验证手机号码！");
			}
			put(u, "password", password);
			return put(code("3"), "desc", "用户名密码设置成功！");
		default:
			return null;
		}
	}

	private JSONObject sendCode(String kind, String mobile) {
		String key = mobile + LocalDate.now();
		int sent = codeCounts.getOrDefault(key, 0);
		if (sent >= CODES_PER_DAY) {
			return code("0");
		}
		codeCounts.put(key, sent + 1);
		String sms = String.format("%06d", random.nextInt(1000000));
		codes.put(kind + mobile, sms);
		return put(code("2"), "mobile", mobile, "mobile_code", sms);
	}

	/** The user id of the live session named by session[sid]/session[uid], or null. */
	private String sessionUser(Map<String, String> q) {
		String uid = arg(q, "session[uid]");
		return uid != null && uid.equals(sessions.get(arg(q, "session[sid]"))) ? uid : null;
	}

	private String photo(JSONObject user) {
		return user.optString("photo", IMG + "avatar/" + user.optString("id") + ".png");
	}

	// ---------------------------------------------------------------- bookings

	private JSONObject cartCreate(Map<String, String> q) {
		String uid = sessionUser(q);
		JSONObject g = find(goods, "id", arg(q, "goods_id"));
		if (uid == null || g == null) {
			return status(false, uid == null ? "登录过期" : "商品不存在");
		}
		int number = Math.max(1, num(q, 1, "number"));
		carts.computeIfAbsent(q.get("session[sid]"), k -> new ArrayList<>()).add(new String[] { g.optString("id"), String.valueOf(number) });
		return status(true, null);
	}

	/** Turns the session's cart into orders (one per cart line) at appoint_time. */
	private JSONObject flowDone(Map<String, String> q) {
		String uid = sessionUser(q);
		String time = arg(q, "appoint_time");
		if (uid == null || parseTime(time) == null) {
			return status(false, uid == null ? "登录过期" : "预约时间不正确");
		}
		String sid = q.get("session[sid]");
		List<String[]> cart = carts.remove(sid);
		if (cart == null || !uid.equals(sessions.get(sid))) {
			return status(false, "购物车为空");
		}
		for (String[] line : cart) {
			orders.add(obj("id", String.valueOf(++nextOrder), "user", uid, "goods", line[0], "number", line[1],
					"appoint_time", time, "used", "0"));
			booked.merge(line[0], Integer.parseInt(line[1]), Integer::sum);
		}
		return status(true, null);
	}

	private JSONObject orderList(Map<String, String> q) {
		String uid = sessionUser(q);
		if (uid == null) {
			return status(false, "登录过期");
		}
		String type = q.getOrDefault("type", "");
		String now = LocalDateTime.now().format(TIME);
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject o : orders) {
			boolean used = "1".equals(o.optString("used")), future = o.optString("appoint_time").compareTo(now) > 0;
			if (o.optString("user").equals(uid) && (type.equals("orderall") || type.equals("confirmed") && used
					|| type.equals("unconfirmed") && !used && future || type.equals("outdate") && !used && !future)) {
				mine.add(o);
			}
		}
		mine.sort(Comparator.comparing((JSONObject o) -> o.optString("appoint_time")).reversed());
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject o : mine) {
			JSONObject g = find(goods, "id", o.optString("goods")), s = shopOf(g);
			items.add(obj("appoint_time", o.optString("appoint_time"), "phone", s.optString("phone"),
					"goods_list", new JSONArray().put(obj("order_id", o.optString("id"), "goods_name", g.optString("name"),
							"shop_address", s.optString("address"), "goods_thumb", thumb(g), "goods_price", g.optString("price"),
							"market_price", g.optString("market"), "goods_id", g.optString("id")))));
		}
		return put(status(true, null), "data", page(items, q));
	}

	private JSONObject orderCancel(Map<String, String> q) {
		JSONObject o = find(orders, "id", arg(q, "order_id"));
		if (o == null) {
			return code("0");
		}
		orders.remove(o);
		cancelled.add(o);
		return code("2");
	}

	// ---------------------------------------------------------------- shops and goods

	/** door_shop.php / all_shop.php: shops offering goods of category cat (null = all), by area, sorted, paged. */
	private JSONObject shopList(Map<String, String> q, String cat) {
		String area = filter(q, "area_id");
		double[] from = location(q);
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject s : shops) {
			if ((area == null || area.equals(s.optString("area"))) && (cat == null || offers(s, cat))) {
				items.add(obj("cat_id", s.optString("id"), "cat_name", s.optString("name"), "address", s.optString("address"),
						"phone", s.optString("phone"), "cat_img", IMG + "shop/" + s.optString("id") + ".jpg",
						"shop_longitude", s.optString("lng"), "shop_latitude", s.optString("lat"),
						"list_number", String.valueOf(shopSold(s)), "shop_hours", s.optString("hours"), "distance", distance(s, from)));
			}
		}
		if ("1".equals(arg(q, "distance")) && from != null) {
			items.sort(Comparator.comparingDouble(i -> Double.parseDouble(i.optString("distance"))));
		} else {
			sortBy(items, "list_number", arg(q, "type_id"));
		}
		return list(page(items, q));
	}

	/**
	 * productlist_category / productlist_shop / recommend / time_buy: goods filtered by category, seller_id,
	 * catt_id (car model or car brand), brand_id (tyre brand) and area_id ("0" = no filter), sorted by price
	 * (type_id 1 high→low, 2 low→high; recommend: best sellers first), paged. Flash-sale lists show the sale price.
	 */
	private JSONObject goodsList(Map<String, String> q, String cat, boolean flash) {
		String seller = filter(q, "seller_id"), model = filter(q, "catt_id"), brand = filter(q, "brand_id"),
				area = filter(q, "area_id");
		double[] from = location(q);
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject g : goods) {
			JSONObject s = shopOf(g);
			if ((!flash || g.has("flash")) && (cat == null || under(g.optString("cat"), cat))
					&& (seller == null || seller.equals(g.optString("shop"))) && (model == null || fits(g, model))
					&& (brand == null || brand.equals(g.optString("brand"))) && (area == null || area.equals(s.optString("area")))) {
				items.add(obj("goods_id", g.optString("id"), "goods_name", g.optString("name"), "goods_thumb", thumb(g),
						"list_number", String.valueOf(sold(g)), "market_price", g.optString("market"),
						"shop_price", flash ? g.optString("flash") : g.optString("price"),
						"shop_longitude", s.optString("lng"), "shop_latitude", s.optString("lat"),
						"shop_address", s.optString("address"), "shop_distance", distance(s, from)));
			}
		}
		if (q.containsKey("type_id")) {
			sortBy(items, "shop_price", arg(q, "type_id"));
		} else if (!flash) {
			sortBy(items, "list_number", "1");
		}
		return list(page(items, q));
	}

	private JSONObject goodsDetail(Map<String, String> q) {
		JSONObject g = find(goods, "id", arg(q, "goods_id"));
		if (g == null) {
			return status(false, "商品不存在");
		}
		JSONArray pictures = new JSONArray();
		for (String url : pictures(g)) {
			pictures.put(obj("thumb", url));
		}
		return put(status(true, null), "data", obj("goods_id", g.optString("id"), "goods_name", g.optString("name"),
				"market_price", g.optString("market"), "shop_price", g.optString("price"),
				"list_number", String.valueOf(sold(g)), "pictures", pictures));
	}

	/** product_detail.php: a service goods with its shop's address, hours and phone, and its priced attributes. */
	private JSONObject productDetail(Map<String, String> q) {
		JSONObject g = find(goods, "id", arg(q, "goods_id"));
		if (g == null) {
			return code("404");
		}
		JSONObject s = shopOf(g);
		JSONArray attrs = new JSONArray(), seed = g.optJSONArray("attrs");
		for (int i = 0; seed != null && i < seed.length(); i++) {
			JSONObject a = seed.optJSONObject(i);
			attrs.put(obj("goods_attr_id", a.optString("id"), "attr_value", a.optString("value"), "attr_price", a.optString("price")));
		}
		return put(code("2"), "message", obj("goods", obj("goods_id", g.optString("id"), "goods_name", g.optString("name"),
				"goods_img", thumb(g), "list_number", String.valueOf(sold(g)), "shop_price", g.optString("price"),
				"market_price", g.optString("market"), "shop_address", s.optString("address"),
				"shop_hours", s.optString("hours"), "shop_tell", s.optString("phone")), "attr", attrs));
	}

	/** /goods/desc: an HTML page about the goods, its shop and its pictures. */
	private JSONObject goodsDesc(Map<String, String> q) {
		JSONObject g = find(goods, "id", arg(q, "goods_id"));
		if (g == null) {
			return status(false, "商品不存在");
		}
		JSONObject s = shopOf(g);
		StringBuilder html = new StringBuilder("<html><body><h3>").append(g.optString("name")).append("</h3><p>类别：")
				.append(find(categories, "id", g.optString("cat")).optString("name")).append("　门店价 ￥").append(g.optString("price"))
				.append("　市场价 ￥").append(g.optString("market")).append("</p><p>服务门店：").append(s.optString("name"))
				.append("，").append(s.optString("address")).append("，营业时间 ").append(s.optString("hours"))
				.append("，电话 ").append(s.optString("phone")).append("</p>");
		for (String url : pictures(g)) {
			html.append("<img src=\"").append(url).append("\" width=\"100%\"/>");
		}
		return put(status(true, null), "data", html.append("</body></html>").toString());
	}

	private JSONObject secondCategory(Map<String, String> q) {
		JSONArray types = new JSONArray();
		for (JSONObject c : children(arg(q, "cat_id"))) {
			types.put(obj("id", c.optString("id"), "name", c.optString("name"), "img", IMG + "cat/" + c.optString("id") + ".png"));
		}
		return put(status(true, null), "data", types);
	}

	/** category.php: the direct children of cat_id, each with its own children. */
	private JSONObject category(Map<String, String> q) {
		JSONArray items = new JSONArray();
		for (JSONObject c : children(arg(q, "cat_id"))) {
			JSONArray sub = new JSONArray();
			for (JSONObject d : children(c.optString("id"))) {
				sub.put(obj("cat_id", d.optString("id"), "cat_name", d.optString("name")));
			}
			items.put(obj("cat_id", c.optString("id"), "cat_name", c.optString("name"),
					"cat_img", IMG + "cat/" + c.optString("id") + ".png", "children", sub));
		}
		return list(items);
	}

	private JSONObject areas() {
		JSONArray items = new JSONArray();
		for (JSONObject a : list("areas")) {
			items.put(obj("area_id", a.optString("id"), "name", a.optString("name")));
		}
		return list(items);
	}

	private JSONObject brands() {
		JSONArray items = new JSONArray();
		for (JSONObject b : list("brands")) {
			items.put(obj("brand_id", b.optString("id"), "brand_name", b.optString("name"),
					"brand_logo", IMG + "brand/" + b.optString("id") + ".png"));
		}
		return list(items);
	}

	// ---------------------------------------------------------------- comments

	private JSONObject commentList(Map<String, String> q) {
		String id = arg(q, "goods_id");
		List<JSONObject> items = new ArrayList<>();
		for (int i = comments.size() - 1; i >= 0; i--) {
			JSONObject c = comments.get(i);
			if (c.optString("goods").equals(id)) {
				JSONObject u = find(users, "mobile", c.optString("author"));
				items.add(obj("author", c.optString("author"), "content", c.optString("content"),
						"create", c.optString("create"), "user_photo", u == null ? "" : photo(u)));
			}
		}
		items.sort(Comparator.comparing((JSONObject c) -> c.optString("create")).reversed());
		return put(status(true, null), "data", page(items, q));
	}

	private JSONObject pubComment(Map<String, String> q) {
		JSONObject u = find(users, "id", arg(q, "user_id"));
		String content = arg(q, "content");
		if (u == null || find(goods, "id", arg(q, "goods_id")) == null || content == null) {
			return code("0");
		}
		comments.add(obj("goods", q.get("goods_id"), "author", u.optString("mobile"), "content", content,
				"create", LocalDateTime.now().format(TIME)));
		return code("2");
	}

	// ---------------------------------------------------------------- coupons and vouchers

	/** coupons.php: act=coupons_list (valid coupons, status per user) or act=receive (claim one). */
	private JSONObject coupons(Map<String, String> q) {
		String uid = arg(q, "user_id");
		String today = LocalDate.now().toString();
		if ("coupons_list".equals(q.get("act"))) {
			JSONArray items = new JSONArray();
			for (JSONObject c : coupons) {
				if (c.optString("end_time").compareTo(today) >= 0) {
					items.put(obj("id", c.optString("id"), "seller_id", c.optString("shop"), "seller_name", shopName(c),
							"amount", c.optString("amount"), "coupons_type", c.optString("type"), "end_time", c.optString("end_time"),
							"status", claim(uid, c.optString("id")) != null ? "已领取" : "立即领取"));
				}
			}
			return list(items);
		}
		if ("receive".equals(q.get("act"))) {
			JSONObject c = find(coupons, "id", arg(q, "coupons_type"));
			String seller = arg(q, "seller_id");
			if (c == null || find(users, "id", uid) == null || seller != null && !seller.equals(c.optString("shop"))
					|| c.optString("end_time").compareTo(today) < 0) {
				return code("0");
			}
			if (claim(uid, c.optString("id")) != null) {
				return code("1");
			}
			claims.add(obj("user", uid, "coupon", c.optString("id"), "used", "0"));
			return code("2");
		}
		return null;
	}

	/** mycoupons.php: the user's claimed coupons, act=used | outdate (unused, past end_time) | unused (still valid). */
	private JSONObject myCoupons(Map<String, String> q) {
		String act = q.getOrDefault("act", "");
		if (!List.of("used", "outdate", "unused").contains(act)) {
			return null;
		}
		String uid = arg(q, "user_id");
		String today = LocalDate.now().toString();
		JSONArray items = new JSONArray();
		for (JSONObject k : claims) {
			JSONObject c = find(coupons, "id", k.optString("coupon"));
			boolean used = "1".equals(k.optString("used")), expired = c.optString("end_time").compareTo(today) < 0;
			if (k.optString("user").equals(uid) && (act.equals("used") ? used : !used && act.equals("outdate") == expired)) {
				items.put(obj("amount", c.optString("amount"), "coupons_sn", String.format("CP%03d%05d", c.optInt("id"), k.optInt("user")), "coupons_type", c.optString("type"),
						"end_time", c.optString("end_time"), "seller_name", shopName(c)));
			}
		}
		return list(items);
	}

	/** vouchers.php: act=vo_info (2 = this user holds the voucher, else 1), act=vo_status (claim it). */
	private JSONObject vouchers(Map<String, String> q) {
		String uid = arg(q, "user_id");
		if ("vo_info".equals(q.get("act"))) {
			return code(voucherHolders.contains(uid) ? "2" : "1");
		}
		if ("vo_status".equals(q.get("act"))) {
			if (find(users, "id", uid) == null) {
				return code("0");
			}
			voucherHolders.add(uid);
			return code("2");
		}
		return null;
	}

	// ---------------------------------------------------------------- home page, notices, versions

	private JSONObject knowledge(Map<String, String> q) {
		List<JSONObject> items = new ArrayList<>();
		if ("promotion".equals(q.get("act"))) {
			for (JSONObject p : list("promotions")) {
				items.add(obj("id", p.optString("id"), "title", p.optString("title"),
						"promotion_img", IMG + "promotion/" + p.optString("id") + ".jpg", "html", p.optString("html")));
			}
			return list(new JSONArray(items));
		}
		if ("knowledge".equals(q.get("act"))) {
			for (JSONObject k : list("knowledge")) {
				items.add(obj("id", k.optString("id"), "title", k.optString("title"), "add_time", day(k.optInt("days")),
						"knowledge_img", IMG + "knowledge/" + k.optString("id") + ".jpg", "html", k.optString("html")));
			}
			items.sort(Comparator.comparing((JSONObject k) -> k.optString("add_time")).reversed());
			return list(page(items, q));
		}
		return null;
	}

	private JSONObject banners() {
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject b : list("banners")) {
			items.add(obj("item_url", IMG + "banner/" + b.optString("sort") + ".jpg", "sort", b.optString("sort"),
					"phone", b.optString("phone"), "link", b.optString("link")));
		}
		sortBy(items, "sort", "2");
		return list(new JSONArray(items));
	}

	private JSONObject limits() {
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject l : list("limits")) {
			items.add(obj("item_url", IMG + "limit/" + l.optString("sort") + ".jpg", "link", l.optString("link"),
					"sort", l.optString("sort")));
		}
		sortBy(items, "sort", "2");
		return list(new JSONArray(items));
	}

	/** count_down.php: server time now and the end of the next flash-sale window still ahead. */
	private JSONObject countDown() {
		LocalDateTime now = LocalDateTime.now(), next = null;
		JSONArray windows = seed.optJSONArray("flash_windows");
		for (int d = 0; d <= 1; d++) {
			for (int i = 0; i < windows.length(); i++) {
				LocalDateTime end = LocalDate.now().plusDays(d).atTime(LocalTime.parse(windows.optJSONArray(i).optString(1)));
				if (end.isAfter(now) && (next == null || end.isBefore(next))) {
					next = end;
				}
			}
		}
		return put(code("2"), "message", obj("endtime", next.format(TIME), "nowtime", now.format(TIME)));
	}

	private JSONObject notices() {
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject n : list("notices")) {
			items.add(obj("id", n.optString("id"), "title", n.optString("title"), "content", n.optString("content"),
					"add_time", day(n.optInt("days"))));
		}
		items.sort(Comparator.comparing((JSONObject n) -> n.optString("add_time")).reversed());
		return list(new JSONArray(items));
	}

	/** version.php: 2 if the posted version_code is below the latest one. */
	private JSONObject version(Map<String, String> q) {
		int latest = seed.optJSONObject("version").optInt("code");
		return code(num(q, latest, "version_code") < latest ? "2" : "0");
	}

	private JSONObject latestVersion() {
		JSONObject v = seed.optJSONObject("version");
		return put(code("2"), "message", obj("title", v.optString("title"), "content", v.optString("content"),
				"add_time", day(v.optInt("days"))));
	}

	// ---------------------------------------------------------------- feedback, applications, uploads

	private JSONObject feedback(Map<String, String> q) {
		String uid = arg(q, "uid");
		if (uid == null || !sessions.containsValue(uid) || arg(q, "msg_content") == null) {
			return code("0");
		}
		feedback.add(obj("uid", uid, "msg_type", q.getOrDefault("msg_type", ""), "msg_content", q.get("msg_content"),
				"time", LocalDateTime.now().format(TIME)));
		return code("2");
	}

	private JSONObject enterShop(Map<String, String> q) {
		JSONObject a = obj("id", String.valueOf(applications.size() + 1));
		for (String k : List.of("shop_name", "manage_item", "contacts", "contact_phone", "shop_area", "shop_address", "user_id")) {
			put(a, k, q.getOrDefault(k, ""));
		}
		applications.add(a);
		return put(code("2"), "message", a.optString("id"));
	}

	/**
	 * upload.php / up_business_img.php: stores the file under an img.example URL. The client names the
	 * file after what it belongs to: an avatar "<user id>.jpg" becomes that user's photo; a licence
	 * picture named after a merchant application's id joins that application.
	 */
	private JSONObject upload(String path, String fileName, byte[] file) {
		if (file == null) {
			return put(code("0"), "message", "");
		}
		String name = fileName == null ? "" : fileName.replaceAll(".*[/\\\\]", "");
		String ext = name.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
		String stored = "/upload/" + (uploadLog.size() + 1) + ext;
		String url = IMG + stored.substring(1);
		uploads.put(stored, file);
		uploadLog.add(obj("path", path, "file", name, "url", url));
		JSONObject owner = path.endsWith("/upload.php")
				? find(users, "id", name.replaceFirst("\\.[^.]*$", ""))
				: find(applications, "id", name);
		if (owner != null) {
			put(owner, path.endsWith("/upload.php") ? "photo" : "licence", url);
		}
		return put(code("2"), "message", url);
	}

	// ---------------------------------------------------------------- helpers

	private List<JSONObject> list(String key) {
		List<JSONObject> l = new ArrayList<>();
		JSONArray a = seed.optJSONArray(key);
		for (int i = 0; i < a.length(); i++) {
			l.add(a.optJSONObject(i));
		}
		return l;
	}

	private static JSONObject find(List<JSONObject> l, String key, String value) {
		for (JSONObject o : l) {
			if (value != null && value.equals(o.optString(key))) {
				return o;
			}
		}
		return null;
	}

	private static int maxId(List<JSONObject> l) {
		int max = 0;
		for (JSONObject o : l) {
			max = Math.max(max, o.optInt("id"));
		}
		return max;
	}

	private List<JSONObject> children(String parent) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : categories) {
			if (c.optString("parent").equals(parent)) {
				l.add(c);
			}
		}
		return l;
	}

	/** True if category cat is root or lies below it. */
	private boolean under(String cat, String root) {
		for (JSONObject c = find(categories, "id", cat); c != null; c = find(categories, "id", c.optString("parent"))) {
			if (c.optString("id").equals(root)) {
				return true;
			}
		}
		return false;
	}

	/** True if goods fit a car model, or any model of a car brand; goods without a model list fit every car. */
	private boolean fits(JSONObject g, String model) {
		JSONArray models = g.optJSONArray("models");
		if (models == null) {
			return true;
		}
		for (int i = 0; i < models.length(); i++) {
			if (under(models.optString(i), model)) {
				return true;
			}
		}
		return false;
	}

	private boolean offers(JSONObject shop, String cat) {
		for (JSONObject g : goods) {
			if (g.optString("shop").equals(shop.optString("id")) && under(g.optString("cat"), cat)) {
				return true;
			}
		}
		return false;
	}

	private JSONObject shopOf(JSONObject g) {
		return find(shops, "id", g.optString("shop"));
	}

	private String shopName(JSONObject coupon) {
		return find(shops, "id", coupon.optString("shop")).optString("name");
	}

	private JSONObject claim(String uid, String couponId) {
		for (JSONObject k : claims) {
			if (k.optString("user").equals(uid) && k.optString("coupon").equals(couponId)) {
				return k;
			}
		}
		return null;
	}

	/** Units sold: the seed's count plus what was booked since load. */
	private int sold(JSONObject g) {
		return g.optInt("sold") + booked.getOrDefault(g.optString("id"), 0);
	}

	private int shopSold(JSONObject shop) {
		int n = 0;
		for (JSONObject g : goods) {
			if (g.optString("shop").equals(shop.optString("id"))) {
				n += sold(g);
			}
		}
		return n;
	}

	private static List<String> pictures(JSONObject g) {
		List<String> l = new ArrayList<>();
		for (int i = 1; i <= g.optInt("pics"); i++) {
			l.add(IMG + "goods/" + g.optString("id") + "_" + i + ".jpg");
		}
		return l;
	}

	private static String thumb(JSONObject g) {
		return pictures(g).get(0);
	}

	/** The client's position (lng1/lat1 or lng/lat) as {lng, lat}, or null if unknown ("null", "0.0"). */
	private static double[] location(Map<String, String> q) {
		try {
			String lng = arg(q, "lng1") != null ? arg(q, "lng1") : arg(q, "lng");
			String lat = arg(q, "lat1") != null ? arg(q, "lat1") : arg(q, "lat");
			double[] p = { Double.parseDouble(lng), Double.parseDouble(lat) };
			return p[0] == 0 && p[1] == 0 ? null : p;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Haversine distance in km from the client to the shop, one decimal; "" if the client's position is unknown. */
	private static String distance(JSONObject shop, double[] from) {
		if (from == null) {
			return "";
		}
		double lat1 = Math.toRadians(from[1]), lat2 = Math.toRadians(shop.optDouble("lat"));
		double dLat = lat2 - lat1, dLng = Math.toRadians(shop.optDouble("lng") - from[0]);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return String.format(Locale.ROOT, "%.1f", 2 * 6371 * Math.asin(Math.sqrt(h)));
	}

	/** Sorts items by a numeric field: order "1" high→low, "2" low→high, anything else keeps the order. */
	private static void sortBy(List<JSONObject> items, String key, String order) {
		Comparator<JSONObject> c = Comparator.comparingDouble(i -> Double.parseDouble(i.optString(key)));
		if ("1".equals(order)) {
			items.sort(c.reversed());
		} else if ("2".equals(order)) {
			items.sort(c);
		}
	}

	/** One page: page / pagination[page] (from 1), size pagenum / count / pagination[count] (default 20). */
	private static JSONArray page(List<JSONObject> items, Map<String, String> q) {
		int page = Math.max(1, num(q, 1, "page", "pagination[page]"));
		int size = Math.max(1, num(q, 20, "pagenum", "count", "pagination[count]"));
		JSONArray a = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
			a.put(items.get(i));
		}
		return a;
	}

	/** A parameter, or null if missing, empty or the text "null". */
	private static String arg(Map<String, String> q, String key) {
		String v = q.get(key);
		return v == null || v.trim().isEmpty() || v.trim().equals("null") ? null : v.trim();
	}

	/** A filter parameter: null also for "0" (no filter). */
	private static String filter(Map<String, String> q, String key) {
		String v = arg(q, key);
		return "0".equals(v) ? null : v;
	}

	/** The first of these parameters that is a number, else def. */
	private static int num(Map<String, String> q, int def, String... keys) {
		for (String k : keys) {
			try {
				return Integer.parseInt(arg(q, k));
			} catch (RuntimeException e) {
				// not given or not a number: try the next name
			}
		}
		return def;
	}

	private static LocalDateTime parseTime(String text) {
		try {
			return LocalDateTime.parse(text, TIME);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String day(int offset) {
		return LocalDate.now().plusDays(offset).toString();
	}

	private static JSONObject obj(Object... keyValues) {
		return put(new JSONObject(), keyValues);
	}

	/** Puts the key/value pairs into o and returns o. */
	private static JSONObject put(JSONObject o, Object... keyValues) {
		try {
			for (int i = 0; i < keyValues.length; i += 2) {
				o.put((String) keyValues[i], keyValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	/** A list reply: {"code":"2","message":[...]}. */
	private static JSONObject list(JSONArray items) {
		return put(code("2"), "message", items);
	}

	private static JSONObject code(String code) {
		return obj("code", code);
	}

	/** A status reply: {"status":{"succeed":"1"}} (data added by the caller), or succeed "0" with error_desc. */
	private static JSONObject status(boolean ok, String error) {
		JSONObject s = obj("succeed", ok ? "1" : "0");
		if (!ok) {
			put(s, "error_desc", error);
		}
		return obj("status", s);
	}
}

/*
 * Builds POST requests for a shop's PHP and ecmobile endpoints and turns their replies into
 * messages for a caller's Handler. A caller gets an object from getInstance, attaches its Handler
 * with init, then calls one request method. Each request method stores a tag, packs its arguments
 * as name/value pairs and passes them, with a message code, to the inherited invokePost. When
 * response receives the reply text, the stored tag (not the code given to invokePost) picks a
 * parser or an inline JSON check that reports to the handler it is given. myHandler relays the
 * codes it lists to the caller's handler under the same code.
 */
package com.fenrevio.car.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHome extends HttpUtilPHP {

	/**
	 * Static, so all instances share it, and each getInstance call overwrites it with the latest
	 * context.
	 */
	private static Context context;
	/**
	 * Holds the object most recently built by getInstance; each call replaces it rather than
	 * reusing it.
	 */
	private static HttpRequestHome instance;
	/**
	 * The caller's receiver, set by init; it stays null until init runs.
	 */
	private Handler handler;
	/**
	 * Set by every request method just before posting, and read by response to choose a parser.
	 * There is one field per instance, so if a second request method runs before the first reply
	 * is parsed, both replies are parsed under the second tag.
	 */
	private int tag;
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that
	 * constructs this object, and that thread must have one. It relays each listed code to the
	 * caller's handler with the same what and obj. Any other code, such as 9 or 17, reaches
	 * default and is dropped.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				handler.sendMessage(handler.obtainMessage(4, msg.obj));
				break;
			case 5:
				handler.sendMessage(handler.obtainMessage(5, msg.obj));
				break;
			case 6:
				handler.sendMessage(handler.obtainMessage(6, msg.obj));
				break;
			case 7:
				handler.sendMessage(handler.obtainMessage(7, msg.obj));
				break;
			case 8:
				handler.sendMessage(handler.obtainMessage(8, msg.obj));
				break;
			case 35:
				handler.sendMessage(handler.obtainMessage(35, msg.obj));
				break;
			case 39:
				handler.sendMessage(handler.obtainMessage(39, msg.obj));
				break;
			case 40:
				handler.sendMessage(handler.obtainMessage(40, msg.obj));
				break;
			case 41:
				handler.sendMessage(handler.obtainMessage(41, msg.obj));
				break;
			case 49:
				handler.sendMessage(handler.obtainMessage(49, msg.obj));
				break;
			case 53:
				handler.sendMessage(handler.obtainMessage(53, msg.obj));
				break;
			case 65:
				handler.sendMessage(handler.obtainMessage(65, msg.obj));
				break;
			case 68:
				handler.sendMessage(handler.obtainMessage(68, msg.obj));
				break;
			case 80:
				handler.sendMessage(handler.obtainMessage(80, msg.obj));
				break;
			case 84:
				handler.sendMessage(handler.obtainMessage(84, msg.obj));
				break;
			case 99:
				handler.sendMessage(handler.obtainMessage(99, msg.obj));
				break;
			case 102:
				handler.sendMessage(handler.obtainMessage(102, msg.obj));
				break;
			case 105:
				handler.sendMessage(handler.obtainMessage(105, msg.obj));
				break;
			case 113:
				handler.sendMessage(handler.obtainMessage(113, msg.obj));
				break;
			case 114:
				handler.sendMessage(handler.obtainMessage(114, msg.obj));
				break;
			case 116:
				handler.sendMessage(handler.obtainMessage(116, msg.obj));
				break;
			// Only this branch converts obj to a String before relaying, so a 404 message must
			// carry a non-null obj.
			case 404:
				handler.sendMessage(handler.obtainMessage(404,
						msg.obj.toString()));
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Builds a fresh object on every call, and its myHandler on the calling thread, so separate
	 * callers never share a tag or a handler.
	 */
	public static HttpRequestHome getInstance(Context context) {
		HttpRequestHome.context = context;
		instance = new HttpRequestHome();
		return instance;
	}

	/**
	 * Must run before any request whose reply is relayed, because myHandler forwards to this
	 * field. Returns this so calls can chain, as in getInstance(ctx).init(h).SearchRequest(id).
	 */
	public HttpRequestHome init(Handler handler) {
		this.handler = handler;
		return this;
	}

	/**
	 * Tag and message code are both 4, so response sends the reply to TypeParser.
	 */
	public void CategoryRequest(String cat_id) {
		this.tag = 4;
		String[][] param = {
				{ "cat_id", cat_id },
		};
		this.invokePost(myHandler, 4,
				"http://shop.example/ecmobile/?url=/second_category", param);
	}

	/**
	 * lng and lat are boxed, so String.valueOf gives "null" for a null value and "116.4" for
	 * 116.4. The page size is fixed at 20 rows, and tag 99 routes the reply to ShopListParser3.
	 */
	public void StoreListRequest(String cat_id, String page,
			String juli, Double lng, Double lat, String area_id_) {
		System.out.println("============请求了============");
		this.tag = 99;
		String[][] param = {
				{ "cat_id", cat_id },
				{ "page", page },
				{ "pagenum", "20" },
				{ "juli", juli },
				{ "lng1", String.valueOf(lng) },
				{ "lat1", String.valueOf(lat) },
				{ "area_id", area_id_}
		};
		this.invokePost(myHandler, 99,
				"http://shop.example/jiekou/door_shop.php", param);
	}

	/**
	 * Posts the same six keys as ShopListRequest to the same category endpoint, sending ext_catid
	 * under the key catt_id.
	 */
	public void StoreListRequest22(String cat_id, String seller_id,
			String ext_catid, String type_id, String page) {
		System.out.println("============请求了============");
		this.tag = 5;
		String[][] param = {
				{ "cat_id", cat_id },
				{ "seller_id", seller_id },
				{ "catt_id", ext_catid },
				{ "type_id", type_id },
				{ "page", page },
				{ "pagenum", "20" } };
		this.invokePost(myHandler, 99,
				"http://shop.example/jiekou/productlist_category.php", param);
	}
	
	/**
	 * Same as StoreListRequest without cat_id, posted to the all-shop endpoint.
	 */
	public void StoreListRequest1(String page,
			String juli, Double lng, Double lat, String area_id) {
		System.out.println("============请求了============");
		this.tag = 99;
		String[][] param = {
				{ "page", page },
				{ "pagenum", "20" },
				{ "juli", juli },
				{ "lng1", String.valueOf(lng) },
				{ "lat1", String.valueOf(lat) },
				{ "area_id", area_id}
		};
		this.invokePost(myHandler, 99,
				"http://shop.example/jiekou/all_shop.php", param);
	}

	/**
	 * Sends six fields with a fixed page size of 20; tag 5 routes the reply to ShopListParser.
	 */
	public void ShopListRequest(String cat_id, String seller_id,
			String catt_id, String type_id, String page) {
		this.tag = 5;
		String[][] param = { { "cat_id", cat_id }, { "seller_id", seller_id },
				{ "catt_id", catt_id }, { "type_id", type_id },
				{ "page", page }, { "pagenum", "20" } };
		this.invokePost(myHandler, 5,
				"http://shop.example/jiekou/productlist_category.php", param);
	}

	/**
	 * Overload chosen by four String arguments; it omits cat_id and posts to the per-shop product
	 * list.
	 */
	public void ShopListRequest1(String seller_id,
			String ext_catid, String type_id, String page) {
		this.tag = 5;
		String[][] param = {   { "seller_id", seller_id },
				{ "catt_id", ext_catid }, { "type_id", type_id },
				{ "page", page }, { "pagenum", "20" } };
		this.invokePost(myHandler, 5,
				"http://shop.example/jiekou/productlist_shop.php", param);
	}
	/**
	 * Sends no paging fields; tag 65 routes the reply to MerchantActivity1.
	 */
	public void ShopListRequest2(String cat_id, String type_id) {
		this.tag = 65;
		String[][] param = {   { "cat_id", cat_id },{ "type_id", type_id }, };
		this.invokePost(myHandler, 65,
				"http://shop.example/jiekou/productlist_category.php", param);
	}
	
	
	/**
	 * Three-String overload of ShopListRequest1; tag 35 routes the reply to MerchantActivity.
	 */
	public void ShopListRequest1(String cat_id, String type_id,
			String area_id) {
		this.tag = 35;
		String[][] param = { { "cat_id", cat_id },{ "type_id", type_id }, { "area_id", area_id} };
		this.invokePost(myHandler, 35,
				"http://shop.example/jiekou/shop.php", param);
	}
	
	//门市
	public void ShopListRequest11(String cat_id, String type_id,
			String area_id_, String juli, Double lng, Double lat, String page) {
		// Concatenating "" gives the same text as String.valueOf, including "null" for a null
		// Double. page is already a String, so page + "" changes only a null page, which becomes
		// "null".
		this.tag = 99;
		String[][] param = {
				{ "cat_id", cat_id },
				{ "type_id", type_id },
				{ "area_id", area_id_ },
				{ "juli", juli },
				{ "lng1", lng + "" },
				{ "lat1", lat + "" },
				{ "page", page + "" },
				{ "pagenum", "20" } };
		this.invokePost(myHandler, 99,
				"http://shop.example/jiekou/door_shop.php", param);
	}
	
	/**
	 * page is an int here, so 2 becomes "2". The keys match ShopListRequest; only their order
	 * differs.
	 */
	public void ShopListRequest15(String cat_id,
			String seller_id, String type_id,
			String catt_id, int page) {
		this.tag = 5;
		String[][] param = { { "cat_id", cat_id }, { "seller_id", seller_id },
				{ "type_id", type_id }, { "catt_id", catt_id },
				{ "page", page + "" }, { "pagenum", "20" } };
		this.invokePost(myHandler, 5,
				"http://shop.example/jiekou/productlist_category.php", param);
	}
	/**
	 * The int-page variant of the per-shop list; it sends no cat_id.
	 */
	public void ShopListRequest16(String seller_id,
			String type_id, String catt_id, int page) {
		this.tag = 5;
		String[][] param = { { "seller_id", seller_id },
				{ "type_id", type_id }, { "catt_id", catt_id },
				{ "page", page + "" }, { "pagenum", "20" } };
		this.invokePost(myHandler, 5,
				"http://shop.example/jiekou/productlist_shop.php", param);
	}
	
	/**
	 * Same keys as StoreListRequest1 plus type_id, against the all-shop endpoint.
	 */
	public void ShopListRequest12(String page,
			String type_id, String area_id_, String juli, Double lng, Double lat) {
		this.tag = 99;
		String[][] param = {{ "page", page },{ "pagenum", "20" },
				{ "type_id", type_id },
				{ "area_id", area_id_ },
				{ "juli", juli },
				{ "lng1", lng + "" },
				{ "lat1", lat + "" },};
		this.invokePost(myHandler, 99,
				"http://shop.example/jiekou/all_shop.php", param);
	}
	
	/**
	 * Uses the keys lng, lat and distance instead of the lng1, lat1 and juli that StoreListRequest
	 * sends to the same door_shop endpoint.
	 */
	public void ShopListRequest2(String cat_id, Double lng, Double lat,
			String area_id_, String distance, String page) {
		this.tag = 99;
		String[][] param = { { "cat_id", cat_id }, { "lng", String.valueOf(lng) },
				{ "lat", String.valueOf(lat) }, { "area_id", area_id_ },
				{ "distance", distance }, {"page", page }, { "pagenum", "20" } };
		this.invokePost(myHandler, 99,
				"http://shop.example/jiekou/door_shop.php", param);
	}

	/**
	 * All-shop counterpart of the overload above, without cat_id.
	 */
	public void ShopListRequest21( String distance, Double lng, Double lat,
			String area_id_, String page) {
		this.tag = 99;
		String[][] param = { { "distance", distance }, { "lng", String.valueOf(lng) },
				{ "lat", String.valueOf(lat) }, { "area_id", area_id_ },
				{"page", page }, { "pagenum", "20" } };
		this.invokePost(myHandler, 99,
				"http://shop.example/jiekou/all_shop.php", param);
	}
	
	/**
	 * Sends no paging fields; tag 53 routes the reply to ShopListParser2.
	 */
	public void ShopListRequest3(String cat_id, Double lng, Double lat,
			String area_id_) {
		this.tag = 53;
		String[][] param = { { "cat_id", cat_id }, { "lng", String.valueOf(lng) },
				{ "lat", String.valueOf(lat) }, { "area_id", area_id_ },};
		this.invokePost(myHandler, 53,
				"http://shop.example/jiekou/shop_distance.php", param);
	}
	
	
	/**
	 * The page size goes under count rather than pagenum; tag 84 routes the reply to Tire2.
	 */
	public void ChangeTireRequest2(String cat_id, String ext_catid,
			String brand_id, String page) {
		this.tag = 84;
		String[][] param = { { "cat_id", cat_id }, { "catt_id", ext_catid },
				{ "brand_id", brand_id }, { "page", page }, { "count", "20" } };
		this.invokePost(myHandler, 84,
				"http://shop.example/jiekou/recommend.php", param);
	}
	/**
	 * Time-buy list with a page size of 20 under count; tag 113 routes the reply to Tire3.
	 */
	public void ChangeTireRequest3(String ext_catid, String page) {
		this.tag = 113;
		String[][] param = { { "catt_id", ext_catid },
				{ "page", page }, { "count", "20" } };
		this.invokePost(myHandler, 113,
				"http://shop.example/jiekou/time_buy.php", param);
	}
	/**
	 * Sends only cat_id with no paging; tag 49 routes the reply to Tire.
	 */
	public void ChangeTireRequest(String cat_id) {
		this.tag = 49;
		String[][] param = { { "cat_id", cat_id }, };
		this.invokePost(myHandler, 49,
				"http://shop.example/jiekou/recommend.php", param);
	}
	

	/**
	 * Same endpoint and keys as ChangeTireRequest2, except that the page size key is pagenum; tag
	 * 80 routes the reply to SHOPLIST5.
	 */
	public void ChangeTireRequest6(String cat_id, String ext_catid, String brand_id,
			String page) {
		this.tag = 80;
		String[][] param = { { "cat_id", cat_id }, { "catt_id", ext_catid }, { "brand_id", brand_id },
				{ "page", page }, { "pagenum", "20" } };
		this.invokePost(myHandler, 80,
				"http://shop.example/jiekou/recommend.php", param);
	}
	
	/**
	 * Four-String overload against the time-buy endpoint; tag 114 routes the reply to SHOPLIST15.
	 */
	public void ChangeTireRequest7(String cat_id, String ext_catid, String brand_id,
			String page) {
		this.tag = 114;
		String[][] param = { { "cat_id", cat_id }, { "catt_id",  ext_catid}, { "brand_id", brand_id },
				{ "page", page }, { "pagenum", "20" } };
		this.invokePost(myHandler, 114,
				"http://shop.example/jiekou/time_buy.php", param);
	}
	
	/**
	 * Two-argument overload that sends ext_catid under its own name to productlist_extend. It
	 * shares tag 80, and so SHOPLIST5, with the four-argument overload.
	 */
	public void ChangeTireRequest6(String cat_id, String ext_catid) {
		this.tag = 80;
		String[][] param = { { "cat_id", cat_id }, { "ext_catid", ext_catid },
				 };
		this.invokePost(myHandler, 80,
				"http://shop.example/jiekou/productlist_extend.php", param);
	}

	/**
	 * Same request as the two-argument ChangeTireRequest6, but tag 105 routes the reply to
	 * SHOPLIST6.
	 */
	public void ChangeTireRequest7(String cat_id, String ext_catid) {
		this.tag = 105;
		String[][] param = { { "cat_id", cat_id }, { "ext_catid", ext_catid },
				 };
		this.invokePost(myHandler, 105,
				"http://shop.example/jiekou/productlist_extend.php", param);
	}
	
	/**
	 * Overload chosen by its int type_id, which is sent as text (3 becomes "3"). It sends no page,
	 * and tag 5 routes the reply to ShopListParser.
	 */
	public void ChangeTireRequest7(String cat_id, String seller_id,
			int type_id, String  ext_catid) {
		this.tag = 5;
		String[][] param = { { "cat_id", cat_id }, { "seller_id", seller_id },
				{ "type_id", type_id +"" }, { "catt_id", ext_catid }
				 };
		this.invokePost(myHandler, 5,
				"http://shop.example/jiekou/productlist_category.php", param);
	}
	
	/**
	 * Per-shop list with a page size under count; tag 102 routes the reply to ShopListParser1.
	 */
	public void ChangeTireRequest9(String seller_id,
			int type_id, String  ext_catid, String page) {
		this.tag = 102;
		String[][] param = { { "seller_id", seller_id },
				{ "type_id", type_id +"" }, { "catt_id", ext_catid }, {"page", page },{"count", "20" }
				 };
		this.invokePost(myHandler, 102,
				"http://shop.example/jiekou/productlist_shop.php", param);
	}
	/**
	 * Same fields and endpoint as the int overload of ChangeTireRequest7, but tag 102 routes the
	 * reply to ShopListParser1 instead of ShopListParser.
	 */
	public void ChangeTireRequest8(String cat_id, String seller_id,
			int type_id, String  ext_catid) {
		this.tag = 102;
		String[][] param = { { "cat_id", cat_id }, { "seller_id", seller_id },
				{ "type_id", type_id +"" }, { "catt_id", ext_catid }
				 };
		this.invokePost(myHandler, 102,
				"http://shop.example/jiekou/productlist_category.php", param);
	}
	
	/**
	 * Same request as ChangeTireRequest2, but tag 80 routes the reply to SHOPLIST5.
	 */
	public void ChangeTireRequest1(String cat_id,String catt_id,String brand_id,
			String page) {
		this.tag = 80;
		String[][] param = { { "cat_id", cat_id }, { "catt_id", catt_id }, { "brand_id", brand_id },
				{ "page", page }, { "count", "20" } };
		this.invokePost(myHandler, 80,
				"http://shop.example/jiekou/recommend.php", param);
	}
	
	
	/**
	 * Tag 6 routes the reply to AreaParser.
	 */
	public void SearchRequest(String cat_id) {
		this.tag = 6;
		String[][] param = {{ "cat_id", cat_id } };
		this.invokePost(myHandler, 6,
				"http://shop.example/jiekou/product_area.php", param);
	}
	/**
	 * response reads tag 7 and sends the reply to ShopDetailParser.
	 */
	public void ShopDetailRequest(String goods_id){
		this.tag = 7;
		String[][] param = {{"goods_id", goods_id}};
		this.invokePost(myHandler, 6,
				"http://shop.example/jiekou/product_detail.php", param);
 	}
	/**
	 * The act value in the query string picks which coupons are listed, while user_id goes in the
	 * POST body; tag 39 routes the reply to HasBeenUsed.
	 */
	public void HasBeenUsedRequest(String user_id){
		this.tag = 39;
		String[][] param = {{"user_id", user_id}};
		this.invokePost(myHandler, 39,
				"http://shop.example/jiekou/mycoupons.php?act=used", param);
 	}
	/**
	 * Same pattern as HasBeenUsedRequest with act=outdate; tag 40 routes the reply to HaveExpired.
	 */
	public void HaveExpiredRequest(String user_id){
		this.tag = 40;
		String[][] param = {{"user_id", user_id}};
		this.invokePost(myHandler, 40,
				"http://shop.example/jiekou/mycoupons.php?act=outdate", param);
  	}
	/**
	 * Same pattern with act=unused; tag 41 routes the reply to Unused.
	 */
	public void UnusedRequest(String user_id){
		this.tag = 41;
		String[][] param = {{"user_id", user_id}};
		this.invokePost(myHandler, 41,
				"http://shop.example/jiekou/mycoupons.php?act=unused", param);
 	}
	/**
	 * Quantity and spec are fixed values, and the session keys are literal bracketed names.
	 * response checks the reply inline under tag 8.
	 */
	public void CartCreateRequest(String goods_id, String uid,
			String sid) {
		this.tag = 8;
		String[][] param = {{ "goods_id", goods_id },{ "session[sid]", sid },{ "session[uid]", uid }, { "number", "1" }, { "spec", "1,2,3" } };
		this.invokePost(myHandler, 8,
				"http://shop.example/ecmobile/?url=/cart/create", param);
		 
	}
	/**
	 * Payment and shipping ids are fixed at 1, and the other order fields are sent as empty
	 * strings. Tag 9 matches no case in response, so its reply is not parsed there.
	 */
	public void FlowDoneRequest(String uid, String sid) {
		this.tag = 9;
		String[][] param = { { "session[uid]", uid },
				{ "session[sid]", sid }, { "pay_id", "1" },
				{ "shipping_id", "1" }, { "bonus", "" },
				{ "integeral", "" }, { "inv_type", "" },
				{ "inv_content", "" }, { "inv_payee", "" }, };
		this.invokePost(myHandler, 9,
				"http://shop.example/ecmobile/?url=/flow/done", param);

	}
	/**
	 * Requests 20 comments per page. Tag 17, like 9, matches no case in response.
	 */
	public void CommentListRequest(String goods_id,String page){
		this.tag = 17;
		
		String[][] param = { { "goods_id", goods_id },
				 { "pagination[page]", page }, { "pagination[count]", "20" },};
		this.invokePost(myHandler, 17,
				"http://shop.example/ecmobile/?url=/comments", param);
	}
	/**
	 * app_id and version_id are fixed, so only version_code varies per call.
	 */
	public void CheckRequest(String app_code){
		this.tag = 116;
		String[][] param = { { "app_id",  "1"},{ "version_id",  "1.0"},{"version_code", app_code },};
		this.invokePost(myHandler, 116,
				"http://shop.example/jiekou/version.php", param);
	}


	/**
	 * Switches on the tag left by the last request method, never on the content of result. Each
	 * branch passes result and handler to a parser or checks the JSON inline.
	 */
	@Override
	public void response(String result, Handler handler) {
		switch (this.tag) {
		case 4:
			ParserHome.TypeParser(result, handler);
			break;
		case 5:
			ParserHome.ShopListParser(result, handler);
			break;
		case 6:
			ParserHome.AreaParser(result, handler);
			break;
		case 7:
			ParserHome.ShopDetailParser(result, handler);
			break;
		case 8:
			// A null result reports 404 with the failure text and returns before any JSON parsing.
			if (result == null) {
				handler.sendMessage(handler.obtainMessage(404,
						"预约失败"));
				return;
			}
			try {
				JSONObject mainObj;
				mainObj = new JSONObject(result);
				JSONObject statusObj = mainObj.getJSONObject("status");
				// Success requires status.succeed to equal "1". For example,
				// {"status":{"succeed":"1"}} sends code 8 with no obj. A missing status or succeed
				// throws JSONException and ends in the same 404 as any other value.
				if (statusObj.getString("succeed").equals("1")) {
					handler.sendMessage(handler.obtainMessage(8));
				} else {
					handler.sendMessage(handler.obtainMessage(404,
							"预约失败"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(404,
						"预约失败"));
			}
			break;
		case 35:
			ParserHome.MerchantActivity(result, handler);
			break;
		case 39:
			ParserHomeOne.HasBeenUsed(result, handler);
			break;
		case 40:
			ParserHomeOne.HaveExpired(result, handler);
			break;
		case 41:
			ParserHomeOne.Unused(result, handler);
			break;
		case 49:
			ParserHomeOne.Tire(result, handler);
			break;
		case 53:
			ParserHome.ShopListParser2(result, handler);
			break;
		case 65:
			ParserHome.MerchantActivity1(result, handler);
			break;
		case 68:
			ParserHomeOne.Tire1(result, handler);
			break;
		case 80:
			ParserHomeOne.SHOPLIST5(result, handler);
			break;
		case 84:
			ParserHomeOne.Tire2(result, handler);
			break;
		case 99:
			ParserHome.ShopListParser3(result, handler);
			break;
		case 102:
			ParserHome.ShopListParser1(result, handler);
			break;
		case 105:
			ParserHomeOne.SHOPLIST6(result, handler);
			break;
		case 113:
			ParserHomeOne.Tire3(result, handler);
			break;
		case 114:
			ParserHomeOne.SHOPLIST15(result, handler);
			break;
		case 116:
	// Only code "2" sends 116 with the update-needed text. Code "0", any other code, a null result
	// and any swallowed exception send nothing, so the caller hears only about required updates.
	if (result != null) {
		JSONObject mainObj;
		try {
			mainObj = new JSONObject(result);
			if (mainObj.getString("code").equals("2")){
				handler.sendMessage(handler.obtainMessage  (116, "需要更新"));
			}else if(mainObj.getString("code").equals("0")){
				
			}
		} catch (Exception e) {
		}
	}

		// Case 116 has no break and falls into default, which only breaks; tags with no case, such
		// as 9 and 17, also end here without sending anything.
		default:
			break;
		}
	}
}

/*
 * Builds form POST requests to the backend and routes each reply either to a parser or into static
 * fields on screens. A caller gets an object from getInstance, sets its UI handler with init, and
 * then calls one request method. That method stores a numeric tag, packs its parameters as
 * key/value pairs and passes them to invokePost together with the inner myHandler. response then
 * switches on the stored tag to choose a parser from ParserHome, ParserHomeOne or ParserHomeO, or
 * to read fields from the JSON itself. myHandler relays messages, by their what code, to the
 * handler given to init.
 */
package com.fenrevio.car.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenrevio.car.fragment.Fragment_home;
import com.fenrevio.car.fragment.Fragment_me;
import com.fenrevio.car.home.Appointment_Particulars_Activity;
import com.fenrevio.car.home.FeedbackActivity;
import com.fenrevio.car.home.ShopDetaiParticularslActivity1;
import com.fenrevio.car.home.ViewUpdatesActivity;
import com.fenrevio.car.me.SettledActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 总请求类
 * 
 */
public class HttpRequestResever extends HttpUtilPHP {

	/**
	 * Replaced with a fresh object on every getInstance call, so two getInstance calls return
	 * distinct objects, each with its own tag.
	 */
	private static HttpRequestResever instance;

	/**
	 * Static, so it is shared by all objects of this class and replaced by each getInstance call.
	 */
	private static Context context;

	/**
	 * UI-side handler set by init. Each case of myHandler sends to this field, so init must run
	 * before any message reaches myHandler.
	 */
	private Handler handler;

	/**
	 * Request code written by each request method and read by response. It is a single field per
	 * object, so a reply is handled according to whichever request method ran last on this object.
	 */
	private int tag;

	/**
	 * Creates a new object on every call rather than reusing one. The field initializer of
	 * myHandler runs here, so this must be called on a thread that has a Looper.
	 */
	public static HttpRequestResever getInstance(Context context) {
		instance = new HttpRequestResever();
		HttpRequestResever.context = context;
		return instance;
	}

	/**
	 * Returns this so calls can chain, as in getInstance(ctx).init(h).BannerRequest().
	 */
	public HttpRequestResever init(Handler handler) {
		this.handler = handler;
		return this;
	}

	/**
	 * 促销
	 */
	public void SalesPromotion(String act) {
		// Uses the same knowledge.php endpoint as KnowledgeClassroom, but tag 56 sends the reply
		// to ParserHomeO.SalesPromotion instead of SalesPromotion1. The act argument picks the
		// server action.
		tag = 56;
		String[][] paramsString = { { "act", act } };
		invokePost(myHandler, tag, "http://api.example/jiekou/knowledge.php",
				paramsString);
	}

	/**
	 * 限时折扣
	 */
	public void TimeLimit() {
		tag = 72;
		// An empty array sends a POST with no form fields.
		String[][] paramsString = {};
		invokePost(myHandler, tag, "http://api.example/jiekou/limit_appoint.php",
				paramsString);
	}

	/**
	 * 限时预约时间倒计
	 */
	public void TimeToMakeAppointment() {
		tag = 84;
		String[][] paramsString = {};
		invokePost(myHandler, tag, "http://api.example/jiekou/count_down.php",
				paramsString);
	}

	/**
	 * 轮播
	 */
	public void BannerRequest() {
		tag = 100;
		String[][] paramsString = {};
		invokePost(myHandler, tag, "http://api.example/jiekou/banner.php", paramsString);

	}

	/**
	 * 版本更新
	 */
	public void VersionUpdate() {
		tag = 85;
		String[][] paramsString = {};
		invokePost(myHandler, tag, "http://api.example/jiekou/versions_up.php",
				paramsString);

	}

	/**
	 * 知识库
	 */
	public void KnowledgeClassroom(String page) {
		tag = 71;
		// Page size is fixed at 70 and act at "knowledge". Tag 71 routes the reply to
		// ParserHomeO.SalesPromotion1.
		String[][] paramsString = { { "page", page }, { "pagenum", "70" },
				{ "act", "knowledge" } };
		invokePost(myHandler, tag, "http://api.example/jiekou/knowledge.php", paramsString);
	}

	/**
	 * 认证
	 */
	public void VerifyRequest(String user_id) {
		tag = 98;
		// The reply is handled inline by case 98, which copies its code into Fragment_me.code.
		String[][] paramsString = { { "user_id", user_id } };
		invokePost(myHandler, tag, "http://api.example/jiekou/verify.php", paramsString);

	}

	/**
	 * 入驻
	 */
	public void SettledRequest(String shop_name, String manage_item,
			String contacts, String contact_phone, String shop_area,
			String shop_address, String user_id) {
		tag = 89;
		// All seven values go as separate form fields. Case 89 copies the reply's code and message
		// into SettledActivity.
		String[][] paramsString = { { "shop_name", shop_name },
				{ "manage_item", manage_item }, { "contacts", contacts },
				{ "contact_phone", contact_phone }, { "shop_area", shop_area },
				{ "shop_address", shop_address }, { "user_id", user_id } };
		invokePost(myHandler, tag, "http://api.example/jiekou/enter_shop.php", paramsString);

	}

	/**
	 * 版本更新
	 */
	public void ViewUpdates() {
		tag = 86;
		String[][] paramsString = {};
		invokePost(myHandler, tag, "http://api.example/jiekou/look_versions_up.php",
				paramsString);
	}

	/**
	 * 在线反馈界面
	 */
	public void FeedbackRequest(String msg_type, String msg_content, String uid) {

		// Writes the three arguments to standard output before sending.
		System.out.println(msg_content + "内容反馈1");
		System.out.println(uid + "uid反馈1");
		System.out.println(msg_type + "类型反馈1");
		tag = 87;
		String[][] paramsString = { { "msg_type", msg_type },
				{ "msg_content", msg_content }, { "uid", uid } };
		invokePost(myHandler, tag, "http://api.example/jiekou/feedback.php", paramsString);
	}

	/*
	 * 区域
	 */
	public void Region31() {
		tag = 66;
		String[][] paramsString = {};
		invokePost(myHandler, tag, "http://api.example/jiekou/shop_cat.php", paramsString);
	}

	/*
	 * 区域
	 */
	public void Region() {
		tag = 54;
		String[][] paramsString = {};
		invokePost(myHandler, tag, "http://api.example/jiekou/area_id.php", paramsString);
	}

	/*
	 * 区域点击
	 */
	// 上门
	public void Region2(String area_id, String cat_id, String juli,
			Double lng, Double lat) {
		// Shares tag 99 with Region21, so both replies go to ParserHome.ShopListParser3 even
		// though the URLs differ. The coordinates are turned into text by concatenation: 113.5
		// becomes "113.5", and a null Double becomes "null".
		tag = 99;
		String[][] paramsString = { { "area_id", area_id }, { "cat_id", cat_id },
				{ "juli", juli }, { "lng1", "" + lng }, { "lat1", "" + lat } };
		invokePost(myHandler, tag, "http://api.example/jiekou/door_shop.php", paramsString);
	}	
	
	// 上门
		public void Region3(String area_id, String cat_id, String juli,
				Double lng, Double lat) {
			// Same URL and fields as Region2, but tag 103 routes the reply to
			// ParserHome.ShopListParser4.
			tag = 103;
			String[][] paramsString = { { "area_id", area_id }, { "cat_id", cat_id },
					{ "juli", juli }, { "lng1", "" + lng }, { "lat1", "" + lat } };
			invokePost(myHandler, tag, "http://api.example/jiekou/door_shop.php", paramsString);
		}

	// 附近
	public void Region21(String area_id, String juli, Double lng, Double lat) {
		// Same tag as Region2 (99), so response cannot tell these two replies apart.
		tag = 99;
		String[][] paramsString = { { "area_id", area_id }, { "juli", juli },
				{ "lng1", "" + lng }, { "lat1", "" + lat } };
		invokePost(myHandler, tag, "http://api.example/jiekou/all_shop.php", paramsString);
	}

	// 全部
	public void Region22(String area_id, String juli, Double lng, Double lat) {
		// Same URL and fields as Region21; tag 104 routes the reply to ParserHome.ShopListParser5.
		tag = 104;
		String[][] paramsString = { { "area_id", area_id }, { "juli", juli },
				{ "lng1", "" + lng }, { "lat1", "" + lat } };
		invokePost(myHandler, tag, "http://api.example/jiekou/all_shop.php", paramsString);
	}

	/*
	 * 商戶點擊
	 * 
	 * 商戶區域詳情
	 */
	public void Region3(String area_id, String cat_id) {
		// This two-argument overload of Region3 uses tag 57, which is parsed by
		// ParserHome.MerchantActivity2, not the tag 103 of the five-argument overload.
		tag = 57;
		String[][] paramsString = { { "area_id", area_id },
				{ "cat_id", cat_id }};
		invokePost(myHandler, tag, "http://api.example/jiekou/shop.php", paramsString);
	}

	/*
	 * 商戶點擊
	 * 
     * 列表
	 */
	public void Region4(String cat_id, String area_id,String type_id) {
		System.out.println("area_id" + "---------------");
		// Tag 67 routes the reply to ParserHome.MerchantActivity3.
		tag = 67;
		String[][] paramsString = { { "cat_id", cat_id }, { "area_id", area_id },
				{ "type_id", type_id }};
		invokePost(myHandler, tag, "http://api.example/jiekou/productlist_category.php",
				paramsString);
	}

	/**
	 * 預約界面的參數請求
	 */
	public void OrderListRequest(String page, String sid, String uid) {

		tag = 16;
		// Page size is fixed at 20, and type is always the literal "confirmde". Session id and
		// user id go as session[sid] and session[uid].
		String[][] paramsString = { { "pagination[page]", page },
				{ "pagination[count]", "20" }, { "type", "confirmde" },
				{ "session[sid]", sid }, { "session[uid]", uid } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/order/list",
				paramsString);
	}

	/**
	 * 取消預約
	 */
	public void CancelOrderRequest(String order_id) {
		tag = 101;
		String[][] paramsString = { { "order_id", order_id } };
		invokePost(myHandler, tag, "http://api.example/jiekou/order_cancel.php",
				paramsString);

	}

	/**
	 * 按类型请求预约列表
	 */
	public void OrderListRequest(String type, String sid, String uid,
			String page) {
		tag = 16;
		// This overload takes type from the caller and shares tag 16 with the one above, so both
		// replies go to ParserHome.Appointment.
		String[][] paramsString = { { "type", type },
				{ "session[sid]", sid }, { "session[uid]", uid },
				{ "pagination[page]", page }, { "pagination[count]", "20" } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/order/list",
				paramsString);
	}

	public void OrderListRequest1(String type, String sid, String uid,
			String page) {
		// Same request as the four-argument OrderListRequest, but tag 112 sends the reply to
		// ParserHome.Appointment1.
		tag = 112;
		String[][] paramsString = { { "type", type },
				{ "session[sid]", sid }, { "session[uid]", uid },
				{ "pagination[page]", page }, { "pagination[count]", "20" } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/order/list",
				paramsString);
	}

	/**
	 * 评价历史
	 */
	public void HistoryCommentRequest(String goods_id, String page) {
		tag = 17;
		// Three comments per page. HistoryCommentRequest1 asks for 20, and both share tag 17 and
		// ParserHome.HistoryComment.
		String[][] paramsString = { { "goods_id", goods_id },
				{ "pagination[page]", page }, { "pagination[count]", "3" } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/comments",
				paramsString);
	}

	/**
	 * 评价历史
	 */
	public void HistoryCommentRequest1(String goods_id, String page) {
		tag = 17;
		String[][] paramsString = { { "goods_id", goods_id },
				{ "pagination[page]", page }, { "pagination[count]", "20" } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/comments",
				paramsString);
	}

	/**
	 * 商家营业时间
	 */
	public void BusinesParticularsRequest(String goods_id) {
		tag = 37;
		String[][] paramsString = { { "goods_id", goods_id } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/goods", paramsString);
	}

	/**
	 * 轮胎页面参数请求
	 */
	public void ChangeTireRequest(String cat_id) {
		tag = 50;
		// Tag 50 routes the reply to ParserHomeOne.ChangeTire.
		String[][] paramsString = { { "cat_id", cat_id } };
		invokePost(myHandler, tag, "http://api.example/jiekou/category.php", paramsString);
	}

	public void ChangeTireRequest2(String cat_id) {
		// Same URL and field as ChangeTireRequest; tag 73 routes the reply to
		// ParserHomeOne.ChangeTire2.
		tag = 73;
		String[][] paramsString = { { "cat_id", cat_id } };
		invokePost(myHandler, tag, "http://api.example/jiekou/category.php", paramsString);
	}

	/**
	 * 品牌
	 */
	public void BrandTypeActivity() {
		tag = 51;
		String[][] paramsString = {};
		invokePost(myHandler, tag, "http://api.example/jiekou/product_brand.php",
				paramsString);
	}

	/**
	 * 优惠券界面的参数请求
	 */
	public void HomeCouponRequest(String user_id) {
		System.out.println(user_id + "--------得到user_id");
		tag = 36;
		// The query string act=coupons_list is part of the URL, and user_id goes in the form body.
		String[][] paramsString = { { "user_id", user_id } };
		invokePost(myHandler, tag,
				"http://api.example/jiekou/coupons.php?act=coupons_list", paramsString);
	}

	/**
	 * Coupons的参数请求
	 */
	public void CparticularsRequest(String user_id, String seller_id,
			String coupons_type_id) {
		tag = 38;

		// The coupons_type_id argument is sent under the key "coupons_type". Case 38 forwards the
		// reply's code as the message object.
		String[][] paramsString = { { "user_id", user_id },
				{ "seller_id", seller_id },
				{ "coupons_type", coupons_type_id } };
		invokePost(myHandler, tag, "http://api.example/jiekou/coupons.php?act=receive",
				paramsString);
	}

	/**
	 * 所有卡券界面的参数请求
	 */
	public void VouchersActivityRequest(String user_id, String act) {
		System.out.println(user_id + "---------user_id");
		tag = 19;

		// Tag 19 routes the reply to ParserHome.VouchersActivity. The otherwise identical
		// VouchersActivityRequest1 uses 115 and VouchersActivity1.
		String[][] paramsString = { { "user_id", user_id }, { "act", act } };
		invokePost(myHandler, tag, "http://api.example/jiekou/vouchers.php", paramsString);
	}

	/**
	 * 已领取卡券
	 */
	public void VouchersActivityRequest1(String user_id, String act) {
		System.out.println(user_id + "---------user_id");
		tag = 115;

		String[][] paramsString = { { "user_id", user_id }, { "act", act } };
		invokePost(myHandler, tag, "http://api.example/jiekou/vouchers.php", paramsString);
	}

	/*
	 * 评论發佈
	 */
	public void PUBCOMMENTRequest(String user_id, String goods_id,
			String content) {
		tag = 18;

		// Case 18 stores the reply's code in Appointment_Particulars_Activity.code.
		String[][] paramsString = { { "user_id", user_id },
				{ "goods_id", goods_id }, { "content", content } };
		invokePost(myHandler, tag, "http://api.example/jiekou/pub_comment.php", paramsString);
	}

	/**
	 * 汽车保养，汽车美容
	 */
	public void MerchantRequest(String cat_id, String page) {
		tag = 35;
		// Asks for 20 items per page; tag 35 routes the reply to ParserHome.MerchantActivity.
		String[][] paramsString = { { "cat_id", cat_id }, { "page", page },
				{ "count", "20" } };
		invokePost(myHandler, tag, "http://api.example/jiekou/shop.php", paramsString);
	}

	/**
	 * 认养预约
	 */
	public void MySubscribeRequest(String goods_id, String number, String sid,
			String uid) {
		tag = 70;
		// Tag 70 shares a case with tag 96, which writes status.succeed into
		// ShopDetaiParticularslActivity1.succeed.
		String[][] paramsString = { { "goods_id", goods_id },
				{ "number", number }, { "session[sid]", sid },
				{ "session[uid]", uid } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/cart/create",
				paramsString);
	}

	/**
	 * 规格的认养预约
	 */
	public void MySubscribeRequest11(String goods_id, String number, String sid,
			String uid, String spec) {
		System.out.println("------------------进来了------------------001-");
		tag = 96;
		// Same cart request as MySubscribeRequest plus a spec field.
		String[][] paramsString = { { "goods_id", goods_id },
				{ "number", number }, { "session[sid]", sid },
				{ "session[uid]", uid }, { "spec", spec } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/cart/create",
				paramsString);
	}

	/**
	 * 认养后预约
	 */
	public void MySubscribeRequest3(String sid, String uid, String appoint_time) {
		System.out.println("进来了了了了了了来临了了了了了了了了了了了了");
		// Tags 97 and 88 post the same fields to flow/done and share one case in response, which
		// writes ShopDetaiParticularslActivity1.status.
		tag = 97;
		String[][] paramsString = { { "session[sid]", sid },
				{ "session[uid]", uid }, { "appoint_time", appoint_time } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/flow/done",
				paramsString);
	}

	/**
	 * 预约时间请求
	 */

	public void MySubscribeRequest2(String sid, String uid, String appoint_time) {
		tag = 88;
		String[][] paramsString = { { "session[sid]", sid },
				{ "session[uid]", uid }, { "appoint_time", appoint_time } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/flow/done",
				paramsString);
	}

	/**
	 * 商品详情的参数请求
	 */
	public void ParticularsDataRequest(String goods_id) {
		tag = 48;
		String[][] paramsString = { { "goods_id", goods_id } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/goods", paramsString);
	}

	/**
	 * 商品详情
	 */
	public void ParticularsPictureRequest(String goods_id) {
		tag = 69;
		String[][] paramsString = { { "goods_id", goods_id } };
		invokePost(myHandler, tag, "http://api.example/ecmobile/?url=/goods/desc",
				paramsString);
	}

	/**
	 * 类型的列表请求
	 */
	public void CommodityRequest(String cat_id, String type_id,
			String ext_catid, String page) {
		tag = 21;
		// The ext_catid argument is sent under the key "catt_id".
		String[][] paramsString = { { "cat_id", cat_id },
				{ "type_id", type_id }, { "catt_id", ext_catid },
				{ "page", page }, { "pagenum", "20" } };
		invokePost(myHandler, tag, "http://api.example/jiekou/productlist_category.php",
				paramsString);
	}

	/**
	 * 微保养列表的请求
	 */
	public void MicroMaintainRequest(String cat_id, String catt_id,
			String type_id, String page) {
		// Shares tag 21 with CommodityRequest, so both replies are parsed by
		// ParserHomeOne.MicroMaintain.
		tag = 21;
		String[][] paramsString = { { "cat_id", cat_id },
				{ "catt_id", catt_id }, { "type_id", type_id },
				{ "page", page }, { "pagenum", "20" } };
		invokePost(myHandler, tag, "http://api.example/jiekou/productlist_category.php",
				paramsString);
	}

	/**
	 * Picks its branch from the tag field, not from anything in the reply. The handler parameter
	 * shadows the field, and the inline cases call its handleMessage directly, so the screen code
	 * runs at once on the calling thread instead of being queued.
	 */
	@Override
	public void response(String response, Handler handler) {
		// A tag with no matching case leaves the reply unhandled.
		switch (tag) {
		case 16:
			ParserHome.Appointment(response, handler);
			break;
		case 17:
			ParserHome.HistoryComment(response, handler);
			break;
		case 18:

			// On any failure, including a reply that is not JSON, code is reset to "" and the
			// handler is still notified, so the screen always hears back for tag 18.
			try {
				JSONObject json = new JSONObject(response);
				Appointment_Particulars_Activity.code = json
						.getString("code");
				// The message carries only its what value. The screen reads the result from the
				// static code field.
				Message msg = handler.obtainMessage(tag);
				handler.handleMessage(msg);
			} catch (Exception e) {
				Appointment_Particulars_Activity.code = "";
				handler.handleMessage(handler.obtainMessage(tag));
			}
			break;

		case 19:
			ParserHome.VouchersActivity(response, handler);
			break; // 优惠卷数据
		case 21:
			ParserHomeOne.MicroMaintain(response, handler);
			break;
		case 22:
			ParserHomeOne.MaxMaintain(response, handler);
			break;
		case 23:
			ParserHomeOne.AntifreezingAgent(response, handler);
			break; // 防冻液
		case 24:
			ParserHomeOne.BrakeFlange(response, handler);
			break; // 制动液
		case 25:
			ParserHomeOne.BrakePad(response, handler);
			break;
		case 32:
			ParserHomeOne.ConditionerRefrigerant(response, handler);
			break; // 空调制冷剂
		case 33:
			ParserHomeOne.IgnitionPlug(response, handler);
			break; // 点火系统
		case 34:
			ParserHomeOne.WindshieldWiper(response, handler);
			break;
		case 35:
			ParserHome.MerchantActivity(response, handler);
			break; // 商家数据
		case 36:
			ParserHome.HomeCouponActivity(response, handler);
			break; // 优惠卷数据
		case 38:
			String code;
			try {
				JSONObject json = new JSONObject(response);
				code = json.getString("code");
				// The code string travels as the message object. If parsing throws a
				// JSONException, no message is sent.
				Message msg = handler.obtainMessage(tag, code);
				handler.handleMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 48: // 商品参数请求
			ParserHomeO.ProductParameter(response, handler);
			break;
		case 50: // 轮胎
			ParserHomeOne.ChangeTire(response, handler);
			break;
		case 51:
			ParserHomeOne.BrandType(response, handler);
			break; // 品牌选择，功能类型
		case 52:
			ParserHomeO.GoodeValuate(response, handler);
			break;
		case 54:
			ParserHomeO.Region(response, handler);
			break; // 找商家
		case 56:
			ParserHomeO.SalesPromotion(response, handler);
			break;
		case 57:
			ParserHome.MerchantActivity2(response, handler);
			break;
		case 66:
			ParserHomeO.Region3(response, handler);
			break; // 找商家区域
		case 67:
			ParserHome.MerchantActivity3(response, handler);
			break; // 列表itmes
		case 69:
			ParserHomeO.ParticularsPicture(response, handler);
			break; // 商品详情
		case 70:
		// Tags 70 and 96 share this path. The value is read from the nested object status.succeed.
		case 96:
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);
				System.out.println(jsonObject + "----------1");
				ShopDetaiParticularslActivity1.succeed = jsonObject
						.getJSONObject("status").getString("succeed");
				Message msg = handler.obtainMessage(tag);
				handler.handleMessage(msg);
			} catch (Exception e) {
				System.out.println(e.toString());
			}
			break;
		case 71:
			ParserHomeO.SalesPromotion1(response, handler);
			break; // / 知识库
		case 72:
			ParserHomeO.TimeLimit(response, handler); // 限时折扣
			break;
		case 73:
			ParserHomeOne.ChangeTire2(response, handler);
			break;
		case 84:

			try {
				JSONObject jsonObject1 = new JSONObject(response);
				// Only a reply whose code is "2" updates the countdown fields. For example, code
				// "1" leaves the earlier endtime and nowtime in place.
				if (jsonObject1.getString("code").equals("2")) {
					JSONObject message = jsonObject1
							.getJSONObject("message");

					Fragment_home.endtime = message.getString("endtime");
					Fragment_home.nowtime = message.getString("nowtime");
				}
				// The handler is notified whether or not code was "2", so the screen must tolerate
				// unchanged values. A parse failure sends nothing.
				Message msg = handler.obtainMessage(tag);
				handler.handleMessage(msg);
			} catch (Exception e) {
			}

			break; // 限时预约时间倒计
		case 85:
			ParserHomeO.VersionUpdate(response, handler);
			break; // / 版本更新
		case 86:

			try {
				JSONObject jsonObject1 = new JSONObject(response);
				// Same pattern as case 84: title, content and add_time are copied only when code
				// is "2", but notification follows in either case.
				if (jsonObject1.getString("code").equals("2")) {
					JSONObject message = jsonObject1
							.getJSONObject("message");

					ViewUpdatesActivity.name = message.getString("title");
					ViewUpdatesActivity.content = message
							.getString("content");
					ViewUpdatesActivity.time = message.getString("add_time");
				}
				Message msg = handler.obtainMessage(tag);
				handler.handleMessage(msg);
			} catch (Exception e) {
			}

			break; // 版本更新
		case 87:

			try {
				JSONObject json = new JSONObject(response);
				// The empty catch means a malformed reply sends no message for tag 87.
				FeedbackActivity.code = json.getString("code");
				Message msg = handler.obtainMessage(tag);
				handler.handleMessage(msg);
			} catch (Exception e) {

			}
			break;

		case 88:
		case 97:

			try {
				JSONObject json = new JSONObject(response);
				// Here the nested succeed value goes to the status field, whereas tags 70 and 96
				// write it to succeed.
				ShopDetaiParticularslActivity1.status = json
						.getJSONObject("status").getString("succeed");
				Message msg = handler.obtainMessage(tag);
				handler.handleMessage(msg);
			} catch (Exception e) {
			}

			break; // 预约
		case 89:

			try {
				JSONObject json = new JSONObject(response);
				// Both code and message must be present. If message is missing, getString throws
				// after code has already been stored, and no notification is sent.
				SettledActivity.code = json.getString("code");
				SettledActivity.message = json.getString("message");
				Message msg = handler.obtainMessage(tag);
				handler.handleMessage(msg);
			} catch (Exception e) {

			}

			break; // 入驻
		case 98:

			try {
				JSONObject json = new JSONObject(response);
				Fragment_me.code = json.getString("code");
				Message msg = handler.obtainMessage(tag);
				handler.handleMessage(msg);
			} catch (Exception e) {

			}

			break; // 认证
		case 99:
			ParserHome.ShopListParser3(response, handler);
			break; // / 上下左右区域
		case 100:
			// Passes myHandler instead of the parameter, so anything the parser posts to it is
			// relayed by myHandler's case 100 to the handler from init.
			ParserHome.BannerRequest(response, myHandler);
			break; // / banner
		case 101:

			try {
				JSONObject json = new JSONObject(response);
				// Shares Appointment_Particulars_Activity.code with case 18. Unlike case 18, a
				// failure here leaves the field unchanged and sends nothing.
				Appointment_Particulars_Activity.code = json
						.getString("code");
				Message msg = handler.obtainMessage(tag);
				handler.handleMessage(msg);
			} catch (Exception e) {

			}

			break; // 取消预约参数
		case 103:
			ParserHome.ShopListParser4(response, handler);
			break; // / 上下左右区域
		case 104:
			ParserHome.ShopListParser5(response, handler);
			break;
		case 112: // 预约/已取消
			ParserHome.Appointment1(response, handler);
			break;
		case 115: // 优惠券
			ParserHome.VouchersActivity1(response, handler);
			break;

		}
	}

	/**
	 * Created by the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that builds this object.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each case resends the same what and obj through sendMessage, which queues the
			// message on the init handler. A what value with no case here is dropped.
			switch (msg.what) {
			case 16:
				handler.sendMessage(handler.obtainMessage(16, msg.obj));
				break;
			case 17:
				handler.sendMessage(handler.obtainMessage(17, msg.obj));
				break;
			// Only this case converts obj, using toString, so a 404 message must carry a non-null
			// object.
			case 404:

				handler.sendMessage(handler.obtainMessage(404,
						msg.obj.toString()));
				break;
			case 18:

				handler.sendMessage(handler.obtainMessage(18, msg.obj));
				break;

			case 19:

				handler.sendMessage(handler.obtainMessage(19, msg.obj));
				break;
			// 115 is the tag of VouchersActivityRequest1. The message is passed through unchanged.
			case 115:

				handler.sendMessage(handler.obtainMessage(115, msg.obj));
				break;
			case 21:

				handler.sendMessage(handler.obtainMessage(21, msg.obj));
				break;

			case 100:
				handler.sendMessage(handler.obtainMessage(100, msg.obj));
				break;

			case 22:
				handler.sendMessage(handler.obtainMessage(22, msg.obj));
				break;

			case 23:

				handler.sendMessage(handler.obtainMessage(23, msg.obj));
				break;

			case 24:

				handler.sendMessage(handler.obtainMessage(24, msg.obj));
				break;

			case 25:

				handler.sendMessage(handler.obtainMessage(25, msg.obj));
				break;

			case 32:

				handler.sendMessage(handler.obtainMessage(32, msg.obj));
				break;

			case 33:

				handler.sendMessage(handler.obtainMessage(33, msg.obj));
				break;

			case 34:
				handler.sendMessage(handler.obtainMessage(34, msg.obj));
				break;

			case 35:
				handler.sendMessage(handler.obtainMessage(35, msg.obj));
				break;

			case 36:
				handler.sendMessage(handler.obtainMessage(36, msg.obj));
				break;
			case 37:
				handler.sendMessage(handler.obtainMessage(37, msg.obj));
				break;

			case 38:
				handler.sendMessage(handler.obtainMessage(38, msg.obj));
				break;
			case 48:
				handler.sendMessage(handler.obtainMessage(48, msg.obj));
				break;
			case 50:
				handler.sendMessage(handler.obtainMessage(50, msg.obj));
				break;
			case 51:
				handler.sendMessage(handler.obtainMessage(51, msg.obj));
				break;

			case 52:
				handler.sendMessage(handler.obtainMessage(52, msg.obj));
				break;
			case 54:
				handler.sendMessage(handler.obtainMessage(54, msg.obj));
				break;
			case 56:
				handler.sendMessage(handler.obtainMessage(56, msg.obj));
				break;
			case 57:
				handler.sendMessage(handler.obtainMessage(57, msg.obj));
				break;

			case 66:
				handler.sendMessage(handler.obtainMessage(66, msg.obj));
				break;
			case 67:
				handler.sendMessage(handler.obtainMessage(67, msg.obj));
				break;

			case 69:
				handler.sendMessage(handler.obtainMessage(69, msg.obj));
				break;

			case 70:
				handler.sendMessage(handler.obtainMessage(70, msg.obj));
				break;
			case 71:
				handler.sendMessage(handler.obtainMessage(71, msg.obj));
				break;
			case 72:
				handler.sendMessage(handler.obtainMessage(72, msg.obj));
				break;

			case 73:
				handler.sendMessage(handler.obtainMessage(73, msg.obj));
				break;
			case 84:
				handler.sendMessage(handler.obtainMessage(84, msg.obj));
				break;

			case 86:
				handler.sendMessage(handler.obtainMessage(86, msg.obj));
				break;

			case 85:
				handler.sendMessage(handler.obtainMessage(85, msg.obj));
				break;

			case 87:
				handler.sendMessage(handler.obtainMessage(87, msg.obj));
				break;

			case 88:
				handler.sendMessage(handler.obtainMessage(88, msg.obj));
				break;

			case 89:
				handler.sendMessage(handler.obtainMessage(89, msg.obj));
				break;

			case 98:
				handler.sendMessage(handler.obtainMessage(98, msg.obj));
				break;

			case 99:
				handler.sendMessage(handler.obtainMessage(99, msg.obj));
				break;

			case 96:
				handler.sendMessage(handler.obtainMessage(96, msg.obj));
				break;

			case 97:
				handler.sendMessage(handler.obtainMessage(97, msg.obj));
				break;
			case 101:
				handler.sendMessage(handler.obtainMessage(101, msg.obj));
				break;
			case 103:
				handler.sendMessage(handler.obtainMessage(103, msg.obj));
				break;
			case 104:
				handler.sendMessage(handler.obtainMessage(104, msg.obj));
				break;
			// 112 is the tag of OrderListRequest1. As in every case except 404, what and obj pass
			// through as received.
			case 112:
				handler.sendMessage(handler.obtainMessage(112, msg.obj));
				break;

			}
		}

	};
}

/*
 * Turns JSON reply text from the server into entity objects and delivers them to an Android
 * Handler, with one static method per kind of reply; its only shared state is two static fields it
 * writes on VouchersActivity. Each method follows the same path: a null reply sends what 404 with
 * a fixed text, otherwise the text is parsed and a success flag checked (status.succeed equal to
 * "1" with a data array, or code equal to "2" with message), items become entities, and the result
 * goes out under a method-specific what code. Any JSONException becomes what 404 with a
 * parse-error text.
 */
package com.fenrevio.car.http;

import android.os.Handler;
import android.util.Log;

import com.fenrevio.car.entity.AppointmentOrder;
import com.fenrevio.car.entity.Area1;
import com.fenrevio.car.entity.Attr;
import com.fenrevio.car.entity.AppointmentTime;
import com.fenrevio.car.entity.BannerList;
import com.fenrevio.car.entity.HComment;
import com.fenrevio.car.entity.HomeCoupon;
import com.fenrevio.car.entity.MerchantActivity;
import com.fenrevio.car.entity.ShopDetail;
import com.fenrevio.car.entity.ShopList;
import com.fenrevio.car.entity.Type;
import com.fenrevio.car.entity.User;
import com.fenrevio.car.home.VouchersActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods; callers pass the raw reply and the Handler for the outcome, and
 * handleMessage is called directly, so the handler's code runs on the calling thread before each
 * method returns.
 */
public class ParserHome {

	/*****************************分类**********************************************/
	public static void TypeParser(String json, Handler handler) {
		// Reads a status/data reply: each data item gives a Type with id, name and img, and the
		// list goes out as what 4. The User object only carries the succeed string for the check
		// and the log line.
		try {

			User user = new User();

			if (json == null) {
				handler.handleMessage(handler
						.obtainMessage(404, "没有分类"));
				return;
			}

			// Text that is not a JSON object, including an empty string, throws here and ends in
			// the parse-error 404, not the null-reply text.
			JSONObject jsonObj = new JSONObject(json);

			// A reply without a status object throws, so it counts as a parse error rather than a
			// plain failure.
			JSONObject jsonObject = jsonObj.getJSONObject("status");

			user.setSucceed(jsonObject.getString("succeed"));

			Log.i("user.Succeed=====", user.getSucceed());

			// getString turns a numeric succeed into text, so both {"succeed":1} and
			// {"succeed":"1"} pass.
			if (user.getSucceed().equals("1")) {

				JSONArray jsonData = jsonObj.getJSONArray("data");

				ArrayList<Type> list = new ArrayList<Type>();

				// Every key read below is required; one item missing any of them throws, the whole
				// list is dropped and only the parse-error 404 is sent.
				for (int i = 0; i < jsonData.length(); i++) {

					JSONObject object = jsonData.getJSONObject(i);

					Type type = new Type();

					type.setId(object.getString("id"));
					type.setName(object.getString("name"));
					type.setImg(object.getString("img"));

					list.add(type);

				}

				// An empty data array still takes this path and sends an empty list under what 4.
				handler.handleMessage(handler.obtainMessage(4,
						list));
			} else {
				handler.handleMessage(handler
						.obtainMessage(404, "没有分类"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			// The log tag is the same in every method of this class, so the log line alone does
			// not show which parser failed.
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	/*****************************商家列表**********************************************/

	public static void ShopListParser2(String json, Handler handler) {

		// Reads goods rows from a code/message reply into ShopList objects and sends them as what
		// 53; the image comes from goods_img and the distance from shop_distance, where
		// ShopListParser reads goods_thumb instead.
		try {

			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
				return;
			}

			JSONObject jsonObj = new JSONObject(json);

			// A reply without a code key throws and ends as a parse error, not the no-shops 404.
			String code = jsonObj.getString("code");

			// code is compared as text; {"code":2} passes because getString returns "2", while a
			// code of 3 goes to the else branch.
			if (code.equals("2")) {

				// If message is not an array, for example a string or JSON null, getJSONArray
				// throws and the reply ends as a parse error.
				JSONArray jsonData = jsonObj.getJSONArray("message");

				ArrayList<ShopList> list = new ArrayList<ShopList>();

				for (int i = 0; i < jsonData.length(); i++) {

					JSONObject object = jsonData.getJSONObject(i);

					ShopList goodsList = new ShopList();

					goodsList.setId(object.getString("goods_id"));
					goodsList.setGoods_name(object.getString("goods_name"));
					goodsList.setList_number(object.getString("list_number"));
					goodsList.setMarket_price(object.getString("market_price"));
					goodsList.setShop_price(object.getString("shop_price"));

					goodsList.setShop_address(object.getString("shop_address"));

					goodsList.setGoods_img(object.getString("goods_img"));

					// shop_distance is stored through setJuli as the raw string, with no
					// conversion to a number.
					goodsList.setJuli(object.getString("shop_distance"));

					list.add(goodsList);

				}

				handler.handleMessage(handler.obtainMessage(
						53, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}
	
/**
 * Reads shop-category rows (cat_name, address, phone, coordinates, hours, distance) into ShopList
 * objects and sends them as what 103. It parses the same keys as ShopListParser3 and
 * ShopListParser5, differing in the extra message check below and the what code.
 */
public static void ShopListParser4(String json, Handler handler) {
		
		try {

			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
				return;
			}

			
			JSONObject jsonObj = new JSONObject(json);

			String code = jsonObj.getString("code");

			// getString returns the text "null" for a JSON null, so {"code":"2","message":null} is
			// sent as the no-shops 404 here instead of reaching getJSONArray and failing as a
			// parse error. The message check runs only once code equals "2"; a missing message key
			// still throws.
			if (code.equals("2")&&!jsonObj.getString("message").equals("null")) {

				JSONArray jsonData = jsonObj.getJSONArray("message");

				ArrayList<ShopList> list = new ArrayList<ShopList>();

				for (int i = 0; i < jsonData.length(); i++) {

					JSONObject object = jsonData.getJSONObject(i);

					ShopList goodsList = new ShopList();
					
					
					// cat_id is optional: a missing key is swallowed and the row keeps no cat_id
					// from the reply, while every later key stays required.
					try {
						goodsList.setCat_id(object.getString("cat_id"));
					} catch (Exception e) {
					}

					goodsList.setCat_name(object.getString("cat_name"));

					goodsList.setAddress(object.getString("address"));

					goodsList.setPhone(object.getString("phone"));
					
					goodsList.setCat_img(object.getString("cat_img"));
					
					// Coordinates are stored as the strings received; nothing here checks their
					// range or format.
					goodsList.setShop_longitude(object.getString("shop_longitude"));
					
					goodsList.setShop_latitude(object.getString("shop_latitude"));
					
					goodsList.setList_number(object.getString("list_number"));
					
					goodsList.setShop_hours(object.getString("shop_hours"));
					
					goodsList.setDistance(object.getString("distance"));

					list.add(goodsList);

				}

				// The list is empty when message is an empty array, and it is still sent under
				// what 103.
				handler.handleMessage(handler.obtainMessage(
						103, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}


	
	/**
	 * Same row layout as ShopListParser4 but without the message null check, sending what 104; a
	 * JSON null message here throws from getJSONArray and becomes the parse-error 404.
	 */
	public static void ShopListParser5(String json, Handler handler) {
		
		try {

			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
				return;
			}

			
			JSONObject jsonObj = new JSONObject(json);

			String code = jsonObj.getString("code");

			if (code.equals("2")) {

				JSONArray jsonData = jsonObj.getJSONArray("message");

				ArrayList<ShopList> list = new ArrayList<ShopList>();

				for (int i = 0; i < jsonData.length(); i++) {

					JSONObject object = jsonData.getJSONObject(i);

					ShopList goodsList = new ShopList();
					
					
					// The catch takes any Exception, not only JSONException, so reading cat_id can
					// never abort the row.
					try {
						goodsList.setCat_id(object.getString("cat_id"));
					} catch (Exception e) {
					}

					goodsList.setCat_name(object.getString("cat_name"));

					goodsList.setAddress(object.getString("address"));

					goodsList.setPhone(object.getString("phone"));
					
					goodsList.setCat_img(object.getString("cat_img"));
					
					goodsList.setShop_longitude(object.getString("shop_longitude"));
					
					goodsList.setShop_latitude(object.getString("shop_latitude"));
					
					goodsList.setList_number(object.getString("list_number"));
					
					goodsList.setShop_hours(object.getString("shop_hours"));
					
					goodsList.setDistance(object.getString("distance"));

					list.add(goodsList);

				}

				handler.handleMessage(handler.obtainMessage(
						104, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}



	/**
	 * Parses exactly as ShopListParser5 does, differing only in sending what 99 on success.
	 */
	public static void ShopListParser3(String json, Handler handler) {
		
		try {

			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
				return;
			}

			
			JSONObject jsonObj = new JSONObject(json);

			String code = jsonObj.getString("code");

			if (code.equals("2")) {

				JSONArray jsonData = jsonObj.getJSONArray("message");

				ArrayList<ShopList> list = new ArrayList<ShopList>();

				for (int i = 0; i < jsonData.length(); i++) {

					JSONObject object = jsonData.getJSONObject(i);

					ShopList goodsList = new ShopList();
					
					
					try {
						goodsList.setCat_id(object.getString("cat_id"));
					} catch (Exception e) {
					}

					goodsList.setCat_name(object.getString("cat_name"));

					goodsList.setAddress(object.getString("address"));

					goodsList.setPhone(object.getString("phone"));
					
					goodsList.setCat_img(object.getString("cat_img"));
					
					goodsList.setShop_longitude(object.getString("shop_longitude"));
					
					goodsList.setShop_latitude(object.getString("shop_latitude"));
					
					goodsList.setList_number(object.getString("list_number"));
					
					goodsList.setShop_hours(object.getString("shop_hours"));
					
					goodsList.setDistance(object.getString("distance"));

					list.add(goodsList);

				}

				handler.handleMessage(handler.obtainMessage(
						99, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}


	/**
	 * Reads goods rows into ShopList objects and sends them as what 5; ShopListParser1 does the
	 * same with what 102.
	 */
	public static void ShopListParser(String json, Handler handler) {
		
		try {

			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
				return;
			}

			
			JSONObject jsonObj = new JSONObject(json);

			String code = jsonObj.getString("code");

			if (code.equals("2")) {

				JSONArray jsonData = jsonObj.getJSONArray("message");

				ArrayList<ShopList> list = new ArrayList<ShopList>();

				for (int i = 0; i < jsonData.length(); i++) {

					JSONObject object = jsonData.getJSONObject(i);

					ShopList goodsList = new ShopList();

					goodsList.setId(object.getString("goods_id"));
					goodsList.setGoods_name(object.getString("goods_name"));
					goodsList.setList_number(object.getString("list_number"));
					goodsList.setMarket_price(object.getString("market_price"));
					goodsList.setShop_price(object.getString("shop_price"));
					// Both coordinate reads share one try: if shop_longitude is missing,
					// shop_latitude is not read either; if only shop_latitude is missing, the
					// longitude is kept and the latitude stays unset.
					try {
						goodsList.setShop_longitude(object
								.getString("shop_longitude"));

						goodsList.setShop_latitude(object
								.getString("shop_latitude"));
					} catch (Exception e) {
					}

					// The image comes from goods_thumb, and this key is required, so a row without
					// it throws and ends the whole call as a parse error.
					goodsList.setGoods_img(object.getString("goods_thumb"));

					list.add(goodsList);

				}

				handler.handleMessage(handler.obtainMessage(
						5, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	/**
	 * Same rules as ShopListParser, including the optional coordinate pair, but success sends what
	 * 102.
	 */
	public static void ShopListParser1(String json, Handler handler) {

		try {

			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
				return;
			}

			JSONObject jsonObj = new JSONObject(json);

			String code = jsonObj.getString("code");

			if (code.equals("2")) {

				JSONArray jsonData = jsonObj.getJSONArray("message");

				ArrayList<ShopList> list = new ArrayList<ShopList>();

				for (int i = 0; i < jsonData.length(); i++) {

					JSONObject object = jsonData.getJSONObject(i);

					ShopList goodsList = new ShopList();

					goodsList.setId(object.getString("goods_id"));
					goodsList.setGoods_name(object.getString("goods_name"));
					goodsList.setList_number(object.getString("list_number"));
					goodsList.setMarket_price(object.getString("market_price"));
					goodsList.setShop_price(object.getString("shop_price"));

					// Failures on either coordinate are ignored, so replies whose rows carry no
					// coordinates still parse.
					try {
						goodsList.setShop_longitude(object
								.getString("shop_longitude"));

						goodsList.setShop_latitude(object
								.getString("shop_latitude"));
					} catch (Exception e) {
					}

					goodsList.setGoods_img(object.getString("goods_thumb"));

					list.add(goodsList);

				}

				handler.handleMessage(handler.obtainMessage(
						102, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"没有商家"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	/********************************* 获取首页图片 *******************************************/
	public static void BannerRequest(String json, Handler handler) {
		// Reads banner rows (item_url, sort, phone, link) under code "2" and sends the list as
		// what 100. The null reply and a non-"2" code both send the same 404 text the coupon
		// methods below use.
		try {

			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"未领取成功"));
				return;
			}
			JSONObject jsonObjct = new JSONObject(json);
			// The list is created before the code check but is sent only when code equals "2".
			ArrayList<BannerList> bannerLists = new ArrayList<BannerList>();
			if (jsonObjct.getString("code").equals("2")) {
				JSONArray array = jsonObjct.getJSONArray("message");

				for (int i = 0; i < array.length(); i++) {

					JSONObject object = array.getJSONObject(i);

					BannerList bannerList = new BannerList();
					bannerList.setItem_url(object.getString("item_url"));
					// sort is kept as a string; the list keeps the order of the message array and
					// is not reordered here.
					bannerList.setSort(object.getString("sort"));
					bannerList.setPhone(object.getString("phone"));
					bannerList.setLink(object.getString("link"));

					bannerLists.add(bannerList);

				}

				handler.handleMessage(handler.obtainMessage(
						100, bannerLists));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"未领取成功"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	/********************************* 一键领取优惠券 *******************************************/
	public static void VouchersActivity1(String json, Handler handler) {
		// Builds no entity: it stores the reply's code in the static VouchersActivity.code1 and
		// then sends an empty what 115, so the handler must read code1 to learn the outcome.
		try {

			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"未领取成功"));
				return;
			}
			JSONObject jsonObjct = new JSONObject(json);
			// The field is written before the message goes out, and because handleMessage runs at
			// once on this thread, the handler sees the new value. Any code takes this path; only
			// a null reply or bad JSON sends 404, and then code1 keeps its previous value.
			VouchersActivity.code1 = jsonObjct.getString("code");
			handler.handleMessage(handler.obtainMessage(115));

		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	/********************************* 领取优惠券 *******************************************/
	public static void VouchersActivity(String json, Handler handler) {
		// Works like VouchersActivity1 but writes the static VouchersActivity.code and sends an
		// empty what 19.
		try {

			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"未领取成功"));
				return;
			}
			JSONObject jsonObjct = new JSONObject(json);
			// A reply without a code key throws here, so what 19 is not sent and code keeps its
			// previous value.
			VouchersActivity.code = jsonObjct.getString("code");
			handler.handleMessage(handler.obtainMessage(19));

		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	// ********************************** 区域 ************************************

	public static void AreaParser(String json, Handler handler) {

		// Reads area rows with area_id and name under code "2" and sends them as what 6.
		try {

			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"没有区域"));
				return;
			}

			JSONObject jsonObj = new JSONObject(json);

			String code = jsonObj.getString("code");

			if (code.equals("2")) {

				JSONArray jsonData = jsonObj.getJSONArray("message");

				ArrayList<Area1> list = new ArrayList<Area1>();

				for (int i = 0; i < jsonData.length(); i++) {

					JSONObject object = jsonData.getJSONObject(i);

					Area1 area = new Area1();

					// Both keys are required; a numeric area_id is stored in its string form by
					// getString.
					area.setArea_id(object.getString("area_id"));
					area.setName(object.getString("name"));

					list.add(area);

				}

				handler.handleMessage(handler.obtainMessage(6,
						list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"没有区域"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	// ************************************* 商家活动 ****************************************************

	public static void MerchantActivity3(String json, Handler handler) {
		// Reads merchant-activity goods rows into MerchantActivity objects and sends them as what
		// 67. MerchantActivity, MerchantActivity1 and MerchantActivity2 read the same keys and
		// differ only in the what code: 35, 65 and 57.
		try {
			if (json == null) {
				handler.handleMessage(handler.obtainMessage(
						404, "没有此商店信息"));
				return;
			}
			JSONObject jsonObjct = new JSONObject(json);
	
			if (jsonObjct.getString("code").equals("2")) {
				JSONArray array = jsonObjct.getJSONArray("message");
				// Prints the whole array text to standard output before any row is parsed.
				System.out.println(array+"-------得到数据了啊啊啊");
				ArrayList<MerchantActivity> list = new ArrayList<MerchantActivity>();

				for (int i = 0; i < array.length(); i++) {

					JSONObject object = array.getJSONObject(i);

					MerchantActivity merchantActivity = new MerchantActivity();
					merchantActivity.setGoods_id(object.getString("goods_id"));
					// goods_id is read twice, once for the setter and once for the print; both
					// reads need the key.
					System.out.println("-====得到====="+object.getString("goods_id")+"==========");
					merchantActivity.setGoods_name(object
							.getString("goods_name"));
					merchantActivity.setGoods_thumb(object
							.getString("goods_thumb"));
					merchantActivity.setJuli(object.getString("shop_distance"));
					merchantActivity.setList_number(object
							.getString("list_number"));
					merchantActivity.setMarket_price(object
							.getString("market_price"));
					merchantActivity
							.setShop_price(object.getString("shop_price"));
					merchantActivity.setShop_address(object.getString("shop_address"));
					// list.size() is taken before the add, so it prints the row index: 0 for the
					// first row, 2 for the third.
					System.out.println("-----又得到了啊啊啊啊---"+list.size());
					list.add(merchantActivity);

				}

				// The list reaches the handler only after every row parsed; one bad row sends the
				// parse-error 404 instead.
				handler.handleMessage(
						handler.obtainMessage(67, list));
			} else {
				handler.handleMessage(handler.obtainMessage(
						404, "没有此商店信息"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));

		}
	}

	
	// ************************************* 商家活动 ****************************************************

	public static void MerchantActivity2(String json, Handler handler) {
		// Same parsing as MerchantActivity3, with the same console output; success sends what 57.
		try {
			if (json == null) {
				handler.handleMessage(handler.obtainMessage(
						404, "没有此商店信息"));
				return;
			}
			JSONObject jsonObjct = new JSONObject(json);
	
			if (jsonObjct.getString("code").equals("2")) {
				JSONArray array = jsonObjct.getJSONArray("message");
				System.out.println(array+"-------得到数据了啊啊啊");
				ArrayList<MerchantActivity> list = new ArrayList<MerchantActivity>();

				for (int i = 0; i < array.length(); i++) {

					JSONObject object = array.getJSONObject(i);

					MerchantActivity merchantActivity = new MerchantActivity();
					merchantActivity.setGoods_id(object.getString("goods_id"));
					System.out.println("-====得到====="+object.getString("goods_id")+"==========");
					merchantActivity.setGoods_name(object
							.getString("goods_name"));
					merchantActivity.setGoods_thumb(object
							.getString("goods_thumb"));
					merchantActivity.setJuli(object.getString("shop_distance"));
					merchantActivity.setList_number(object
							.getString("list_number"));
					merchantActivity.setMarket_price(object
							.getString("market_price"));
					merchantActivity
							.setShop_price(object.getString("shop_price"));
					merchantActivity.setShop_address(object.getString("shop_address"));
					System.out.println("-----又得到了啊啊啊啊---"+list.size());
					list.add(merchantActivity);

				}

				handler.handleMessage(
						handler.obtainMessage(57, list));
			} else {
				handler.handleMessage(handler.obtainMessage(
						404, "没有此商店信息"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));

		}
	}

	
	// ************************************* 商家活动 ****************************************************

	public static void MerchantActivity(String json, Handler handler) {
		// Same parsing as MerchantActivity3, with the same console output; success sends what 35.
		try {
			if (json == null) {
				handler.handleMessage(handler.obtainMessage(
						404, "没有此商店信息"));
				return;
			}
			JSONObject jsonObjct = new JSONObject(json);
	
			if (jsonObjct.getString("code").equals("2")) {
				JSONArray array = jsonObjct.getJSONArray("message");
				System.out.println(array+"-------得到数据了啊啊啊");
				ArrayList<MerchantActivity> list = new ArrayList<MerchantActivity>();

				for (int i = 0; i < array.length(); i++) {

					JSONObject object = array.getJSONObject(i);

					MerchantActivity merchantActivity = new MerchantActivity();
					merchantActivity.setGoods_id(object.getString("goods_id"));
					System.out.println("-====得到====="+object.getString("goods_id")+"==========");
					merchantActivity.setGoods_name(object
							.getString("goods_name"));
					merchantActivity.setGoods_thumb(object
							.getString("goods_thumb"));
					merchantActivity.setJuli(object.getString("shop_distance"));
					merchantActivity.setList_number(object
							.getString("list_number"));
					merchantActivity.setMarket_price(object
							.getString("market_price"));
					merchantActivity
							.setShop_price(object.getString("shop_price"));
					merchantActivity.setShop_address(object.getString("shop_address"));
					System.out.println("-----又得到了啊啊啊啊---"+list.size());
					list.add(merchantActivity);

				}

				handler.handleMessage(
						handler.obtainMessage(35, list));
			} else {
				handler.handleMessage(handler.obtainMessage(
						404, "没有此商店信息"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));

		}
	}

	/**
	 * Same parsing as MerchantActivity3, with the same console output; success sends what 65.
	 */
	public static void MerchantActivity1(String json, Handler handler) {
		try {
			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"没有此商店信息"));
				return;
			}
			JSONObject jsonObjct = new JSONObject(json);

			if (jsonObjct.getString("code").equals("2")) {
				JSONArray array = jsonObjct.getJSONArray("message");
				System.out.println(array+"-------得到数据了啊啊啊");
				ArrayList<MerchantActivity> list = new ArrayList<MerchantActivity>();

				for (int i = 0; i < array.length(); i++) {

					JSONObject object = array.getJSONObject(i);
					MerchantActivity merchantActivity = new MerchantActivity();
					merchantActivity.setGoods_id(object.getString("goods_id"));
					System.out.println("-====得到====="+object.getString("goods_id")+"==========");
					merchantActivity.setGoods_name(object
							.getString("goods_name"));
					merchantActivity.setGoods_thumb(object
							.getString("goods_thumb"));
					merchantActivity.setJuli(object.getString("shop_distance"));
					merchantActivity.setList_number(object
							.getString("list_number"));
					merchantActivity.setMarket_price(object
							.getString("market_price"));
					merchantActivity
							.setShop_price(object.getString("shop_price"));
					merchantActivity.setShop_address(object.getString("shop_address"));
					System.out.println("-----又得到了啊啊啊啊---"+list.size());
					list.add(merchantActivity);

				}


				handler.handleMessage(handler.obtainMessage(
						65, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"没有此商店信息"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	// *********************************** 商家详情 **************************************************

	public static void ShopDetailParser(String json, Handler handler) {
		// Builds one ShopDetail rather than a list: message must be an object holding a goods
		// object and an attr array, and the finished detail is sent as what 7.
		try {
			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"没有此商店信息"));
				return;
			}

			JSONObject jsonObj = new JSONObject(json);

			String code = jsonObj.getString("code");

			if (code.equals("2")) {

				JSONObject jsonObject = jsonObj.getJSONObject("message");

				// Every goods key read below is required; any one missing ends the call in the
				// parse-error 404.
				JSONObject goods = jsonObject.getJSONObject("goods");

				ShopDetail detail = new ShopDetail();

				detail.setGoods_id(goods.getString("goods_id"));
				detail.setGoods_name(goods.getString("goods_name"));
				detail.setGoods_img(goods.getString("goods_img"));
				detail.setList_number(goods.getString("list_number"));
				detail.setShop_price(goods.getString("shop_price"));
				detail.setMarket_price(goods.getString("market_price"));
				detail.setShop_address(goods.getString("shop_address"));
				detail.setShop_hours(goods.getString("shop_hours"));
				detail.setShop_tell(goods.getString("shop_tell"));

				// The attr list is filled fully and only then attached with setAttrs; an empty
				// attr array gives an empty list, but a missing attr key throws.
				ArrayList<Attr> list = new ArrayList<Attr>();

				JSONArray array = jsonObject.getJSONArray("attr");

				for (int i = 0; i < array.length(); i++) {

					JSONObject object = array.getJSONObject(i);

					Attr attr = new Attr();

					// The id is read from goods_attr_id, not attr_id.
					attr.setAttr_id(object.getString("goods_attr_id"));

					attr.setAttr_value(object.getString("attr_value"));

					attr.setAttr_price(object.getString("attr_price"));

					list.add(attr);
				}

				detail.setAttrs(list);

				handler.handleMessage(handler.obtainMessage(
						7, detail));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"没有此商店信息"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	// *************************** 评论 ***********************************
	// 获取历史评论
	public static void HistoryComment(String json, Handler handler) {
		// Reads a status/data reply like TypeParser does: each data item becomes an HComment with
		// author, content, create and user_photo, and the list goes out as what 17.
		try {
			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"未检索到评论"));
				return;
			}
			JSONObject jsonObj = new JSONObject(json);
			// status must be an object holding succeed; if either is missing, the call ends as a
			// parse error.
			String succeed = jsonObj.getJSONObject("status").getString(
					"succeed");
			if (succeed.equals("1")) {
				JSONArray jsonarray = jsonObj.getJSONArray("data");

				ArrayList<HComment> list = new ArrayList<HComment>();

				for (int i = 0; i < jsonarray.length(); i++) {

					JSONObject object = jsonarray.getJSONObject(i);
					HComment comment = new HComment();
					comment.setAuthor(object.getString("author"));
					comment.setContent(object.getString("content"));
					comment.setCreate(object.getString("create"));
					comment.setUser_photo(object.getString("user_photo"));
					// Reads create a second time only to print it; the stored value comes from the
					// read above.
					System.out.println(object.getString("create")+"时间1");
					list.add(comment);
				}

				handler.handleMessage(handler.obtainMessage(
						17, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"未检索到评论"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	/**
	 * Reads appointment entries from a status/data reply into AppointmentOrder objects and sends
	 * them as what 112. Each data item needs appoint_time and a goods_list array, and every
	 * goods_list entry needs all seven keys read below.
	 */
	public static void Appointment1(String json, Handler handler) {
		try {
			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"登录过期.请重新登录"));
				return;
			}
			JSONObject jsonObj = new JSONObject(json);
			JSONObject object = jsonObj.getJSONObject("status");
			String succeed = object.getString("succeed");
			// Any succeed value other than "1" is reported as an expired login.
			if (succeed.equals("1")) {
				JSONArray jsonArray = jsonObj.getJSONArray("data");
				ArrayList<AppointmentOrder> list = new ArrayList<AppointmentOrder>();

				// Each data item yields exactly one AppointmentOrder and one AppointmentTime; the
				// AppointmentOrder's list1 holds only that AppointmentTime.
				for (int i = 0; i < jsonArray.length(); i++) {
					// A fresh list for each data item, so AppointmentTime entries never cross
					// between orders.
					ArrayList<AppointmentTime> list1 = new ArrayList<AppointmentTime>();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					AppointmentTime b = new AppointmentTime();
					b.setAppoint_time(jsonObject.getString("appoint_time"));
					// One AppointmentOrder per data item. The inner loop writes into this same
					// object, so it ends up holding the values of the last goods_list entry. With an
					// empty goods_list it keeps no fields from the reply.
					AppointmentOrder a = new AppointmentOrder();
					JSONArray array = jsonObject.getJSONArray("goods_list");
					for (int j = 0; j < array.length(); j++) {

						JSONObject object2 = array.getJSONObject(j);
						a.setOrder_id(object2.getString("order_id"));
						a.setGoods_name(object2.getString("goods_name"));
						a.setShop_address(object2.getString("shop_address"));
						a.setShop_image(object2.getString("goods_thumb"));
						a.setGoods_price(object2.getString("goods_price"));
						a.setMarket_price(object2.getString("market_price"));
						a.setGoods_id(object2.getString("goods_id"));
						// This call repeats for each goods_list entry with the same list1, and
						// does not happen at all when goods_list is empty.
						a.setArrayList(list1);
					}
					list.add(a);
					// b is added after a is already in the result list and after list1 was passed
					// to setArrayList.
					list1.add(b);
				}
				// An empty data array sends an empty list under what 112.
				handler.handleMessage(handler.obtainMessage(
						112, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"登录过期.请重新登录"));
			}

		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}
	
	
	/**
	 * Same structure as Appointment1, plus a phone key on each data item stored in its
	 * AppointmentTime.
	 */
	public static void Appointment(String json, Handler handler) {
		try {
			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"登录过期.请重新登录"));
				return;
			}
			JSONObject jsonObj = new JSONObject(json);
			JSONObject object = jsonObj.getJSONObject("status");
			String succeed = object.getString("succeed");
			// Success sends what 16. Any other succeed value is reported as an expired login.
			if (succeed.equals("1")) {
				JSONArray jsonArray = jsonObj.getJSONArray("data");
				ArrayList<AppointmentOrder> list = new ArrayList<AppointmentOrder>();

				for (int i = 0; i < jsonArray.length(); i++) {
					ArrayList<AppointmentTime> list1 = new ArrayList<AppointmentTime>();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					AppointmentTime b = new AppointmentTime();
					b.setAppoint_time(jsonObject.getString("appoint_time"));
					// phone is required here; a data item without it ends the whole call in the
					// parse-error 404, whereas Appointment1 never reads it.
					b.setPhone(jsonObject.getString("phone"));
					AppointmentOrder a = new AppointmentOrder();
					JSONArray array = jsonObject.getJSONArray("goods_list");
					// As in Appointment1, only the last goods_list entry's values remain in a, and
					// a's list1 holds only its own AppointmentTime.
					for (int j = 0; j < array.length(); j++) {

						JSONObject object2 = array.getJSONObject(j);
						a.setOrder_id(object2.getString("order_id"));
						a.setGoods_name(object2.getString("goods_name"));
						a.setShop_address(object2.getString("shop_address"));
						a.setShop_image(object2.getString("goods_thumb"));
						a.setGoods_price(object2.getString("goods_price"));
						a.setMarket_price(object2.getString("market_price"));
						a.setGoods_id(object2.getString("goods_id"));
						a.setArrayList(list1);
					}
					list.add(a);
					list1.add(b);
				}
				handler.handleMessage(handler.obtainMessage(
						16, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"登录过期.请重新登录"));
			}

		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));
		}

	}

	// ************************************ 优惠卷列表 ********************************************
	public static void HomeCouponActivity(String json, Handler handler) {
		// Reads coupon rows under code "2" (amount, coupons_type, end_time, id, seller_id,
		// seller_name, status) into HomeCoupon objects and sends the list as what 36.
		try {
			if (json == null) {
				handler.handleMessage(handler.obtainMessage(404,
						"没有优惠卷信息"));
				return;
			}
			JSONObject jsonObjct = new JSONObject(json);

			// Unlike the appointment methods, success here is code equal to "2", not
			// status.succeed.
			if (jsonObjct.getString("code").equals("2")) {
				JSONArray array = jsonObjct.getJSONArray("message");

				ArrayList<HomeCoupon> list = new ArrayList<HomeCoupon>();

				for (int i = 0; i < array.length(); i++) {

					JSONObject object = array.getJSONObject(i);

					HomeCoupon homecoupon = new HomeCoupon();

					// All seven keys are required and stored as strings; amount and end_time are
					// not converted to numbers or dates here.
					homecoupon.setAmount(object.getString("amount"));
					homecoupon.setCoupons_type(object.getString("coupons_type"));
					homecoupon.setEnd_time(object.getString("end_time"));
					homecoupon.setId(object.getString("id"));
					homecoupon.setSeller_id(object.getString("seller_id"));
					homecoupon.setSeller_name(object.getString("seller_name"));
					// This status is a key of the coupon row itself, separate from the status
					// object the status/data replies carry.
					homecoupon.setStatus(object.getString("status"));
					
					list.add(homecoupon);

				}

				handler.handleMessage(handler.obtainMessage(
						36, list));
			} else {
				handler.handleMessage(handler.obtainMessage(404,
						"没有优惠卷信息"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404,
					"数据解析错误！"));

		}
	}
}

/*
 * Parses JSON response strings for home-page and product screens into entity objects or lists, and
 * hands each result to the caller's Handler. Every method is static and keeps no state. Each one
 * checks for a null input, parses the text, tests a status field, then calls handler.handleMessage
 * directly, so the handler runs synchronously on the calling thread rather than through its
 * message queue. Success is reported with a method-specific what code carrying the parsed result.
 * Every failure (null input, a non-success status or a JSONException) is reported with what 404
 * carrying a text message. Two response shapes are accepted: status.succeed equal to "1", or a
 * top-level code equal to "2" with a message array.
 */
package com.fenrevio.car.http;

import android.os.Handler;
import android.util.Log;

import com.fenrevio.car.adapter.VersionUpdate;
import com.fenrevio.car.entity.Area1;
import com.fenrevio.car.entity.Area2_cuxiao;
import com.fenrevio.car.entity.Area2_cuxiao1;
import com.fenrevio.car.entity.ImgView;
import com.fenrevio.car.entity.MicroMaintain;
import com.fenrevio.car.entity.ProductParameter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 得到首页相关的 json解析
 */
public class ParserHomeO {

	/**
	 * 商品详情的图片
	 */
	public static void ParticularsPicture(String path, Handler handler) {
		try {

			// A null response is reported as 404 and returns early, so parsing is only attempted
			// on actual text.
			if (path == null) {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				return;
			}
			JSONObject jsonObject = new JSONObject(path);
			JSONObject status = jsonObject.getJSONObject("status");
			String succeed = status.getString("succeed");
			// This shape nests the success flag as status.succeed, and only the exact string "1"
			// counts as success; a missing status or succeed key throws JSONException and ends in
			// the catch.
			if (succeed.equals("1")) {
				// The data value is passed on as a raw string with what 69 and is not parsed
				// further here, so the receiving handler has to decode it itself.
				String jsonData = jsonObject.getString("data");
				System.out.println(jsonData + "------------第一次得到数据了--------------Data");
				handler.handleMessage(handler.obtainMessage(69, jsonData));
			} else {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
			}
		} catch (JSONException e) {
			// A missing key, wrong type or malformed text anywhere in the try lands here, so the
			// handler gets a single 404 and never a partial result.
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
		}
	}

	/**
	 * 促销文章列表
	 */
	public static void SalesPromotion1(String jsondata, Handler handler) {
		try {

			if (jsondata == null) {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				return;
			}

			JSONObject data = new JSONObject(jsondata);
			// Success here is a top-level code of "2"; any other value, such as "1" or "0", gives
			// 404 even when a message array is present.
			if (data.getString("code").equals("2")) {
				JSONArray message = data.getJSONArray("message");
				ArrayList<Area2_cuxiao> area2_cuxiaos = new ArrayList<Area2_cuxiao>();
				// Every element must carry all five keys; if, say, the third element lacks html,
				// getString throws, the list built so far is dropped and only the 404 from the
				// catch is sent.
				for (int i = 0; i < message.length(); i++) {
					JSONObject messageJSONObject = message.getJSONObject(i);
					Area2_cuxiao area2_cuxiao = new Area2_cuxiao();
					area2_cuxiao.setId(messageJSONObject.getString("id"));
					area2_cuxiao.setTitle(messageJSONObject.getString("title"));
					area2_cuxiao.setAdd_time(messageJSONObject
							.getString("add_time"));
					// The image URL is read from the knowledge_img key.
					area2_cuxiao.setImg(messageJSONObject
							.getString("knowledge_img"));
					area2_cuxiao.setHtml(messageJSONObject.getString("html"));

					area2_cuxiaos.add(area2_cuxiao);
				}

				// An empty message array still counts as success and sends what 71 with an empty
				// list.
				handler.handleMessage(handler.obtainMessage(71, area2_cuxiaos));
			} else {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
		}
	}

	/**
	 * 版本信息
	 */
	public static void VersionUpdate(String jsondata, Handler handler) {
		try {

			if (jsondata == null) {
				handler.handleMessage(handler.obtainMessage(404, "为获取到列表"));
				return;
			}

			JSONObject data = new JSONObject(jsondata);
			// Same code "2" shape as the promotion lists; entries become VersionUpdate objects and
			// go out with what 85.
			if (data.getString("code").equals("2")) {
				JSONArray message = data.getJSONArray("message");
				ArrayList<VersionUpdate> versionUpdates = new ArrayList<VersionUpdate>();
				for (int i = 0; i < message.length(); i++) {
					JSONObject messageJSONObject = message.getJSONObject(i);
					VersionUpdate versionUpdate = new VersionUpdate();

					versionUpdate.setId(messageJSONObject.getString("id"));
					versionUpdate.setTitle(messageJSONObject.getString("title"));
					versionUpdate.setContent(messageJSONObject.getString("content"));
					versionUpdate.setAdd_time(messageJSONObject.getString("add_time"));

					versionUpdates.add(versionUpdate);
				}

				handler.handleMessage(handler.obtainMessage(85, versionUpdates));
			} else {
				handler.handleMessage(handler.obtainMessage(404, "未获取到列表"));
			}

		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
		}
	}
	
	/**
	 * 限时活动
	 */
	public static void TimeLimit(String jsondata, Handler handler) {
		try {

			if (jsondata == null) {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				return;
			}


			JSONObject data = new JSONObject(jsondata);
			if (data.getString("code").equals("2")) {
				JSONArray message = data.getJSONArray("message");
				ArrayList<Area2_cuxiao1> area2_cuxiao1s = new ArrayList<Area2_cuxiao1>();
				for (int i = 0; i < message.length(); i++) {
					JSONObject messageJSONObject = message.getJSONObject(i);
					Area2_cuxiao1 area2_cuxiao1 = new Area2_cuxiao1();
					// Each entry keeps only item_url, link and sort, all as strings; sort is not
					// converted to a number and the list stays in server order.
					area2_cuxiao1.setItem_url(messageJSONObject
							.getString("item_url"));
					area2_cuxiao1.setLink(messageJSONObject.getString("link"));
					area2_cuxiao1.setSort(messageJSONObject.getString("sort"));
					
					area2_cuxiao1s.add(area2_cuxiao1);
				}

				handler.handleMessage(handler.obtainMessage(72, area2_cuxiao1s));
			} else {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
		}
	}

	/**
	 * 促销活动
	 */
	public static void SalesPromotion(String jsondata, Handler handler) {

		try {

			if (jsondata == null) {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				return;
			}

			JSONObject data = new JSONObject(jsondata);
			if (data.getString("code").equals("2")) {
				JSONArray message = data.getJSONArray("message");
				ArrayList<Area2_cuxiao> area2_cuxiaos = new ArrayList<Area2_cuxiao>();
				for (int i = 0; i < message.length(); i++) {
					JSONObject messageJSONObject = message.getJSONObject(i);
					Area2_cuxiao area2_cuxiao = new Area2_cuxiao();
					// The same Area2_cuxiao type as in SalesPromotion1 is filled here through its
					// id1, title1, promotion_img1 and html1 setters, so receivers of what 56 must
					// read that second set of fields while what 71 fills the first.
					area2_cuxiao.setId1(messageJSONObject.getString("id"));
					area2_cuxiao.setTitle1(messageJSONObject.getString("title"));
					area2_cuxiao.setPromotion_img1(messageJSONObject
							.getString("promotion_img"));
					area2_cuxiao.setHtml1(messageJSONObject.getString("html"));

					area2_cuxiaos.add(area2_cuxiao);
				}

				handler.handleMessage(handler.obtainMessage(56, area2_cuxiaos));
			} else {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
		}

	}

	/**
	 * 分类三级
	 */
	public static void Region3(String jsondata, Handler handler) {
		try {

			if (jsondata == null) {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				return;
			}

			JSONObject data = new JSONObject(jsondata);
			if (data.getString("code").equals("2")) {
				JSONArray message = data.getJSONArray("message");
				ArrayList<Area1> area1s = new ArrayList<Area1>();
				for (int i = 0; i < message.length(); i++) {
					JSONObject messageJSONObject = message.getJSONObject(i);
					Area1 area1 = new Area1();

					// Category entries are mapped onto Area1, with cat_id stored as the area id
					// and cat_name as the name; receivers tell them apart from Region's areas only
					// by what 66 versus 54.
					area1.setArea_id(messageJSONObject.getString("cat_id"));
					area1.setName(messageJSONObject.getString("cat_name"));

					area1s.add(area1);
				}

				handler.handleMessage(handler.obtainMessage(66, area1s));
			} else {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
		}
	}

	/**
	 * 商品详情
	 */
	public static void ProductParameter(String jsondata, Handler handler) {
		try {

			if (jsondata == null) {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				return;
			}

            JSONObject data = new JSONObject(jsondata);
            // Unlike the list methods, this uses the status.succeed shape and expects data to be
            // an object rather than a string or an array.
            if (data.getJSONObject("status").getString("succeed").equals("1")) {
            	JSONObject data1 = data.getJSONObject("data");
            	
            	ProductParameter productParameter = new ProductParameter();
            	productParameter.setGoods_name(data1.getString("goods_name"));
            	productParameter.setMarket_price(data1.getString("market_price"));
            	productParameter.setShop_price(data1.getString("shop_price"));
            	productParameter.setListnumber(data1.getString("list_number"));
            	
            	ArrayList<ImgView> ImgViewslist = new ArrayList<ImgView>();
            	
            	// A missing pictures array fails the whole parse with 404; an empty one yields a
            	// product with an empty image list.
            	JSONArray array = data1.getJSONArray("pictures");
            	
            	for (int i = 0; i < array.length(); i++) {
            		JSONObject array_item = array.getJSONObject(i);
					
            		ImgView imgViews = new ImgView();
            		imgViews.setThumb(array_item.getString("thumb"));
            		
            		ImgViewslist.add(imgViews);
				}
            	
            	productParameter.setImgViewslist(ImgViewslist);
            	
            	// One ProductParameter, with its thumbnails in server order, goes out with what
            	// 48.
            	handler.handleMessage(handler.obtainMessage(48, productParameter));
            }else {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
		}
	}

	/**
	 * 当前地区下的地区信息
	 */
	public static void Region(String jsondata, Handler handler) {
		try {

			if (jsondata == null) {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				return;
			}

			JSONObject data = new JSONObject(jsondata);
			if (data.getString("code").equals("2")) {
				JSONArray message = data.getJSONArray("message");
				ArrayList<Area1> area1s = new ArrayList<Area1>();
				for (int i = 0; i < message.length(); i++) {
					JSONObject messageJSONObject = message.getJSONObject(i);
					Area1 area1 = new Area1();

					// Here the keys are area_id and name, and the list goes out with what 54.
					area1.setArea_id(messageJSONObject.getString("area_id"));
					area1.setName(messageJSONObject.getString("name"));

					area1s.add(area1);
				}

				handler.handleMessage(handler.obtainMessage(54, area1s));
			} else {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
		}
	}

	/**
	 * 查询商品
	 */
	public static void GoodeValuate(String jsondata, Handler handler) {
		try {

			if (jsondata == null) {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				return;
			}

			JSONObject data = new JSONObject(jsondata);
			if (data.getString("code").equals("2")) {
				JSONArray message = data.getJSONArray("message");
				ArrayList<MicroMaintain> microMaintains = new ArrayList<MicroMaintain>();
				for (int i = 0; i < message.length(); i++) {
					JSONObject messageJSONObject = message.getJSONObject(i);
					MicroMaintain microMaintain = new MicroMaintain();

					// Prices and list_number stay strings exactly as sent, so any number
					// formatting is left to the receiver of what 52.
					microMaintain.setGoods_id(messageJSONObject.getString("goods_id"));
					microMaintain.setGoods_name(messageJSONObject.getString("goods_name"));
					microMaintain.setGoods_thumb(messageJSONObject.getString("goods_thumb"));
					microMaintain.setList_number(messageJSONObject.getString("list_number"));
					microMaintain.setMarket_price(messageJSONObject.getString("market_price"));
					microMaintain.setShop_price(messageJSONObject.getString("shop_price"));

					microMaintains.add(microMaintain);
				}

				handler.handleMessage(handler.obtainMessage(52, microMaintains));
			} else {
				handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("login", "Json解析错误！");
			handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
		}

	}
}

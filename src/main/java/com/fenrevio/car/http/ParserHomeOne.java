/*
 * Turns JSON reply strings from the server into lists of entity objects and passes each result
 * straight to a caller-supplied Android Handler. Every public method takes the same path. A null
 * input or a "code" other than "2" produces a message with what 404 and a fixed Chinese text.
 * Otherwise each element of the "message" array is copied field by field into a new entity, and
 * the finished list goes out under a method-specific what code. Any JSONException drops the
 * partial list and sends 404 with a parse-error text. The class holds no fields, so the methods
 * share no state and can be called in any order.
 */
package com.fenrevio.car.http;

import android.os.Handler;
import android.util.Log;

import com.fenrevio.car.entity.BrandType;
import com.fenrevio.car.entity.Catgory;
import com.fenrevio.car.entity.ChangeTire;
import com.fenrevio.car.entity.HasbeEnused;
import com.fenrevio.car.entity.MicroMaintain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页各服务界面向服务器请求得到的Json数据的解析类。
 * 解析结果通过handler回传，失败时消息码为404。
 */
public class ParserHomeOne {

		/**
		 * 微型保养Json解析
		 */
		public static void MicroMaintain(String str,Handler handler){
			// handleMessage is called directly instead of through sendMessage. The receiver's code
			// therefore runs synchronously on whatever thread calls this method, not on the
			// Handler's Looper thread. obtainMessage only builds the Message with what and obj
			// filled in.
			try {
				// A null reply never reaches the JSON parser. It gets the same 404 and text as a
				// reply whose code is not "2", so the message alone does not show which of the two
				// happened.
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				// An empty or non-object string makes this constructor throw JSONException, which
				// gives the parse-error 404 rather than the "no products" one. getString on "code"
				// turns a numeric 2 into "2", so both quoted and unquoted codes pass the equals
				// test.
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					// getJSONArray throws if "message" is missing or is not an array, even after
					// code "2". That case also ends in the catch below.
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each element must be an object holding all six goods keys. One missing
						// key throws and the whole reply becomes a 404, never a shorter list.
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain microMaintain= new MicroMaintain();
						// getString turns numbers into their text form, so ids, counts and prices
						// stay Strings here even when the server sends JSON numbers. Any
						// arithmetic is left to the receiver.
						microMaintain.setGoods_id(jsb.getString("goods_id"));
						microMaintain.setGoods_name(jsb.getString("goods_name"));
						microMaintain.setGoods_thumb(jsb.getString("goods_thumb"));
						microMaintain.setList_number(jsb.getString("list_number"));
						microMaintain.setMarket_price(jsb.getString("market_price"));
						microMaintain.setShop_price(jsb.getString("shop_price"));	
						listgood.add(microMaintain);
					};
					// what 21 marks this result. An empty "message" array still reaches this line
					// and delivers an empty list with 21, not a 404, so the receiver must handle a
					// list of size zero.
					handler.handleMessage(handler.obtainMessage(21, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				// The stack trace and the entry under log tag "login" are the only record of which
				// field failed. The message sent next carries only a fixed text.
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}
			
		}
		
		/**
		 * 大保养Json解析
		 */
		public static void MaxMaintain(String str,Handler handler){
			// The steps match the micro-maintenance parser exactly. Only the success code differs
			// (22), so the receiver tells the two product lists apart by that number.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain microMaintain= new MicroMaintain();
						microMaintain.setGoods_id(jsb.getString("goods_id"));
						microMaintain.setGoods_name(jsb.getString("goods_name"));
						microMaintain.setGoods_thumb(jsb.getString("goods_thumb"));
						microMaintain.setList_number(jsb.getString("list_number"));
						microMaintain.setMarket_price(jsb.getString("market_price"));
						microMaintain.setShop_price(jsb.getString("shop_price"));	
						listgood.add(microMaintain);
					};
					// what 22. Both success and failure still run synchronously inside this call.
					handler.handleMessage(handler.obtainMessage(22, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}
			
		}
		
		/**
		 * 防冻剂Json解析
		 */
		public static void AntifreezingAgent(String str,Handler handler){
			// The flow, keys and failure texts match the maintenance parsers above. Only the
			// success code 23 is specific to this method.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain microMaintain= new MicroMaintain();
						microMaintain.setGoods_id(jsb.getString("goods_id"));
						microMaintain.setGoods_name(jsb.getString("goods_name"));
						microMaintain.setGoods_thumb(jsb.getString("goods_thumb"));
						microMaintain.setList_number(jsb.getString("list_number"));
						microMaintain.setMarket_price(jsb.getString("market_price"));
						microMaintain.setShop_price(jsb.getString("shop_price"));	
						listgood.add(microMaintain);
					};
					// what 23. If the array is empty, the receiver gets an empty list under 23.
					handler.handleMessage(handler.obtainMessage(23, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}			
		}
		
		/**
		 * 雨刷Json解析
		 */
		public static void WindshieldWiper(String str,Handler handler){
			// The parsing matches the maintenance parsers, plus two console prints that do not
			// affect the list or the message.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					// Writes the whole raw array to standard output before any element is read, so
					// the output appears even when a later element fails to parse.
					System.out.println(jsonArray+"今天是个好天气-------------==============");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain microMaintain= new MicroMaintain();
						microMaintain.setGoods_id(jsb.getString("goods_id"));
						microMaintain.setGoods_name(jsb.getString("goods_name"));
						microMaintain.setGoods_thumb(jsb.getString("goods_thumb"));
						microMaintain.setList_number(jsb.getString("list_number"));
						microMaintain.setMarket_price(jsb.getString("market_price"));
						microMaintain.setShop_price(jsb.getString("shop_price"));	
						listgood.add(microMaintain);
						
						// Runs once per element and prints the running list size. A reply with
						// three goods prints 1, 2 and 3, and an empty array prints nothing.
						System.out.println(listgood.size()+"====得到列表的数量--------------------====================");					
					};
					
					// what 34. This success code is not next to those of the neighbouring parsers,
					// so a receiver must match 34 exactly.
					handler.handleMessage(handler.obtainMessage(34, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}			
		}
		
		/**
		 * 刹车盘Json解析
		 */
		public static void BrakeFlange(String str,Handler handler){
			// Same goods layout and failure handling as the other maintenance parsers. The success
			// code here is 24.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain microMaintain= new MicroMaintain();
						microMaintain.setGoods_id(jsb.getString("goods_id"));
						microMaintain.setGoods_name(jsb.getString("goods_name"));
						microMaintain.setGoods_thumb(jsb.getString("goods_thumb"));
						microMaintain.setList_number(jsb.getString("list_number"));
						microMaintain.setMarket_price(jsb.getString("market_price"));
						microMaintain.setShop_price(jsb.getString("shop_price"));	
						listgood.add(microMaintain);
					};
				
					// what 24. A JSONException on any element means this line is never reached.
					handler.handleMessage(handler.obtainMessage(24, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 刹车片Json解析
		 */
		public static void BrakePad(String str,Handler handler){
			// Same goods layout and failure handling as the other maintenance parsers. The success
			// code here is 25.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain microMaintain= new MicroMaintain();
						microMaintain.setGoods_id(jsb.getString("goods_id"));
						microMaintain.setGoods_name(jsb.getString("goods_name"));
						microMaintain.setGoods_thumb(jsb.getString("goods_thumb"));
						microMaintain.setList_number(jsb.getString("list_number"));
						microMaintain.setMarket_price(jsb.getString("market_price"));
						microMaintain.setShop_price(jsb.getString("shop_price"));	
						listgood.add(microMaintain);
					};
				
					// what 25 marks this list. It carries the same entity type as 21 to 24.
					handler.handleMessage(handler.obtainMessage(25, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}			
		}
		
		/**
		 * 空调制冷剂Json解析
		 */
		public static void ConditionerRefrigerant(String str,Handler handler){
			// Same goods layout and failure handling as the other maintenance parsers. The success
			// code here is 32.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain microMaintain= new MicroMaintain();
						microMaintain.setGoods_id(jsb.getString("goods_id"));
						microMaintain.setGoods_name(jsb.getString("goods_name"));
						microMaintain.setGoods_thumb(jsb.getString("goods_thumb"));
						microMaintain.setList_number(jsb.getString("list_number"));
						microMaintain.setMarket_price(jsb.getString("market_price"));
						microMaintain.setShop_price(jsb.getString("shop_price"));	
						listgood.add(microMaintain);
					};
				
					// what 32.
					handler.handleMessage(handler.obtainMessage(32, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}

		/**
		 * 火花塞Json解析
		 */
		public static void IgnitionPlug(String str,Handler handler){
			// Same goods layout and failure handling as the other maintenance parsers. The success
			// code here is 33.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain microMaintain= new MicroMaintain();
						microMaintain.setGoods_id(jsb.getString("goods_id"));
						microMaintain.setGoods_name(jsb.getString("goods_name"));
						microMaintain.setGoods_thumb(jsb.getString("goods_thumb"));
						microMaintain.setList_number(jsb.getString("list_number"));
						microMaintain.setMarket_price(jsb.getString("market_price"));
						microMaintain.setShop_price(jsb.getString("shop_price"));	
						listgood.add(microMaintain);
					};
				
					// what 33.
					handler.handleMessage(handler.obtainMessage(33, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}			
		}

		/**
		 * 品牌列表Json解析
		 */
		public static void BrandType(String str,Handler handler){
			// The null and non-success branches still send the maintenance-product text, even
			// though this method builds brand entries.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<BrandType> listgood=new ArrayList<BrandType>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each element needs only brand_id, brand_name and brand_logo. Any other
						// keys in the element are ignored, and a missing one of these three
						// throws.
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						BrandType brandType=new BrandType();
						brandType.setBrand_id(jsb.getString("brand_id"));
						brandType.setBrand_name(jsb.getString("brand_name"));
						brandType.setBrand_logo(jsb.getString("brand_logo"));
						listgood.add(brandType);
					};
				
					// what 51, with an ArrayList of brand entries as obj instead of goods entries.
					handler.handleMessage(handler.obtainMessage(51, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 分类及其子分类Json解析
		 */
		public static void ChangeTire(String str,Handler handler){
			// Parses two levels: top-level categories, each with its own array of child
			// categories.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<ChangeTire> listgood=new ArrayList<ChangeTire>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each top-level element needs cat_id, cat_name, cat_img and a "children"
						// array. If any single element lacks "children", the whole reply fails to
						// a 404.
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						ChangeTire changeTire= new ChangeTire();
						changeTire.setCat_id(jsb.getString("cat_id"));
						changeTire.setCat_name(jsb.getString("cat_name"));
						changeTire.setCat_img(jsb.getString("cat_img"));
						//获取里面的子Children
						JSONArray children=jsb.getJSONArray("children");
						//声明子Children存储的数据类型
						ArrayList<Catgory> catgories=new ArrayList<Catgory>();
						//json解析子类的数据
						for (int j = 0; j < children.length(); j++) {
							// The inner loop reads only cat_id and cat_name from each child. A
							// child with a missing key fails the entire reply, not just its
							// parent.
							JSONObject object=children.getJSONObject(j);
							//封装子类的数据
							Catgory catgory=new Catgory();
							catgory.setCat_id(object.getString("cat_id"));
							catgory.setCat_name(object.getString("cat_name"));
							//添加到集合中
							catgories.add(catgory);
						};
						// A fresh child list is made for each parent before the parent is added,
						// so no two categories share a list. An empty "children" array leaves an
						// empty list, not null.
						changeTire.setArrayList(catgories);
						listgood.add(changeTire);
					};
				
					// what 50, with each element carrying its filled child list.
					handler.handleMessage(handler.obtainMessage(50, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 分类列表Json解析（不含子分类）
		 */
		public static void ChangeTire2(String str,Handler handler){
			// Uses the same top-level category keys as the nested parser but never reads
			// "children".
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<ChangeTire> listgood=new ArrayList<ChangeTire>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						ChangeTire changeTire= new ChangeTire();
						// Replies that omit "children" parse here, whereas the nested parser would
						// send a 404 for them. The entity's child list is left at whatever
						// ChangeTire sets by default.
						changeTire.setCat_id(jsb.getString("cat_id"));
						changeTire.setCat_name(jsb.getString("cat_name"));
						changeTire.setCat_img(jsb.getString("cat_img"));
						listgood.add(changeTire);
					};
				
					// what 73 separates this flat category list from the nested one sent with 50.
					handler.handleMessage(handler.obtainMessage(73, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未上传保养产品"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 已过期优惠券Json解析
		 */
		public static void HaveExpired(String str,Handler handler){
			// The null and non-success branches here send the coupon text instead of the
			// maintenance text, while a parse failure still sends the shared parse-error text.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<HasbeEnused> listgood=new ArrayList<HasbeEnused>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each coupon element needs amount, coupons_sn, coupons_type, end_time and
						// seller_name. end_time is kept as text, and no date parsing happens here.
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装List
						HasbeEnused hasbeEnused=new HasbeEnused();
						hasbeEnused.setAmount(jsb.getString("amount"));
						hasbeEnused.setCoupons_sn(jsb.getString("coupons_sn"));
						hasbeEnused.setCoupons_type(jsb.getString("coupons_type"));
						hasbeEnused.setEnd_time(jsb.getString("end_time"));
						hasbeEnused.setSeller_name(jsb.getString("seller_name"));
						listgood.add(hasbeEnused);
					};
				
					// what=40 marks expired coupons. HasBeenUsed (39) and Unused (41) parse
					// the identical layout, so the what code is the only way the receiver tells
					// these lists apart.
					handler.handleMessage(handler.obtainMessage(40, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未检索到新的优惠卷"));
				}
			} catch (JSONException e) {
				// A malformed coupon reply gets the same parse-error 404 as the goods parsers, so
				// the receiver cannot tell from the message which list failed.
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 优惠券列表Json解析
		 */
		public static void HasBeenUsed(String str,Handler handler){
			// Same coupon keys and failure texts as the expired-coupon parser. Only the success
			// code differs.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<HasbeEnused> listgood=new ArrayList<HasbeEnused>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装List
						HasbeEnused hasbeEnused=new HasbeEnused();
						// amount is read as a String, so a numeric JSON value arrives in its text
						// form.
						hasbeEnused.setAmount(jsb.getString("amount"));
						hasbeEnused.setCoupons_sn(jsb.getString("coupons_sn"));
						hasbeEnused.setCoupons_type(jsb.getString("coupons_type"));
						hasbeEnused.setEnd_time(jsb.getString("end_time"));
						hasbeEnused.setSeller_name(jsb.getString("seller_name"));
						listgood.add(hasbeEnused);
					};
				
					// what=39. The layout is the same as HaveExpired and Unused.
					handler.handleMessage(handler.obtainMessage(39, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未检索到新的优惠卷"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 优惠券列表Json解析
		 */
		public static void Unused(String str,Handler handler){
			// Same coupon keys and failure texts as the other two coupon parsers. This one
			// succeeds with 41.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<HasbeEnused> listgood=new ArrayList<HasbeEnused>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装List
						HasbeEnused hasbeEnused=new HasbeEnused();
						// All five coupon keys are required. One missing key in any element turns
						// the whole reply into a 404.
						hasbeEnused.setAmount(jsb.getString("amount"));
						hasbeEnused.setCoupons_sn(jsb.getString("coupons_sn"));
						hasbeEnused.setCoupons_type(jsb.getString("coupons_type"));
						hasbeEnused.setEnd_time(jsb.getString("end_time"));
						hasbeEnused.setSeller_name(jsb.getString("seller_name"));
						listgood.add(hasbeEnused);
					};
				
					// what=41. The layout is the same as HaveExpired and HasBeenUsed.
					handler.handleMessage(handler.obtainMessage(41, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404, "未检索到新的优惠卷"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 商品列表Json解析
		 */
		public static void Tire(String str,Handler handler){
			// The null and non-success branches send the coupon text even though this method
			// builds goods entries, so a receiver that checks the text should expect it here.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain tire=new MicroMaintain();
						// Reads the same six keys as the maintenance parsers, setting goods_thumb
						// last. Each key is looked up on its own, so the order of these calls does
						// not change the result.
						tire.setGoods_id(jsb.getString("goods_id"));
						tire.setGoods_name(jsb.getString("goods_name"));
						tire.setList_number(jsb.getString("list_number"));
						tire.setMarket_price(jsb.getString("market_price"));
						tire.setShop_price(jsb.getString("shop_price"));
						tire.setGoods_thumb(jsb.getString("goods_thumb"));
						listgood.add(tire);
					};
				
					// what=49. Tire, Tire1, Tire2, Tire3 and the SHOPLIST methods parse the
					// same goods layout, so only the what code separates them.
					handler.handleMessage(handler.obtainMessage(49, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 商品列表Json解析
		 */
		public static void Tire1(String str,Handler handler){
			// Same goods keys and failure texts as the goods-list parser above. It succeeds with
			// 68.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain tire=new MicroMaintain();
						tire.setGoods_id(jsb.getString("goods_id"));
						tire.setGoods_name(jsb.getString("goods_name"));
						tire.setList_number(jsb.getString("list_number"));
						tire.setMarket_price(jsb.getString("market_price"));
						tire.setShop_price(jsb.getString("shop_price"));
						tire.setGoods_thumb(jsb.getString("goods_thumb"));
						listgood.add(tire);
					};
				
					// what 68. An empty array yields an empty list under this code.
					handler.handleMessage(handler.obtainMessage(68, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 商品列表Json解析
		 */
		public static void Tire2(String str,Handler handler){
			// Same goods keys and failure texts as the goods-list parser above. It succeeds with
			// 84.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain tire=new MicroMaintain();
						tire.setGoods_id(jsb.getString("goods_id"));
						tire.setGoods_name(jsb.getString("goods_name"));
						tire.setList_number(jsb.getString("list_number"));
						tire.setMarket_price(jsb.getString("market_price"));
						tire.setShop_price(jsb.getString("shop_price"));
						tire.setGoods_thumb(jsb.getString("goods_thumb"));
						listgood.add(tire);
					};
				
					// what 84.
					handler.handleMessage(handler.obtainMessage(84, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 商品列表Json解析
		 */
		public static void Tire3(String str,Handler handler){
			// Same goods keys and failure texts as the goods-list parser above. It succeeds with
			// 113.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain tire=new MicroMaintain();
						tire.setGoods_id(jsb.getString("goods_id"));
						tire.setGoods_name(jsb.getString("goods_name"));
						tire.setList_number(jsb.getString("list_number"));
						tire.setMarket_price(jsb.getString("market_price"));
						tire.setShop_price(jsb.getString("shop_price"));
						tire.setGoods_thumb(jsb.getString("goods_thumb"));
						listgood.add(tire);
					};
				
					// what 113, next to the 114 used by SHOPLIST15. The receiver must match each
					// number exactly.
					handler.handleMessage(handler.obtainMessage(113, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 商品列表Json解析
		 */
		public static void SHOPLIST5(String str,Handler handler){
			// Same goods keys and failure texts as the goods-list parsers. It succeeds with 80.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain tire=new MicroMaintain();
						tire.setGoods_id(jsb.getString("goods_id"));
						tire.setGoods_name(jsb.getString("goods_name"));
						tire.setList_number(jsb.getString("list_number"));
						tire.setMarket_price(jsb.getString("market_price"));
						tire.setShop_price(jsb.getString("shop_price"));
						tire.setGoods_thumb(jsb.getString("goods_thumb"));
						listgood.add(tire);
					};
				
					// what 80.
					handler.handleMessage(handler.obtainMessage(80, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
		
		/**
		 * 商品列表Json解析
		 */
		public static void SHOPLIST15(String str,Handler handler){
			// Same goods keys and failure texts as the goods-list parsers. It succeeds with 114.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain tire=new MicroMaintain();
						tire.setGoods_id(jsb.getString("goods_id"));
						tire.setGoods_name(jsb.getString("goods_name"));
						tire.setList_number(jsb.getString("list_number"));
						tire.setMarket_price(jsb.getString("market_price"));
						tire.setShop_price(jsb.getString("shop_price"));
						tire.setGoods_thumb(jsb.getString("goods_thumb"));
						listgood.add(tire);
					};
				
					// what 114. A JSONException in any element sends the parse-error 404 instead.
					handler.handleMessage(handler.obtainMessage(114, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}		
		
		/**
		 * 商品列表Json解析
		 */
		public static void SHOPLIST6(String str,Handler handler){
			// Same goods keys and failure texts as the goods-list parsers. It succeeds with 105.
			try {
				if(str == null){
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
					return;
				}
				JSONObject jsonObjectALL=new JSONObject(str);
				//获取code返回码是2则是成功的
				String code=jsonObjectALL.getString("code");
				//2代表请求成功
				if(code.equals("2")){
					JSONArray jsonArray=jsonObjectALL.getJSONArray("message");
					//声明存储数据的集合
					ArrayList<MicroMaintain> listgood=new ArrayList<MicroMaintain>();
					//获取存储的信息
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsb=jsonArray.getJSONObject(i);
						//声明封装类
						MicroMaintain tire=new MicroMaintain();
						tire.setGoods_id(jsb.getString("goods_id"));
						tire.setGoods_name(jsb.getString("goods_name"));
						tire.setList_number(jsb.getString("list_number"));
						tire.setMarket_price(jsb.getString("market_price"));
						tire.setShop_price(jsb.getString("shop_price"));
						tire.setGoods_thumb(jsb.getString("goods_thumb"));
						listgood.add(tire);
					};
				
					// what 105. As in every method here, the receiver's handling runs
					// synchronously before this call returns.
					handler.handleMessage(handler.obtainMessage(105, listgood));
				}else{
					handler.handleMessage(handler.obtainMessage(404,"未检索到新的优惠卷"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("login", "Json解析错误！");
				handler.handleMessage(handler.obtainMessage(404, "数据解析错误！"));
			}	
			
		}
	
}

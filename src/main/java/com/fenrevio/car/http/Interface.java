/*
 * Holds the relative paths of the server endpoints, and code such as HttpRequestUser concatenates
 * each one onto an HttpUrl base at the call site. login is joined to HttpUrl.url, whose base ends
 * in a url= query parameter, so that path travels as the parameter's value. The sms.php entries
 * are joined to url_c, and the three find.php entries to url_b, where they run in the order send,
 * check, set for password recovery. Entries containing ?act= pick an operation within one shared
 * script, so any further parameter must be added with & instead of ?.
 */
package com.fenrevio.car.http;

/**
 * API接口汇总
 * @description 管理接口链接
 */
public class Interface {
	// ---------------------------------------------私人车库接口汇总-------------------------------------------------
	public static final String login = "/user/signin";// 登录
	public static final String CATEGORY = "/second_category";// 分类
	public static final String COMMENTS = "/comments";// 增加评论
	public static final String CART_CREATE = "/cart/create"; // 加入购物车
	public static final String PARTICULARS = "/goods";// 详情
	public static final String ParticularsPicture = "/goods/desc"; // 商品详情图片
	public static final String SHOPLIST = "/productlist_category.php";// 车型品牌列表页
	// ---------------------------------------------分类接口汇总-------------------------------------------------
	public static final String BannerRequest = "/banner.php"; // 广告图片接口
	public static final String KnowledgeClassroom = "/knowledge.php"; // 知识课堂接口
	public static final String MERCHANT = "/tyre.php"; // 首页商家接口
	/**
	 * Same path as MERCHANT, so both names reach one endpoint.
	 */
	public static final String TYRE = "/tyre.php";
	public static final String SalesPromotion = "/sales_banner.php"; // 轮胎促销
	// ---------------------------------------------单品列表接口汇总-------------------------------------------------
	public static final String SHOPLIST2 = "/shop_distance.php"; // 轮胎门店
	public static final String SHOPLIST9 = "/recommend.php"; // 轮胎门店-推荐大图
	public static final String SHOPLIST5 = "/productlist_extend.php"; // 轮胎门店-推荐小图
	public static final String SHOPLIST19 = "/time_buy.php"; // 轮胎门店-限时抢
	public static final String SHOPLIST1 = "/distance.php"; // 轮胎列表
	public static final String SHOPLIST10 = "/productlist_shop.php"; // 单品车型品牌列表页
																		// 轮胎列表-门店页
	// ---------------------------------------------单品详情接口汇总-------------------------------------------------
	public static final String KnowledgeClassroom1 = "/enter_shop.php"; // 轮胎列表-进门店接口
																		// 里面还包括进店接口，和门店信息
	public static final String SHOPDETAIL = "/product_detail.php";// 单品详情
	/**
	 * Carries its own query string, so extra parameters go after an & rather than a second ?.
	 */
	public static final String HOMECOUPON = "/coupons.php?act=coupons_list";// 轮胎列表-门店-优惠券
	/**
	 * Same script as HOMECOUPON; only act differs, coupons_list versus receive.
	 */
	public static final String CPARTICULARS = "/coupons.php?act=receive";// 优惠券-立即领取
	// ---------------------------------------------地址接口汇总-------------------------------------------------
	public static final String TimeToMakeAppointment = "/count_down.php"; // 定时抢购
	public static final String TimeLimit = "/limit_appoint.php"; // 限时抢购
	public static final String StoreList = "/door_shop.php"; // 门店列表
	public static final String StoreList1 = "/area_id.php"; // 门店区域信息接口
	public static final String StoreList2 = "/all_shop.php"; // 全门店列表
	// ---------------------------------------------选择品牌接口汇总-------------------------------------------------
	public static final String ChangeTire = "/category.php"; // 选择更换轮胎
	public static final String BrandType = "/product_brand.php"; // 选择更换轮胎品牌
	/**
	 * Same path as SEARCH further down, so the two names are interchangeable at the call site.
	 */
	public static final String Region = "/product_area.php"; // 选择更换轮胎品牌
	public static final String Region3 = "/shop_cat.php"; // 商家区域接口 按分类进行查询
	// ---------------------------------------------意见反馈接口汇总 -------------------------------------------------
	public static final String Feedback = "/feedback.php"; // 意见反馈接口
	public static final String Phopo = "/up_phopo.php"; // 上传照片接口

	// ---------------------------------------------意见时间段抢购接口汇总 -------------------------------------------------
	public static final String MERCHANT1 = "/shop.php"; // 时间段抢购上部分内容
	public static final String VOUCHERS = "/vouchers.php"; // 时间段抢购中间优惠券
	public static final String ORDER_LIST = "/order/list"; // 时间段抢购购买排名
	public static final String ORDER_LIST1 = "/order_cancel.php"; // 时间段抢购倒计时接口
	// ---------------------------------------------个人中心接口汇总 -----------------------------------------

	// 优惠券
	public static final String HASBEENUSED1 = "/mycoupons.php?act=used"; // 已使用
	/**
	 * The three coupon lists share mycoupons.php and differ only in act: used, outdate or unused.
	 */
	public static final String HASBEENUSED2 = "/mycoupons.php?act=outdate"; // 已过期
	public static final String HASBEENUSED3 = "/mycoupons.php?act=unused"; // 未使用
	// 我要入驻
	public static final String MeSettled = "/verify.php";
	// 版本更新
	public static final String CHECK = "/version.php"; // 检测版本升级
	public static final String VersionUpdate = "/versions_up.php";
	public static final String ViewUpdates = "/look_versions_up.php";
	// 获取验证码
	public static final String REGISTER_CODE = "/sms.php?act=send";
	// 注册
	public static final String REGISTER = "/sms.php?act=check";
	// 找回密码
	public static final String Retrieve_password = "/find.php?act=send";
	// 验证验证码
	public static final String Retrieve_password_check = "/find.php?act=check";
	// 设置密码
	public static final String Retrieve_password_set = "/find.php?act=set";

	// 搜索
	public static final String SEARCH = "/product_area.php";
	// 提交订单地址
	public static final String FLOW_DONE = "/flow/done";
	// 发表评论接口
	public static final String PUB_COMMENT = "/pub_comment.php";

}

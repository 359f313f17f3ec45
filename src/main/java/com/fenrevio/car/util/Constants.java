/*
 * Integer codes used across the app; the coupon fragments compare HASBEENUSED, HAVEEXPIRED and
 * HASBEENUSED3 against Message.what to tell which server reply arrived. Interface fields are
 * implicitly public, static and final, so each one is a compile-time constant that can be a switch
 * case label. Most values are written in hex and not in order, so check a new code against every
 * existing value, not just its neighbours.
 */
package com.fenrevio.car.util;

public interface Constants {
	// 后台请求类型
	public static final int LOGIN_REQUEST = 0x1;
	public static final int REGISTER_CODE = 0x2;
	// 个人中心请求
	public static final int REGISTER = 0x3;
	/**
	 * 0x74 is 116 in decimal, the highest code here.
	 */
	public static final int CHECK = 0x74;
	public static final int Categort = 0x04;
	public static final int SHOPLIST = 0x05;
	public static final int SHOPLIST1 = 0x35;
	public static final int SHOPLIST2 = 0x41;
	public static final int ParticularsPicture=0x45;
	public static final int Tyre1=0x44;
	public static final int SHOPLIST5 = 0x50;
	public static final int SHOPLIST6 = 0x69;

	// 车宝贝
	// 小技巧
	public static final int SEARCH = 0x6;
	public static final int SHOPDETAIL = 0x07;
	// 订单中心
	public static final int ORDER_LIST = 0x10;
	
	public static final int ORDER_LIST1 = 0x65;
	public static final int ORDER_LIST11 = 0x70;
	/**
	 * 0x46 is 70, the same value as PAGE_SIZE1 below, so a Message.what of 70 matches both names.
	 */
	public static final int CART_CREATE1 = 0x46;
	public static final int CART_CREATE11 = 0x60;
	public static final int CART_CREATE3 = 0x61;
	public static final int CART_CREATE2 = 0x58;
	public static final int CART_CREATE = 0x8;
	public static final int Shoplist = 0x66;
	public static final int FLOW_DONE = 0x9;
	public static final int PUB_COMMENT = 0x12;
	public static final int COMMENTS = 0x11;
	/**
	 * SHOP has the same value as PAGE_SIZE (0x14, which is 20), so one switch cannot hold both as
	 * case labels.
	 */
	public static final int SHOP = 0x14;
	public static final int VOUCHERS = 0x13;
	public static final int VOUCHERS1 = 0x73;
	public static final int BannerRquest = 0x64;
	/**
	 * In decimal: PAGE_SIZE is 20, PAGE_SIZE1 is 70 and PAGE_SIZE2 is 3.
	 */
	public static final int PAGE_SIZE = 0x14;
	public static final int PAGE_SIZE1 = 0x46;
	public static final int PAGE_SIZE2 = 0x03;
	public static final int StoreList = 0x63;
	public static final int StoreList1 = 0x67;
	public static final int StoreList2 = 0x68;
	public static final int Retrieve_password =0x51;
	public static final int Retrieve_password1 =0x52;
	public static final int Retrieve_password2 =0x53;
	public static final int MERCHANT = 0x23;
	// 首页优惠券
	public static final int HOMECOUPON = 0x24;
	// 优惠券详情
	public static final int PARTICULARS = 0x25;
	// 个人优惠券
	public static final int CPARTICULARS = 0x26;
	// 使用中
	public static  final int HASBEENUSED = 0x27;
	// 使用完成
	public static  final int HAVEEXPIRED = 0x28;
	// 未使用
	public static  final int HASBEENUSED3 = 0x29;
	// 到店消费
	// 轮胎保养
	public static final int Tyre = 0x31;
	// 小保养
	public static final int MicroMaintain = 0x15;
	// 大保养
	public static final int MaxMaintain = 0x16;
	// 防冻剂
	public static final int AntifreezingAgent = 0x17;
	// 刹车片
	public static final int BrakePad = 0x19;
	// 刹车盘
	public static final int BrakeFlange = 0x18;
	// 空调冷媒
	public static final int ConditionerRefrigerant = 0x20;
	// 火花塞
	public static final int IgnitionPlug = 0x21;
	// 雨刷
	public static final int WindshieldWiper = 0x22;
	// 预约到店
	public static final int TimeToMakeAppointment = 0x54;
	// 更换轮胎
	public static final int ChangeTire = 0x32;
	public static final int ChangeTire2 = 0x49;
	
	//品牌列表
	public static final int BrandType = 0x33;
	//个人优惠券规定时间使用
	public static final int TimeLimit = 0x48;
	//知识课堂
	public static final int KnowledgeClassroom = 0x47;
	public static final int KnowledgeClassroom1 = 0x59;
	//车综合  -(评价)
	public static final int GoodeValuate = 0x34;
	//车综合--
	public static final int Particulars = 0x30;
	//城市选择   四种配置信息缓存
	public static final int Region = 0x36;
	public static final int Region31 = 0x42;
	public static final int RegionTwo = 0x37;
	public static final int RegionTwo3 = 0x39;
	public static final int RegionTwo4 = 0x43;
	public static final int SalesPromotion = 0x38;
	
	//商家后台
	//修改预约时间
	public static final int MeSettled = 0x62;
	// 个人中心--》参评领券
	public static  final int SHOPLIST9= 0x54;
	/**
	 * SHOPLIST9 just above has the same value as TimeToMakeAppointment (0x54, which is 84);
	 * VersionUpdate takes the next value, 0x55.
	 */
	public static  final int VersionUpdate = 0x55;//app版本更新
	//意见反馈
	public static final int ViewUpdates = 0x56;
	public static final int Feedback = 0x57;
	//门店列表
	public static final int SHOPLIST19 = 113;
	/**
	 * SHOPLIST19 and SHOPLIST15 are written in decimal: 113 and 114 are 0x71 and 0x72. They fill
	 * the gap between ORDER_LIST11 (0x70) and VOUCHERS1 (0x73) without a clash.
	 */
	public static final int SHOPLIST15 = 114;
	
	
}

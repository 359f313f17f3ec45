/*
 * Shows one product chosen by the goods_id extra. onCreate calls init, which sends the product,
 * comment and description requests before it looks up the views; each reply comes back through
 * mHandler, which fills the prices, builds the image pager, binds the comment list or loads the
 * HTML description into the WebView. Two tabs swap between the WebView and the comment list. The
 * booking button sends a user who is not logged in to LoginActivity with request code 5, and a
 * login result runs init again. Otherwise a date-time picker leads to OnDateTimeSet, which checks
 * that the time is in the future and sends the booking with the quantity from the count field.
 */
package com.fenrevio.car.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.LoginActivity;
import com.fenrevio.car.MainActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.Shares;
import com.fenrevio.car.adapter.BannerAdapter1;
import com.fenrevio.car.adapter.HistoryCommentAdapter;
import com.fenrevio.car.entity.HComment;
import com.fenrevio.car.entity.ImgView;
import com.fenrevio.car.entity.ProductParameter;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.scolek.ExpandedListView;
import com.fenrevio.car.util.BitmapUtil;
import com.fenrevio.chinesechock.DateTimePickerDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 商品详情
 */
@SuppressLint("CutPasteId")
public class ShopDetaiParticularslActivity1 extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener,
		DateTimePickerDialog.OnDateTimeSetListener {


	/**
	 * Image pager, sized in init from the screen width in MainActivity and filled when the product
	 * reply arrives.
	 */
	private ViewPager mViewPager;// viewpager
	LayoutInflater inflater;// inflate对象
	private BannerAdapter1 mAdapter;

	private TextView product_details;// 产品详情
	private TextView comments_all;// 全部评论

	private WebView mWeb;
	// 商品图片
	private ImageView goods_thumb_;

	// 商品
	private TextView goods_name_;
	// 原价
	private TextView market_price_;
	// 商价
	private TextView goods_price_;
	// 已售 件
	private TextView list_number_;

	// 得到商品的id
	private String goods_id;
	/**
	 * These are static, so they belong to the class and not to one screen. This class only reads
	 * status and succeed, and ShopDetail04Activity reads status as well, so both screens see the
	 * same value.
	 */
	public static String status = null;// 返回status
	public static String succeed = null;// 1 为登录

	public static String error_code = null;
	/**
	 * The "user" preferences. The booking check reads their "login" flag, and init copies
	 * "user_id" from them.
	 */
	public SharedPreferences preferences;
	private String user_id;
	/**
	 * Merchant phone from the intent's "phone" extra. It is shown in the call dialog and dialled
	 * when the user confirms.
	 */
	private String phone1;
//底部btn
	private TextView phone;
	private TextView consult;
	private TextView subscribe;

	// 关闭
	private ImageView lift_back_img;
	// 分享
	private ImageView right_img;
	
	private LodingDialog loadingDialog;
	
	// title
	private TextView center_top_title;

	private TextView all_appraise;//查看所有评论

	/**
	 * With this pattern no integer digit is required, so 12.5 formats as "12.50" and 0.5 as ".50".
	 */
	DecimalFormat df = new DecimalFormat(".00");// 得到2为小数点
	private TextView market_price1;
	
	//历史评论
	private int page=1;
 
	private HistoryCommentAdapter mAdapter1;
	private ExpandedListView mListView;
	private EditText etpcount_edittext;
	private LinearLayout chengyangzhe;
	/**
	 * Each comment reply replaces this list as a whole; nothing is appended to it.
	 */
	private ArrayList<HComment> mList1;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop_detai_particularsl1);
		init();
	}
	/**
	 * Sends the product, first-page comment and description requests in that order. Each one is
	 * given mHandler through init, so its reply is handled there on the main thread.
	 */
	public void HttpRequest() {
		
		// The handler dismisses loadingDialog on every reply, so the loader has to exist before any request
		// is sent.
		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
		HttpRequestResever.getInstance(this).init(mHandler).ParticularsDataRequest(goods_id);
		// 评论
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler).HistoryCommentRequest(goods_id, page+"");
		HttpRequestResever();
	}
	/**
	 * 加载新数据
	 */
	public void HttpRequestResever() {
		// Also called from the details tab, so every switch back to that tab requests the
		// description again.
		HttpRequestResever.getInstance(this).init(mHandler).ParticularsPictureRequest(goods_id);
	}

	/**
	 * Also run again from onActivityResult after a login, so it has to stay repeatable. It resets
	 * mList1, re-reads the extras and user_id, sends every request again and re-attaches the
	 * listeners.
	 */
	private void init() {
		mList1 = new ArrayList<HComment>();
		goods_id = getIntent().getStringExtra("goods_id");
		phone1 = getIntent().getStringExtra("phone");
		System.out.println(goods_id+"--------得到了goods-id-----2132123123");
		
		// The requests go out before the views below are looked up. Replies reach mHandler on this
		// same main thread, so they are handled only after init has returned and the fields are
		// set.
		HttpRequest();
		preferences = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
		// Read only here, so a login made elsewhere is seen only after init runs again.
		user_id = preferences.getString("user_id", null);
		phone = (TextView) findViewById(R.id.phone);
		consult = (TextView) findViewById(R.id.consult);
		subscribe = (TextView) findViewById(R.id.subscribe);
		
		phone.setOnClickListener(this);
		consult.setOnClickListener(this);
		subscribe.setOnClickListener(this);
		
		

		// 加载全部评论
		mListView = (ExpandedListView) findViewById(R.id.listview1);
		// The page opens on the details tab, so the comment list, its header block and the
		// all-comments link start hidden.
		mListView.setVisibility(View.GONE);
		 
		// 成阳者
		chengyangzhe = (LinearLayout) findViewById(R.id.chengyangzhe);
		chengyangzhe.setVisibility(View.GONE);
	    
		mViewPager = (ViewPager) findViewById(R.id.shop_detail_vp);

		inflater = LayoutInflater.from(this);
		
		LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) mViewPager
				.getLayoutParams();
		Params.width = MainActivity.width;
		// Keeps the pager at a 10:7 ratio to the screen width. For example, a width of 1080 gives
		// a height of 1080*7/10 = 756 in integer math.
		Params.height = MainActivity.width*7 / 10;
		// 查看所有评论
		all_appraise = (TextView) findViewById(R.id.all_appraise);
		all_appraise.setOnClickListener(this);
		
		etpcount_edittext = (EditText) findViewById(R.id.etpcount);
		//设置webvie
		mWeb = (WebView) findViewById(R.id.web_taobao);
		mWeb.getSettings().setJavaScriptEnabled(true);// 可用JS
		mWeb.getSettings().setSupportZoom(true);
		mWeb.getSettings().setBuiltInZoomControls(true);
		mWeb.setVisibility(View.VISIBLE);
		//现在是详情的页面,不是评论的页面
		product_details = (TextView) findViewById(R.id.product_details);
		comments_all = (TextView) findViewById(R.id.comments_all);
		all_appraise.setVisibility(View.GONE);
		product_details.setBackgroundResource(R.color.huise1);
		comments_all.setBackgroundResource(R.color.baise);
		product_details.setOnClickListener(this);
		comments_all.setOnClickListener(this);

		market_price1 = (TextView) findViewById(R.id.market_price1);
		// Hidden until the product reply makes it visible.
		market_price1.setVisibility(View.GONE);

		
		goods_name_ = (TextView) findViewById(R.id.goods_name);
		goods_thumb_ = (ImageView) findViewById(R.id.goods_thumb);

		market_price_ = (TextView) findViewById(R.id.market_price);
		goods_price_ = (TextView) findViewById(R.id.goods_price);
		list_number_ = (TextView) findViewById(R.id.list_number);

		// 标题
		lift_back_img = (ImageView) findViewById(R.id.lift_back_img);
		lift_back_img.setImageResource(R.drawable.back);
		lift_back_img.setOnClickListener(this);
		right_img = (ImageView)findViewById(R.id.right_img1);
		right_img.setImageResource(R.drawable.one);
		right_img.setOnClickListener(this);

		center_top_title = (TextView) findViewById(R.id.center_top_title);
		center_top_title.setText("产  品  详  情  ");

		// Finds the same view as etpcount_edittext, so the plus and minus buttons change the
		// quantity that OnDateTimeSet sends with the booking.
		final EditText edtcount = (EditText) findViewById(R.id.etpcount);
		TextView qty_add_btn = (TextView) findViewById(R.id.qty_add_btn);
		TextView qty_min_btn = (TextView) findViewById(R.id.qty_min_btn);
		qty_add_btn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				edtcount.setFocusable(true);
				// An empty or non-numeric count goes back to 1.
				try {
					// Adds one to the parsed value, so "4" becomes "5". No upper bound is applied,
					// and Integer.MAX_VALUE plus one wraps to a negative number.
					edtcount.setText(String.valueOf(Integer.valueOf(edtcount.getText().toString()).intValue() + 1));
				} catch (NumberFormatException e) {
					edtcount.setText("1");
				}
			}
		});
		qty_min_btn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				edtcount.setFocusable(true);
				String countText = edtcount.getText().toString();
				// The minus button never takes the count below 1. At 1 it only shows a long toast
				// (duration 1 is LENGTH_LONG). An empty or non-numeric count goes back to 1.
				try {
					// For example, "3" becomes "2". A value of "1", "0" or any negative number is
					// left unchanged and only shows the toast.
					if (Integer.parseInt(countText) > 1) {
						edtcount.setText(String.valueOf(Integer.valueOf(edtcount.getText().toString()).intValue() - 1));
					} else {
						Toast.makeText(getApplicationContext(), "数量最少为1", Toast.LENGTH_LONG).show();
					}
				} catch (NumberFormatException e) {
					edtcount.setText("1");
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}
	/**
	 * The intent created here is used only by the branches that open another screen.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.product_details:
			product_details.setBackgroundResource(R.color.huise1);
			comments_all.setBackgroundResource(R.color.baise);
			chengyangzhe.setVisibility(View.GONE);
			mWeb.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			all_appraise.setVisibility(View.GONE);
			//加载详情内容
			HttpRequestResever();
			break;
		case R.id.comments_all:
			comments_all.setBackgroundResource(R.color.huise1);
			product_details.setBackgroundResource(R.color.baise);
			chengyangzhe.setVisibility(View.VISIBLE);
			mWeb.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			all_appraise.setVisibility(View.VISIBLE);
			// This tab sends no request. It shows the list that was filled by the comment reply
			// from init.
			break;
		case R.id.all_appraise:
			intent.putExtra("goods_id", goods_id);
			intent.setClass(getApplicationContext(), ExamineCommentActivity.class);
			startActivity(intent);
			break;
		case R.id.phone:
			// Only the 是 button dials. It uses ACTION_CALL, which places the call directly instead
			// of opening the dialer.
			new AlertDialog.Builder(this).setTitle("拨打商家电话").setMessage(phone1).setPositiveButton("是", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone1));
					startActivity(intent);
				}
			}).setNegativeButton("否", null).show();
			break;
		case R.id.consult:
			
			intent.setClass(getApplicationContext(), WebLinkActivity.class);
			intent.putExtra("web", "http://wpa.qq.com/msgrd?v=3&uin=100000000&site=qq&menu=yes");
			startActivity(intent);
			break;
		case R.id.subscribe:
			try {
			// Booking needs both the stored "login" flag and a non-null user_id. If either is
			// missing, LoginActivity opens with request code 5, and its result runs init again.
			// Any exception thrown here is swallowed, so the tap does nothing.
			if (preferences.getBoolean("login", false)) {
				if (user_id == null) {
					// 判断用户id是否为null
					intent.putExtra("id", "5");
					intent.setClass(getApplicationContext(), LoginActivity.class);
					startActivityForResult(intent, 5);
				} else {
					//预约--------------------------------
					showDialog();
				
				}
			} else {
				intent.putExtra("id", "5");
				intent.setClass(getApplicationContext(), LoginActivity.class);
				startActivityForResult(intent, 5);
			}
			}catch (Exception e) {
			}
			
			break;
		
		case R.id.lift_back_img:
			finish();
			break;
		case R.id.right_img1:
			Shares.showShareIncome(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result that carries data is handled. A resultCode of 5 (the requestCode is not
		// checked) runs init again, which reloads user_id and all the page data.
		if (data != null) {
			switch (resultCode) {
			// 登录
			case 5:
				init();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 弹出日期时间选择框方法 默认显示时间
	 */
	public void showDialog() {
		// The picker starts at the current time. The chosen value reaches OnDateTimeSet on this
		// activity.
		DateTimePickerDialog dialog = new DateTimePickerDialog(this, System.currentTimeMillis());
		dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				Toast.makeText(ShopDetaiParticularslActivity1.this, "您输入的日期是：" + getStringDate(date), Toast.LENGTH_LONG).show();
			}
		});
		dialog.setOnDateTimeSetListener(this);
		dialog.show();
	}

	// 将时间戳格式化为日期字符串
	public static String getStringDate(Long date) {
		// Formats to whole seconds, so the milliseconds of the timestamp are dropped.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(date);
	}
	/***
	 * 监听方法上面的类
	 */
	@Override
	public void OnDateTimeSet(AlertDialog dialog, long date) {
		// Stays 0 if either parse fails, and the check below treats 0 as a past time.
		int interval = 0;
		// This loader is dismissed here when the booking is refused; otherwise the handler's
		// booking replies dismiss it.
		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
		// 预约的时间
		String shijian = getStringDate(date);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		System.out.println(str + "----------现在时间aaaaaaaaaaaaaaaaaaaaaa");
		System.out.println(shijian + "-----------预约时间-aaaaaaaaaaaaaaaaaaa");
		
		try {
			Date nowTime = formatter.parse(str);//系统返回的当前时间
			Date bookedTime = formatter.parse(shijian);//预约 的时间段
			// Formatting and parsing first cut both times to whole seconds. Booking 12:00:05.900
			// at 12:00:04.100 gives an interval of 1 and is accepted, while any time within the
			// current second gives 0 and is refused.
			interval = (int) ((bookedTime.getTime() - nowTime.getTime()) / 1000);
		} catch (Exception e) {
		}

		if (interval < 1) {
			Toast.makeText(getApplicationContext(), "不能预约当前时间之前的服务!", Toast.LENGTH_SHORT).show();
			loadingDialog.dismiss();
		} else {
			// The quantity is sent as typed, only trimmed. Two requests follow, and both take sid
			// and uid from MainActivity.shared, not from this activity's preferences: first the
			// quantity request, then the chosen time as a formatted string.
			String edit = etpcount_edittext.getText().toString().trim();
			//数量
			 HttpRequestResever.getInstance(this).init(mHandler).MySubscribeRequest(goods_id,edit,MainActivity.shared.getString("sid", null),MainActivity.shared.getString("uid", null));
			//预约的时间
			 HttpRequestResever.getInstance(this).init(mHandler).MySubscribeRequest2(MainActivity.shared.getString("sid", null),MainActivity.shared.getString("uid", null),shijian);
			 
		}

	}
	
	/**
	 * Handler异步处理消息
	 */
	private Handler mHandler = new Handler() {
		// Runs on the main thread for every reply. The outer try swallows any exception, so a
		// reply with an unexpected object type leaves the page unchanged.
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {

				// 商品详情(名称,价格,销售量等等)
				case 48:
					// Product reply: fills the name and prices, then builds one pager page per
					// image, each loaded by its own DownSmallPic task. An empty image list gives
					// an empty pager.
					loadingDialog.dismiss();
					market_price1.setVisibility(View.VISIBLE);

					ProductParameter product = (ProductParameter) msg.obj;
					goods_name_.setText(product.getGoods_name());
					market_price_.setText(product.getMarket_price());
					goods_price_.setText(product.getShop_price());
					// 已售
					list_number_.setText("已售"+product.getListnumber()+"件");
					ArrayList<ImgView> imgViews = product.getImgViewslist();

					ArrayList<View> ivList = new ArrayList<View>();
					for (int i = 0; i < imgViews.size(); i++) {
						View view = inflater.inflate(R.layout.viewpager, null);
						ImageView imageView = (ImageView) view.findViewById(R.id.detail_img);
						String detailImgs = imgViews.get(i).getThumb();
						new DownSmallPic(imageView).execute(detailImgs);
			    
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					    ivList.add(view);  
					}
					// A new adapter replaces any earlier one, so a repeated reply, such as one
					// after init runs again, rebuilds the pager from scratch.
					mAdapter = new BannerAdapter1(ivList,ShopDetaiParticularslActivity1.this);
					mViewPager.setAdapter(mAdapter);
					break;
			
				
			  
					
				//长描述html	
				case 69:
					loadingDialog.dismiss();
					String result = (String) msg.obj;
					// The HTML string is loaded with utf-8 as the stated encoding, so its
					// non-ASCII text is decoded that way.
					mWeb.getSettings().setDefaultTextEncodingName("utf-8");
					mWeb.loadData(result, "text/html", "utf-8");

					break;

				// 预约
				case 88:
					loadingDialog.dismiss();
					// The booking result is read from the static status, not from msg.obj. Only
					// "1" opens MyAppointment with the goods_id and closes this page; any other
					// value just dismisses the loader.
					if (status.equals("1")){
						
					
					Intent intent = new Intent();
					intent.putExtra("goods_id", goods_id);
					intent.setClass(getApplicationContext(), MyAppointment.class);
					 startActivity(intent);
					 finish();
					 Toast.makeText(getApplicationContext(), "预约成功", Toast.LENGTH_SHORT).show();
					}
					break;
				
				
				case 70:
					 //这是商品预约后返回code
					loadingDialog.dismiss();
					try {
						// Any value of succeed other than "1" is taken as an expired login: the
						// login screen opens with request code 5, and both the expiry toast and
						// the failure toast are shown.
						if (succeed.equals("1")) {
						
						}else{
							Intent intent = new Intent();
							intent.putExtra("id", "5");
							intent.setClass(getApplicationContext(), LoginActivity.class);
							startActivityForResult(intent, 5);
							Toast.makeText(getApplicationContext(), "登录过期", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
					}
					if (!succeed.equals("1")) {
						
						Toast.makeText(getApplicationContext(), "预约失败", Toast.LENGTH_SHORT).show();
					}
					break;
					//历史评论
				case 17:
					loadingDialog.dismiss();
					try {
						
					

					//传过来一个集合   
					mList1 = (ArrayList<HComment>) msg.obj;
					// An empty reply keeps the old adapter and only shows a toast. A non-empty
					// reply replaces the adapter.
					if (mList1.size()<1) {
						Toast.makeText(getApplicationContext(), "没有更多评论", Toast.LENGTH_SHORT).show();
					}else {
						mAdapter1 = new HistoryCommentAdapter(
								getApplicationContext(), mList1);
								mListView.setAdapter(mAdapter1);
					}
					} catch (Exception e) {
					}
											
					break;
			
				default:
					break;
				}
			} catch (Exception e) {

			}

		}
	};

	/**
	 * Loads one image URL off the main thread and sets it on the ImageView given to the
	 * constructor. A null bitmap shows the no_img drawable instead.
	 */
	public class DownSmallPic extends AsyncTask<String, Integer, Bitmap>
	{
		private ImageView iv;
		public DownSmallPic(ImageView iv)
		{
			this.iv = iv;
		}
		@Override
		protected Bitmap doInBackground(String... params)
		{
			return BitmapUtil.returnBitMap(params[0]);
		}
		@Override
		protected void onPostExecute(Bitmap result)
		{
			if (result == null)
			{
				iv.setImageResource(R.drawable.no_img);
			} else
			{
				iv.setImageBitmap(result);
			}
		}
	}

}

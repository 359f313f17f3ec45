/*
 * Collects a feedback category and text and submits them. Tapping the type row opens a popup of
 * four choices, and each choice sets id to "0"–"3" and writes its label into textview. Submitting
 * first requires the "login" flag, then a chosen label and non-blank content, before a loading
 * dialog is shown and FeedbackRequest is sent with id, the trimmed content and the stored "uid".
 * The reply arrives at mHandler under Constants.Feedback; the handler checks the static code
 * field, finishing on "2" and otherwise showing a failure toast.
 */
package com.fenrevio.car.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.LoginActivity;
import com.fenrevio.car.R;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.util.Constants;

/**
 * 意见反馈
 * */
public class FeedbackActivity extends Activity implements View.OnClickListener{
	private LinearLayout feedback_type;//反馈类型
	private TextView conmite,textview;//提交反馈类型
	private EditText feedback_content;//反馈内容
	private ImageView top_back;
	/**
	 * The handler reads this static field rather than msg.obj, so it must hold the status before
	 * the Feedback message is handled.
	 */
	public static String code;//反馈状态
	private TextView top_title;
	public SharedPreferences shared;//用户信息
	private LodingDialog loadingDialog;
	/**
	 * Category code "0" to "3", null until a popup entry is chosen; the submit check looks at the
	 * label, not at this field.
	 */
	private String id;
	private PopupWindow popupWindow;
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.Feedback:
				loadingDialog.dismiss();
				// Any value other than "2" counts as failure. The case then falls into default,
				// which only breaks.
				if(code.equals("2")){//反馈成功
					finish();
				}else{
					Toast.makeText(getApplicationContext(), "反馈失败", Toast.LENGTH_SHORT).show();
				}
			default:
				break;
			}
		}		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		init();
	}
	public void init(){
		shared=getSharedPreferences("user", Context.MODE_PRIVATE);
		 textview=(TextView) findViewById(R.id.textview);
		 textview.setText("请选择反馈类型");
		top_back=(ImageView) findViewById(R.id.top_back);
		top_back.setImageResource(R.drawable.back);
		top_title=(TextView) findViewById(R.id.top_title);
		top_title.setText("意 见 反 馈");
		feedback_type=(LinearLayout) findViewById(R.id.feedback_type);
		feedback_content=(EditText) findViewById(R.id.feedback_content);
		conmite=(TextView) findViewById(R.id.conmite);
		top_back.setOnClickListener(this);
		feedback_type.setOnClickListener(this);
		conmite.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_type:
			//选择反馈类型
			initPopWindow();
			break;
		case R.id.conmite:
			// A user without the flag goes to LoginActivity with extra "id" = "8", and this screen
			// closes.
			if (!shared.getBoolean("login", false)) {
				Intent intent = new Intent();
				intent.putExtra("id", "8");
				intent.setClass(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
				finish();
			} else {
				// Comparing against the placeholder set in init detects that no category was
				// chosen.
				if(textview.getText().toString().trim().equals("请选择反馈类型")){
					Toast.makeText(getApplicationContext(), "请选择反馈类型", Toast.LENGTH_SHORT).show();
				}else if(feedback_content.getText().toString().trim().equals("")){
					Toast.makeText(getApplicationContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
				}else{
					  System.out.println(feedback_content.getText().toString().trim()+"内容反馈");
					  System.out.println(shared.getString("uid", null)+"uid反馈");
					  System.out.println(id+"类型反馈");
					loadingDialog = LodingDialog.DialogFactor(this, "加载中...", false);
					//提交反馈
				HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
				.FeedbackRequest(id,feedback_content.getText().toString().trim(),shared.getString("uid", null));
				}
			}
			break;
		// Popup entries share this listener; for example, serviceattitude sets id "1", shows its
		// label and closes the popup.
		case R.id.improvement_of_function:
			  textview.setText("功能改进");
			  id="0";
			  popupWindow.dismiss();
			break;
		case R.id.serviceattitude:
			id="1";
			  textview.setText("服务态度");
			  popupWindow.dismiss();
			break;
		case R.id.denialofservice:
			id="2";
			  textview.setText("拒绝服务");
			  popupWindow.dismiss();
			break;
		case R.id.sys_report_a_problem:
			id="3";
			  textview.setText("系统反馈问题");
			  popupWindow.dismiss();
			break;
		case R.id.top_back:
			finish();
			break;
		default:
			break;
		}
	}
	private void initPopWindow() {
		/** 取得popupwindow的view **/
		View contentView_pop = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_list5, null);
		// The view passed here is replaced by setContentView on the next line; a new popup is
		// built on every tap of the type row.
		popupWindow = new PopupWindow(findViewById(R.id.yuyue_pop_layout1), LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(contentView_pop);
		TextView improvement_of_function = (TextView) contentView_pop.findViewById(R.id.improvement_of_function);
		TextView serviceattitude = (TextView) contentView_pop.findViewById(R.id.serviceattitude);
		TextView denialofservice = (TextView) contentView_pop.findViewById(R.id.denialofservice);
		TextView sys_report_a_problem = (TextView) contentView_pop.findViewById(R.id.sys_report_a_problem);
		improvement_of_function.setOnClickListener(this);
		serviceattitude.setOnClickListener(this);
		denialofservice.setOnClickListener(this);
		sys_report_a_problem.setOnClickListener(this);
		// Focusable lets the popup take input, and the transparent ColorDrawable gives it a
		// background without visible color.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				0x0000));
		// Anchors the popup just below the type row.
		popupWindow.showAsDropDown(feedback_type);
	}
   
}

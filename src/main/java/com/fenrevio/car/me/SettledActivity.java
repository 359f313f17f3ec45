/*
 * Runs a merchant sign-up form: six text fields are checked, then sent with the stored user_id
 * through HttpRequestResever, whose reply comes back on mHandler. Tapping the image, for logged-in
 * users only, starts PhotoPickUtil. The result arrives in onActivityResult, and Face.photoPicked
 * saves the picture through Userhead.saveyyzz, shows it and uploads the fixed file on a background
 * thread. When the handler reads code "2", it uploads that file again to a second endpoint,
 * labelled with message, and closes the screen.
 */
package com.fenrevio.car.me;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.R;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.pop.FileImageUpload;
import com.fenrevio.car.pop.PhotoPickUtil;
import com.fenrevio.car.pop.Userhead;
import com.fenrevio.car.util.Constants;
import com.fenrevio.car.util.PhoneValidator;

import java.io.File;

// 我要入驻
public class SettledActivity extends Activity implements View.OnClickListener {
	private TextView mTitle, tx_view;
	private ImageView mBack, img;
	private String mImagePath;
	private Button commit;
	private EditText merchant_name, current_account, contacts, contact_number, region_of_the_genus, business_address;
	public SharedPreferences preferences;
	
	private String user_id;

	private LodingDialog loadingDialog;

	/**
	 * Created when the image is tapped by a logged-in user, or by onActivityResult in an instance
	 * the system rebuilt while the picker was open.
	 */
	PhotoPickUtil util;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_settled);
		initViews();
	}

	private void initViews() {
		preferences = getApplicationContext().getSharedPreferences("user",
				Activity.MODE_PRIVATE);
		// Null when no user is logged in. The image tap checks this, but the commit request sends
		// it as it is.
		user_id = preferences.getString("user_id", null);
		
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("我要入驻");
		// 返回按钮
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);
		mBack.setOnClickListener(this);
		tx_view = (TextView) findViewById(R.id.tx_view);
		tx_view.setText("上传营业执照");
		// 商家名称
		merchant_name = (EditText) findViewById(R.id.merchant_name);
		// 经营项目
		current_account = (EditText) findViewById(R.id.current_account);
		// 联系人
		contacts = (EditText) findViewById(R.id.contacts);
		// 联系方式
		contact_number = (EditText) findViewById(R.id.contact_number);
		// 所属地区
		region_of_the_genus = (EditText) findViewById(R.id.region_of_the_genus);
		// 商家地址
		business_address = (EditText) findViewById(R.id.business_address);
		// 提交
		commit = (Button) findViewById(R.id.commit);
		commit.setOnClickListener(this);
		// 上传图片
		img = (ImageView) findViewById(R.id.img);
		img.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("sssssssss", "ssssssssssssssssss");
		System.out.println(data + "------返回路径-data------");
		if (util == null) {
			util = new PhotoPickUtil(this, new Face());
		}
		// Every result is passed on whatever its requestCode, and the upload prompt is cleared
		// afterwards even if no photo was picked.
		util.pickResult(requestCode, resultCode, data);
		tx_view.setText("");

	}

	class Face implements PhotoPickUtil.OnPhotoPickedlistener {

		@Override
		public void photoPicked(String path, Bitmap bmp) {
			Log.i("path", "path=" + path);
			Log.i("bmp", "bmp=" + bmp);
			// The shown bitmap is decoded again from the path; the bmp argument is only logged.
			Bitmap bm = BitmapFactory.decodeFile(path);

			// Only when the save succeeds is the image shown and uploaded.
			if (Userhead.saveyyzz(bm, "")) {
				img.setImageBitmap(bm);

				// The upload runs off the main thread, because Android throws
				// NetworkOnMainThreadException for network calls on it.
				new Thread(new Runnable() {
					@Override
					public void run() {
						System.out.println("/sdcard/car/head/yyzz/yyzz.jpg");
						// Setting mImagePath to something non-empty is what later lets the handler
						// run its second upload.
						mImagePath = "/sdcard/car/head/yyzz/yyzz.jpg";
						System.out.println(mImagePath + "--------路径");
						FileImageUpload uploadFile = new FileImageUpload(
								getApplicationContext(), new File(mImagePath),
								"http://server.example/jiekou/upload.php",
								mImagePath);
						uploadFile.uploadFile();
					}
				}).start();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		// 提交
		case R.id.commit:
			// 商家名称
			if (merchant_name.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "请填写商家名称", Toast.LENGTH_SHORT).show();
				break;
			}
			// 经营项目
			if (current_account.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "请填写经营项目", Toast.LENGTH_SHORT).show();
				break;
			}
			// 联系人
			if (contacts.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "请填写联系人", Toast.LENGTH_SHORT).show();
				break;
			}
			//联系电话
			if (contact_number.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "请填写联电话", Toast.LENGTH_SHORT).show();
				break;
			}
			// The format check uses the untrimmed text, while the request below sends the trimmed
			// value.
			if (PhoneValidator.isMobileNO(contact_number.getText().toString()) == false) {
				Toast.makeText(getApplicationContext(), "手机号码格式错误", Toast.LENGTH_SHORT).show();
				break;
			}
			// 所属地区
			if (region_of_the_genus.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "请填写所属地区", Toast.LENGTH_SHORT).show();
				break;
			}
			// 商家地址
			if (business_address.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "请填写商家地址", Toast.LENGTH_SHORT).show();
				break;
			} else {
				// The dialog opens before the request and is dismissed only when mHandler receives
				// KnowledgeClassroom1.
				loadingDialog = LodingDialog.DialogFactor(SettledActivity.this,
						"加载中...", false);
				// init(mHandler) makes the reply arrive as a message on mHandler, not as a return
				// value.
				HttpRequestResever
						.getInstance(getApplicationContext())
						.init(mHandler)
						.SettledRequest(
								merchant_name.getText().toString().trim(),
								current_account.getText().toString().trim(),
								contacts.getText().toString().trim(),
								contact_number.getText().toString().trim(),
								region_of_the_genus.getText().toString().trim(),
								business_address.getText().toString().trim(),
								user_id);
				// Every path through this case ends in a break, so it never falls through into the
				// image case.
				break;
			}
		case R.id.img:
			// 判断是否登录
			if(user_id==null){
				Toast.makeText(getApplicationContext(), "请登录", Toast.LENGTH_SHORT).show();
				break;
			}
			// Each tap builds a fresh PhotoPickUtil, and its result comes back through
			// onActivityResult.
			util = new PhotoPickUtil(this, new Face());
			util.doPickPhotoAction(false, 300, 300);
			break;
		}

	}

	/**
	 * Built on the main thread with no Looper argument, so handleMessage runs on the UI thread and
	 * can touch the dialog and toasts.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// This is the only message the handler acts on; any other what value is ignored and
			// the dialog stays open.
			case Constants.KnowledgeClassroom1:

				loadingDialog.dismiss();
				// code must already be set when this message arrives.
				if (code.equals("2")) {
					// 已选过营业执照时再上传
					if(mImagePath == null || mImagePath.equals("")){
						
					}else{
					new Thread(new Runnable() {

						@Override
						public void run() {
							// This upload sends message as its fourth argument, where the upload
							// in Face sent the path.
							mImagePath = "/sdcard/car/head/yyzz/yyzz.jpg";
							FileImageUpload uploadFile = new FileImageUpload(
									getApplicationContext(), new File(
											mImagePath),
									"http://server.example/jiekou/up_business_img.php",
									message);
							uploadFile.uploadFile();

						}
					}).start();
					}
					
					Toast.makeText(getApplicationContext(), "申请成功，等待审核...", Toast.LENGTH_SHORT)
							.show();
					// The screen closes right away, while the upload thread started above keeps
					// running on its own.
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "申请失败！", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
	/**
	 * These are static, so their values are shared by every instance of this activity and outlive
	 * any one of them.
	 */
	public static String message, code;
	boolean flagPhone;
}

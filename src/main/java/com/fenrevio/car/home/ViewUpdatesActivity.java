package com.fenrevio.car.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.util.Constants;

/**
 * 查看更新参数界面: asks look_versions_up.php for the latest version note and shows its title,
 * time and content.
 */
public class ViewUpdatesActivity extends AboutUsActivity {
	/**
	 * Written by HttpRequestResever before it sends message 86; they stay as they were when the
	 * reply code is not "2".
	 */
	public static String name, content, time;//更新标题、内容、时间
	private LodingDialog loadingDialog;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// What 86 answers ViewUpdates.
			case Constants.ViewUpdates:
				loadingDialog.dismiss();
				if (name == null) {
					Toast.makeText(getApplicationContext(), "网络出现异常", Toast.LENGTH_SHORT).show();
				} else {
					name_.setText(name);
					time_.setText(time);
					content_.setText(content);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cancelable: a failed request sends no message, so the user can still close the dialog.
		loadingDialog = LodingDialog.DialogFactor(this, "加载中...", true);
		HttpRequestResever.getInstance(this).init(mHandler).ViewUpdates();
	}

	@Override
	protected String title() {
		return "更 新 参 数";
	}
}

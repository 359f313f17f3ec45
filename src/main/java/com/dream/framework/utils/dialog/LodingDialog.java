/*
 * Shows a loading dialog with the LodingDialog style and layout. DialogFactor builds it, sets the
 * message and cancel flag, shows it, and returns it so the caller can dismiss it later.
 */
package com.dream.framework.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fenrevio.car.R;

/**
 * 加载中对话框: DialogFactor 创建并显示, 请求结束后由页面 dismiss.
 */
public class LodingDialog extends Dialog {

	public LodingDialog(Context context) {
		super(context, R.style.LodingDialog);
		setContentView(R.layout.loadingdialog);
	}

	public static LodingDialog DialogFactor(Context context, String message, boolean cancelable) {
		LodingDialog dialog = new LodingDialog(context);
		((TextView) dialog.findViewById(R.id.loading_title)).setText(message);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}
}

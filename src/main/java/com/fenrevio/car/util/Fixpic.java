/*
 * Sizes an ImageView to the full display width, with a height that keeps the bitmap's aspect
 * ratio.
 */
package com.fenrevio.car.util;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 按屏幕宽度摆放图片: 图片宽度等于屏幕宽度, 高度按图片的宽高比计算.
 */
public class Fixpic {

	public static void setView_W_H(WindowManager wm, ImageView iv, Bitmap bitmap) {
		int width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		params.width = width;
		// Integer math, multiplying first to keep precision: a 400x200 bitmap on a 1080-wide
		// display gives 1080*200/400 = 540.
		params.height = width * bitmap.getHeight() / bitmap.getWidth();
		iv.setLayoutParams(params);
	}
}

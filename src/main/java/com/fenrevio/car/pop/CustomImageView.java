/*
 * setBitmap stores the image and calls invalidate. onDraw then paints the image through a clamped
 * BitmapShader scaled to the view's smaller side, so the circle fills a square anchored at the
 * top-left corner. A null bitmap draws nothing.
 */
package com.fenrevio.car.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形头像: 把图片缩放到控件大小并裁成圆形显示.
 */
public class CustomImageView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap bitmap;

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Width and height are scaled separately, so a non-square bitmap is stretched; for
		// example, a 200x100 image in a 100x100 view scales by 0.5 and 1.0.
		matrix.setScale(size / bitmap.getWidth(), size / bitmap.getHeight());
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(size / 2, size / 2, size / 2, paint);
	}
}

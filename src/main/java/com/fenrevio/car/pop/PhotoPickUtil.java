/*
 * doPickPhotoAction stores the output size and offers a camera or gallery choice. start sends the
 * intent through the fragment when one was given. pickResult decodes the returned image, crops it
 * and writes it over a single cache file before calling the listener. The size is instance state,
 * so pickResult uses whatever the last doPickPhotoAction set.
 */
package com.fenrevio.car.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 选择图片: 拍照或从相册选择, 然后从中间裁成 outWidth x outHeight, 存成文件, 再把文件路径和
 * 图片交给监听器. 页面要把 onActivityResult 全部转给 pickResult, 这里只处理自己的请求码.
 */
public class PhotoPickUtil {
	/**
	 * pickResult acts only on these two request codes, so the host's own request codes must differ
	 * from them.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	private static final int PHOTO_PICKED_WITH_DATA = 3021;

	public interface OnPhotoPickedlistener {
		void photoPicked(String path, Bitmap bmp);
	}

	private final Activity activity;
	private final Fragment fragment;
	private final OnPhotoPickedlistener listener;
	// The size every picker of the app asks for, so that one rebuilt with its screen crops alike.
	private int outWidth = 300, outHeight = 300;

	public PhotoPickUtil(Activity activity, OnPhotoPickedlistener listener) {
		this(activity, null, listener);
	}

	public PhotoPickUtil(Activity activity, Fragment fragment, OnPhotoPickedlistener listener) {
		this.activity = activity;
		this.fragment = fragment;
		this.listener = listener;
	}

	/**
	 * @param circle true为圆头像, false为方形; 圆形由显示的控件裁出, 保存的图片都是方形
	 */
	public void doPickPhotoAction(boolean circle, int outWidth, int outHeight) {
		this.outWidth = outWidth;
		this.outHeight = outHeight;
		new AlertDialog.Builder(activity).setTitle("选择图片")
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_WITH_DATA);
						} else {
							Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
							intent.setType("image/*");
							start(intent, PHOTO_PICKED_WITH_DATA);
						}
					}
				}).show();
	}

	private void start(Intent intent, int requestCode) {
		// Starting from the fragment sends the result to the fragment's onActivityResult, which
		// must then pass it on to pickResult.
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	public void pickResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null
				|| (requestCode != CAMERA_WITH_DATA && requestCode != PHOTO_PICKED_WITH_DATA)) {
			return;
		}
		try {
			Bitmap picked;
			if (requestCode == CAMERA_WITH_DATA) {
				// Without an output location, the camera returns only a small bitmap in the "data"
				// extra.
				picked = (Bitmap) data.getExtras().get("data");
			} else {
				InputStream in = activity.getContentResolver().openInputStream(data.getData());
				picked = BitmapFactory.decodeStream(in);
				in.close();
			}
			Bitmap bitmap = crop(picked);
			// The file name is the same every time, so each pick overwrites the previous file.
			File file = new File(activity.getCacheDir(), "photo_pick.jpg");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			listener.photoPicked(file.getPath(), bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 从图片中间截取与输出相同宽高比的部分, 再缩放到输出大小. */
	private Bitmap crop(Bitmap source) {
		int width = source.getWidth(), height = source.getHeight();
		// This takes the widest centred region with the output's aspect ratio. For a 400x300
		// output on a 1000x600 image, cropWidth is min(1000, 600*400/300 = 800) = 800, cropHeight
		// is 800*300/400 = 600, and the crop starts at (100, 0).
		int cropWidth = Math.min(width, height * outWidth / outHeight);
		int cropHeight = cropWidth * outHeight / outWidth;
		Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2,
				(height - cropHeight) / 2, cropWidth, cropHeight);
		return Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
	}
}

/*
 * gethead and both save methods build paths under one fixed root from the given id or name. save
 * creates any missing parent folders, writes a JPEG at quality 90 and returns the result of
 * compress; any exception is printed and reported as false.
 */
package com.fenrevio.car.pop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 本地保存头像和营业执照图片. 头像存为 /sdcard/car/head/用户id.jpg, 营业执照存为
 * /sdcard/car/head/yyzz/yyzz.jpg, 上传时读取的就是这两个路径.
 */
public class Userhead {
	private static final String HEAD_DIR = "/sdcard/car/head/";

	/** 读取保存过的头像, 没有时返回 null. */
	public static Bitmap gethead(String userId) {
		File file = new File(HEAD_DIR + userId + ".jpg");
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public static boolean savehead(Bitmap bitmap, String userId) {
		return save(bitmap, new File(HEAD_DIR + userId + ".jpg"));
	}

	public static boolean saveyyzz(Bitmap bitmap, String name) {
		// name is appended after "yyzz", so a name of "1" gives /sdcard/car/head/yyzz/yyzz1.jpg.
		return save(bitmap, new File(HEAD_DIR + "yyzz/yyzz" + name + ".jpg"));
	}

	private static boolean save(Bitmap bitmap, File file) {
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return saved;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}

/*
 * Adds nothing to FileImageUpload; its constructor passes all four arguments straight to the
 * parent.
 */
package com.fenrevio.car.pop;

import android.content.Context;

import java.io.File;

/**
 * 头像上传, 与 FileImageUpload 相同.
 */
public class FileImageUpload1 extends FileImageUpload {

	public FileImageUpload1(Context context, File file, String url, String name) {
		super(context, file, url, name);
	}
}

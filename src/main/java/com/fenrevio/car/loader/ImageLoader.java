/*
 * DisplayImage records the url each ImageView last asked for and serves a cache hit at once.
 * Otherwise it shows the placeholder and queues a download, which caches the bitmap and then posts
 * back to the main thread.
 */
package com.fenrevio.car.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.fenrevio.car.R;
import com.fenrevio.car.util.BitmapUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片: 在线程池中下载, 结果放在所有实例共用的内存缓存里. 行视图被复用时只显示
 * 最后一次请求的图片. 加载中, 地址为空或加载失败时显示 no_img.
 */
public class ImageLoader {
	/**
	 * The map is access-ordered, so each get moves its entry to the end. When a put makes the size
	 * 61, the least recently used entry is dropped, which caps the cache at 60 bitmaps.
	 */
	private static final Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
				protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
					return size() > 60;
				}
			});
	/**
	 * Weak keys let a view that nothing else references drop out of this map with no cleanup call.
	 */
	private static final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static final ExecutorService executorService = Executors.newFixedThreadPool(4);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// This is recorded before any early return, so even a null or empty url supersedes a
		// download still running for this view.
		imageViews.put(imageView, String.valueOf(url));
		Bitmap bitmap = url == null ? null : memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.no_img);
		if (url == null || url.length() == 0) {
			return;
		}
		executorService.execute(new Runnable() {
			public void run() {
				final Bitmap bmp = BitmapUtil.returnBitMap(url);
				// A failed download caches nothing and leaves the placeholder, so the next request
				// for that url tries again.
				if (bmp == null) {
					return;
				}
				memoryCache.put(url, bmp);
				handler.post(new Runnable() {
					public void run() {
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bmp);
						}
					}
				});
			}
		});
	}
}

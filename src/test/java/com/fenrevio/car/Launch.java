package com.fenrevio.car;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in Robolectric against the stand-in backend, waits for the home page's
 * first replies, writes target/launch.png and prints what the first screen shows.
 * Run with {@code mvn -q test -Dtest=Launch}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends JobTestBase {

	@Test
	public void launch() throws Exception {
		MainActivity main = startMain();
		ListView promotions = (ListView) main.findViewById(R.id.listview_cuxiao1);
		waitUntil("home page replies", () -> promotions.getAdapter() != null
				&& promotions.getAdapter().getCount() > 0);
		View root = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder shown = new StringBuilder();
		collectTexts(root, shown);
		System.out.println("First screen (target/launch.png):" + shown);
	}

	private static void collectTexts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}

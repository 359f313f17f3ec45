package com.fenrevio.car;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lay1TmpInflateTest {
	@Test
	public void inflateAll() throws Exception {
		android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		String[] names = {"top_title","top_title1","top_title2","top_content2","activity_main","login","register","forget_pwd","about_us_activitys","appointment_particulars_activity","link_activity_time","link_activity_time1","coupon_particulars","examine_comment","feedback_activity","home_01_04","home_coupon","home_vouchers","my_appointment","shop_detai_particularsl1","shop_detail","shop_detail1","shop_detail_04","goods_list_04","goods_list1","goods_list2","system_update","me_coupon","me_more","me_settled"};
		StringBuilder fail = new StringBuilder();
		for (String n : names) {
			try {
				int id = R.layout.class.getField(n).getInt(null);
				android.app.Activity act = Robolectric.buildActivity(android.app.Activity.class).setup().get();
				act.setContentView(id);
				org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
				View root = act.getWindow().getDecorView();
				View v = root;
				if (n.equals("shop_detai_particularsl1")) { android.widget.EditText e=(android.widget.EditText)v.findViewById(R.id.etpcount); System.out.println("ETP text="+e.getText()+" w="+e.getWidth()+" h="+e.getHeight()+" sx="+e.getScrollX()+" pad="+e.getPaddingLeft()+","+e.getPaddingRight()+" color="+Integer.toHexString(e.getCurrentTextColor())+" layout="+e.getLayout()); }
				Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
				new Canvas(b).drawColor(0xffffffff);
				root.draw(new Canvas(b));
				FileOutputStream o = new FileOutputStream("/tmp/lay1/" + n + ".png");
				b.compress(Bitmap.CompressFormat.PNG, 100, o);
				o.close();
			} catch (Throwable t) {
				fail.append(n).append(": ").append(t).append('\n');
				t.printStackTrace();
			}
		}
		System.out.println("LAY1 FAIL:\n" + fail);
		if (fail.length() > 0) throw new AssertionError(fail.toString());
	}
}

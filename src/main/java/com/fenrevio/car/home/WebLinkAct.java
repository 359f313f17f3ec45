package com.fenrevio.car.home;

/**
 * 打折促销详情界面: loads the promotion page whose URL Fragment_home hands over in the extra "web".
 */
public class WebLinkAct extends WebLinkActivity {

	@Override
	protected String title() {
		return "打 折 促 销";
	}
}

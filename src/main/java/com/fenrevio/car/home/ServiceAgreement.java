/*
 * Shows the agreement screen. onCreate sets the layout and then calls init, which looks up the
 * back arrow, the title and the text view, fills in the title and writes the whole agreement text.
 * Tapping the back arrow finishes the activity; any other click does nothing.
 */
package com.fenrevio.car.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevio.car.R;

/**
 * 用户服务协议界面: the fixed terms that RegisterActivity's "server" link opens.
 */
public class ServiceAgreement extends Activity implements View.OnClickListener {

	private ImageView top_back;
	private TextView top_title;
	private TextView service_agreement;//协议内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before init, because every findViewById there searches this
		// layout and would return null without it.
		setContentView(R.layout.service_agreement);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		top_back = (ImageView) findViewById(R.id.top_back);
		top_back.setImageResource(R.drawable.back);
		// The activity itself is the click listener, so onClick acts only when the clicked view's
		// id matches.
		top_back.setOnClickListener(this);
		top_title = (TextView) findViewById(R.id.top_title);
		top_title.setText("服 务 协 议");
		service_agreement = (TextView) findViewById(R.id.service_agreement);
		// Fixed text set in code; each leading pair of tabs indents one paragraph.
		service_agreement.setText("\t\t欢迎您注册并使用本平台的养车服务。请您在注册前仔细阅读本协议，勾选同意即表示您已阅读并接受本协议的全部条款。\n"
				+ "\t\t一、账号注册：您应使用本人手机号码注册，并通过短信验证码验证。您应妥善保管账号和密码，因保管不善造成的损失由您自行承担。\n"
				+ "\t\t二、服务内容：本平台为车主提供门店查询、地图导航、在线预约、优惠券领取及养车知识等信息服务。具体服务由入驻商家提供，服务价格以商家报价为准。\n"
				+ "\t\t三、预约与优惠：您应按预约时间到店接受服务；优惠券及代金券须在有效期内按规定使用，过期作废，不得兑换现金。\n"
				+ "\t\t四、用户行为：您不得利用本平台发布违法、虚假或侵害他人权益的信息，不得恶意注册、刷单或干扰平台的正常运行。\n"
				+ "\t\t五、隐私保护：本平台仅在提供服务所必需的范围内收集和使用您的手机号码、位置等信息，未经您同意不会向第三方披露，法律法规另有规定的除外。\n"
				+ "\t\t六、免责声明：因网络故障、不可抗力或商家原因导致的服务中断或纠纷，本平台将积极协助处理，但不承担超出法律规定范围的责任。\n"
				+ "\t\t七、协议修改：本平台有权根据需要修改本协议，修改后的协议在平台上公布后生效。如您继续使用本平台，即视为接受修改后的协议。");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;

		default:
			break;
		}
	}

}

package com.fenrevio.car.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevio.car.R;

/**
 * 系统通知详情界面: shows one notice (title, time, body) handed over by SystemUpdateActivity in
 * the extras "name", "time" and "content". Also the base of ViewUpdatesActivity, which shows the
 * same three fields.
 */
public class AboutUsActivity extends Activity implements View.OnClickListener {

	private ImageView top_back;
	private TextView top_title;
	protected TextView name_, time_, content_;//通知标题、时间、内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus_activity);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		top_back = (ImageView) findViewById(R.id.top_back);
		top_back.setImageResource(R.drawable.back);
		top_back.setOnClickListener(this);
		top_title = (TextView) findViewById(R.id.top_title);
		top_title.setText(title());
		name_ = (TextView) findViewById(R.id.name_);
		time_ = (TextView) findViewById(R.id.time_);
		content_ = (TextView) findViewById(R.id.content_);
		name_.setText(getIntent().getStringExtra("name"));
		time_.setText(getIntent().getStringExtra("time"));
		content_.setText(getIntent().getStringExtra("content"));
	}

	protected String title() {
		return "系 统 通 知";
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

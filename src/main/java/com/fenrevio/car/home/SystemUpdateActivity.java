/*
 * Shows a list of VersionUpdate entries and opens AboutUsActivity for some of them. init opens a
 * loading dialog and asks the shared HttpRequestResever instance to fetch the list, handing it
 * mHandler. The reply comes back as a Constants.VersionUpdate message whose object is the list.
 * The handler closes the dialog, then either shows a toast for an empty list or binds the list to
 * the ListView with a click listener that forwards the entry's text.
 */
package com.fenrevio.car.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.VersionUpdate;
import com.fenrevio.car.adapter.VersionUpdateAdapter;
import com.fenrevio.car.http.HttpRequestResever;
import com.fenrevio.car.util.Constants;

import java.util.ArrayList;

public class SystemUpdateActivity extends Activity implements View.OnClickListener {
	private TextView mTitle;
	private ImageView mBack;
	private LodingDialog loadingDialog;
	private ListView mListView;
	private VersionUpdateAdapter versionUpdateAdapter;
	ArrayList<VersionUpdate> mlist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_update);
		init();
	}

	public void init() {
		mListView=(ListView) findViewById(R.id.fragment_reserve_list);
		mTitle = (TextView) findViewById(R.id.top_title);
		mTitle.setText("系 统 通 知");
		mBack = (ImageView) findViewById(R.id.top_back);
		mBack.setImageResource(R.drawable.back);
		mBack.setOnClickListener(this);
		// The dialog is created before the request is issued, so the handler has a dialog to
		// dismiss when the reply comes back.
		loadingDialog = LodingDialog.DialogFactor(SystemUpdateActivity.this,
				"加载中...", false);
		HttpRequestResever.getInstance(getApplicationContext()).init(mHandler)
		.VersionUpdate();
	}
	/**
	 * Built as a field initializer, so it already exists when init passes it to the request. Any
	 * exception, including a failed cast of msg.obj, is swallowed and leaves the list unchanged.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case Constants.VersionUpdate:
					loadingDialog.dismiss();
					try {
						mlist=(ArrayList<VersionUpdate>) msg.obj;
						// A null list throws here and is caught silently, so only a non-null empty
						// list produces the toast.
						if (mlist.size()<1) {
							Toast.makeText(getApplicationContext(), "网络出现异常", Toast.LENGTH_SHORT).show();
						}else {
							versionUpdateAdapter = new VersionUpdateAdapter(getApplicationContext(), mlist);
							mListView.setAdapter(versionUpdateAdapter);
							mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
										long arg3) {
									// arg2 is the clicked position and indexes mlist directly.
									// Only ids "2", "3" and "4" start AboutUsActivity; a click on
									// any other id has no effect.
									String id=mlist.get(arg2).getId();
									String time=mlist.get(arg2).getAdd_time();
									String content=mlist.get(arg2).getContent();
									String name=mlist.get(arg2).getTitle();
									Intent intent=new Intent();
									intent.putExtra("content", content);
									intent.putExtra("time", time);
									intent.putExtra("name", name);
									if (id.equals("2")) {
										intent.setClass(getApplicationContext(), AboutUsActivity.class);
										startActivity(intent);
									} else if (id.equals("3")){
										intent.putExtra("content", content);
										intent.setClass(getApplicationContext(), AboutUsActivity.class);
										startActivity(intent);
									}else if (id.equals("4")) {
										intent.putExtra("content", content);
										intent.setClass(getApplicationContext(), AboutUsActivity.class);
										startActivity(intent);
									}
								}
							});
						}
					} catch (Exception e) {}
					break;
				}
			} catch (Exception e) {
			}
		};
	};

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

/*
 * Shows the user's completed coupons in a list. onCreateView reads the user id from the "user"
 * preferences and opens a loading dialog. It then registers mHandler with the HttpRequestHome
 * singleton and sends HaveExpiredRequest. mHandler reacts only to HAVEEXPIRED, binding the
 * returned coupon list to the shared unused_fragment layout's ListView through HasbeEnusedAdapter.
 */
package com.fenrevio.coupons;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dream.framework.utils.dialog.LodingDialog;
import com.fenrevio.car.R;
import com.fenrevio.car.adapter.HasbeEnusedAdapter;
import com.fenrevio.car.entity.HasbeEnused;
import com.fenrevio.car.http.HttpRequestHome;
import com.fenrevio.car.util.Constants;

import java.util.ArrayList;

/**
 * 已完成
 */
public class HaveExpired extends Fragment{

	private LodingDialog loadingDialog;
	private ArrayList<HasbeEnused> mlist;
	private ListView have_list;
	private HasbeEnusedAdapter mAdapter;
	public SharedPreferences preferences;
	private String user_id;
	/**
	 * Passed to the adapter as "3", the only argument besides the list that sets this screen apart
	 * from the other two coupon fragments.
	 */
	private String type = "3";
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view =  inflater.inflate(R.layout.unused_fragment, container, false);
		preferences = getActivity().getSharedPreferences(
				"user", Activity.MODE_PRIVATE);
		user_id = preferences.getString("user_id", null);
		have_list = (ListView) view.findViewById(R.id.unused_list);
		loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...",false);
		// The user id may be null here if none was stored. The reply comes back through mHandler.
		HttpRequestHome.getInstance(getActivity()).init(mHandler).HaveExpiredRequest(user_id);
		return view;
	}
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The whole switch is inside the try, so a failure while dismissing, casting or
			// binding is swallowed and the screen stays as it was.
			try {
				switch (msg.what) {
				case Constants.HAVEEXPIRED:
					loadingDialog.dismiss();
					mlist = (ArrayList<HasbeEnused>) msg.obj;
					
					// A zero-size reply sets no adapter, so the list stays blank.
					if (mlist.size()!=0) {
						mAdapter = new HasbeEnusedAdapter(getActivity(), mlist,type);						
						have_list.setAdapter(mAdapter);
					}
					break;
				}
			} catch (Exception e) {
			}
			
		}
	};

}

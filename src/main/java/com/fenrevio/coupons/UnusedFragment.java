/*
 * Shows the user's unused coupons in a list. onCreateView reads the user id from the "user"
 * preferences, opens a loading dialog, registers mHandler with the HttpRequestHome singleton and
 * calls UnusedRequest. mHandler acts only on HASBEENUSED3. It closes the dialog and, if the
 * returned coupon list is non-empty, binds it to the ListView through HasbeEnusedAdapter.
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
 * 未使用
 */
public class UnusedFragment extends Fragment {
	private ArrayList<HasbeEnused> mlist;
	private ListView unused_list;
	private HasbeEnusedAdapter mAdapter;
	public SharedPreferences preferences;
	private String user_id;
	private LodingDialog loadingDialog;	
	/**
	 * Passed to the adapter as "1". The in-use and completed coupon fragments pass "2" and "3" to
	 * the same adapter.
	 */
	private String type = "1";
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view =  inflater.inflate(R.layout.unused_fragment, container, false);
		preferences = getActivity().getSharedPreferences(
				"user", Activity.MODE_PRIVATE);
		user_id = preferences.getString("user_id", null);
		unused_list = (ListView) view.findViewById(R.id.unused_list);
		loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...",false);
		// The dialog and list view are set up before this call, so the handler can use them when
		// the reply arrives.
		HttpRequestHome.getInstance(getActivity()).init(mHandler).UnusedRequest(user_id);
		return view;
	}
	private Handler mHandler = new Handler() {
		
			@Override
			public void handleMessage(Message msg) {
				
				switch (msg.what) {
				case Constants.HASBEENUSED3:
					// Dismissed outside the try, so the dialog closes even if reading the list
					// fails.
					loadingDialog.dismiss();
					// The cast and the size check sit inside the try; a null or non-list obj is
					// caught and leaves the list without an adapter.
					try {
						mlist = (ArrayList<HasbeEnused>) msg.obj;
						if (mlist.size()!=0) {
							mAdapter = new HasbeEnusedAdapter(getActivity(), mlist,type);
							unused_list.setAdapter(mAdapter);
						}
					} catch (Exception e) {}
					break;
				}
			}
		
	};

	
}

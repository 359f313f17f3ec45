/*
 * Shows the user's in-use coupons in a list. onCreateView inflates the shared list layout, reads
 * the user id from the "user" preferences and opens a loading dialog. It then hands mHandler to
 * the HttpRequestHome singleton and asks for the coupon list. The reply reaches mHandler as a
 * Message whose what is HASBEENUSED and whose obj is the coupon list, which is bound through
 * HasbeEnusedAdapter.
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
 * 使用中
 */
public class HasBeenUsedFragment extends Fragment {

	private ArrayList<HasbeEnused> mlist;
	private ListView unused_list;
	private HasbeEnusedAdapter mAdapter;
	public SharedPreferences preferences;
	private String user_id;
	private LodingDialog loadingDialog;
	/**
	 * Passed to the adapter as "2". The other coupon fragments pass "1" and "3" to the same
	 * adapter class.
	 */
	private String type = "2";
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view =  inflater.inflate(R.layout.unused_fragment, container, false);
		preferences = getActivity().getSharedPreferences(
				"user", Activity.MODE_PRIVATE);
		// Stays null if no user id has been saved; the request is sent with that null.
		user_id = preferences.getString("user_id", null);
		unused_list = (ListView) view.findViewById(R.id.unused_list);
		loadingDialog = LodingDialog.DialogFactor(getActivity(), "加载中...",false);
		// The reply arrives on mHandler with what == HASBEENUSED. loadingDialog is created first so it
		// exists when the handler dismisses it.
		HttpRequestHome.getInstance(getActivity()).init(mHandler).HasBeenUsedRequest(user_id);
		return view;
	}	
	/**
	 * The handler is built as a field initializer, so it exists before onCreateView passes it to
	 * init. The no-argument Handler binds to the Looper of the thread that constructs the
	 * fragment.
	 */
	private Handler mHandler = new Handler() {
		
			@Override
			public void handleMessage(Message msg) {
				
				switch (msg.what) {			
				case Constants.HASBEENUSED:
					// The dialog is dismissed before the list is checked, so it also closes when
					// the reply is empty.
					loadingDialog.dismiss();
					mlist = (ArrayList<HasbeEnused>) msg.obj;
					// A null msg.obj passes the cast, then throws at size(); the exception is
					// caught here, so the list stays without an adapter.
					try {
						// An empty list leaves the ListView with no adapter, so nothing is shown.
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

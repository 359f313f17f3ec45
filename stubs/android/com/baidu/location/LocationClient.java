/*
 * Stand-in for the Baidu location SDK's LocationClient. The SDK reads a device's position; this
 * stand-in reports the position that the setting "baidu.location.fix" gives, as
 * "longitude,latitude,address" (a system property); without the setting it reports lng 108.94,
 * lat 34.34 in Xi'an. Set empty, there is no fix, as on a device without signal. The fix is
 * delivered once, on the main thread, after start().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		String fix = System.getProperty("baidu.location.fix", "108.94,34.34,陕西省西安市");
		if (fix.isEmpty()) {
			return;
		}
		String[] parts = fix.split(",", 3);
		final BDLocation location = new BDLocation(Double.parseDouble(parts[0]),
				Double.parseDouble(parts[1]), parts.length > 2 ? parts[2] : null);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}

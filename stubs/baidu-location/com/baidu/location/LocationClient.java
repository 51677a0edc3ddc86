package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location SDK LocationClient, a device that no registry serves. While it
 * runs, start() and requestLocation() post one fix to the main thread: the newest last known
 * location of Android's LocationManager (GPS left out unless the option opens it), handed to each
 * listener as a BDLocation. When the device knows no location, no fix is delivered. With a scan
 * span, a further fix follows every span until stop().
 */
public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private boolean pending;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			pending = false;
			if (!started) {
				return;
			}
			Location last = lastKnownLocation();
			if (last != null) {
				BDLocation location = new BDLocation(last);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
			if (started && option.scanSpan > 0 && !pending) {
				pending = true;
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
		pending = false;
	}

	public void requestLocation() {
		if (started && !pending) {
			pending = true;
			handler.post(deliver);
		}
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		if (manager == null) {
			return null;
		}
		for (String provider : manager.getAllProviders()) {
			if (LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps) {
				continue;
			}
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			} catch (SecurityException e) {
				// no permission for this provider: it gives no fix
			}
		}
		return newest;
	}
}

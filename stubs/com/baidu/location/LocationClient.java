// Stand-in for Baidu location SDK's LocationClient. It reports the position it is given in the
// system properties location.latitude, location.longitude and (optional) location.city; with no
// position given it reports nothing. Reports reach the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final CopyOnWriteArrayList<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        // Baidu's client locates the device by GPS or network and keeps reporting, while this stub
        // reports at most once per start, from system properties.
        String lat = System.getProperty("location.latitude");
        String lon = System.getProperty("location.longitude");
        started = true;
        if (lat == null || lon == null)
            return;
        final BDLocation location = new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon),
                System.getProperty("location.city"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (BDLocationListener l : listeners)
                    if (started)
                        l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}

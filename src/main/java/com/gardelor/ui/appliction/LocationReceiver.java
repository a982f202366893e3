/*
 * Copies the location fix's city (when present), latitude and longitude into the shared
 * MyUserInfo, then stops the application's location client, which makes it a one-time lookup
 * started in MyApplication.onCreate.
 */
package com.gardelor.ui.appliction;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gardelor.db_bean.MyUserInfo;

public final class LocationReceiver implements BDLocationListener {

    final MyApplication app;

    public LocationReceiver(MyApplication app) {
        this.app = app;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        if (location.getCity() != null) {
            MyUserInfo.getInstance().setCity(location.getCity());
        }
        MyUserInfo.getInstance().setLatitude(location.getLatitude());
        MyUserInfo.getInstance().setLongitude(location.getLongitude());
        app.locationClient.stop();
    }

}

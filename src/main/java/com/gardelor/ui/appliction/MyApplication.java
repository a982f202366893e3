/*
 * Sets up process-wide services at startup and holds the current MV playlist. onCreate records the
 * package name for the database and initializes the request manager. It configures the image
 * loader with disk and memory caching and starts a location lookup whose result LocationReceiver
 * stores. The playlist is a list plus a current index. The previous and next methods move the
 * index with wrap-around, and getCurrentMv falls back to the first item when the index is out of
 * range.
 */
package com.gardelor.ui.appliction;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.LocationClient;
import com.gardelor.database.KSongDatabase;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.LocationHelper;
import com.gardelor.util.RequestManager;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {


    public LocationClient locationClient;
    public LocationReceiver locationListener;
    /**
     * Never reassigned; setMvList replaces its contents in place, so a reference returned by
     * getMvList sees the new items.
     */
    private List<DB_OurMv> mvList = new ArrayList<DB_OurMv>();
    private int currentIndex;
    public List<String> cityNames = new ArrayList<String>();
    private LocationManager locationManager;

    public final List<DB_OurMv> getMvList() {
        return mvList;
    }

    public final void setCurrentIndex(final int i) {
        this.currentIndex = i;
    }

    public final void setMvList(final List<DB_OurMv> list) {
        // A null or empty list is ignored and the current playlist stays as it was; currentIndex
        // is not reset in either case.
        if (list != null && list.size() > 0) {
            if (mvList != null && mvList.size() > 0) {
                mvList.clear();
            }
            mvList.addAll(list);
        }
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Any index outside 0..size-1 yields the first item without changing currentIndex; for
     * example, index 5 in a 3-item list returns item 0.
     */
    public final DB_OurMv getCurrentMv() {
        if (mvList.size() > 0) {
            if (currentIndex >= mvList.size() && mvList.size() > 0) {
                return mvList.get(0);
            } else if (currentIndex < 0 && mvList.size() > 0) {
                return mvList.get(0);
            } else if (mvList.size() > 0) {
                return mvList.get(currentIndex);
            }
        }
        return null;
    }

    public final DB_OurMv getPreviousMv() {
        // Wraps backward: from index 0 in a 3-item list it moves to index 2 and returns that item.
        currentIndex--;
        if (mvList.size() == 0) {
            return null;
        } else {
            if (currentIndex < 0) {
                currentIndex = mvList.size() - 1;
            }
            return mvList.get(currentIndex);
        }
    }

    public final DB_OurMv getNextMv() {
        // Wraps forward: from index 2 in a 3-item list it returns item 0 and sets the index to 0.
        currentIndex++;
        if (mvList.size() == 0) {
            return null;
        } else {
            if (currentIndex >= mvList.size()) {
                currentIndex = 0;
            }
            return mvList.get(currentIndex);
        }
    }

    @Override
    public void onCreate() {
        KSongDatabase.packageName = getPackageName();
        RequestManager.getInstance().init(this);

        final Context context = getApplicationContext();
        // The disk cache lives in the kxiu/cache directory from StorageUtils, and
        // UnlimitedDiskCache puts no size limit on it.
        final File cacheDir = StorageUtils.getOwnCacheDirectory(context, "kxiu/cache");
        L.writeLogs(false);
        final ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(context)
                        .threadPriority(Thread.NORM_PRIORITY - 2)
                        .denyCacheImageMultipleSizesInMemory()
                        .memoryCache(new WeakMemoryCache())
                        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .diskCache(new UnlimitedDiskCache(cacheDir))
                        .writeDebugLogs()
                        .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .resetViewBeforeLoading(true)
                                .showImageForEmptyUri(R.drawable.image_on_empty)
                                .showImageOnFail(R.drawable.image_on_fail)
                                .showImageOnLoading(R.drawable.default_head_188)
                                .build())
                        .build();

        ImageLoader.getInstance().init(config);
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LocationReceiver(this);
        locationClient.registerLocationListener(locationListener);
        // Updates arrive in LocationReceiver, which stops this client after handling the first
        // one.
        locationClient.start();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        LocationHelper.requestLocation(locationManager);

        super.onCreate();
    }

}

/*
 * Wraps one AMap location client shared across the process and passes each continuous fix to the
 * listeners registered with it. getInstance creates the instance lazily, and initLocation builds
 * and starts the client once. setOnLocationListener registers a listener, replays the last good
 * fix to it and calls startLocation again. Each good fix is cached and sent to every listener,
 * while 15 failed callbacks in a row send null instead. destroy stops the client and clears the
 * static instance, so the next getInstance builds a new one.
 */
package com.eltaza.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {
    private String TAG;
    private final Context context;
    private AMapLocationClient locationClient;
    private AMapLocation lastLocation;
    private List<OnLocationListener> onLocationListeners;
    /**
     * Counts failed callbacks in a row; any good fix resets it, and so does reaching 15.
     */
    private int retryCount; //定位失败尝试次数

    private static LocationManager locationManager;

    /**
     * Not synchronized; the Context from the first call is kept for the life of the instance.
     */
    public static LocationManager getInstance(Context context) {
        if (locationManager == null) {
            locationManager = new LocationManager(context);
        }
        return locationManager;
    }

    LocationManager(Context con) {
        context = con;
        TAG = getClass().getSimpleName();
    }

    private LocationListener mLocationListener;

    public LocationManager initLocation() {
        // Clears the cached fix on every call, even when the client already exists, so new
        // listeners get no replay until the next fix arrives.
        lastLocation = null;
        // The client is built only once per instance; later calls only reset lastLocation.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(context);
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                // High-accuracy mode polling every 2000 ms, with address lookup, mock locations
                // refused, cached positions allowed and a 30000 ms network timeout.
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setGpsFirst(false);
                mLocationOption.setBeidouFirst(true);
                mLocationOption.setHttpTimeOut(30000);
                mLocationOption.setInterval(2000);
                mLocationOption.setNeedAddress(true);
                mLocationOption.setOnceLocation(false);
                mLocationOption.setMockEnable(false);
                mLocationOption.setOnceLocationLatest(false);
                mLocationOption.setLocationCacheEnable(true);
                mLocationOption.setWifiScan(true);
                mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
                locationClient.setLocationOption(mLocationOption);
                if (mLocationListener == null) {
                    mLocationListener = new LocationListener();
                }

                locationClient.setLocationListener(mLocationListener);
                // From here on, fixes arrive through LocationListener.onLocationChanged.
                locationClient.startLocation();
            } catch (Exception e) {
                LogSwitch.e(TAG, e);
            }
        }
        return locationManager;
    }

    public void destroy() {
        // Listeners are dropped only if a client existed, but the static instance is cleared in
        // either case.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            onLocationListeners = null;
        }
        locationManager = null;
    }

    public interface OnLocationListener {
        void result(AMapLocation entityLocate);
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        if (onLocationListeners == null) {
            onLocationListeners = new ArrayList<>();
        }

        // The same listener is never added twice.
        if (!onLocationListeners.contains(onLocationListener)) {
            onLocationListeners.add(onLocationListener);
        }


        if (onLocationListener != null) {
            // Replays the cached fix at once, then calls startLocation on the running client
            // again.
            if (lastLocation != null) {
                onLocationListener.result(lastLocation);
            }
            if (locationClient != null) {
                locationClient.startLocation();
            }
        }
    }

    public void removeLocationListener(OnLocationListener onLocationListener) {
        if (onLocationListeners != null) {
            this.onLocationListeners.remove(onLocationListener);
        }
    }

    private class LocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 marks a good fix.
                if (amapLocation.getErrorCode() == 0) {
                    retryCount = 0;
                    lastLocation = amapLocation;
                    if (onLocationListeners != null) {
                        // Loops over a copy, so a listener can remove itself inside result.
                        for (OnLocationListener onLocationListener : new ArrayList<>(onLocationListeners)) {
                            onLocationListener.result(lastLocation);
                        }
                    }
                } else {
                    retryCount++;
                    // After 15 failures in a row every listener receives null, and the count
                    // starts again.
                    if (retryCount >= 15) {
                        retryCount = 0;
                        if (onLocationListeners != null) {
                            for (OnLocationListener listener : new ArrayList<>(onLocationListeners)) {
                                listener.result(null);
                            }
                        }
                    }
                }
            }
        }
    }
}

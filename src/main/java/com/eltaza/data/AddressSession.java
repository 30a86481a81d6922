/*
 * Caches address results in memory, reachable both by a latitude,longitude text key and by device
 * imei. One lazily created instance holds both maps for the life of the process. Nothing is ever
 * removed, and adding again under the same key overwrites the earlier entry.
 */
package com.eltaza.data;

import com.eltaza.bean.AddressStatusBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址缓存，按"lat,lon"及设备imei查找
 */
public class AddressSession {
    private static AddressSession addressSession;
    private final Map<String, AddressStatusBean> mapLatLng = new HashMap<>();
    private final Map<String, AddressStatusBean> mapImei = new HashMap<>();

    public static AddressSession getInstance() {
        if (addressSession == null) {
            addressSession = new AddressSession();
        }
        return addressSession;
    }

    /**
     * The imei entry keeps only the latest point of that device.
     */
    public void addAddress(String imei, String latLng, AddressStatusBean bean) {
        mapLatLng.put(latLng, bean);
        mapImei.put(imei, bean);
    }

    public AddressStatusBean getAddressByLatLng(String latLng) {
        // Null when the key was never added; the text must match the latLng given to addAddress
        // exactly, digit for digit.
        return mapLatLng.get(latLng);
    }

    public AddressStatusBean getAddressByImei(String imei) {
        return mapImei.get(imei);
    }
}

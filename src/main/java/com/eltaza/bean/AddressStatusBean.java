/*
 * Address lookup state for one coordinate; it starts as requesting, with no address.
 */
package com.eltaza.bean;

import com.amap.api.maps.model.LatLng;

public class AddressStatusBean {
    public LatLng latLng;

    public boolean isRequesting = true;
    public boolean hasAddress = false;
    public String address;
    public String imei;

}

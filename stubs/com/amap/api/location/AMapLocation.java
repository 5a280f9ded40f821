/**
 * Stand-in for the map vendor's location SDK AMapLocation (a location device that reports its
 * configured place): a fix with its address parts.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }
}

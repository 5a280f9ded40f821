/**
 * Stand-in for the map vendor's location SDK AMapLocationClientOption (a location device that
 * reports its configured place): how a client locates.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    boolean onceLocation;
    boolean needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** Without the address, a fix carries only the coordinates. */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}

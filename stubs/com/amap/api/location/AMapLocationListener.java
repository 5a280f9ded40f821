/**
 * Stand-in for the map vendor's location SDK AMapLocationListener (a location device that reports
 * its configured place): receives each fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}

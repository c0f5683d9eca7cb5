/*
 * Stand-in for the Baidu map SDK's coordinate (a map search server, not served): a latitude and
 * longitude pair, kept with each suggested place.
 */
package com.baidu.mapapi.model;

import java.io.Serializable;

public class LatLng implements Serializable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

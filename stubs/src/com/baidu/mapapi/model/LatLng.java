package com.baidu.mapapi.model;

// PLACEHOLDER
public class LatLng implements java.io.Serializable {
}

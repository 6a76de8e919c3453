/*
 * Holds a longitude and latitude pair as doubles.
 */
package com.tordafen.miao.model;

public class LatLng {

    public double lng;
    public double lat;
}

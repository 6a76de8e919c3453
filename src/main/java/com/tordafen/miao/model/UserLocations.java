/*
 * A plain data record pairing an id with a location string.
 */
package com.tordafen.miao.model;

public class UserLocations {

    public String id;
    public String location;
}

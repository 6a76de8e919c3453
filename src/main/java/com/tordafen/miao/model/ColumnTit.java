/*
 * Pairs a name with an array of string values.
 */
package com.tordafen.miao.model;

public class ColumnTit {

    public String[] value;
    public String name;

}

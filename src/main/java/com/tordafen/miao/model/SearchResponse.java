/*
 * Wraps a search response: a status code that stays -1 until set, a message, and a list of
 * AddressPoi results.
 */
package com.tordafen.miao.model;

import java.util.List;

public class SearchResponse {

    public int code = -1;
    public String msg;
    public List<AddressPoi> data;
}

/*
 * Generic response envelope; code stays -1 unless the parsed JSON supplies a value.
 */
package com.tordafen.miao.model;

import java.util.Map;

public class JSONResult<T> {
    public int code = -1;
    public String msg;
    public Map<String, Object> info;
    public T data;
}

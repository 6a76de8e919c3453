/*
 * Gson type token keeping List<Map<String, Object>> readable after type erasure.
 */
package com.tordafen.miao.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class MapListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public MapListTypeToken() {
    }
}

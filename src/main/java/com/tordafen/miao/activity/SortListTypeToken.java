/*
 * Gives Gson the full generic type List<Map<String, Object>> through a TypeToken subclass, so each
 * parsed entry comes back as a map.
 */
package com.tordafen.miao.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/** The hole_item_sort body: one map of item_id and sort per card. */
class SortListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public SortListTypeToken() {
    }
}

/*
 * Parses a JSON response into JSONResult<Object> with Gson, so data becomes generic maps, lists,
 * strings or numbers. Malformed JSON prints a stack trace and returns null.
 */
package com.tordafen.miao.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class JSONCommonResult {

    public static JSONResult<Object> fromJsonString(String json) {
        try {
            Type type = new TypeToken<JSONResult<Object>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}

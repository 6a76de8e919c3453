/*
 * Gson type token keeping List<PhotoMask> readable after erasure for deserialization.
 */
package com.tordafen.miao.activity;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.PhotoMask;

import java.util.List;

class PhotoMaskListTypeToken extends TypeToken<List<PhotoMask>> {
    public PhotoMaskListTypeToken() {
    }
}

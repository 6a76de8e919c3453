/*
 * Gson type token that captures AddressPoi as a runtime type.
 */
package com.tordafen.miao.activity;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.AddressPoi;

class AddressPoiTypeToken2 extends TypeToken<AddressPoi> {
    public AddressPoiTypeToken2() {
    }
}

package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.AddressPoi;

/** A place as stored in a post's plocation, for Gson. */
public class AddressPoiToken extends TypeToken<AddressPoi> {
}

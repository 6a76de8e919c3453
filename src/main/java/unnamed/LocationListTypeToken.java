package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.DistrictData;
import com.tordafen.miao.model.JSONResult;
import java.util.List;

/** The answer listing provinces with their cities and districts, for Gson. */
public class LocationListTypeToken extends TypeToken<JSONResult<List<DistrictData>>> {
}

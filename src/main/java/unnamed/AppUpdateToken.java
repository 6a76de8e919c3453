/*
 * An empty subclass that fixes the type argument to AppUpdate, so getType() hands Gson that class
 * for parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.AppUpdate;

/**
 * Subclassing keeps AppUpdate available to Gson at runtime.
 */
class AppUpdateToken extends TypeToken<AppUpdate> {
    public AppUpdateToken() {
    }
}

/*
 * Gives out the private "shared_msg_sdk" preferences once context is set, and null before that, so
 * callers must check.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The heytap push client's preferences, once it has a context. */
public final class PreferencesProvider {
    public Context context;

    public SharedPreferences getPreferences() {
        return context == null ? null : context.getSharedPreferences("shared_msg_sdk", Context.MODE_PRIVATE);
    }
}

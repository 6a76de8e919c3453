/*
 * Holds one provider, created eagerly and shared process-wide; the private constructor blocks
 * instances.
 */
package unnamed;

/** The shared {@link PreferencesProvider} of the heytap push client. */
public final class PushPreferences {
    public static final PreferencesProvider provider = new PreferencesProvider();

    private PushPreferences() {
    }
}

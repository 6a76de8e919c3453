/*
 * Each constant carries a settings key string, and getKey returns that stored string rather than
 * the constant's name.
 */
package unnamed;

/** Keys of the push settings (see {@link FormBuilder#create}). */
public enum SwitchKey {
    NotificationGroupUpdateTimeSwitch("notification_group_update_time_switch"),
    StorageCollectionSwitch("storage_collection_switch"),
    StorageCollectionFrequency("storage_collection_frequency"),
    ActivityTSSwitch("activity_ts_switch");

    private final String key;

    SwitchKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

/*
 * One shared instance is created on first use under a synchronized getter, so concurrent first
 * calls still get the same object; role lookups go straight to UserRoleCache's shared instance.
 */
package unnamed;

import java.util.List;

/**
 * Looks up the stored quick-chat roles (hid "8") of a user.
 */
public final class AccountManager {
    private static AccountManager instance;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** The role rows of uid for hid "8"; empty while the role cache has no Context yet. */
    public List findRoles(String uid) {
        return UserRoleCache.getInstance().findRolesByHidAndUid(uid);
    }
}

/*
 * Subclasses Gson's TypeToken so the full generic type JSONResult<UserRole> is available at
 * runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.UserRole;

class UserRoleResultType extends TypeToken<JSONResult<UserRole>> {
    public UserRoleResultType() {}
}

/*
 * Sets dividerHeight to 0 on the item parameters the dialog library passes in, so items are drawn
 * without dividers; every kind gets the same result.
 */
package unnamed;

import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ItemsParams;

/**
 * The look of a sheet's items: no divider between them. kind names the screen (1
 * MatchMsgSettingActivity, 25 UserProfileActivity); both look the same.
 */
public final class ItemConfig implements ConfigItems {
    public final int kind;

    public ItemConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfig(ItemsParams params) {
        params.dividerHeight = 0;
    }
}

/*
 * One object serves two dialog roles: as ConfigItems it zeroes the row divider height, and as
 * SimpleAction its perform does nothing. The code and flag fields are only stored here.
 */
package unnamed;

import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ItemsParams;

/**
 * The screens' item-list dialogs draw no dividers between rows; as a notice's negative button the
 * same objects do nothing beyond closing it. code says which screen made it.
 */
public class NoDividerItems implements ConfigItems, SimpleAction {
    public final int code;
    public final boolean flag;

    public NoDividerItems(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    @Override
    public void onConfig(ItemsParams params) {
        params.dividerHeight = 0;
    }

    @Override
    public void perform() {
    }
}

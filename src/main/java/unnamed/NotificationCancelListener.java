/*
 * When the settings dialog is cancelled, sets the setting named by key back to 1 and refreshes the
 * settings list.
 */
package unnamed;

import android.content.DialogInterface;

import com.tordafen.miao.activity.MatchMsgSettingActivity;
import com.tordafen.miao.model.UserSetting;

public final class NotificationCancelListener implements DialogInterface.OnCancelListener
{
    public final String key;
    public final MatchMsgSettingActivity activity;

    public NotificationCancelListener(MatchMsgSettingActivity activity, String key)
    {
        this.key = key;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        MatchMsgSettingActivity activity = this.activity;
        UserSetting setting = activity.settings;
        String key = this.key;
        // Only these two keys change a setting; any other key leaves the settings as they were,
        // though the list is still refreshed.
        if (key.equals("notification.enabled"))
        {
            setting.notification_enabled = 1;
        }
        else if (key.equals("notification.showdetail"))
        {
            setting.notification_showdetail = 1;
        }

        activity.adapter.notifyDataSetChanged();
    }
}

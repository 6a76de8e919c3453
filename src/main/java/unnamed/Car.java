/*
 * Closes UserProfileActivity when any item of the list is clicked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.UserProfileActivity;

/**
 * Kind 28: an item of UserProfileActivity's leave sheet leaves the screen without saving.
 */
public final class Car implements OnLvItemClickListener {
    public final UserProfileActivity activity;
    public final int kind;

    public Car(UserProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every position leads here, since position and id are never read, so each item of the
        // sheet behaves the same.
        activity.finish();
        // The listener reports every click as handled.
        return true;
    }
}

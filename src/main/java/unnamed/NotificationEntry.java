/*
 * Pairs a notification with an integer id; toString shows only the id, as in "id:7", never the
 * notification itself.
 */
package unnamed;

import android.app.Notification;

import androidx.annotation.NonNull;

public final class NotificationEntry {

  public final int id;

  @NonNull
  public final Notification notification;

  public NotificationEntry(int id, @NonNull Notification notification) {
    this.id = id;
    this.notification = notification;
  }

  @Override
  public final String toString() {
    return "id:" + id;
  }
}

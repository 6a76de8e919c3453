/*
 * Supplies the device's OAID on devices whose system property marks the identifier service as
 * supported. The ID is read from the first row of a content provider query. context must be set
 * before getOaid is called.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class VivoIdProvider implements IdProvider {
    public static final String OAID_URI = StringUtils.concat("content://com.vivo.vms.IdProvider/IdentifierId/", "OAID");
    public static final String SYSTEM_PROPERTY_KEY = "persist.sys.identifierid.supported";
    public Context context;

    /**
     * Returns the "value" column of the first row, or null when there are no rows, the cursor is
     * null, or any exception occurs; the cursor is closed in every case.
     */
    @Override
    public final String getOaid() {
        String str = null;
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(Uri.parse(OAID_URI), null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                str = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return str;
    }

    @Override
    public final boolean isVivoSupported() {
        // The property defaults to "0", so support is reported only when it is exactly "1".
        return "1".equals(NatUtils.getSystemProperty(SYSTEM_PROPERTY_KEY, "0"));
    }
}

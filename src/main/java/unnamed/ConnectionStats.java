/*
 * Combines two unrelated roles. Subclasses supply a field element's value and field bit size, and
 * from toBigInteger this class derives the zero and one tests, a fixed-width encoding and hex
 * text. The static helpers keep push disconnection statistics in one private preferences file:
 * onDisconnection counts events and overwrites the last event's details, and onReconnection
 * records the reconnect time in the same file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.util.Base64;

/**
 * An element of the field a curve is defined over, as the curve code sees it. Also the Base64
 * text form records print their binary data in.
 */
public abstract class ConnectionStats {
    public abstract BigInteger toBigInteger();

    public abstract int getFieldSize();

    public boolean isZero() {
        return toBigInteger().signum() == 0;
    }

    public boolean isOne() {
        return toBigInteger().equals(BigInteger.ONE);
    }

    /**
     * Big-endian bytes of the value, left-padded to the field's byte length.
     */
    public byte[] getEncoded() {
        // The number of bytes needed for the field's bits, rounded up; for example, 233 bits give
        // 30.
        int length = (getFieldSize() + 7) / 8;
        byte[] value = toBigInteger().toByteArray();
        byte[] out = new byte[length];
        // toByteArray adds a leading zero sign byte when the top bit is set, which makes the array
        // one longer than length; skip drops that byte. Shorter values are right-aligned so the
        // leading bytes stay zero: value 3 in a 32-byte field lands at out[31].
        int skip = value.length > length ? value.length - length : 0;
        System.arraycopy(value, skip, out, length - (value.length - skip), value.length - skip);
        return out;
    }

    @Override
    public String toString() {
        // Hex without padding or a 0x prefix.
        return toBigInteger().toString(16);
    }

    public static String encodeToString(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * Counts a push connection's disconnection in the preferences "sp_disconnect_stats" and keeps
     * the details of the last one.
     */
    public static void onDisconnection(Context context, String host, boolean success, long connectedAt, int errorCode,
                                       long duration, int networkType, String reason, int retryCount) {
        SharedPreferences prefs = disconnectStats(context);
        // The count is read and then rewritten. apply commits to memory at once and to disk in the
        // background. Every other key holds only the latest disconnection.
        prefs.edit()
                .putInt("count", prefs.getInt("count", 0) + 1)
                .putString("host", host)
                .putBoolean("success", success)
                .putLong("connected_at", connectedAt)
                .putInt("error_code", errorCode)
                .putLong("duration", duration)
                .putInt("network_type", networkType)
                .putString("reason", reason)
                .putInt("retry_count", retryCount)
                .apply();
    }

    public static void onReconnection(Context context, long timestamp) {
        disconnectStats(context).edit().putLong("reconnected_at", timestamp).apply();
    }

    /**
     * Both helpers use this one file, so the reconnect time sits next to the last disconnection's
     * details.
     */
    private static SharedPreferences disconnectStats(Context context) {
        return context.getSharedPreferences("sp_disconnect_stats", Context.MODE_PRIVATE);
    }
}

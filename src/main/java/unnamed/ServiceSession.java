/*
 * Shared between the code that binds and its connection. result and state are volatile so a worker
 * thread's writes reach the waiting thread, and lock is the monitor to wait on. getSignature is a
 * static helper that reads the context's own package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * A bind to another app's service to read one value: result holds what the service answered,
 * state 2 means the bind is over, and lock is notified then.
 */
public final class ServiceSession {
    public final Context context;
    public final Object lock = new Object();
    public Object connection;
    public volatile Object result;
    public volatile int state;

    public ServiceSession(Context context) {
        this.context = context;
    }

    /** The SHA-1 of the app's signing certificate in upper-case hex, or null. */
    public static String getSignature(ServiceSession session) {
        try {
            PackageInfo info = session.context.getPackageManager()
                    .getPackageInfo(session.context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; a missing or empty array yields null.
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked to 0..255 and printed as two upper-case hex digits, so 0x0A
                // becomes "0A" and the 20-byte SHA-1 gives 40 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as an unknown package or a missing digest algorithm, returns null
            // instead of throwing.
            return null;
        }
    }
}

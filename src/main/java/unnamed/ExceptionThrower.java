/*
 * Gathers static helpers that each build and throw one exception, so callers can fail with a
 * single call; none of them returns normally. The same class also serves as three single-method
 * callbacks: a Smack function that takes an element's qualified name, a player event for the first
 * rendered frame, and a predicate on whether a buffer has bytes left. The static and instance
 * members share no state.
 */
package unnamed;

import android.database.SQLException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.database.DatabaseIOException;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.google.common.base.VerifyException;

import java.io.FileNotFoundException;
import java.nio.Buffer;
import java.security.spec.InvalidKeySpecException;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.CollectionUtil;
import org.jivesoftware.smack.util.Function;

public final class ExceptionThrower implements ListenerSet.Event, Function, CollectionUtil.Predicate {
    public static void throwIllegalArgumentEmpty() {
        throw new IllegalArgumentException();
    }

    public static void throwSpanSizeError(int i2, int i3) {
        throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:" + i2 + ", array size:" + i3);
    }

    public static void throwIllegalStateWithCode(int i2, String str) {
        // The code follows the text with no separator: code 7 with "state " gives "state 7".
        throw new IllegalStateException(new StringBuilder(str).append(i2).toString());
    }

    public static void throwDatabaseIo(SQLException sQLException) throws DatabaseIOException {
        throw new DatabaseIOException(sQLException);
    }

    public static void throwInvalidKeySpec(Object obj) throws InvalidKeySpecException {
        // obj must be non-null, because its toString supplies the message.
        throw new InvalidKeySpecException(obj.toString());
    }

    public static void throwHttpException(Object obj, Integer num) throws HttpException {
        // Concatenating with "" turns a null obj into the text "null" instead of failing.
        throw new HttpException(num, "" + obj);
    }

    public static void throwIllegalArgumentValues(Object obj, Object obj2, Object obj3) {
        // The values are joined with no separator, so (1, 2, 3) gives the message "123".
        throw new IllegalArgumentException("" + obj + obj2 + obj3);
    }

    public static void throwRuntimeWithObject(Object obj, String str) {
        throw new RuntimeException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIllegalArgumentWithInts(Object obj, String str, int i2, int i3) {
        // The pieces go in the order str, i2, obj, i3, so obj sits between the ints: ("..", "range
        // ", 2, 5) gives "range 2..5".
        throw new IllegalArgumentException(new StringBuilder(str).append(i2).append(obj).append(i3).toString());
    }

    public static void throwIllegalArgumentWithObjects(Object obj, String str, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwVerifyException(String str) {
        throw new VerifyException(str);
    }

    public static void throwIllegalArgumentWithFloat(String str, float f2, Object obj) {
        throw new IllegalArgumentException(new StringBuilder(str).append(f2).append(obj).toString());
    }

    public static void throwWithFirstDetail(String str, Object firstDetail) throws ValidationException {
        // firstDetail is dereferenced, so a null detail throws NullPointerException instead of
        // ValidationException; the second and third variants behave the same way.
        throw new ValidationException(new StringBuilder(str).append((Object) firstDetail.toString()).toString());
    }

    public static void throwWithSecondDetail(String str, Object secondDetail) throws ValidationException {
        throw new ValidationException(new StringBuilder(str).append((Object) secondDetail.toString()).toString());
    }

    public static void throwWithThirdDetail(String str, Object thirdDetail) throws ValidationException {
        throw new ValidationException(new StringBuilder(str).append((Object) thirdDetail.toString()).toString());
    }

    public static void throwIllegalStateWithCause(String str, Throwable th) {
        throw new IllegalStateException(str, th);
    }

    public static void throwFormatted(String str, Object[] objArr) {
        // String.format runs first, so a pattern that does not match objArr throws a formatting
        // exception before the intended one.
        throw new com.xiaomi.mipush.sdk.m.a(String.format(str, objArr));
    }

    public static void throwAssertionEmpty() {
        throw new AssertionError();
    }

    public static void throwFileNotFound(Object obj, String str) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwRuntimeMessage(String str) {
        throw new RuntimeException(str);
    }

    public static void throwRuntimeWithCause(String str, Throwable th) {
        throw new RuntimeException(str, th);
    }

    public static void throwIllegalStateEmpty() {
        throw new IllegalStateException();
    }

    public static void throwIllegalArgumentDetail(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIllegalArgumentMessage(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIllegalArgumentConcat(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    @Override // org.jivesoftware.smack.util.Function
    public Object apply(Object obj) {
        // Maps an extension element to its qualified name; input of any other type fails on the
        // cast.
        return ((ExtensionElement) obj).getQName();
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override // org.jivesoftware.smack.util.CollectionUtil.Predicate
    public boolean test(Object obj) {
        // Passes only buffers whose position is still below their limit, that is, ones with unread
        // data left.
        return ((Buffer) obj).hasRemaining();
    }
}

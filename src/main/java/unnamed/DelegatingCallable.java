/*
 * Stores a kind code and two objects so that a static helper picked by kind can run later through
 * call(), which casts both objects to the types that helper takes.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;

import java.util.concurrent.Callable;

public final class DelegatingCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        Object secondObj = this.second;
        Object firstObj = this.first;
        // Kind 0 calls Callables.c, kind 1 DataSourceBitmapLoader.a with a byte array, and any
        // other value calls DataSourceBitmapLoader.c with a Uri.
        switch (i) {
            case 0:
                return Callables.c((Supplier) firstObj, (Callable) secondObj);
            case 1:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) firstObj, (byte[]) secondObj);
            default:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) firstObj, (Uri) secondObj);
        }
    }
}

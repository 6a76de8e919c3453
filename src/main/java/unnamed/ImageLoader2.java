/*
 * Holds the shared parts of a local image loader: a size-bounded bitmap cache, a queue of load
 * tasks, a three-thread pool with a matching semaphore, and a handler for results. getFieldValue
 * reads int fields of views by reflection.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * Loads local images off the main thread: queued loads run on a small pool, decoded bitmaps are
 * kept in a memory cache, and results go back through handler.
 */
public final class ImageLoader2 {
    /**
     * The budget is one eighth of the VM's maximum heap, counted in bytes because sizeOf returns
     * each bitmap's byte count. E.g. a 256 MB heap gives 32 MB.
     */
    public final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    public final LinkedList<Runnable> taskQueue = new LinkedList<>();
    public final Executor taskExecutor = Executors.newFixedThreadPool(3);
    public final Semaphore semaphore = new Semaphore(3);
    public final Semaphore readyLock = new Semaphore(0);
    /**
     * LIFO by default, the order in which queued tasks are taken.
     */
    public QueueOrder order = QueueOrder.LIFO;
    public Handler handler;

    /** The int value of the named field of the object (e.g. ImageView's mMaxWidth), or 0. */
    public static int getFieldValue(Object object, String fieldName) {
        // Walks from the object's class up through its superclasses, because getDeclaredField only
        // sees fields declared on that exact class.
        for (Class c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.getInt(object);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                // An inaccessible field returns 0 at once, without trying superclasses.
                return 0;
            }
        }
        // No class in the chain declares that name.
        return 0;
    }
}

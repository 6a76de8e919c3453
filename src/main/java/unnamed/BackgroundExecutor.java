package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述: 后台线程
 */
public abstract class BackgroundExecutor {
    /**
     * 初始化后台线程
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 1, 15L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()
    );

}

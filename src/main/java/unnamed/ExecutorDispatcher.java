/*
 * Adapts several owners to java.util.concurrent.Executor. The constructor fixes an owner object
 * and a type code, and execute hands each runnable to that owner's scheduling call, chosen by the
 * code. Each branch except case 2 casts obj, so obj must be of the class its code expects.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.HandlerWrapper;

import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.AbstractIdleService;

import java.util.concurrent.Executor;

import org.jivesoftware.smack.util.Async;

public final class ExecutorDispatcher implements Executor {
    /**
     * Values outside 0 to 4 fall to the SimpleBasePlayer branch.
     */
    public final int type;
    public final Object obj;

    public ExecutorDispatcher(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        // 0 and 1 go through static helpers, 2 on a new thread through Smack's Async.go, 3 through
        // runInBackground, 4 through post, and any other value through SimpleBasePlayer.m.
        switch (type) {
            case 0:
                AbstractExecutionThreadService.a((AbstractExecutionThreadService) obj, runnable);
                break;
            case 1:
                AbstractIdleService.a((AbstractIdleService) obj, runnable);
                break;
            case 2:
                Async.go(runnable);
                break;
            case 3:
                ((BackgroundThreadStateHandler) obj).runInBackground(runnable);
                break;
            case 4:
                ((HandlerWrapper) obj).post(runnable);
                break;
            default:
                // A mismatched obj fails with ClassCastException only here, when a task is
                // dispatched, not at construction.
                SimpleBasePlayer.m((SimpleBasePlayer) obj, runnable);
                break;
        }
    }
}

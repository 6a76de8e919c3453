/*
 * Abstract dispatchable task whose volatile isTaken flag is changed atomically through
 * STATE_UPDATER. Subclasses decide whether they can dispatch and carry out the dispatch.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class SingleUseTask extends BaseEventSource implements DisposableHandle {
	public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SingleUseTask.class, "isTaken");
	private volatile int isTaken = 0;

	public abstract boolean canDispatch();

	public abstract void dispatch();
}

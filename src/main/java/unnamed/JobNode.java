/*
 * Represents a handler node attached to a StateOwner job. It holds the owner in the public job
 * field, read through getJob. dispose detaches the node from that owner's shared state. isActive
 * always reports true, and getChildHandle always reports null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class JobNode extends BaseEventSource implements DisposableHandle, StateToken, Result {
	public StateOwner job;

	public JobParent getParent() {
		return this.getJob();
	}

	@Override
	public final boolean isActive() {
		return true;
	}

	@Override
	public final ChildHandle getChildHandle() {
		return null;
	}

	/**
	 * Loops until the owner's state is settled. A non-node state triggers detach only when it is a
	 * StateToken holding a child handle. A different node is left alone. When this node is the
	 * state, it is swapped for REMOVED.
	 */
	@Override
	public final void dispose() {
		StateOwner owner = this.getJob();

		while (true) {
			Object state = owner.getState();
			if (!(state instanceof JobNode)) {
				if (state instanceof StateToken && ((StateToken) state).getChildHandle() != null) {
					this.detach();
				}

				return;
			}

			if (state != this) {
				return;
			}

			// This node is the job's only state: swap it back to the empty state
			AtomicReferenceFieldUpdater updater = StateOwner.updater;
			AbstractBase removed = JobConstants.REMOVED;

			// The compare-and-set is retried while the state still equals this node. If another
			// thread changed it, the outer loop re-reads and re-classifies the new state.
			do {
				if (updater.compareAndSet(owner, state, removed)) {
					return;
				}
			} while (updater.get(owner) == state);
		}
	}

	public final StateOwner getJob() {
		StateOwner task = this.job;
		// An unset job is reported through ApiConfig.throwNotInitialized before anything is
		// returned.
		if (task == null) {
			ApiConfig.throwNotInitialized("job");
		}

		return task;
	}

	@Override
	public final String toString() {
		return this.getClass().getSimpleName() + "@" + StringUtils2.hexAddress(this) + "[job@" + StringUtils2.hexAddress(this.getJob()) + "]";
	}

	public abstract void onCancellation(Throwable cause);
}

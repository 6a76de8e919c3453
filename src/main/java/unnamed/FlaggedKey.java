/*
 * Abstract Holder base that keeps one enabled flag, fixed at construction.
 */
package unnamed;

public abstract class FlaggedKey implements Holder {

	public final boolean enabled;

	public FlaggedKey(boolean enabled) {
		this.enabled = enabled;
	}
}

/*
 * A Runnable that must also provide a name through getName.
 */
package unnamed;

public abstract class NamedTask implements Runnable {
    public abstract String getName();
}

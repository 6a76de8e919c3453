package unnamed;

/**
 * The context a coroutine is started in.
 */
public interface ParentContext extends CoroutineContext {
}

/*
 * One process-wide instance is built eagerly. Its constructor registers two message filters and
 * two callback filters, numbered 0 and 1. The lists remain mutable ArrayLists behind final
 * references.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The heytap push client's filters: one for command results and one for data messages, each way. */
public final class ProcessorRegistry {
    public static final ProcessorRegistry instance = new ProcessorRegistry();

    public final List<MessageFilter> messageFilters = new ArrayList<>();
    public final List<CallbackFilter> callbackFilters = new ArrayList<>();

    private ProcessorRegistry() {
        messageFilters.add(new MessageFilter(0));
        messageFilters.add(new MessageFilter(1));
        callbackFilters.add(new CallbackFilter(0));
        callbackFilters.add(new CallbackFilter(1));
    }
}

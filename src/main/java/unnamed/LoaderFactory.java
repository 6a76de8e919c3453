/*
 * Creates a MainDispatcher from a list; reports priority and error hint.
 */
package unnamed;

import java.util.List;

public interface LoaderFactory {
    MainDispatcher createDispatcher(List list);

    int getLoadPriority();

    String hintOnError();
}

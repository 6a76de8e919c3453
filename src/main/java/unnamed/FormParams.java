/*
 * Holds already encoded form names and values in matching order.
 */
package unnamed;

import java.util.List;

public final class FormParams extends RequestParams {

    public FormParams(List<String> encodedNames, List<String> encodedValues) {
        super(encodedNames, encodedValues);
    }
}

/*
 * A one-method function type: invoke takes any object and returns any object, so callers cast on
 * both sides.
 */
package unnamed;

/**
 * A one-argument function.
 */
public interface Result {

    Object invoke(Object value);
}

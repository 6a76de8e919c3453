/*
 * Callback taking no parameters and returning an Object; with one abstract method, a lambda fits
 * it.
 */
package unnamed;

/**
 * A function of no arguments.
 */
public interface NullaryFunction {

    Object invoke();
}

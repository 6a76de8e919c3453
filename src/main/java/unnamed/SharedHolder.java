/*
 * Holds one ResponseA, created at class initialization and shared by all callers.
 */
package unnamed;

public abstract class SharedHolder {

  public static final ResponseA instance = new ResponseA();
}

/*
 * Single-method contract for a path string; DividerConfigurator returns a fixed value.
 */
package unnamed;

public interface PathProvider {
    String getPath();
}

/*
 * Adds nothing to ParamsBuilder.
 */
package unnamed;

public final class FormBodyBuilder extends ParamsBuilder {
}

/*
 * Adds nothing to ParamsBuilder.
 */
package unnamed;

public final class FormParamsBuilder extends ParamsBuilder {
}

/*
 * Abstract JobNode subtype that declares no members of its own.
 */
package unnamed;

public abstract class AbstractResourceBase extends JobNode {}

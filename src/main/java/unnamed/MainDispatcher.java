package unnamed;

/** A dispatcher that runs work on the main thread, made by a LoaderFactory. */
public abstract class MainDispatcher {
}

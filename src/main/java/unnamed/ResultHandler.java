/*
 * Abstract callback whose subclasses decide how to handle a SettingsMessage.
 */
package unnamed;

public abstract class ResultHandler {
   public abstract void accept(SettingsMessage m);
}

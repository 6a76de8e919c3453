/*
 * Implementations supply the id string and answer one boolean support check.
 */
package unnamed;

/**
 * Reads the advertising id (OAID) a phone maker's system service offers.
 */
public interface IdProvider {

    String getOaid();

    boolean isVivoSupported();
}

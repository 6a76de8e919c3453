/*
 * Names the three parts of an address, each carrying its name with the first letter capitalized.
 */
package unnamed;

import java.util.Locale;

public enum JidPart
{
    localpart,
    domainpart,
    resourcepart
    ;

    /**
     * "localpart" becomes "Localpart"; Locale.US keeps the result the same on any device locale.
     */
    final String capitalizedName = name().substring(0, 1).toUpperCase(Locale.US) + name().substring(1);

    public String getCapitalizedName() {
        return capitalizedName;
    }
}

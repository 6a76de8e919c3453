/*
 * Final ExtensionBase subclass that only forwards its source, owner and value set to the
 * superclass.
 */
package unnamed;

import java.util.Set;

public final class SetBackedExtension extends ExtensionBase
{
    public SetBackedExtension(ExtensionSource listener, ExtensionOwner parent, Set values) throws ExtensionErrors.InitializationException
    {
        super(listener, parent, values);
    }
}

/*
 * Keeps only the enum class, taken from the array's component type, so an empty array still works.
 * readResolve rebuilds the list from that class's constants.
 */
package unnamed;

import java.io.Serializable;

/**
 * Written in place of an {@link EnumEntriesList}; reading it back rebuilds the list from the enum
 * class.
 */
public final class EnumEntriesProxy implements Serializable {
    private static final long serialVersionUID = 0L;
    private final Class<?> enumClass;

    public EnumEntriesProxy(Enum<?>[] entries) {
        this.enumClass = entries.getClass().getComponentType();
    }

    private Object readResolve() {
        return new EnumEntriesList((Enum<?>[]) enumClass.getEnumConstants());
    }
}

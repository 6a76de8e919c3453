/*
 * Holds the DomainParameters it maps onto and no other state.
 */
package unnamed;

/** Carries points onto the curve of holder. */
public final class PointMapper {
    public final DomainParameters holder;

    public PointMapper(DomainParameters holder) {
        this.holder = holder;
    }
}

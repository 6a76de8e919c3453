package unnamed;

/** Marker of the table types that NodeTable implements. */
public interface Collection2 {
}

package unnamed;

/** One match found in a search over an input. */
public interface MatchStep {
}

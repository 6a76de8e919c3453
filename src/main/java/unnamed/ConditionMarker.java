package unnamed;

/** Outcome of a condition check; a shared instance marks a failed check. */
public class ConditionMarker {
}

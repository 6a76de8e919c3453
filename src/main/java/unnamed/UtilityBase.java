package unnamed;

/** Base of a holder class that is never instantiated successfully. */
public class UtilityBase {
}

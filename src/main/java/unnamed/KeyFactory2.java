package unnamed;

/** Handed to a generator along with its recipient keys and kept as given. */
public class KeyFactory2 {
}

package unnamed;

/**
 * The head of a list of waiting nodes.
 */
public class Queue extends BaseEventSource {
}

/*
 * Holds one static, volatile IPushMessageHandler reference; volatile makes a value written on one
 * thread visible to readers on other threads.
 */
package unnamed;

/** Holds the heytap push client; null until one registers (never, with the stand-in service). */
public final class ClientFrame {
    public static volatile IPushMessageHandler pushService;

    private ClientFrame() {
    }
}

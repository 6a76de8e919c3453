/*
 * Maps message type words to five shared constants, ignoring case. parse returns the matching
 * constant or null. The kind field separates named instances (0, whose toString gives the word)
 * from instances built with no arguments (1, which use Object's toString).
 */
package unnamed;

public final class MessageType {
    public static final MessageType GET = new MessageType("get");
    public static final MessageType SET = new MessageType("set");
    public static final MessageType RESULT = new MessageType("result");
    public static final MessageType ERROR = new MessageType("error");
    public static final MessageType COMMAND = new MessageType("command");
    public final int kind;
    public String value;

    public MessageType(String str) {
        this.kind = 0;
        this.value = str;
    }

    /**
     * Null input or an unknown word returns null. "GET" and "Get" both return the shared GET, so
     * callers may compare with ==.
     */
    public static MessageType parse(String str) {
        if (str == null) {
            return null;
        }
        String lowerCase = str.toLowerCase();
        if ("get".equals(lowerCase)) {
            return GET;
        }
        if ("set".equals(lowerCase)) {
            return SET;
        }
        if ("error".equals(lowerCase)) {
            return ERROR;
        }
        if ("result".equals(lowerCase)) {
            return RESULT;
        }
        return "command".equals(lowerCase) ? COMMAND : null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return super.toString();
        }
    }

    /**
     * The value stays null here, so toString takes the default branch instead of returning null.
     */
    public MessageType() {
        this.kind = 1;
    }
}

/*
 * Data holder for a push command reply whose public fields are filled by whoever builds it;
 * getType returns the fixed number that marks this message kind.
 */
package unnamed;

import com.heytap.msp.push.mode.BaseMode;

/** A command result from the heytap push service (type 4105), as {@link DispatchRunnable2} reads it. */
public class CommandMessage extends BaseMode {
    public int command;
    public int requestId;
    public int code;
    public String content;
    public String appPackage;

    @Override
    public int getType() {
        return 4105;
    }

    @Override
    public String toString() {
        // requestId and appPackage are left out of the text form.
        return "CommandMessage{command=" + command + ", code=" + code + ", content=" + content + "}";
    }
}

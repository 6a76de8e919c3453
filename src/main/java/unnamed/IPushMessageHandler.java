/*
 * A plain mutable holder. Every field is null until something sets it, so readers must allow for
 * callbacks or a register id that was never given.
 */
package unnamed;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;

/** The heytap push client's state: the callbacks the app gave and the register id it got. */
public final class IPushMessageHandler {
    public ICallBackResultService callBackResultService;
    public ISetAppNotificationCallBackService setAppNotificationCallBackService;
    public IGetAppNotificationCallBackService getAppNotificationCallBackService;
    /**
     * Null until a register id has been stored.
     */
    public String registerId;
}

// Stand-in for the OPPO/heytap push SDK (a service of another company, not served by Maven Central).
package com.heytap.msp.push.callback;

public interface IGetAppNotificationCallBackService {
    void onGetAppNotificationSwitch(int code, int status);
}

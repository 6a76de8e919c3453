// Stand-in for the vivo push SDK (a service of another company, not served by Maven Central).
package com.vivo.push;

public interface IPushActionListener {
    /** @param state 0 on success */
    void onStateChanged(int state);
}

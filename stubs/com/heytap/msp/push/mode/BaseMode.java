// Stand-in for the OPPO/heytap push SDK (a service of another company, not served by Maven Central).
package com.heytap.msp.push.mode;

/** A message of the push service; getType() tells which kind. */
public abstract class BaseMode {
    public abstract int getType();
}

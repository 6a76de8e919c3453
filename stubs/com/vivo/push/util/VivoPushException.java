// Stand-in for the vivo push SDK (a service of another company, not served by Maven Central).
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}

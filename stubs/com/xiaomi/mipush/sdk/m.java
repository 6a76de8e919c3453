// Stand-in for the Xiaomi push SDK's exception holder (com.xiaomi.mipush.sdk.m; a service of another
// company, not served by Maven Central).
package com.xiaomi.mipush.sdk;

public class m {
    /** Thrown when a formatted check fails. */
    public static class a extends IllegalStateException {
        public a(String message) {
            super(message);
        }
    }
}

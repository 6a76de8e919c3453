// Stand-in for the Xiaomi push SDK's client record (com.xiaomi.push.service.a: one app's channel held by
// the push service; a service of another company, not served by Maven Central). It keeps what it is
// given and its binding state, and talks to no server.
package com.xiaomi.push.service;

import unnamed.SessionState;

public class a {
    /** Package name of the client app. */
    public String a;
    /** The client's user id, possibly with "@domain". */
    public String b;
    /** Channel id. */
    public String h;
    public SessionState m = SessionState.unbind;

    /** The id as it is written to the log. */
    public static String a(String id) {
        return id;
    }

    /** Drops the client: it is unbound. */
    public void b() {
        m = SessionState.unbind;
    }

    /** Moves the client to state; action, reason and the two texts are only what the service reports. */
    public void d(SessionState state, int action, int reason, String message, String extra) {
        m = state;
    }
}

/*
 * Runnable that ChatContext uses for the blocking steps on the shared static connection.
 */
package unnamed;

import android.util.Log;

/**
 * Runs a connection step off the UI thread. Type 0 connects and logs in, scheduling a retry when
 * either fails; type 1 (logout) stops retries and closes the connection.
 */
public final class ChatTask implements Runnable {
    public final ChatContext chatContext;
    public final int type;

    public ChatTask(ChatContext chatContext, int type) {
        this.chatContext = chatContext;
        this.type = type;
    }

    @Override
    public void run() {
        // With no connection neither step can run, so both types return at once.
        if (ChatContext.connection == null) {
            return;
        }
        if (type == 1) {
            // Cancelling the timer first drops any pending retry before the connection goes away.
            chatContext.timer.cancel();
            ChatContext.connection.disconnect();
            ChatContext.connection = null;
            return;
        }
        try {
            // Each step runs only when needed, so running again on a connected, logged-in
            // connection does nothing.
            if (!ChatContext.connection.isConnected()) {
                ChatContext.connection.connect();
            }
            if (!ChatContext.connection.isAuthenticated()) {
                ChatContext.connection.login();
            }
        } catch (Exception e) {
            Log.e("ChatTask", "login", e);
            // Any failure, in connect or login, schedules one retry.
            chatContext.scheduleReconnect();
        }
    }
}

/*
 * Owns the single static Smack XMPPTCPConnection, plus a singleton that carries the Android
 * context, the reconnect timer and per-message working fields. init builds the connection from the
 * current user and attaches the listener and handler. connect and login hand the blocking network
 * steps to ChatTask. A connection closed on error calls scheduleReconnect, which retries through
 * ReconnectTask2 after 10 s. sendMessage sends a chat stanza and then marks the stored row as
 * sent. The connection is static while the timer and context live on the instance, so ChatTask and
 * the handler reach both through the instance they are given.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tordafen.miao.model.User;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * The app's one XMPP connection. The account is the current user's: user_id is the JID's
 * localpart and im.password its password; im.hostname and im.port, when the API gives them, choose
 * the server, else {@link #host} and {@link #port}. The fields below the connection are the
 * working state of IncomingMessageHandler, reset for every message.
 */
public final class ChatContext {

    /** Server address, port and XMPP domain; system properties miao.xmpp.host/port/domain. */
    public static String host = System.getProperty("miao.xmpp.host", "127.0.0.1");
    /**
     * Integer.getInteger returns 5222 when the property is missing or is not a valid integer.
     */
    public static int port = Integer.getInteger("miao.xmpp.port", 5222);
    public static String domain = System.getProperty("miao.xmpp.domain", "localhost");

    /**
     * Shared by every caller and by ChatTask; it is null until init succeeds, and null again after
     * a type 1 ChatTask closes it.
     */
    public static XMPPTCPConnection connection;
    private static ChatContext instance;

    public Context context;
    /**
     * scheduleReconnect replaces this timer rather than reusing it, because a cancelled
     * java.util.Timer accepts no new tasks.
     */
    public Timer timer = new Timer();

    public String active;
    public String locked;
    public String stanzaId;
    public String toUid;
    public String fromUid;
    public String thread;
    public String body;
    public long timeline;
    public User currentUser;
    public StandardExtensionElement miaoExtension;
    public StandardExtensionElement mediaElement;
    public String mediaXml;
    public int state;
    public String fromRid;
    public String toRid;
    public String hid;
    public String flag;
    public String mediaType;
    public String action;
    public Map<String, Object> values;

    /**
     * Creates the instance lazily; synchronized, so two first callers cannot end up with two
     * instances.
     */
    public static synchronized ChatContext getInstance() {
        if (instance == null) {
            instance = new ChatContext();
        }
        return instance;
    }

    /**
     * True once init has stored a connection, whether or not that connection has connected.
     */
    public static boolean isInitialized() {
        return connection != null;
    }

    public static boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    public static boolean isAuthenticated() {
        return connection != null && connection.isAuthenticated();
    }

    /**
     * Only another name for isAuthenticated; there is no separate logged-in flag.
     */
    public static boolean isLoggedIn() {
        return isAuthenticated();
    }

    /**
     * Builds the connection for the current user and registers the incoming message handler;
     * nothing is sent yet. Does nothing without a logged-in user.
     */
    public synchronized void init(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held by this long-lived object.
        this.context = context.getApplicationContext();
        User user = User.currentUser();
        if (!user.logined()) {
            return;
        }
        // Without an im block the password is null and host and port take the static defaults; a
        // port of 0 or below also falls back, e.g. im.port 0 gives 5222 by default.
        String password = user.im == null ? null : user.im.password;
        String imHost = user.im == null || StringUtils2.isEmpty(user.im.hostname) ? host : user.im.hostname;
        int imPort = user.im == null || user.im.port <= 0 ? port : user.im.port;
        try {
            // The JID is always user_id at the shared domain; only the socket target comes from
            // imHost and imPort.
            XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                    .setUsernameAndPassword(user.user_id, password)
                    .setXmppDomain(domain)
                    .setHostAddressByNameOrIp(imHost)
                    .setPort(imPort)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .build();
            XMPPTCPConnection newConnection = new XMPPTCPConnection(config);
            // Only an error close schedules a retry; an ordinary disconnect does not reach this
            // callback.
            newConnection.addConnectionListener(new ConnectionListener() {
                @Override
                public void connectionClosedOnError(Exception e) {
                    scheduleReconnect();
                }
            });
            // The handler receives this instance, so incoming messages fill its working fields.
            ChatManager.getInstanceFor(newConnection).addIncomingListener(new IncomingMessageHandler(this));
            // Assigned last, so a failure while building leaves the field unchanged.
            connection = newConnection;
        } catch (Exception e) {
            // Errors are only logged; isInitialized then stays false, and the ChatTask that
            // connect starts returns at once.
            Log.e("ChatContext", "init", e);
        }
    }

    /** Connects and logs in on a background thread, building the connection first if needed. */
    public void connect(Context context) {
        if (!isInitialized()) {
            init(context);
        }
        // Each call starts a new thread; ChatTask skips connect and login when they are already
        // done.
        new Thread(new ChatTask(this, 0)).start();
    }

    /** Logs in as the current user, replacing a connection made for another account. */
    public void login(Context context) {
        User user = User.currentUser();
        // When the configured username differs from the current user_id, a type 1 ChatTask closes
        // the old connection on this thread and nulls it, so connect then builds one for the new
        // account.
        if (connection != null && connection.getConfiguration().getUsername() != null
                && !connection.getConfiguration().getUsername().toString().equals(user.user_id)) {
            new ChatTask(this, 1).run();
        }
        connect(context);
    }

    /** Retries connect and login in 10 s through ReconnectTask2, on a fresh timer. */
    public void scheduleReconnect() {
        // Cancelling drops any pending retry, so repeated error closes leave only one retry
        // scheduled.
        timer.cancel();
        timer = new Timer();
        // Schedules ReconnectTask2 with argument 1 once, 10000 ms from now.
        timer.schedule(new ReconnectTask2(this, 1), 10000);
    }

    /**
     * Sends a chat message to the user uid with the given thread and stanza id; each non-null
     * extension rides along. Nothing is sent without a connection; the caller has already stored
     * the message with the state it shows for that case. A sent message that was sending (state 1)
     * is stored and broadcast (action_msg_state_update) as sent, state 0; commands keep their state.
     */
    public void sendMessage(String uid, String body, String thread, String id, ExtensionElement miao, ExtensionElement media) {
        // Without login, nothing is sent and the stored row is left untouched.
        if (!isAuthenticated()) {
            return;
        }
        try {
            // e.g. uid 42 with domain localhost gives 42@localhost.
            EntityBareJid to = JidCreate.entityBareFrom(uid + "@" + domain);
            // The given id becomes the stanza id, and it is also the row id matched by the update
            // below.
            MessageBuilder builder = StanzaBuilder.buildMessage(id).ofType(Message.Type.chat).to(to).setBody(body).setThread(thread);
            if (miao != null) {
                builder.addExtension(miao);
            }
            if (media != null) {
                builder.addExtension(media);
            }
            ChatManager.getInstanceFor(connection).chatWith(to).send(builder.build());
            Map<String, Object> sent = new HashMap<>();
            sent.put("state", 0);
            // The broadcast goes out only when the update changed a row; rows already sent and
            // commands match no row, because of the state=1 condition.
            if (StringUtils2.getDatabase(context).update(sent, ApiConfig.messageTable(), "id=? AND state=1", new String[]{id}) > 0) {
                context.sendBroadcast(new Intent("action_msg_state_update").putExtra("id", id));
            }
        } catch (Exception e) {
            // Any failure, such as a bad JID or a send error, is only logged, and the stored state
            // stays 1.
            Log.e("ChatContext", "sendMessage", e);
        }
    }

    /**
     * Alias of sendMessage.
     */
    public void send(String uid, String body, String thread, String id, ExtensionElement miao, ExtensionElement media) {
        sendMessage(uid, body, thread, id, miao, media);
    }
}

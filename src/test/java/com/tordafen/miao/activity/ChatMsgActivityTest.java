/*
 * Runs the whole chat path under Robolectric against a local XMPP server, started once for the
 * class, together with StubSession for the API login. The app's account is registered with
 * password "pw" plus its user id and logged in through the ChatContext singleton. HomeActivity's
 * quick-chat list is watched while account 202 sends and receives over a plain Smack connection.
 * The single test then opens ChatMsgActivity from the row's click intent, sends a reply, closes
 * and reopens the chat, and finally feeds it a gift broadcast. Each step relies on the state the
 * step before it left.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserIM;
import com.tordafen.miao.model.WishPost;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import unnamed.ChatContext;
import unnamed.ChatTask;
import unnamed.JsonUtils;
import unnamed.StringUtils2;

/**
 * The chat screen against prosody (stubs/prosody/start.sh) and the API stand-in: a peer's message
 * shows in the quick-chat list, whose chat lists a typed reply, sends it to the peer and marks it
 * sent; reopened, the chat shows both.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgActivityTest {
    private static Process prosody;

    @BeforeClass
    public static void startProsody() throws Exception {
        // The free port goes straight into ChatContext.port, so the script's environment and every
        // connection, the app's and the peer's, use the same value.
        try (ServerSocket socket = new ServerSocket(0)) {
            ChatContext.port = socket.getLocalPort();
        }
        // A data directory of its own, wiped before start, so both accounts can be created again
        // on every run.
        File data = new File("target/prosody-chatui");
        new ProcessBuilder("rm", "-rf", data.getPath()).start().waitFor();
        ProcessBuilder builder = new ProcessBuilder("sh", "stubs/prosody/start.sh").inheritIO();
        builder.environment().put("MIAO_XMPP_PORT", String.valueOf(ChatContext.port));
        builder.environment().put("MIAO_XMPP_DATA", data.getAbsolutePath());
        prosody = builder.start();
        ChatContext.host = "127.0.0.1";
        ChatContext.domain = "localhost";
        // Tries a TCP connect up to 100 times, 100 ms apart, before registering. If none succeeds,
        // register fails on connect.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(ChatContext.host, ChatContext.port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        // Only the peer is registered here. The app's account is registered inside the test
        // because its id comes from the API login.
        register("202");
    }

    /** In-band registration of user with password "pw" + user, which the test server allows. */
    private static void register(String user) throws Exception {
        // A null user yields an unauthenticated connection. The password rule "pw" plus the id is
        // the same one connection uses to log in.
        XMPPTCPConnection connection = connection(null);
        AccountManager accounts = AccountManager.getInstance(connection);
        // Smack refuses account creation without TLS unless this is set, so it must precede
        // createAccount.
        accounts.sensitiveOperationOverInsecureConnection(true);
        accounts.createAccount(Localpart.from(user), "pw" + user);
        connection.disconnect();
    }

    @AfterClass
    public static void stopProsody() {
        prosody.destroy();
    }

    @Test
    public void aPeersMessageListsItsChatWhereATypedReplyIsSentAndBothComeBack() throws Exception {
        // Started first so the login below has an API to answer it; stopped at the end of the
        // test.
        StubSession api = new StubSession();
        User user = api.login("13800001701");
        // qc_enable and an IM password that follows the registration rule are set on the returned
        // user before the chat login below.
        user.qc_enable = 1;
        user.im = new UserIM();
        user.im.password = "pw" + user.user_id;
        // The XMPP account must exist before ChatContext logs in with that password.
        register(user.user_id);
        XMPPTCPConnection peer = connection("202");
        peer.login();
        // Capacity 4; the listener's add throws if the queue is full.
        BlockingQueue<Message> received = new ArrayBlockingQueue<>(4);
        // Registered before anything is sent, so the reply cannot reach the peer unobserved.
        ChatManager.getInstanceFor(peer).addIncomingListener((from, message, chat) -> received.add(message));

        // Called with the application context before the chat task and login; its return value is
        // not used.
        StringUtils2.getDatabase(RuntimeEnvironment.getApplication());
        // Runs synchronously before login, so the shared singleton starts from whatever state this
        // task leaves.
        new ChatTask(ChatContext.getInstance(), 1).run();
        ChatContext.getInstance().login(RuntimeEnvironment.getApplication());
        // Up to 50 polls 100 ms apart, about 5 seconds. The test continues even if login has not
        // finished, and fails later on the list.
        for (int i = 0; i < 50 && !ChatContext.isAuthenticated(); i++) {
            Thread.sleep(100);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The main looper is drained after the click so the posted work finishes before the peer's
        // first message is sent.
        home.findViewById(R.id.qc_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sent with stanza id m1 as a chat message to the bare JID of the app's account. It
        // carries the miao element in the same namespace the app sends, with fromrole and torole
        // reversed compared with the app's own send in ChatContextTest.
        peer.sendStanza(StanzaBuilder.buildMessage("m1").ofType(Message.Type.chat).setBody("hi")
                .to(JidCreate.entityBareFrom(user.user_id + "@" + ChatContext.domain))
                .addExtension(StandardExtensionElement.builder("miao", "jabber:client:shudongmiao")
                        .addAttribute("fromrole", "8").addAttribute("torole", "7").addAttribute("hid", "8").build())
                .build());

        // The list is read straight from the home's matchFragment. The wait ends once the incoming
        // message has produced exactly one row.
        RecyclerView sessions = home.matchFragment.sessionList;
        StubSession.waitUntil(() -> sessions.getChildCount() == 1);
        assertEquals("hi", ((TextView) sessions.getChildAt(0).findViewById(R.id.last_message)).getText().toString());
        // The unread badge counts the one message received while no chat was open.
        assertEquals("1", ((TextView) sessions.getChildAt(0).findViewById(R.id.unread)).getText().toString());
        // Clears earlier recorded intents so the next getNextStartedActivity returns the one
        // started by the row click.
        shadowOf(home).clearNextStartedActivities();
        ((View) sessions.getChildAt(0).findViewById(R.id.avatar).getParent()).performClick();
        // Writing the intent to a Parcel and reading it back from position 0 unparcels its extras
        // into new objects. The later checks on the list's row therefore prove the app updates the
        // list through its own path, not through a shared object.
        Parcel parcel = Parcel.obtain();
        shadowOf(home).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel); // the chat gets its own copy of the session, as on a device
        // The controller is kept so the chat can later be paused, stopped and destroyed in order.
        ActivityController<ChatMsgActivity> chat = Robolectric.buildActivity(ChatMsgActivity.class, intent).setup();
        ChatMsgActivity activity = chat.get();
        // Advancing the main looper 200 ms runs work delayed that long; after it, opening the chat
        // must have hidden the unread badge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, sessions.getChildAt(0).findViewById(R.id.unread).getVisibility());

        activity.inputEditText.setText("hello");
        // The looper is drained after the click so the send and the list update have run before
        // the checks.
        activity.findViewById(R.id.send_message_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getView is called on the adapter with no recycled view to render the newest row.
        // getCount() - 1 is the reply just sent.
        View row = activity.messageAdapter.getView(activity.messageAdapter.getCount() - 1, null, activity.messageList);
        assertEquals("hello", ((TextView) row.findViewById(R.id.rightChatMsg)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rightChatMsg).getVisibility());
        // A hidden chatSending view shows the reply is no longer marked as in progress.
        assertEquals(View.GONE, row.findViewById(R.id.chatSending).getVisibility());
        // Waits up to 10 seconds for the reply at the peer; null on timeout fails the next assert.
        Message message = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(message);
        assertEquals("hello", message.getBody());
        // The chat is taken through pause, stop and destroy and the looper is drained. The row
        // must then show the reply as its last message, with no badge.
        chat.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ((TextView) sessions.getChildAt(0).findViewById(R.id.last_message)).getText().toString());
        assertEquals(View.GONE, sessions.getChildAt(0).findViewById(R.id.unread).getVisibility());
        // Two more messages, without stanza ids, arrive while no chat is open.
        for (String body : new String[]{"a", "b"}) {
            peer.sendStanza(StanzaBuilder.buildMessage().ofType(Message.Type.chat).setBody(body)
                    .to(JidCreate.entityBareFrom(user.user_id + "@" + ChatContext.domain))
                    .addExtension(StandardExtensionElement.builder("miao", "jabber:client:shudongmiao")
                            .addAttribute("fromrole", "8").addAttribute("torole", "7").addAttribute("hid", "8").build())
                    .build());
        }
        // The wait keys on the last body rather than a row count, because the row already exists.
        StubSession.waitUntil(() -> "b".equals(((TextView) sessions.getChildAt(0).findViewById(R.id.last_message)).getText().toString()));
        // Both messages count as unread because the chat was closed.
        assertEquals("2", ((TextView) sessions.getChildAt(0).findViewById(R.id.unread)).getText().toString());

        // A new instance built from the same parcelled intent must load the history: the first
        // message, the reply and the two later ones make four rows, and opening it clears the
        // badge again.
        ChatMsgActivity reopened = Robolectric.buildActivity(ChatMsgActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, sessions.getChildAt(0).findViewById(R.id.unread).getVisibility());
        assertEquals(4, reopened.messageAdapter.getCount());
        row = reopened.messageAdapter.getView(0, null, reopened.messageList);
        // The oldest row shows the peer's first message in the left-hand view.
        assertEquals("hi", ((TextView) row.findViewById(R.id.leftChatMsg)).getText().toString());
        row = reopened.messageAdapter.getView(1, null, reopened.messageList);
        // The state stored for the row at index 1 survives the reload, so its sending marker stays
        // hidden.
        assertEquals(View.GONE, row.findViewById(R.id.chatSending).getVisibility());

        // A diamond given for a wish post comes back from the purchase screen; its topic and
        // content go into the media XML stored with the new message.
        Parcel wish = Parcel.obtain();
        // The values are written in exactly the order WishPost.CREATOR reads them back; moving any
        // value shifts every field after it. The fifth and sixth strings contain & and <.
        for (String text : new String[]{"p1", "8", "202", "", "Tom & Jerry", "a<b"}) {
            wish.writeString(text);
        }
        wish.writeInt(1);
        wish.writeInt(1);
        wish.writeInt(0);
        wish.writeString("1");
        wish.writeInt(0);
        wish.writeString("");
        // Rewinds the parcel so createFromParcel reads from the first value.
        wish.setDataPosition(0);
        // Restricted to the app's package. It carries the first stored message's rowid as a
        // string, taken from the raw Map rows, plus the gift body, type 0 and the wish post.
        reopened.sendBroadcast(new Intent("action_had_gave_diamond").setPackage(reopened.getPackageName())
                .putExtra("rowid", ((Map) reopened.messages.get(0)).get("rowid").toString())
                .putExtra("body", "gift").putExtra("type", 0).putExtra("data", WishPost.CREATOR.createFromParcel(wish)));
        // Draining the looper lets the receiver store the new message before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The gift adds one stored message, the fifth. Its media column must parse as XML, and the
        // topic and content tags must come back as the exact original text, which requires & and <
        // to have been escaped when that XML was built.
        assertEquals(5, reopened.messages.size());
        Document media = AppUtils.parseXmlString(((Map) reopened.messages.get(4)).get("media").toString());
        assertNotNull("the stored media is well-formed XML", media);
        assertEquals("Tom & Jerry", JsonUtils.getTagText(media.getDocumentElement(), "topic", 0));
        assertEquals("a<b", JsonUtils.getTagText(media.getDocumentElement(), "content", 0));
        // The peer and the API server are released only when every assert above has passed.
        peer.disconnect();
        api.stop();
    }

    private static XMPPTCPConnection connection(String user) throws Exception {
        // Every account here uses the password "pw" plus its id. A null user gives a connection
        // for registration only. The connection is returned connected but not logged in.
        XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(ChatContext.domain)
                .setHostAddressByNameOrIp(ChatContext.host)
                .setPort(ChatContext.port)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        if (user != null) {
            config.setUsernameAndPassword(user, "pw" + user);
        }
        XMPPTCPConnection connection = new XMPPTCPConnection(config.build());
        connection.connect();
        return connection;
    }
}

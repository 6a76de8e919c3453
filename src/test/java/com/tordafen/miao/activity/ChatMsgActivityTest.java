package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserIM;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.ChatContext;
import unnamed.StringUtils2;

/**
 * The chat screen against prosody (stubs/prosody/start.sh): a typed message is listed on the
 * outgoing side and reaches the peer's account.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgActivityTest {
    private static Process prosody;

    @BeforeClass
    public static void startProsody() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            ChatContext.port = socket.getLocalPort();
        }
        File data = new File("target/prosody-chatui");
        new ProcessBuilder("rm", "-rf", data.getPath()).start().waitFor();
        ProcessBuilder builder = new ProcessBuilder("sh", "stubs/prosody/start.sh").inheritIO();
        builder.environment().put("MIAO_XMPP_PORT", String.valueOf(ChatContext.port));
        builder.environment().put("MIAO_XMPP_DATA", data.getAbsolutePath());
        prosody = builder.start();
        ChatContext.host = "127.0.0.1";
        ChatContext.domain = "localhost";
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(ChatContext.host, ChatContext.port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        for (String user : new String[]{"201", "202"}) {
            XMPPTCPConnection connection = connection(null);
            AccountManager accounts = AccountManager.getInstance(connection);
            accounts.sensitiveOperationOverInsecureConnection(true);
            accounts.createAccount(Localpart.from(user), "pw" + user);
            connection.disconnect();
        }
    }

    @AfterClass
    public static void stopProsody() {
        prosody.destroy();
    }

    @Test
    public void aTypedMessageIsListedAndReachesThePeer() throws Exception {
        XMPPTCPConnection peer = connection("202");
        peer.login();
        BlockingQueue<Message> received = new ArrayBlockingQueue<>(4);
        ChatManager.getInstanceFor(peer).addIncomingListener((from, message, chat) -> received.add(message));

        User user = User.currentUser();
        user.user_id = "201";
        user.im = new UserIM();
        user.im.password = "pw201";
        StringUtils2.getDatabase(RuntimeEnvironment.getApplication());
        ChatContext.getInstance().login(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 50 && !ChatContext.isAuthenticated(); i++) {
            Thread.sleep(100);
        }

        ChatSession session = new ChatSession();
        session.uid = "202";
        session.rid = "8";
        session.my_rid = "7";
        session.hid = "1";
        session.nickname = "Peer";
        session.locked = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMsgActivity.class);
        intent.putExtra("data", session);
        ChatMsgActivity activity = Robolectric.buildActivity(ChatMsgActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        activity.inputEditText.setText("hello");
        activity.findViewById(R.id.send_message_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View row = activity.messageAdapter.getView(0, null, activity.messageList);
        assertEquals("hello", ((TextView) row.findViewById(R.id.rightChatMsg)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rightChatMsg).getVisibility());
        Message message = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(message);
        assertEquals("hello", message.getBody());
        peer.disconnect();
    }

    private static XMPPTCPConnection connection(String user) throws Exception {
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

/*
 * Starts a local XMPP server once for the class on a free port, registers accounts 101 and 102 on
 * it by in-band registration, and points ChatContext's static host, port and domain at it before
 * any test logs in. Each test logs the app in through the ChatContext singleton after filling in
 * the current user's id and IM password. A plain Smack connection acts as the second account and
 * collects what arrives. After every test a ChatTask with argument 1 runs on the same singleton,
 * and the peer is disconnected.
 */
package com.tordafen.miao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserIM;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.ChatContext;
import unnamed.ChatTask;
import unnamed.MiaoExtensionElement;

/**
 * The app's ChatContext against prosody started from stubs/prosody/start.sh on a free port: it
 * logs in as the current user and its send path reaches a second account.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatContextTest {
    private static Process prosody;
    /**
     * Set only by the test that needs a second account; otherwise it stays null, which is why
     * logout checks it before disconnecting.
     */
    private XMPPTCPConnection peer;

    @BeforeClass
    public static void startProsody() throws Exception {
        // Binding port 0 lets the operating system pick a free port. The socket is closed at once
        // so the server script can bind that port itself.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Kept under target. It is wiped before the server starts, so accounts from an earlier run
        // never exist and creating 101 and 102 does not fail as a duplicate.
        File data = new File("target/prosody-test");
        // inheritIO sends the script's output to the test's own console.
        ProcessBuilder builder = new ProcessBuilder("sh", "stubs/prosody/start.sh").inheritIO();
        builder.environment().put("MIAO_XMPP_PORT", String.valueOf(port));
        builder.environment().put("MIAO_XMPP_DATA", data.getAbsolutePath());
        // waitFor makes the delete finish before the server starts on that directory.
        new ProcessBuilder("rm", "-rf", data.getPath()).start().waitFor();
        prosody = builder.start();
        // These are static fields, so every ChatContext, the singleton included, connects here;
        // they must be set before the first login.
        ChatContext.host = "127.0.0.1";
        ChatContext.port = port;
        ChatContext.domain = "localhost";
        // Tries a TCP connect up to 100 times with 100 ms pauses, about 10 seconds. If none
        // succeeds the loop just ends, and the registration below then fails with the connection
        // error.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(ChatContext.host, port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        register("101", "pw101");
        register("102", "pw102");
    }

    @AfterClass
    public static void stopProsody() {
        prosody.destroy();
    }

    @After
    public void logout() throws Exception {
        // run() is called directly, so the task completes on the test thread before the peer is
        // disconnected. It runs after the wrong-password test too.
        new ChatTask(ChatContext.getInstance(), 1).run();
        if (peer != null) {
            peer.disconnect();
        }
    }

    @Test
    public void aSentMessageReachesTheOtherAccount() throws Exception {
        // The peer logs in and its listener is registered before the app sends, so the message
        // cannot arrive unobserved.
        peer = connection("102", "pw102");
        peer.login();
        // Capacity 4; add throws IllegalStateException if the listener ever finds it full.
        BlockingQueue<Message> received = new ArrayBlockingQueue<>(4);
        // The listener runs on a Smack thread; the queue hands each message over to the test
        // thread.
        ChatManager.getInstanceFor(peer).addIncomingListener((from, message, chat) -> received.add(message));

        ChatContext chat = loginAs("101", "pw101");
        assertTrue(ChatContext.isAuthenticated());
        // The extension's XML is given as a raw string. The peer reads it back below as a
        // StandardExtensionElement with the same element name and namespace.
        MiaoExtensionElement miao = new MiaoExtensionElement(0);
        miao.miaoText = "<miao xmlns='jabber:client:shudongmiao' fromrole='7' torole='8' hid='1'></miao>";
        chat.sendMessage("102", "hello", "thread-1", "msg-1", miao, null);

        // poll returns null after 10 seconds without a message, and assertNotNull turns that into
        // a failure.
        Message message = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(message);
        assertEquals("hello", message.getBody());
        assertEquals("thread-1", message.getThread());
        assertEquals("msg-1", message.getStanzaId());
        // A sender local part of 101 shows the message went out as the logged-in account.
        assertEquals("101", message.getFrom().getLocalpartOrNull().toString());
        // getExtension returns null when the element is absent, so a missing extension fails here
        // as a NullPointerException.
        StandardExtensionElement element = message.getExtension("miao", "jabber:client:shudongmiao");
        assertEquals("8", element.getAttributeValue("torole"));
    }

    @Test
    public void aWrongPasswordLeavesTheChatUnauthenticated() throws Exception {
        // When authentication never succeeds, loginAs spends its full wait of about 5 seconds.
        loginAs("101", "wrong");
        assertFalse(ChatContext.isAuthenticated());
    }

    /**
     * Writes the id and a fresh UserIM holding the password onto the shared current user, starts
     * login with the Robolectric application, then polls isAuthenticated every 100 ms up to 50
     * times. It returns the singleton whether or not login succeeded, so callers assert
     * isAuthenticated themselves.
     */
    private static ChatContext loginAs(String userId, String password) throws InterruptedException {
        User user = User.currentUser();
        user.user_id = userId;
        user.im = new UserIM();
        user.im.password = password;
        ChatContext chat = ChatContext.getInstance();
        chat.login(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 50 && !ChatContext.isAuthenticated(); i++) {
            Thread.sleep(100);
        }
        return chat;
    }

    private static XMPPTCPConnection connection(String user, String password) throws Exception {
        // Plain TCP to the same host, port and domain that ChatContext uses, with security
        // disabled so no TLS is negotiated. A null user leaves credentials unset, which is how
        // register connects. The connection is returned connected but not logged in.
        XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(ChatContext.domain)
                .setHostAddressByNameOrIp(ChatContext.host)
                .setPort(ChatContext.port)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        if (user != null) {
            config.setUsernameAndPassword(user, password);
        }
        XMPPTCPConnection connection = new XMPPTCPConnection(config.build());
        connection.connect();
        return connection;
    }

    /** In-band registration, which the test server allows. */
    private static void register(String user, String password) throws Exception {
        XMPPTCPConnection connection = connection(null, null);
        AccountManager accounts = AccountManager.getInstance(connection);
        // Smack refuses account creation over a connection without TLS unless this is set, so it
        // must come before createAccount.
        accounts.sensitiveOperationOverInsecureConnection(true);
        // Creating an account that already exists fails; the data wipe in startProsody keeps both
        // names free.
        accounts.createAccount(Localpart.from(user), password);
        connection.disconnect();
    }
}

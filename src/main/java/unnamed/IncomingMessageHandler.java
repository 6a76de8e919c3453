/*
 * Handles each incoming XMPP chat message for the logged-in user. It copies sender, recipient,
 * body, thread and the custom "miao", "retract" and "media" extensions into the shared
 * ChatContext. For messages carrying "miao", it then either marks a retracted message or inserts
 * the new message and saves its session in the local database, and announces the result by
 * broadcast. Messages with a "media" element but no "miao" extension take a separate path for
 * "qcmatch" data: that data is stored in the quick-chat table or triggers a POST to the
 * "qchat_clock_voices" API. Later steps read context fields that earlier steps wrote, so their
 * order matters.
 */
package unnamed;

import android.content.Intent;

import com.tordafen.miao.R;
import com.tordafen.miao.model.ChatMsg;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.jxmpp.jid.EntityBareJid;
import org.w3c.dom.Element;

public final class IncomingMessageHandler implements IncomingChatMessageListener {

    /**
     * Scratch state for one message at a time. Every call overwrites its fields, and the database
     * helpers and broadcasts use its context.
     */
    public final ChatContext chatContext;

    public IncomingMessageHandler(ChatContext chatContext) {
        super();
        this.chatContext = chatContext;
    }

    @Override
    public final void newIncomingMessage(EntityBareJid entityBareJid, Message message, final Chat chat) {
        // Filled in only on the quick-chat path, where it becomes the row inserted into the
        // quick-chat table.
        Map<String, Object> map = null;
        if (message != null) {

            /*-- 清洗变量 */

            chatContext.active = "0";
            chatContext.locked = "0";

            // Only chat-type messages are processed; for any other type nothing is stored or sent.
            if (message.getType() == Message.Type.chat) {
                chatContext.stanzaId = message.getStanzaId();
                chatContext.toUid = message.getTo().getLocalpartOrNull().toString();
                chatContext.fromUid = message.getFrom().getLocalpartOrNull().toString();

                // A message from uid "1" marks the session active, whatever the extensions say.
                if (chatContext.fromUid.equals("1")) {
                    chatContext.active = "1";
                }

                chatContext.thread = message.getThread() == null ? "" : message.getThread();
                chatContext.body = message.getBody();
                // Arrival time in milliseconds is the default timeline; a delay stamp replaces it
                // below.
                chatContext.timeline = System.currentTimeMillis();
                chatContext.currentUser = User.currentUser();

                // Without a logged-in user the call stops here, after the fields above have
                // already been overwritten.
                if (chatContext.currentUser == null) {
                    return;
                }
                if (!chatContext.currentUser.logined()) {
                    return;
                }

                // Only messages addressed to the current user that carry a delayed-delivery
                // element get their stored timestamp.
                if (chatContext.toUid.equals(chatContext.currentUser.user_id) && message.hasExtension("delay", "urn:xmpp:delay")) {
                    DelayInformation delayInformation = (DelayInformation) message.getExtensionElement("delay", "urn:xmpp:delay");
                    if (delayInformation.getStamp() != null) {
                        String element = delayInformation.getStamp().toString();
                        // The Date's toString text is parsed back with this English-locale pattern
                        // to get epoch milliseconds.
                        DateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                        Long stamp;
                        try {
                            stamp = format.parse(element).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                            stamp = null;
                        }
                        // A parse failure yields a timeline of 0, not the arrival time set
                        // earlier.
                        chatContext.timeline = (stamp == null ? 0 : stamp);
                    }
                }

                // Extension fields are cleared first so values from the previous message do not
                // carry into this one.
                chatContext.miaoExtension = null;
                if (message.hasExtension("miao", "jabber:client:shudongmiao")) {
                    chatContext.miaoExtension = (StandardExtensionElement) message.getExtensionElement("miao", "jabber:client:shudongmiao");
                }
                // Id of the message being withdrawn; an empty string means this message is not a
                // retraction.
                String retracted = "";
                if (message.hasExtension("retract", "jabber:client:shudongmiao")) {
                    retracted = ((StandardExtensionElement) message.getExtensionElement("retract", "jabber:client:shudongmiao")).getAttributeValue("id");
                }
                chatContext.mediaXml = "";
                chatContext.mediaElement = null;
                if (message.hasExtension("media", "jabber:client:shudongmiao")) {
                    chatContext.mediaElement = (StandardExtensionElement) message.getExtensionElement("media", "jabber:client:shudongmiao");
                    chatContext.mediaXml = chatContext.mediaElement.toXML("media").toString();
                }

                // Defaults for every message: state 0, and empty role, hid, flag, media type and
                // action strings.
                chatContext.state = 0;
                chatContext.fromRid = "";
                chatContext.toRid = "";
                chatContext.hid = "";
                chatContext.flag = "";
                chatContext.mediaType = "";
                chatContext.action = "";

                // Main path: only messages with the "miao" extension carry the role ids needed to
                // store them.
                if (chatContext.miaoExtension != null) {

                    chatContext.fromRid = chatContext.miaoExtension.getAttributeValue("fromrole");
                    chatContext.toRid = chatContext.miaoExtension.getAttributeValue("torole");
                    chatContext.hid = chatContext.miaoExtension.getAttributeValue("hid");
                    chatContext.flag = chatContext.miaoExtension.getAttributeValue("flag");

                    // A flag of "2" or an hid of "8" also marks the session active.
                    if (!StringUtils2.isEmpty(chatContext.flag)) {
                        if (chatContext.flag.equals("2")) chatContext.active = "1";
                    }
                    if (!StringUtils2.isEmpty(chatContext.hid)) {
                        if (chatContext.hid.equals("8")) chatContext.active = "1";
                    }
                    if (chatContext.mediaElement != null) {
                        chatContext.mediaType = chatContext.mediaElement.getAttributeValue("type");
                        chatContext.action = chatContext.mediaElement.getAttributeValue("action");

                        if (!StringUtils2.isEmpty(chatContext.mediaType)) {

                            // A command first resets state to 0 on every stored message between
                            // the two roles, in both directions, and only then decides its own
                            // state.
                            if (chatContext.mediaType.equals("command")) {
                                chatContext.values = new HashMap<>();
                                chatContext.values.put("state", 0);
                                StringUtils2.getDatabase(chatContext.context).update(
                                        chatContext.values, ApiConfig.messageTable(),
                                        "(from_rid=? and to_rid=?) or (from_rid=? and to_rid=?)",
                                        new String[]{chatContext.fromRid, chatContext.toRid, chatContext.toRid, chatContext.fromRid}
                                );

                                // Any non-empty action other than "open" or "void" locks the
                                // conversation, setting state 10 and locked "1". For example,
                                // action "request" locks it and also swaps the body for the
                                // request notice.
                                if (!StringUtils2.isEmpty(chatContext.action) && !chatContext.action.equals("open") && !chatContext.action.equals("void")) {
                                    chatContext.state = 10;
                                    chatContext.locked = "1";
                                }

                                if (!StringUtils2.isEmpty(chatContext.action) && chatContext.action.equals("request")) {
                                    chatContext.body = chatContext.context.getString(R.string.service_request_info);
                                }
                            } else if (chatContext.mediaType.equals("diamond")) {
                                // Both attributes are parsed as doubles and truncated, so "3.0"
                                // gives 3. The body is rewritten only when reason indexes
                                // REASON_STRING_IDS; otherwise the received body is kept.
                                int reason = (int) Double.parseDouble(chatContext.mediaElement.getAttributeValue("reason"));
                                int number = (int) Double.parseDouble(chatContext.mediaElement.getAttributeValue("number"));
                                if (reason >= 0 && reason < AppConstants.REASON_STRING_IDS.length) {
                                    chatContext.body = String.format(chatContext.context.getString(R.string.diamond_title_info), chatContext.context.getString(AppConstants.REASON_STRING_IDS[reason]), number);
                                }
                            } else if (chatContext.mediaType.equals("referer")) {
                                int flag = 0;
                                if (!StringUtils2.isEmpty(chatContext.flag)) {
                                    flag = (int) Double.parseDouble(chatContext.flag);
                                }
                                // For a referer, a flag of 2 or 8 gives state 10. For example,
                                // flag "8.0" parses to 8 and qualifies.
                                if (flag == 2 || flag == 8) {
                                    chatContext.state = 10;
                                }
                            }
                        }
                    }

                    // Quick-chat match data and the fixed match-notice body are not stored as chat
                    // messages; everything else continues.
                    if ((StringUtils2.isEmpty(chatContext.mediaType) || !chatContext.mediaType.equals("qcmatch")) && (StringUtils2.isEmpty(chatContext.body) || !chatContext.body.equals("[闪聊]你有一个新的匹配！"))) {
                        ChatMsg chatMsg = new ChatMsg();
                        // Both objects exist on every path, so the final broadcast has a ChatMsg;
                        // for a retraction that ChatMsg stays empty.
                        ChatSession chatSession = new ChatSession();
                        Intent intent;
                        // For a retraction, the target message row gets flag 5. The session
                        // between the two roles, in either direction, shows the revoke text with
                        // last_flag 5, and a session-change broadcast follows. No new message row
                        // is inserted.
                        if (!StringUtils2.isEmpty(retracted)) {
                            chatContext.values = new HashMap<>();
                            chatContext.values.put("flag", 5);
                            StringUtils2.getDatabase(chatContext.context).update(chatContext.values, ApiConfig.messageTable(), "id=?", new String[]{retracted});

                            chatContext.values = new HashMap<>();
                            chatContext.values.put("last_text", chatContext.context.getString(R.string.revoke_message_info));
                            chatContext.values.put("last_flag", 5);
                            StringUtils2.getDatabase(chatContext.context).update(chatContext.values, ApiConfig.sessionTable(), "(rid=? and my_rid=?) or (rid=? and my_rid=?)", new String[]{chatContext.fromRid, chatContext.toRid, chatContext.toRid, chatContext.fromRid});

                            intent = new Intent();
                            intent.setAction("action_add_session");
                            chatContext.context.sendBroadcast(intent);
                        } else {
                            chatMsg = new ChatMsg();
                            // Each value goes both into the database row and into the ChatMsg sent
                            // in the broadcast, so the two match.
                            chatContext.values = new HashMap<>();
                            chatContext.values.put("from_uid", chatContext.fromUid);
                            chatMsg.from_uid = chatContext.fromUid;
                            chatContext.values.put("to_uid", chatContext.toUid);
                            chatMsg.to_uid = chatContext.toUid;
                            chatContext.values.put("from_rid", chatContext.fromRid);
                            chatMsg.from_rid = chatContext.fromRid;
                            chatContext.values.put("to_rid", chatContext.toRid);
                            chatMsg.to_rid = chatContext.toRid;
                            chatContext.values.put("id", chatContext.stanzaId);
                            chatMsg.id = chatContext.stanzaId;
                            chatContext.values.put("timeline", chatContext.timeline);
                            chatMsg.timelime = chatContext.timeline;
                            chatContext.values.put("body", chatContext.body);
                            chatMsg.body = chatContext.body;
                            chatContext.values.put("thread", chatContext.thread);
                            chatMsg.thread = chatContext.thread;
                            chatContext.values.put("state", chatContext.state);
                            chatMsg.state = chatContext.state;
                            // hid, flag and media are added only when non-empty, so absent
                            // attributes leave those columns out of the insert.
                            if (!StringUtils2.isEmpty(chatContext.hid)) {
                                chatContext.values.put("hid", chatContext.hid);
                                chatMsg.hid = chatContext.hid;
                            }

                            if (!StringUtils2.isEmpty(chatContext.flag)) {
                                chatContext.values.put("flag", chatContext.flag);
                                // The row keeps the raw flag text, while the ChatMsg gets it as a
                                // truncated int; for example, "2.0" becomes 2.
                                chatMsg.flag = (int) Double.parseDouble(chatContext.flag);
                            }
                            if (!StringUtils2.isEmpty(chatContext.mediaXml)) {
                                chatContext.values.put("media", chatContext.mediaXml);
                                chatMsg.media = chatContext.mediaXml;
                            }
                            StringUtils2.getDatabase(chatContext.context).insert(chatContext.values, ApiConfig.messageTable());

                            // The session is seen from the recipient's side: the sender's role is
                            // rid and the receiving role is my_rid.
                            chatSession.rid = chatContext.fromRid;
                            chatSession.my_rid = chatContext.toRid;
                            chatSession.uid = chatContext.fromUid;
                            chatSession.hid = chatContext.hid;
                            // A void action whose body equals the void-request text gets a
                            // last_text built with JsonUtils.concat from "[", the body and "]".
                            if (!StringUtils2.isEmpty(chatContext.action) && chatContext.action.equals("void") && chatContext.body.equals(chatContext.context.getString(R.string.void_request_info))) {
                                chatSession.last_text = JsonUtils.concat(new StringBuilder("["), chatContext.body, "]");
                            } else {
                                chatSession.last_text = chatContext.body;
                            }

                            // Stored as the decimal string of the millisecond timeline.
                            chatSession.last_time = chatContext.timeline + "";
                            chatSession.active = chatContext.active;
                            int flag = 0;
                            if (!StringUtils2.isEmpty(chatContext.flag)) {
                                flag = (int) Double.parseDouble(chatContext.flag);
                            }
                            // Flag 2 or 8 forces a locked session and keeps the flag as last_flag.
                            // Any other flag stores last_flag "0" and the lock decided in the
                            // command branch. For example, flag "8" gives last_flag "8" and locked
                            // "1".
                            if (flag == 2 || flag == 8) {
                                chatSession.last_flag = chatContext.flag;
                                chatSession.locked = "1";
                            } else {
                                chatSession.last_flag = "0";
                                chatSession.locked = chatContext.locked;
                            }

                            // The session is saved with the "receive" mode, and then listeners are
                            // told that sessions changed.
                            RequestBuilder.create().saveSession(chatContext.context, chatSession, "receive");
                            chatContext.context.sendBroadcast(new Intent("action_add_session"));
                        }
                        // The message broadcast goes out for both retractions and new messages.
                        // Action and the retracted id are attached only when present.
                        intent = new Intent();
                        intent.setAction("action_reciver_message");
                        intent.putExtra("data", chatMsg);
                        intent.putExtra("hid", chatContext.hid);
                        intent.putExtra("locked", chatContext.locked);

                        if (!StringUtils2.isEmpty(chatContext.action)) {
                            intent.putExtra("action", chatContext.action);
                        }
                        if (!StringUtils2.isEmpty(retracted)) {
                            intent.putExtra("id", retracted);
                        }
                        chatContext.context.sendBroadcast(intent);
                    }
                } else if (chatContext.mediaElement != null) {
                    chatContext.mediaType = chatContext.mediaElement.getAttributeValue("type");
                    // A missing sub attribute leaves sub at 0, which matches neither case below.
                    int sub = 0;
                    if (chatContext.mediaElement.getAttributeValue("sub") != null) {
                        sub = (int) Double.parseDouble(chatContext.mediaElement.getAttributeValue("sub"));
                    }
                    if (chatContext.mediaType.equals("qcmatch") && !StringUtils2.isEmpty(chatContext.mediaXml)) {
                        // Subtypes 1 to 3 store the raw media XML with its timeline in the
                        // quick-chat table and notify listeners.
                        if (sub > 0 && sub < 4) {

                            map = new HashMap<>();
                            map.put("media", chatContext.mediaXml);
                            map.put("timeline", chatContext.timeline);

                            StringUtils2.getDatabase(chatContext.context).insert(map, ApiConfig.qchatTable());

                            Intent intent = new Intent();
                            intent.setAction("action_qchat_match");
                            chatContext.context.sendBroadcast(intent);
                        } else if (sub == 4 && !StringUtils2.isEmpty(chatContext.mediaXml)) {
                            Element rootElement = AppUtils.parseXmlString(chatContext.mediaXml).getDocumentElement();
                            String clockids = "";
                            String lasttimes = "0";
                            if (rootElement.getElementsByTagName("clockids") != null && rootElement.getElementsByTagName("clockids").getLength() > 0) {
                                clockids = JsonUtils.getTagText(rootElement, "clockids", 0);
                            }
                            if (rootElement.getElementsByTagName("lasttime") != null && rootElement.getElementsByTagName("lasttime").getLength() > 0) {
                                lasttimes = JsonUtils.getTagText(rootElement, "lasttime", 0);
                            }
                            if (!StringUtils2.isEmpty(clockids)) {
                                ParamsBuilder params = new ParamsBuilder();
                                // The form body carries the current user's id and token together
                                // with the clock ids and last time.
                                params.put("user_id", User.currentUser().user_id);
                                params.put("access_token", User.currentUser().access_token);
                                params.put("clockids", clockids);
                                params.put("lasttime", lasttimes);
                                FormParams body = params.build();
                                RequestBuilder requestBuilder = new RequestBuilder(4);
                                requestBuilder.method("POST", body);
                                requestBuilder.url(ApiConfig.apiUrl("qchat_clock_voices"));
                                HttpRequest request = requestBuilder.build();
                                AsyncHttpClient asyncHttpClient = OKHttpClientFactory.getAsyncHttpClient();
                                // The POST runs asynchronously, and its response goes to a
                                // MultiRoleCallback created with this handler.
                                new AsyncCall(asyncHttpClient, request)
                                        .enqueue(
                                                new OKhttpCallback<>(new MultiRoleCallback(this, 2))
                                        );
                            }
                        }
                    }
                }
            }
        }
    }
}

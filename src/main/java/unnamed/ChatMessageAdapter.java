/*
 * Renders each chat message as a list row. It picks the sent or received layout from the message's
 * rid and uid fields, then picks a case from the XML "media" payload's type attribute (referer,
 * diamond, image, audio, command) together with numeric flag, sub and state values. getView reads
 * the message list and session from the owning activity and stores the row's map in
 * chatActivity.currentMessage. It then resets the recycled holder's views to a baseline and
 * reveals and wires only what the case needs. onClick serves button clicks: closing a popup,
 * retracting a message, or opening the purchase screen.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.model.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Acts as its own View.OnClickListener, so any view given this adapter as its listener is handled
 * by onClick's switch on view id. The fields spanBuilder, messageXml, messageType, messageAction,
 * iconDrawable, clickListener and longClickListener are scratch state rewritten during getView
 * calls. They describe only the most recently bound row, so nothing should read them expecting a
 * particular row.
 */
public final class ChatMessageAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * End margin in dp, converted with dip2px. It is applied to buttonLayout only in the received
     * picked-referer case for activity positions 3 and 4.
     */
    public final int buttonMarginEnd;
    /**
     * Source of row data: messages, chatSession, currentMessage, position, strings, drawables and
     * the message sender all come from this activity.
     */
    public final ChatMsgActivity chatActivity;
    /**
     * Used wherever a Context is needed: inflation, dp-to-pixel conversion, colors, resources,
     * database access, broadcasts and starting activities. The constructor takes it separately
     * from chatActivity, though both have the same type.
     */
    public final ChatMsgActivity context;
    /**
     * Built once from context in the constructor and reused for every row inflation.
     */
    public final LayoutInflater inflater;
    /**
     * Upper bound for voice-bubble widths in both audio cases of getView.
     */
    public final int halfScreenWidth;
    /**
     * Width given to authorView in the received picked-referer card for positions 3 and 4.
     * Example: on a 1080 px wide screen at density 3, 146 dp is 438 px, so this is 642 px.
     */
    public final int textMaxWidth;

    /**
     * Reassigned for each row that needs one. Each view keeps its own reference to the listener it
     * was given, so overwriting this field does not detach listeners from earlier rows.
     */
    public MessageLongClickListener longClickListener;
    public ChatMenuClickListener clickListener;

    /**
     * Type and action attributes of the most recently parsed media root element. DOM getAttribute
     * yields an empty string for an absent attribute, so an untyped payload matches none of the
     * type cases and its row keeps the baseline layout.
     */
    public String messageType = "";
    public String messageAction = "";

    /**
     * Layout params of the last sized image view. The sent local-upload path also hands them to
     * the progress overlay, so the overlay covers the same area as the thumbnail.
     */
    public ViewGroup.LayoutParams imageLayoutParams;
    public SpannableBuilder spanBuilder;
    /**
     * Root element of the current row's media XML, read by the type branches for both attributes
     * and child tags.
     */
    public Element messageXml;
    /**
     * Both popups are null-checked and dismissed only when showing, so onClick works whether or
     * not either one was ever created.
     */
    public PopupWindow sessionPopup;
    public PopupWindow actionPopup;
    public TextView sessionTextOne;
    public TextView sessionTextTwo;
    public TextView sessionTextThree;
    public TextView menuItemOne;
    public TextView menuItemTwo;
    public TextView menuItemThree;
    /**
     * Refetched with getDrawable and given 24 x 24 dp bounds before each use. setCompoundDrawables
     * draws with the bounds already set on the drawable, so skipping setBounds would leave the
     * icon with empty bounds.
     */
    public Drawable iconDrawable;

    /**
     * Read by onClick as the "rowid" and "pid" extras of the purchase intent. getView declares
     * locals with these names, which shadow the fields and leave them unchanged.
     */
    public String rowId;
    public String pid;

    /**
     * Holds the message one position above the row being bound. getView compares its thread and
     * timeline with the current message to decide whether a date header is shown.
     */
    public Map previousItem = new HashMap();
    public String cachedText = "";
    public int selectedIndex = -1;

    /**
     * Precomputes sizes from MiaoApplication.screenWidth, so that value must be set before the
     * adapter is created. Later changes to it are not seen by halfScreenWidth or textMaxWidth.
     * Example: a 1080 px screen gives halfScreenWidth 540.
     */
    public ChatMessageAdapter(ChatMsgActivity activity, ChatMsgActivity context) {
        this.chatActivity = activity;
        buttonMarginEnd = 106;
        this.context = context;
        inflater = LayoutInflater.from(context);
        final int screenWidth = MiaoApplication.screenWidth;
        halfScreenWidth = screenWidth / 2;
        textMaxWidth = screenWidth - DensityUtils.dip2px(context, 146);
    }

    @Override
    public int getCount() {
        // Counting rules: a null list gives 1 when the session uid is "1" and 0 otherwise, and uid
        // "1" with an empty list gives 1. Any other list gives its size; for example, uid "1" with
        // 3 messages gives 3, and the intro header shares row 0 with the first message. So the
        // session with uid "1" always has at least one row, which lets its intro header show even
        // with no messages.
        final ArrayList messages = chatActivity.messages;
        boolean isSystemSession = chatActivity.chatSession.uid.equals("1");
        return messages == null ? (isSystemSession ? 1 : 0) : (isSystemSession && messages.size() == 0 ? messages.size() + 1 : messages.size());
    }

    /**
     * Rows are resolved inside getView directly from chatActivity.messages by position, so no item
     * object is exposed here.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * The id is the position itself, so an id names a slot, not a message, and changes when
     * messages are inserted above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row, and the order of steps matters. First the holder is fetched or created and
     * every optional view is reset. Then the preview size and the system intro header are applied,
     * and only after that does the message case reveal its views. The case is chosen by direction
     * first, then by flag 5, then by whether the media field is empty, then by the media type
     * attribute. Referer, diamond and command cases also branch on flag, sub or state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows carry their ItemViewHolder3 in the view tag, so child-view lookups happen
        // only once, at inflation.
        View view = convertView;
        ItemViewHolder3 itemViewHolder;
        if (view == null) {
            // attachToRoot is false because the list attaches the returned view itself. The parent
            // is passed only so the layout's root params resolve against it.
            view = inflater.inflate(2131427468, parent, false);
            itemViewHolder = new ItemViewHolder3(this, view);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder3) view.getTag();
        }

        final TextView dateView = itemViewHolder.dateView;
        final View textLayout = itemViewHolder.container;
        final ImageView playIcon = itemViewHolder.playIcon;
        final View playLayout = itemViewHolder.selectionView;
        final TextView timeView = itemViewHolder.timeView;

        // Baseline for every bind: a recycled view still shows whatever the previous message set,
        // so every optional part is hidden here. Each case below then turns on only its own parts.
        // mediaLayout, durationView and typeView start visible because most cases build on them.
        dateView.setVisibility(View.GONE);
        timeView.setVisibility(View.GONE);
        itemViewHolder.statusView.setVisibility(View.GONE);
        itemViewHolder.loadingIndicator.setVisibility(View.GONE);
        itemViewHolder.buttonLayout.setVisibility(View.GONE);
        itemViewHolder.mediaLayout.setVisibility(View.VISIBLE);
        itemViewHolder.sizeView.setVisibility(View.GONE);
        itemViewHolder.durationView.setVisibility(View.VISIBLE);
        itemViewHolder.durationView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Later cases move buttonLayout's top margin to 2, 4, 8 or 16 dp. It is put back to 4 dp
        // on each bind before they run.
        ConstraintLayout.LayoutParams durationParams = (ConstraintLayout.LayoutParams) itemViewHolder.buttonLayout.getLayoutParams();
        durationParams.topMargin = DensityUtils.dip2px(context, 4);
        itemViewHolder.buttonLayout.setLayoutParams(durationParams);
        itemViewHolder.nameView.setVisibility(View.GONE);
        itemViewHolder.avatarImage.setVisibility(View.GONE);
        itemViewHolder.messageView.setVisibility(View.GONE);
        itemViewHolder.thumbnailImage.setVisibility(View.GONE);
        itemViewHolder.progressBar.setVisibility(View.GONE);
        playLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        itemViewHolder.labelView.setVisibility(View.GONE);
        itemViewHolder.sendingIndicator.setVisibility(View.GONE);
        itemViewHolder.subjectView.setVisibility(View.GONE);
        itemViewHolder.photoImage.setVisibility(View.GONE);
        itemViewHolder.authorView.setVisibility(View.GONE);
        itemViewHolder.stateLayout.setVisibility(View.GONE);
        itemViewHolder.iconImage.setVisibility(View.GONE);
        itemViewHolder.replyLayout.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        itemViewHolder.typeView.setVisibility(View.VISIBLE);
        // Cleared on every bind because only the received two-line text case and the
        // picked-referer case set it. Without this, a recycled row would keep a listener from an
        // earlier message.
        itemViewHolder.authorView.setOnClickListener(null);

        ViewGroup.LayoutParams previewImageParams = itemViewHolder.previewImage.getLayoutParams();
        // Preview size depends on the session's hid. "4" or "9" gives a 62 x 22 dp strip and
        // anything else a 40 x 40 dp square; at density 3 that is 186 x 66 px versus 120 x 120 px.
        if (chatActivity.chatSession.hid.equals("4") || chatActivity.chatSession.hid.equals("9")) {
            previewImageParams.width = DensityUtils.dip2px(context, 62);
            previewImageParams.height = DensityUtils.dip2px(context, 22);
        } else {
            previewImageParams.width = DensityUtils.dip2px(context, 40);
            previewImageParams.height = DensityUtils.dip2px(context, 40);
        }
        itemViewHolder.previewImage.setLayoutParams(previewImageParams);

        // Intro header shown above the first item of the system session
        if (chatActivity.chatSession.uid != null && chatActivity.chatSession.uid.equals("1") && position == 0 && !chatActivity.chatSession.hid.equals("8")) {
            // Skipped when hid is "8". The text has three lines: the welcome string picked from
            // AppConstants.holeWelcomeTexts by chatActivity.position, then two fixed strings. So
            // chatActivity.position must be a valid index into that array.
            itemViewHolder.timeView.setVisibility(View.VISIBLE);
            spanBuilder = new SpannableBuilder();
            spanBuilder.append(chatActivity.getString(AppConstants.holeWelcomeTexts[chatActivity.position]));
            spanBuilder.append("\n");
            spanBuilder.append(chatActivity.getString(2131755518));
            spanBuilder.append("\n");
            spanBuilder.append(chatActivity.getString(2131755519));
            itemViewHolder.timeView.setText(spanBuilder);
        }

        // With an empty list only the header above can show. The extra row getCount adds for the
        // system session lands here and binds nothing else.
        if (chatActivity.messages.size() > 0) {
            // currentMessage is a field on the activity and is rewritten for each bound row.
            // Listeners below take this map as a constructor argument, which keeps them tied to
            // this row after the field moves on.
            chatActivity.currentMessage = (Map) chatActivity.messages.get(position);
            // Date headers: the first row always gets one. A later row gets one only when its
            // thread differs from the previous row's (or either is missing) and the formatted
            // timelines also differ. Example: two messages in the same thread a day apart show no
            // header between them. Two messages in different threads whose timelines format
            // identically also show none.
            if (position == 0) {
                dateView.setVisibility(View.VISIBLE);
                String thread = chatActivity.position != 4 && chatActivity.position != 3
                        || chatActivity.currentMessage.get("thread") == null ? "" : chatActivity.currentMessage.get("thread").toString();
                dateView.setText(TimeUtils.formatTimeline(chatActivity.currentMessage.get("timeline").toString(), ""));
            } else if (position > 0) {
                previousItem = (Map) chatActivity.messages.get(position - 1);
                if ((previousItem.get("thread") == null || chatActivity.currentMessage.get("thread") == null || !previousItem.get("thread").equals(chatActivity.currentMessage.get("thread"))) && !TimeUtils.formatTimeline(previousItem.get("timeline").toString(), "").equals(TimeUtils.formatTimeline(chatActivity.currentMessage.get("timeline").toString(), ""))) {
                    dateView.setVisibility(View.VISIBLE);
                    String thread = chatActivity.currentMessage.get("thread") == null ? "" : chatActivity.currentMessage.get("thread").toString();
                    dateView.setText(TimeUtils.formatTimeline(chatActivity.currentMessage.get("timeline").toString(), ""));
                }
            }

            // Numeric fields may be stored as numbers or as text, so they are parsed through
            // toString and Double.parseDouble: 5, 5.0 and "5" all give 5. A missing flag counts as
            // 0.
            int flag = chatActivity.currentMessage.get("flag") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("flag").toString());

            // Sent branch: taken only when from_rid equals the session's my_rid and to_uid equals
            // the session uid. The "right" tag on statusIcon records the side; the received branch
            // tags actionIcon "left".
            if (chatActivity.currentMessage.get("from_rid").equals(chatActivity.chatSession.my_rid) && chatActivity.currentMessage.get("to_uid").equals(chatActivity.chatSession.uid)) {
                itemViewHolder.statusIcon.setTag("right");
                // The avatar loads only when the view's tag holds a different URL, so rebinding
                // the same row does not restart the load. With no URL the tag is cleared, so
                // whichever URL comes next is loaded rather than taken as already shown.
                if (!AppUtils.isEmpty(chatActivity.avatarUrl)) {
                    if (itemViewHolder.avatarImage.getTag() == null || !itemViewHolder.avatarImage.getTag().equals(chatActivity.avatarUrl)) {
                        ImageLoader.getInstance().displayImage(chatActivity.avatarUrl, itemViewHolder.avatarImage);
                        itemViewHolder.avatarImage.setTag(chatActivity.avatarUrl);
                    }
                } else {
                    itemViewHolder.avatarImage.setTag(null);
                }

                // Flag 5 is the value onClick writes to a message it retracts. Such a row shows
                // only a centered colored notice in sizeView, with mediaLayout and durationView
                // hidden.
                if (flag == 5) {
                    itemViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.mediaLayout.setVisibility(View.GONE);
                    itemViewHolder.durationView.setVisibility(View.GONE);
                    itemViewHolder.sizeView.setVisibility(View.VISIBLE);
                    spanBuilder = new SpannableBuilder();
                    spanBuilder.appendSpan(chatActivity.getString(2131755533), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                    itemViewHolder.sizeView.setText(spanBuilder);
                    itemViewHolder.sizeView.setGravity(Gravity.CENTER);
                } else if (chatActivity.currentMessage.get("media") != null && !AppUtils.isEmpty(chatActivity.currentMessage.get("media").toString())) {
                    // Right-hand icon for nameView, which only the diamond and command cases make
                    // visible. The close and report actions replace it with another drawable.
                    iconDrawable = chatActivity.getDrawable(2131165513);
                    iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                    itemViewHolder.nameView.setCompoundDrawables(null, null, iconDrawable, null);

                    // The media text is parsed on every bind of the row. The root's type attribute
                    // picks the case below, and its action attribute is used by command messages.
                    String mediaMessage = chatActivity.currentMessage.get("media").toString();
                    Document mediaDocument = AppUtils.parseXmlString(mediaMessage);
                    messageXml = mediaDocument.getDocumentElement();
                    messageType = messageXml.getAttribute("type");
                    messageAction = messageXml.getAttribute("action");

                    // Sent referer: the body text, with full-width exclamation marks turned into
                    // ASCII "!", plus a card in buttonLayout whose content depends on flag.
                    if (messageType.equals("referer")) {
                        itemViewHolder.avatarImage.setVisibility(View.VISIBLE);
                        itemViewHolder.messageView.setVisibility(View.VISIBLE);
                        String referMessage = chatActivity.currentMessage.get("body").toString();
                        referMessage = referMessage.replace("！", "!");
                        itemViewHolder.messageView.setText(referMessage);
                        itemViewHolder.buttonLayout.setVisibility(View.VISIBLE);

                        // Flag 2 card: buttonLayout is pinned below a fixed view with a 2 dp gap,
                        // and durationView gets a 20 dp icon. Its formatted line takes one of two
                        // strings as argument, chosen by whether the session's gender is "F".
                        // typeView shows the topic tag.
                        if (flag == 2) {
                            itemViewHolder.durationView.setVisibility(View.VISIBLE);
                            ConstraintLayout.LayoutParams durationLayoutParams = (ConstraintLayout.LayoutParams) itemViewHolder.buttonLayout.getLayoutParams();
                            durationLayoutParams.topToBottom = 2131230938;
                            durationLayoutParams.topMargin = DensityUtils.dip2px(context, 2);
                            itemViewHolder.buttonLayout.setLayoutParams(durationLayoutParams);
                            Drawable durationDrawable = chatActivity.getDrawable(2131165511);
                            durationDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
                            itemViewHolder.durationView.setCompoundDrawables(durationDrawable, null, null, null);
                            itemViewHolder.durationView.setText(String.format(chatActivity.getString(2131755821), chatActivity.chatSession.gender.equals("F") ? chatActivity.getString(2131755359) : chatActivity.getString(2131755482)));
                            String topic = JsonUtils.getTagText(messageXml, "topic", 0);
                            String previewUrl = JsonUtils.getTagText(messageXml, "thumb", 0);
                            String pid = JsonUtils.getTagText(messageXml, "pid", 0);
                            itemViewHolder.typeView.setText(topic);
                            // The preview loads only for a non-empty thumb, and only when the
                            // view's tag holds a different URL. An empty thumb leaves the image
                            // untouched.
                            if (!AppUtils.isEmpty(previewUrl)) {
                                if (itemViewHolder.previewImage.getTag() == null || !itemViewHolder.previewImage.getTag().equals(previewUrl)) {
                                    ImageLoader.getInstance().displayImage(previewUrl, itemViewHolder.previewImage);
                                    itemViewHolder.previewImage.setTag(previewUrl);
                                }
                            }

                            // Mode 1 with the five-slot array that the card listeners share: pid,
                            // title, text, attach, duration. Only the first two slots are filled
                            // for this card.
                            ChatMenuClickListener buttonClickListener = new ChatMenuClickListener(this, 1, new String[]{pid, topic, "", "", ""});
                            itemViewHolder.mediaLayout.setOnClickListener(buttonClickListener);
                        } else if (flag == 8 || flag == 9) {
                            itemViewHolder.durationView.setVisibility(View.VISIBLE);
                            ConstraintLayout.LayoutParams durationLayoutParams = (ConstraintLayout.LayoutParams) itemViewHolder.buttonLayout.getLayoutParams();
                            durationLayoutParams.topToBottom = 2131230938;
                            durationLayoutParams.topMargin = DensityUtils.dip2px(context, 2);
                            itemViewHolder.buttonLayout.setLayoutParams(durationLayoutParams);
                            Drawable durationDrawable = chatActivity.getDrawable(flag == 8 ? 2131165336 : 2131165324);
                            durationDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
                            itemViewHolder.durationView.setCompoundDrawables(durationDrawable, null, null, null);
                            itemViewHolder.durationView.setText(flag == 8 ? "你通过对角铃，请求对话" : chatActivity.getString(2131755240));

                            if (flag == 8) {
                                // getElementsByTagName returns an empty list, not null, when a tag
                                // is absent, so the length check is what yields "" for a message
                                // without a topic.
                                String topic = messageXml.getElementsByTagName("topic") != null && messageXml.getElementsByTagName("topic").getLength() > 0 ? JsonUtils.getTagText(messageXml, "topic", 0) : "";
                                itemViewHolder.typeView.setText(topic);
                            } else {
                                itemViewHolder.typeView.setVisibility(View.GONE);
                                playIcon.setVisibility(View.VISIBLE);
                                // The play image is decoded from resources on each bind and scaled
                                // to the screen width less 148 dp, for example 1080 - 444 = 636 px
                                // at density 3.
                                Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), 2131165496);
                                playIcon.setImageBitmap(AppUtils.scaleBitmap(MiaoApplication.screenWidth - DensityUtils.dip2px(context, 148), srcBitmap));
                            }
                            itemViewHolder.previewImage.setVisibility(View.GONE);

                            ChatMenuClickListener buttonClickListener = flag == 8 ? new ChatMenuClickListener(this, 4) : new ChatMenuClickListener(this, 5);
                            itemViewHolder.mediaLayout.setOnClickListener(buttonClickListener);
                        } else {
                            // Any other flag keeps buttonLayout visible but hides its caption
                            // line.
                            itemViewHolder.durationView.setVisibility(View.GONE);
                        }
                    } else if (messageType.equals("diamond")) {
                        // Sent diamond: only the body text in nameView, beside the icon set above.
                        itemViewHolder.nameView.setVisibility(View.VISIBLE);
                        itemViewHolder.nameView.setText(chatActivity.currentMessage.get("body").toString());
                    } else if (messageType.equals("image")) {
                        itemViewHolder.avatarImage.setVisibility(View.VISIBLE);
                        itemViewHolder.thumbnailImage.setVisibility(View.VISIBLE);
                        // Sent image: playLayout is collapsed to 0 x 0 params here. Only the
                        // local-upload path below gives it the thumbnail's size, so the progress
                        // overlay shows only over a local image still in state 1.
                        playLayout.setVisibility(View.GONE);
                        itemViewHolder.progressBar.setVisibility(View.GONE);

                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                        playLayout.setLayoutParams(layoutParams);

                        // For images, thumb and url are attributes of the root element, while the
                        // referer cards read child tags.
                        String smallImageUrl = messageXml.getAttribute("thumb");
                        String imageUrl = messageXml.getAttribute("url");
                        // State drives the send status. State 1 hides both indicators here,
                        // because the overlay below shows progress instead. State 2 shows the
                        // status label, and any other state hides the label and clears its text.
                        int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());

                        if (state == 1) {
                            itemViewHolder.sendingIndicator.setVisibility(View.GONE);
                            itemViewHolder.labelView.setVisibility(View.GONE);
                        } else if (state == 2) {
                            itemViewHolder.sendingIndicator.setVisibility(View.GONE);
                            itemViewHolder.labelView.setVisibility(View.VISIBLE);
                            // Timeline is taken as epoch milliseconds to match currentTimeMillis.
                            // A missing value becomes 0, which falls far outside the window below.
                            long timeline = chatActivity.currentMessage.get("timeline") == null ? 0 : (long) Double.parseDouble(chatActivity.currentMessage.get("timeline").toString());
                            long nowTime = System.currentTimeMillis();
                            spanBuilder = new SpannableBuilder();
                            // Resend window is 0 to 120000 ms (two minutes) after the timeline.
                            // Example: a message sent 90 s ago gets one colored string and a
                            // resend listener, while one sent 3 minutes ago gets another string
                            // and no listener. A timeline in the future makes the difference
                            // negative and also drops the listener.
                            if (nowTime - timeline >= 0 && nowTime - timeline <= 120000) {
                                spanBuilder.appendSpan(chatActivity.getString(2131755749), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034199)));
                                // Resend mode 1 receives the message map and the image URL in both
                                // array slots.
                                ChatMenuClickListener resendListener = new ChatMenuClickListener(this, chatActivity.currentMessage, 1, new String[]{imageUrl, imageUrl});
                                itemViewHolder.labelView.setOnClickListener(resendListener);
                            } else {
                                spanBuilder.appendSpan(chatActivity.getString(2131755777), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                                itemViewHolder.labelView.setOnClickListener(null);
                            }
                            itemViewHolder.labelView.setText(spanBuilder);
                        } else {
                            itemViewHolder.labelView.setVisibility(View.GONE);
                            itemViewHolder.labelView.setText("");
                            itemViewHolder.sendingIndicator.setVisibility(View.GONE);
                        }

                        // Thumbnail width is a third of the screen less 50 dp. Height is width
                        // times the scale attribute, or equal to width when scale is empty, the
                        // text "null" or not positive. Example at 1080 px and density 3: (1080 -
                        // 150) / 3 = 310 px wide, and scale 1.5 makes it 465 px tall.
                        imageLayoutParams = itemViewHolder.thumbnailImage.getLayoutParams();
                        imageLayoutParams.width = (MiaoApplication.screenWidth - DensityUtils.dip2px(context, 50)) / 3;
                        double imageScale = AppUtils.isEmpty(messageXml.getAttribute("scale")) || messageXml.getAttribute("scale").equals("null") ? 0 : Double.parseDouble(messageXml.getAttribute("scale"));
                        if (imageScale > 0) {
                            imageLayoutParams.height = (int) (imageLayoutParams.width * imageScale);
                        } else {
                            imageLayoutParams.height = imageLayoutParams.width;
                        }
                        itemViewHolder.thumbnailImage.setLayoutParams(imageLayoutParams);
                        if (!AppUtils.isEmpty(smallImageUrl) && !smallImageUrl.equals("null")) {
                            if (itemViewHolder.thumbnailImage.getTag() == null || !itemViewHolder.thumbnailImage.getTag().equals(smallImageUrl)) {
                                if (smallImageUrl.startsWith("http")) {
                                    ImageLoader.getInstance().displayImage(smallImageUrl, itemViewHolder.thumbnailImage);
                                } else {
                                    // While the message is still in state 1, the overlay and
                                    // progress bar are shown over the local image at the
                                    // thumbnail's size.
                                    if (state == 1) {
                                        playLayout.setVisibility(View.VISIBLE);
                                        itemViewHolder.progressBar.setVisibility(View.VISIBLE);
                                        playLayout.setLayoutParams(imageLayoutParams);
                                    }
                                    ImageLoader.getInstance().displayImage("file://" + smallImageUrl, itemViewHolder.thumbnailImage, new ImageLoadListener(this, itemViewHolder));
                                }
                                itemViewHolder.thumbnailImage.setTag(smallImageUrl);
                            }
                        } else {
                            // Without a usable thumb, the full image URL is loaded into the
                            // thumbnail view, again skipping the load when the tag already
                            // matches.
                            if (itemViewHolder.thumbnailImage.getTag() == null || !itemViewHolder.thumbnailImage.getTag().equals(imageUrl)) {
                                ImageLoader.getInstance().displayImage(imageUrl, itemViewHolder.thumbnailImage);
                                itemViewHolder.thumbnailImage.setTag(imageUrl);
                            }
                        }
                        // Tapping opens the full URL in mode 0. The long-click listener receives
                        // the message map and "image" as its type.
                        clickListener = new ChatMenuClickListener(this, imageUrl, 0);
                        itemViewHolder.thumbnailImage.setOnClickListener(clickListener);
                        longClickListener = new MessageLongClickListener(this, chatActivity.currentMessage, messageType);
                        itemViewHolder.thumbnailImage.setOnLongClickListener(longClickListener);
                    } else if (messageType.equals("audio")) {
                        itemViewHolder.avatarImage.setVisibility(View.VISIBLE);
                        // Sent voice: bubbleView starts hidden and is shown below only for
                        // unplayed messages. mediaPath holds the raw media XML text, not a file
                        // path, and goes to the click listener.
                        textLayout.setVisibility(View.VISIBLE);
                        itemViewHolder.bubbleView.setVisibility(View.GONE);

                        String voiceUrl = messageXml.getAttribute("url");
                        final String mediaPath = chatActivity.currentMessage.get("media").toString();
                        String duration = messageXml.getAttribute("duration");

                        // Same status handling as text messages: state 1 shows the sending
                        // indicator and state 2 the label with the two-minute resend window. Other
                        // states show neither. The voice resend uses mode 2 with duration and
                        // voice URL.
                        int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());
                        if (state == 1) {
                            itemViewHolder.sendingIndicator.setVisibility(View.VISIBLE);
                            itemViewHolder.labelView.setVisibility(View.GONE);
                        } else if (state == 2) {
                            itemViewHolder.sendingIndicator.setVisibility(View.GONE);
                            itemViewHolder.labelView.setVisibility(View.VISIBLE);
                            long timeline = chatActivity.currentMessage.get("timeline") == null ? 0 : (long) Double.parseDouble(chatActivity.currentMessage.get("timeline").toString());
                            long nowTime = System.currentTimeMillis();
                            spanBuilder = new SpannableBuilder();
                            if (nowTime - timeline >= 0 && nowTime - timeline <= 120000) {
                                spanBuilder.appendSpan(chatActivity.getString(2131755749), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034199)));
                                ChatMenuClickListener resendListener = new ChatMenuClickListener(this, chatActivity.currentMessage, 2, new String[]{duration, voiceUrl});
                                itemViewHolder.labelView.setOnClickListener(resendListener);
                            } else {
                                spanBuilder.appendSpan(chatActivity.getString(2131755777), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                                itemViewHolder.labelView.setOnClickListener(null);
                            }
                            itemViewHolder.labelView.setText(spanBuilder);
                        } else {
                            itemViewHolder.labelView.setVisibility(View.GONE);
                            itemViewHolder.labelView.setText("");
                            itemViewHolder.sendingIndicator.setVisibility(View.GONE);
                        }

                        // Unplayed marker: shown unless viewed parses to exactly 1, so a missing
                        // value, 0 or 2 all show it.
                        if (chatActivity.currentMessage.get("viewed") == null || Double.parseDouble(chatActivity.currentMessage.get("viewed").toString()) != 1d) {
                            itemViewHolder.bubbleView.setVisibility(View.VISIBLE);
                        }

                        // Bubble width is 60 dp plus 10 dp per whole second, capped at half the
                        // screen. On a 1080 px screen at density 3, duration "8" gives 240 + 180 =
                        // 420 px, and "30" gives 900 + 180 = 1080 px, capped to 540. A non-numeric
                        // duration throws from parseDouble.
                        ViewGroup.LayoutParams layoutParams = itemViewHolder.contentView.getLayoutParams();
                        int baseWidth = DensityUtils.dip2px(context, 60);
                        layoutParams.width = DensityUtils.dip2px(context, (int) Double.parseDouble(duration) * 10) + baseWidth;
                        if (layoutParams.width > halfScreenWidth) {
                            layoutParams.width = halfScreenWidth;
                        }
                        itemViewHolder.contentView.setLayoutParams(layoutParams);
                        // Two apostrophes follow the duration as a seconds mark, for example 8''.
                        itemViewHolder.countView.setText(duration + "''");
                        itemViewHolder.statusIcon.setImageResource(2131165495);
                        // The play listener gets the URL, media text and row position, together
                        // with this row's status icon and unplayed bubble view.
                        clickListener = new ChatMenuClickListener(this, voiceUrl, mediaPath, position, itemViewHolder.statusIcon, itemViewHolder.bubbleView);
                        textLayout.setOnClickListener(clickListener);
                        longClickListener = new MessageLongClickListener(this, chatActivity.currentMessage, messageType);
                        textLayout.setOnLongClickListener(longClickListener);
                    } else if (messageType.equals("command")) {
                        // Sent command: statusView's listener takes the action with arguments 1
                        // and 0, where the received side passes 0 and 0. statusView appears only
                        // in state 10, and not for the block or report actions.
                        itemViewHolder.nameView.setVisibility(View.VISIBLE);
                        clickListener = new ChatMenuClickListener(this, messageAction, 1, 0);
                        itemViewHolder.statusView.setOnClickListener(clickListener);
                        int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());
                        if (state == 10 && !messageAction.equals("block") && !messageAction.equals("report")) {
                            itemViewHolder.statusView.setVisibility(View.VISIBLE);
                        } else {
                            itemViewHolder.statusView.setVisibility(View.GONE);
                        }

                        // nameView text by action. Close and report get fixed strings and a
                        // different icon, open and void show the message body, and request and
                        // block get fixed strings. Only close sets statusView's label here.
                        if (!AppUtils.isEmpty(messageAction)) {
                            if (messageAction.equals("close")) {
                                itemViewHolder.nameView.setText(2131755291);
                                itemViewHolder.statusView.setText(2131755736);
                                iconDrawable = chatActivity.getDrawable(2131165515);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                itemViewHolder.nameView.setCompoundDrawables(null, null, iconDrawable, null);
                            } else if (messageAction.equals("open") || messageAction.equals("void")) {
                                String openMessage = chatActivity.currentMessage.get("body").toString();
                                itemViewHolder.nameView.setText(openMessage);
                            } else if (messageAction.equals("request")) {
                                itemViewHolder.nameView.setText(2131755748);
                            } else if (messageAction.equals("report")) {
                                itemViewHolder.nameView.setText(2131755292);
                                iconDrawable = chatActivity.getDrawable(2131165515);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                itemViewHolder.nameView.setCompoundDrawables(null, null, iconDrawable, null);
                            } else if (messageAction.equals("block")) {
                                itemViewHolder.nameView.setText(2131755225);
                            }
                        }
                    }
                } else {
                    // Sent plain text: the body goes in messageView with a long-click listener
                    // whose type is "". State 1 shows the sending indicator. State 2 uses the
                    // two-minute resend window with mode 0 and an empty array.
                    itemViewHolder.avatarImage.setVisibility(View.VISIBLE);
                    itemViewHolder.messageView.setVisibility(View.VISIBLE);
                    itemViewHolder.messageView.setText(chatActivity.currentMessage.get("body").toString());
                    longClickListener = new MessageLongClickListener(this, chatActivity.currentMessage, "");
                    itemViewHolder.messageView.setOnLongClickListener(longClickListener);

                    int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());

                    if (state == 1) {
                        itemViewHolder.sendingIndicator.setVisibility(View.VISIBLE);
                        itemViewHolder.labelView.setVisibility(View.GONE);
                    } else if (state == 2) {
                        itemViewHolder.sendingIndicator.setVisibility(View.GONE);
                        itemViewHolder.labelView.setVisibility(View.VISIBLE);

                        long timeline = chatActivity.currentMessage.get("timeline") == null ? 0 : (long) Double.parseDouble(chatActivity.currentMessage.get("timeline").toString());
                        long nowTime = System.currentTimeMillis();
                        spanBuilder = new SpannableBuilder();
                        if (nowTime - timeline >= 0 && nowTime - timeline <= 120000) {
                            spanBuilder.appendSpan(chatActivity.getString(2131755749), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034199)));
                            ChatMenuClickListener resendListener = new ChatMenuClickListener(this, chatActivity.currentMessage, 0, new String[0]);
                            itemViewHolder.labelView.setOnClickListener(resendListener);
                        } else {
                            spanBuilder.appendSpan(chatActivity.getString(2131755777), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                            itemViewHolder.labelView.setOnClickListener(null);
                        }
                        itemViewHolder.labelView.setText(spanBuilder);
                    } else {
                        itemViewHolder.labelView.setVisibility(View.GONE);
                        itemViewHolder.labelView.setText("");
                        itemViewHolder.sendingIndicator.setVisibility(View.GONE);
                    }
                }
            } else {
                // Received branch: every message that is not from my_rid to the session uid. The
                // session's avatar and rid are used instead of the viewer's own avatar.
                itemViewHolder.actionIcon.setTag("left");
                // The left icon on subjectView is set for every received row. The command and
                // diamond cases set it again for their own actions.
                iconDrawable = chatActivity.getDrawable(2131165514);
                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                itemViewHolder.subjectView.setCompoundDrawables(iconDrawable, null, null, null);

                if (!AppUtils.isEmpty(chatActivity.chatSession.avatar)) {
                    if (itemViewHolder.photoImage.getTag() == null || !itemViewHolder.photoImage.getTag().equals(chatActivity.chatSession.avatar)) {
                        ImageLoader.getInstance().displayImage(chatActivity.chatSession.avatar, itemViewHolder.photoImage);
                        itemViewHolder.photoImage.setTag(chatActivity.chatSession.avatar);
                    }
                } else {
                    itemViewHolder.photoImage.setTag(null);
                }
                // Tapping the avatar passes the session rid through the single-String listener
                // constructor.
                clickListener = new ChatMenuClickListener(this, chatActivity.chatSession.rid);
                itemViewHolder.photoImage.setOnClickListener(clickListener);

                // Received retract notice: same layout as the sent side, with a different string.
                if (flag == 5) {
                    itemViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.mediaLayout.setVisibility(View.GONE);
                    itemViewHolder.durationView.setVisibility(View.GONE);
                    itemViewHolder.sizeView.setVisibility(View.VISIBLE);
                    spanBuilder = new SpannableBuilder();
                    spanBuilder.appendSpan(chatActivity.getString(2131755719), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                    itemViewHolder.sizeView.setText(spanBuilder);
                    itemViewHolder.sizeView.setGravity(Gravity.CENTER);
                } else if (chatActivity.currentMessage.get("media") == null || AppUtils.isEmpty(chatActivity.currentMessage.get("media").toString())) {
                    // Received plain text goes in authorView. It starts INVISIBLE, so it keeps its
                    // space while the state is checked below.
                    itemViewHolder.photoImage.setVisibility(View.VISIBLE);
                    itemViewHolder.authorView.setVisibility(View.INVISIBLE);
                    spanBuilder = new SpannableBuilder();
                    String bodyMessage = chatActivity.currentMessage.get("body").toString();
                    // A body of exactly two lines gets its second line colored and a click
                    // listener built from the "other" field, or "" when that field is missing.
                    // Anything else is shown plain with no listener. String.split drops trailing
                    // empty strings, so "Hi\n" is one part and "a\nb\nc" is three, and both render
                    // plain.
                    String[] bodyMessageArr = bodyMessage.split("\n");
                    if (bodyMessageArr.length == 2) {
                        spanBuilder.append(bodyMessageArr[0]);
                        spanBuilder.append("\n");
                        spanBuilder.appendSpan(bodyMessageArr[1], new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                        clickListener = new ChatMenuClickListener(this, chatActivity.currentMessage.get("other") == null ? "" : chatActivity.currentMessage.get("other").toString());
                        itemViewHolder.authorView.setOnClickListener(clickListener);
                    } else {
                        spanBuilder.append(bodyMessage);
                        itemViewHolder.authorView.setOnClickListener(null);
                    }
                    itemViewHolder.authorView.setText(spanBuilder);
                    // State 3 keeps the text invisible and shows the loading indicator instead.
                    // Any other or missing state reveals the text.
                    if (chatActivity.currentMessage.get("state") == null || (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString()) != 3) {
                        itemViewHolder.authorView.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.loadingIndicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    String mediaMessage = chatActivity.currentMessage.get("media").toString();
                    Document mediaDocument = AppUtils.parseXmlString(mediaMessage);
                    messageXml = mediaDocument.getDocumentElement();
                    messageType = messageXml.getAttribute("type");
                    messageAction = messageXml.getAttribute("action");

                    // Received referer: rendering depends first on the "picked" field, then on
                    // flag for unpicked messages.
                    if (messageType.equals("referer")) {
                        itemViewHolder.photoImage.setVisibility(View.VISIBLE);
                        itemViewHolder.authorView.setVisibility(View.VISIBLE);

                        int picked = chatActivity.currentMessage.get("picked") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("picked").toString());

                        // Picked referer. Positions 3 and 4 show a card: authorView gets
                        // textMaxWidth but stays invisible, and buttonLayout is pinned to a fixed
                        // view's top with a 16 dp gap and the class's end margin. typeView shows
                        // the topic in a 12 dp colored span beside a fixed preview image. Other
                        // positions put the colored topic between "#" marks, then the content,
                        // into authorView.
                        if (picked == 1) {
                            String videoTitle = JsonUtils.getTagText(messageXml, "topic", 0);
                            String titleText = JsonUtils.getTagText(messageXml, "content", 0);
                            spanBuilder = new SpannableBuilder();
                            if (chatActivity.position == 4 || chatActivity.position == 3) {
                                itemViewHolder.authorView.setWidth(textMaxWidth);
                                itemViewHolder.authorView.setVisibility(View.INVISIBLE);
                                itemViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                                ConstraintLayout.LayoutParams durationLayoutParams = (ConstraintLayout.LayoutParams) itemViewHolder.buttonLayout.getLayoutParams();
                                durationLayoutParams.setMarginEnd(DensityUtils.dip2px(context, buttonMarginEnd));
                                durationLayoutParams.topToTop = 2131230931;
                                durationLayoutParams.topMargin = DensityUtils.dip2px(context, 16);
                                itemViewHolder.buttonLayout.setLayoutParams(durationLayoutParams);
                                itemViewHolder.mediaLayout.setBackgroundResource(2131165308);
                                itemViewHolder.durationView.setVisibility(View.GONE);
                                spanBuilder.appendSpans(videoTitle, new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)), new AbsoluteSizeSpan(DensityUtils.dip2px(context, 12)));
                                itemViewHolder.typeView.setText(spanBuilder);
                                itemViewHolder.previewImage.setImageResource(2131165496);
                            } else {
                                spanBuilder.appendSpan(JsonUtils.concat("#", videoTitle, "#"), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                                spanBuilder.append(titleText);
                                itemViewHolder.authorView.setText(spanBuilder);
                            }
                            // Positions 0, 5 and 6 get no click handling. Elsewhere, authorView,
                            // stateLayout and, for flag 7, statusView share one listener built
                            // from pid and rowid, with "0" used when rowid is missing. Positions 3
                            // and 4 also get a mode 2 card listener carrying attach and duration.
                            if (picked == 1 && chatActivity.position != 0 && chatActivity.position != 5 && chatActivity.position != 6) {
                                String pid = JsonUtils.getTagText(messageXml, "pid", 0);
                                String rowId = chatActivity.currentMessage.get("rowid") == null ? "0" : chatActivity.currentMessage.get("rowid").toString();
                                if (chatActivity.position == 4 || chatActivity.position == 3) {
                                    String attach = JsonUtils.getTagText(messageXml, "attach", 0);
                                    String duration = JsonUtils.getTagText(messageXml, "duration", 0);
                                    ChatMenuClickListener buttonClickListener = new ChatMenuClickListener(this, 2, new String[]{pid, videoTitle, titleText, attach, duration});
                                    itemViewHolder.mediaLayout.setOnClickListener(buttonClickListener);
                                }
                                clickListener = new ChatMenuClickListener(this, pid, rowId);
                                itemViewHolder.authorView.setOnClickListener(clickListener);
                                itemViewHolder.stateLayout.setVisibility(View.VISIBLE);
                                itemViewHolder.stateLayout.setOnClickListener(clickListener);

                                if (flag == 7) {
                                    itemViewHolder.statusView.setVisibility(View.VISIBLE);
                                    itemViewHolder.statusView.setOnClickListener(clickListener);
                                }
                            }
                        } else {
                            // Unpicked referer: the body, with "!" normalised, is shown as text
                            // above the card. buttonLayout sits below another fixed view, with a 4
                            // dp gap for flag 2 and 8 dp otherwise. Topic and pid fall back to ""
                            // when their tags are absent.
                            String referMessage = chatActivity.currentMessage.get("body").toString();
                            referMessage = referMessage.replace("！", "!");
                            itemViewHolder.authorView.setText(referMessage);
                            itemViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                            itemViewHolder.typeView.setVisibility(View.VISIBLE);
                            itemViewHolder.previewImage.setVisibility(View.VISIBLE);
                            playIcon.setVisibility(View.GONE);
                            ConstraintLayout.LayoutParams durationLayoutParams = (ConstraintLayout.LayoutParams) itemViewHolder.buttonLayout.getLayoutParams();
                            durationLayoutParams.topToBottom = 2131231301;
                            if (flag == 2) {
                                durationLayoutParams.topMargin = DensityUtils.dip2px(context, 4);
                            } else {
                                durationLayoutParams.topMargin = DensityUtils.dip2px(context, 8);
                            }
                            itemViewHolder.buttonLayout.setLayoutParams(durationLayoutParams);

                            String videoTitle = messageXml.getElementsByTagName("topic") != null && messageXml.getElementsByTagName("topic").getLength() > 0 ? JsonUtils.getTagText(messageXml, "topic", 0) : "";
                            String pid = messageXml.getElementsByTagName("pid") != null && messageXml.getElementsByTagName("pid").getLength() > 0 ? JsonUtils.getTagText(messageXml, "pid", 0) : "";

                            // Flag 2: like the sent flag 2 card but with a different format
                            // string, and with statusView wired to a "request" listener.
                            // statusView is made visible, then settled by state, and only state 10
                            // keeps it.
                            if (flag == 2) {
                                itemViewHolder.durationView.setVisibility(View.VISIBLE);
                                Drawable durationDrawable = chatActivity.getDrawable(2131165511);
                                durationDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
                                itemViewHolder.durationView.setCompoundDrawables(durationDrawable, null, null, null);
                                itemViewHolder.durationView.setText(String.format(chatActivity.getString(2131755822), chatActivity.chatSession.gender.equals("F") ? chatActivity.getString(2131755359) : chatActivity.getString(2131755482)));

                                String previewUrl = JsonUtils.getTagText(messageXml, "thumb", 0);
                                itemViewHolder.typeView.setText(videoTitle);
                                if (!AppUtils.isEmpty(previewUrl)) {
                                    if (itemViewHolder.previewImage.getTag() == null || !itemViewHolder.previewImage.getTag().equals(previewUrl)) {
                                        ImageLoader.getInstance().displayImage(previewUrl, itemViewHolder.previewImage);
                                        itemViewHolder.previewImage.setTag(previewUrl);
                                    }
                                }
                                ChatMenuClickListener buttonClickListener = new ChatMenuClickListener(this, 1, new String[]{pid, videoTitle, "", "", ""});
                                itemViewHolder.mediaLayout.setOnClickListener(buttonClickListener);

                                itemViewHolder.statusView.setVisibility(View.VISIBLE);
                                clickListener = new ChatMenuClickListener(this, "request", 0, 0);
                                itemViewHolder.statusView.setOnClickListener(clickListener);
                                int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());
                                if (state == 10) {
                                    itemViewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    itemViewHolder.statusView.setVisibility(View.GONE);
                                }
                                itemViewHolder.statusView.setText(2131755184);
                            } else if (flag == 4) {
                                String titleText;
                                String videoAttach;
                                itemViewHolder.durationView.setVisibility(View.GONE);
                                int sub = (int) Double.parseDouble(messageXml.getAttribute("sub"));
                                if (sub <= 2) {
                                    if (chatActivity.position == 4 || chatActivity.position == 3) {
                                        titleText = "";
                                        videoAttach = JsonUtils.getTagText(messageXml, "attach", 0);
                                    } else {
                                        if (messageXml.getElementsByTagName("content") != null && messageXml.getElementsByTagName("content").getLength() > 0) {
                                            titleText = JsonUtils.getTagText(messageXml, "content", 0);
                                            videoAttach = "";
                                        } else {
                                            titleText = "";
                                            videoAttach = "";
                                        }
                                    }
                                    // Preview by sub: 0 hides it and 2 shows a fixed image. Any
                                    // other value up to 2 loads the thumb tag when present,
                                    // without the tag comparison used elsewhere.
                                    if (sub == 0) {
                                        itemViewHolder.previewImage.setVisibility(View.GONE);
                                    } else {
                                        itemViewHolder.previewImage.setVisibility(View.VISIBLE);
                                        if (sub == 2) {
                                            itemViewHolder.previewImage.setImageResource(2131165496);
                                        } else {
                                            String previewUrl = messageXml.getElementsByTagName("thumb") != null && messageXml.getElementsByTagName("thumb").getLength() > 0 ? JsonUtils.getTagText(messageXml, "thumb", 0) : "";
                                            if (!AppUtils.isEmpty(previewUrl)) {
                                                ImageLoader.getInstance().displayImage(previewUrl, itemViewHolder.previewImage);
                                            }
                                        }
                                    }
                                    // typeView text by sub: 2 shows only the topic, 0 the topic
                                    // between "#" marks followed by the text, and others topic
                                    // then text. All are skipped when the topic is empty.
                                    if (!AppUtils.isEmpty(videoTitle)) {
                                        itemViewHolder.typeView.setText(sub == 2 ? videoTitle : (sub == 0 ? JsonUtils.concat("#", videoTitle, "#", titleText) : JsonUtils.concat(videoTitle, titleText)));
                                    }
                                    // The listener mode is the sub value itself, followed by the
                                    // five-slot array with "0" as the duration.
                                    clickListener = new ChatMenuClickListener(this, sub, new String[]{pid, videoTitle, titleText, videoAttach, "0"});
                                    itemViewHolder.mediaLayout.setOnClickListener(clickListener);
                                } else {
                                    itemViewHolder.mediaLayout.setOnClickListener(null);
                                }
                            } else if (flag == 6) {
                                // Flag 6: a text-only card captioned by the content tag, with
                                // listener mode 30.
                                itemViewHolder.durationView.setVisibility(View.GONE);
                                itemViewHolder.previewImage.setVisibility(View.GONE);
                                String linkCaption = messageXml.getElementsByTagName("content") != null && messageXml.getElementsByTagName("content").getLength() > 0 ? JsonUtils.getTagText(messageXml, "content", 0) : "";
                                if (!AppUtils.isEmpty(linkCaption)) {
                                    itemViewHolder.typeView.setText(linkCaption);
                                }
                                clickListener = new ChatMenuClickListener(this, 30, new String[]{pid, videoTitle, linkCaption, "", "0"});
                                itemViewHolder.mediaLayout.setOnClickListener(clickListener);
                            } else if (flag == 8) {
                                // Flag 8: a request card. durationView shows the gender-chosen
                                // string followed by a fixed literal. statusView gets a listener
                                // carrying the placeids text, the parsed distance (0.0 when
                                // absent) and the flag, and stays visible only in state 10.
                                itemViewHolder.durationView.setVisibility(View.VISIBLE);
                                itemViewHolder.durationView.setText(chatActivity.getString(chatActivity.chatSession.gender.equals("F") ? 2131755359 : 2131755482) + "通过对角铃，请求对话");
                                Drawable durationDrawable = chatActivity.getDrawable(2131165336);
                                durationDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
                                itemViewHolder.durationView.setCompoundDrawables(durationDrawable, null, null, null);
                                itemViewHolder.typeView.setText(videoTitle);
                                itemViewHolder.previewImage.setVisibility(View.GONE);
                                ChatMenuClickListener buttonClickListener = new ChatMenuClickListener(this, 4);
                                itemViewHolder.mediaLayout.setOnClickListener(buttonClickListener);

                                itemViewHolder.statusView.setVisibility(View.VISIBLE);
                                String placeIds = messageXml.getElementsByTagName("placeids") != null && messageXml.getElementsByTagName("placeids").getLength() > 0 ? JsonUtils.getTagText(messageXml, "placeids", 0) : "";
                                // distance reads the first distance node's text content directly,
                                // so a present but non-numeric value throws NumberFormatException.
                                double distance = messageXml.getElementsByTagName("distance") != null && messageXml.getElementsByTagName("distance").getLength() > 0 ? Double.parseDouble(messageXml.getElementsByTagName("distance").item(0).getTextContent()) : 0.0;
                                clickListener = new ChatMenuClickListener(this, placeIds, distance, flag);
                                itemViewHolder.statusView.setOnClickListener(clickListener);

                                int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());
                                if (state == 10) {
                                    itemViewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    itemViewHolder.statusView.setVisibility(View.GONE);
                                }
                                itemViewHolder.statusView.setText(2131755184);
                            } else if (flag == 9) {
                                // Flag 9: a fixed literal caption and the scaled play image, with
                                // mode 5, as on the sent side.
                                itemViewHolder.durationView.setVisibility(View.VISIBLE);
                                itemViewHolder.durationView.setText("关怀语音");
                                Drawable durationDrawable = chatActivity.getDrawable(2131165324);
                                durationDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
                                itemViewHolder.durationView.setCompoundDrawables(durationDrawable, null, null, null);
                                itemViewHolder.typeView.setVisibility(View.GONE);
                                itemViewHolder.previewImage.setVisibility(View.GONE);
                                playIcon.setVisibility(View.VISIBLE);
                                Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), 2131165496);
                                playIcon.setImageBitmap(AppUtils.scaleBitmap(MiaoApplication.screenWidth - DensityUtils.dip2px(context, 148), srcBitmap));
                                ChatMenuClickListener buttonClickListener = new ChatMenuClickListener(this, 5);
                                itemViewHolder.mediaLayout.setOnClickListener(buttonClickListener);
                            } else if (flag == 0) {
                                // Flag 0 fills the card only when sub is 0: a caption from the
                                // content tag, no preview, and listener mode 0.
                                itemViewHolder.durationView.setVisibility(View.GONE);
                                int sub = (int) Double.parseDouble(messageXml.getAttribute("sub"));
                                if (sub == 0) {
                                    String linkCaption = messageXml.getElementsByTagName("content") != null && messageXml.getElementsByTagName("content").getLength() > 0 ? JsonUtils.getTagText(messageXml, "content", 0) : "";
                                    itemViewHolder.previewImage.setVisibility(View.GONE);
                                    itemViewHolder.typeView.setText(linkCaption);
                                    clickListener = new ChatMenuClickListener(this, sub, new String[]{pid, videoTitle, linkCaption, "", "0"});
                                    itemViewHolder.mediaLayout.setOnClickListener(clickListener);
                                }
                            }
                        }
                    } else if (messageType.equals("diamond")) {
                        // Received diamond: the body text sits in subjectView beside its left
                        // icon, and a card in buttonLayout is pinned to a fixed view's top with a
                        // 16 dp gap. durationView is INVISIBLE rather than GONE, so it still takes
                        // up its space.
                        itemViewHolder.subjectView.setVisibility(View.VISIBLE);
                        itemViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                        ConstraintLayout.LayoutParams durationLayoutParams = (ConstraintLayout.LayoutParams) itemViewHolder.buttonLayout.getLayoutParams();
                        durationLayoutParams.topToTop = 2131230931;
                        durationLayoutParams.topMargin = DensityUtils.dip2px(context, 16);
                        itemViewHolder.buttonLayout.setLayoutParams(durationLayoutParams);
                        itemViewHolder.durationView.setVisibility(View.INVISIBLE);

                        iconDrawable = chatActivity.getDrawable(2131165514);
                        iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                        itemViewHolder.subjectView.setCompoundDrawables(iconDrawable, null, null, null);
                        String diamondMessage = chatActivity.currentMessage.get("body").toString();
                        itemViewHolder.subjectView.setText(diamondMessage);
                        String titleText;
                        String videoAttach;
                        // Unlike the flag 4 referer card there is no upper limit on sub here, so
                        // every value gets a listener in mode sub.
                        int sub = (int) Double.parseDouble(messageXml.getAttribute("sub"));
                        String videoTitle = JsonUtils.getTagText(messageXml, "topic", 0);
                        String pid = JsonUtils.getTagText(messageXml, "pid", 0);
                        // Positions 3 and 4 pass the attach tag, or "" when absent, and no text.
                        // Other positions pass the content tag.
                        if (chatActivity.position == 4 || chatActivity.position == 3) {
                            titleText = "";
                            if (messageXml.getElementsByTagName("attach") != null && messageXml.getElementsByTagName("attach").getLength() > 0) {
                                videoAttach = JsonUtils.getTagText(messageXml, "attach", 0);
                            } else {
                                videoAttach = "";
                            }
                        } else {
                            titleText = JsonUtils.getTagText(messageXml, "content", 0);
                            videoAttach = "";
                        }

                        if (sub == 0) {
                            itemViewHolder.previewImage.setVisibility(View.GONE);
                        } else {
                            itemViewHolder.previewImage.setVisibility(View.VISIBLE);
                            if (sub == 2) {
                                itemViewHolder.previewImage.setImageResource(2131165496);
                            } else {
                                String previewUrl = messageXml.getElementsByTagName("thumb") != null && messageXml.getElementsByTagName("thumb").getLength() > 0 ? JsonUtils.getTagText(messageXml, "thumb", 0) : "";
                                if (!AppUtils.isEmpty(previewUrl)) {
                                    ImageLoader.getInstance().displayImage(previewUrl, itemViewHolder.previewImage);
                                }
                            }
                        }
                        // sub 2 shows only the topic. Any other sub shows the topic between "#"
                        // marks followed by the text.
                        if (!AppUtils.isEmpty(videoTitle)) {
                            itemViewHolder.typeView.setText(sub == 2 ? videoTitle : JsonUtils.concat("#", videoTitle, "#", titleText));
                        }
                        clickListener = new ChatMenuClickListener(this, sub, new String[]{pid, videoTitle, titleText, videoAttach, "0"});
                        itemViewHolder.mediaLayout.setOnClickListener(clickListener);
                    } else if (messageType.equals("image")) {
                        // Received image: the same sizing rule as the sent thumbnail, but with no
                        // send state, no local-file path and no long-click listener. The thumb is
                        // preferred, and either address is loaded as given.
                        itemViewHolder.photoImage.setVisibility(View.VISIBLE);
                        itemViewHolder.iconImage.setVisibility(View.VISIBLE);
                        imageLayoutParams = itemViewHolder.iconImage.getLayoutParams();
                        imageLayoutParams.width = (MiaoApplication.screenWidth - DensityUtils.dip2px(context, 50)) / 3;
                        double imageScale = AppUtils.isEmpty(messageXml.getAttribute("scale")) || messageXml.getAttribute("scale").equals("null") ? 0 : Double.parseDouble(messageXml.getAttribute("scale"));
                        if (imageScale > 0) {
                            imageLayoutParams.height = (int) (imageLayoutParams.width * imageScale);
                        } else {
                            imageLayoutParams.height = imageLayoutParams.width;
                        }
                        itemViewHolder.iconImage.setLayoutParams(imageLayoutParams);
                        String smallImageUrl = messageXml.getAttribute("thumb");
                        String imageUrl = messageXml.getAttribute("url");
                        if (!AppUtils.isEmpty(smallImageUrl) && !smallImageUrl.equals("null")) {
                            if (itemViewHolder.iconImage.getTag() == null || !itemViewHolder.iconImage.getTag().equals(smallImageUrl)) {
                                ImageLoader.getInstance().displayImage(smallImageUrl, itemViewHolder.iconImage);
                                itemViewHolder.iconImage.setTag(smallImageUrl);
                            }
                        } else {
                            if (itemViewHolder.iconImage.getTag() == null || !itemViewHolder.iconImage.getTag().equals(imageUrl)) {
                                ImageLoader.getInstance().displayImage(imageUrl, itemViewHolder.iconImage);
                                itemViewHolder.iconImage.setTag(imageUrl);
                            }
                        }
                        clickListener = new ChatMenuClickListener(this, imageUrl, 0);
                        itemViewHolder.iconImage.setOnClickListener(clickListener);
                    } else if (messageType.equals("audio")) {
                        itemViewHolder.photoImage.setVisibility(View.VISIBLE);
                        // Received voice: dividerView serves as the unplayed marker and is shown
                        // unless viewed's text is exactly "1".
                        itemViewHolder.replyLayout.setVisibility(View.VISIBLE);
                        itemViewHolder.dividerView.setVisibility(View.GONE);
                        if (chatActivity.currentMessage.get("viewed") == null || !chatActivity.currentMessage.get("viewed").toString().equals("1")) {
                            itemViewHolder.dividerView.setVisibility(View.VISIBLE);
                        }
                        ViewGroup.LayoutParams layoutParams = itemViewHolder.footerView.getLayoutParams();
                        int baseWidth = DensityUtils.dip2px(context, 60);
                        // Parsed as double and then int, so "8.5" is accepted as 8. The width
                        // rule is the same: 60 dp plus 10 dp per second, capped
                        // at half the screen.
                        layoutParams.width = DensityUtils.dip2px(context, (int) Double.parseDouble(messageXml.getAttribute("duration")) * 10) + baseWidth;
                        if (layoutParams.width > halfScreenWidth) {
                            layoutParams.width = halfScreenWidth;
                        }
                        itemViewHolder.footerView.setLayoutParams(layoutParams);
                        // Same seconds label as the sent bubble, taken from the raw duration
                        // attribute, so "8.5" shows as 8.5'' while the width uses 8.
                        itemViewHolder.detailView.setText(messageXml.getAttribute("duration") + "''");
                        itemViewHolder.actionIcon.setImageResource(2131165489);
                        // The play listener receives this row's actionIcon and dividerView, in the
                        // same places where the sent side passes statusIcon and bubbleView.
                        clickListener = new ChatMenuClickListener(this, messageXml.getAttribute("url"), chatActivity.currentMessage.get("media").toString(), position, itemViewHolder.actionIcon, itemViewHolder.dividerView);
                        itemViewHolder.replyLayout.setOnClickListener(clickListener);
                    } else if (messageType.equals("command")) {
                        // Received command: subjectView text and icon are set by action, and
                        // statusView gets a listener built with arguments 0 and 0. statusView ends
                        // up visible only in state 10, and only for actions other than block and
                        // report.
                        itemViewHolder.subjectView.setVisibility(View.VISIBLE);
                        itemViewHolder.statusView.setVisibility(View.VISIBLE);
                        clickListener = new ChatMenuClickListener(this, messageAction, 0, 0);
                        itemViewHolder.statusView.setOnClickListener(clickListener);
                        int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());
                        if (state == 10 && !messageAction.equals("block") && !messageAction.equals("report")) {
                            itemViewHolder.statusView.setVisibility(View.VISIBLE);
                        } else {
                            itemViewHolder.statusView.setVisibility(View.GONE);
                        }

                        if (!AppUtils.isEmpty(messageAction)) {
                            if (messageAction.equals("close")) {
                                itemViewHolder.subjectView.setText(2131755291);
                                // Only close and request set statusView's label in this case.
                                itemViewHolder.statusView.setText(2131755746);

                                iconDrawable = chatActivity.getDrawable(2131165516);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                itemViewHolder.subjectView.setCompoundDrawables(iconDrawable, null, null, null);
                            } else if (messageAction.equals("open")) {
                                String openMessage = chatActivity.currentMessage.get("body").toString();
                                itemViewHolder.subjectView.setText(openMessage);
                                iconDrawable = chatActivity.getDrawable(2131165514);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                itemViewHolder.subjectView.setCompoundDrawables(iconDrawable, null, null, null);
                            } else if (messageAction.equals("request")) {
                                itemViewHolder.subjectView.setText(2131755747);
                                itemViewHolder.statusView.setText(2131755184);
                                iconDrawable = chatActivity.getDrawable(2131165514);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                itemViewHolder.subjectView.setCompoundDrawables(iconDrawable, null, null, null);
                            } else if (messageAction.equals("report")) {
                                itemViewHolder.subjectView.setText(2131755291);
                                iconDrawable = chatActivity.getDrawable(2131165516);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                itemViewHolder.subjectView.setCompoundDrawables(iconDrawable, null, null, null);
                            } else if (messageAction.equals("block")) {
                                // A block whose body equals the string also used for close and
                                // report is shown with a different fixed string. Any other body is
                                // shown as is.
                                String body = chatActivity.currentMessage.get("body").toString();
                                if (body.equals(chatActivity.getString(2131755291))) {
                                    itemViewHolder.subjectView.setText(2131755222);
                                } else {
                                    itemViewHolder.subjectView.setText(body);
                                }
                                iconDrawable = chatActivity.getDrawable(2131165514);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                itemViewHolder.subjectView.setCompoundDrawables(iconDrawable, null, null, null);
                            } else if (messageAction.equals("void")) {
                                // void scans the cipher elements for one whose uid attribute
                                // equals the session uid. The first match is shown as the
                                // gender-chosen prefix, a full-width colon and that element's
                                // text, and the loop stops. Elements without a uid attribute fail
                                // the empty check and are passed over.
                                NodeList nodeList = messageXml.getElementsByTagName("cipher");
                                int nodeCount = nodeList != null ? nodeList.getLength() : 0;
                                if (nodeCount > 0) {
                                    for (int i = 0; i < nodeCount; i++) {
                                        String cipherUid = nodeList.item(i).getAttributes().getNamedItem("uid") != null ? nodeList.item(i).getAttributes().getNamedItem("uid").getTextContent() : "";
                                        String cipherText = nodeList.item(i).getTextContent();
                                        if (!AppUtils.isEmpty(cipherUid) && cipherUid.equals(chatActivity.chatSession.uid)) {
                                            String cipherMessage = String.format(chatActivity.getString(2131755920), chatActivity.chatSession.gender.equals("F") ? chatActivity.getString(2131755359) : chatActivity.getString(2131755482));
                                            itemViewHolder.subjectView.setText(cipherMessage + "：" + cipherText);
                                            iconDrawable = chatActivity.getDrawable(2131165514);
                                            iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                            itemViewHolder.subjectView.setCompoundDrawables(iconDrawable, null, null, null);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return view;
    }

    /**
     * Handles clicks on views that use this adapter as their listener, in three cases: closing the
     * session popup, retracting a message, and three purchase buttons that share one intent.
     */
    @Override
    public void onClick(View view) {
        String tag;
        String fromRid;
        String toRid;
        String messageId;
        final Map<String, Object> messageRow;
        final ArrayList messages = chatActivity.messages;
        switch (view.getId()) {
            case 2131231425:
                tag = (String) view.getTag();
                // Closes the session popup only when it exists and is showing.
                if (sessionPopup != null && sessionPopup.isShowing()) {
                    sessionPopup.dismiss();
                }
                break;
            // Retract: the clicked view's tag must be the message map. The steps run in order:
            // mark the message with flag 5 in the message table, set the session's last text and
            // flag, broadcast "action_add_session", close the popup, mirror flag 5 in memory and
            // refresh, then send a message carrying a retract extension. Any exception stops the
            // remaining steps and is only printed, so steps already done stay done.
            case 2131231427:
                try {
                    messageRow = (Map<String, Object>) view.getTag();
                    // A missing id, from_rid or to_rid becomes an empty string instead of null.
                    messageId = messageRow.get("id") == null ? "" : messageRow.get("id").toString();
                    fromRid = messageRow.get("from_rid") == null ? "" : messageRow.get("from_rid").toString();
                    toRid = messageRow.get("to_rid") == null ? "" : messageRow.get("to_rid").toString();
                    String content = chatActivity.getString(2131755533);
                    Map<String, Object> msgRow = new HashMap<String, Object>();
                    msgRow.put("flag", 5);
                    StringUtils2.getDatabase(context).update(msgRow, ApiConfig.messageTable(), "id=?", new String[]{messageId});
                    Map<String, Object> sessionRow = new HashMap<String, Object>();
                    sessionRow.put("last_text", content);
                    sessionRow.put("last_flag", "0");
                    // The where clause matches the session row from either side, rid as recipient
                    // with my_rid as sender or the reverse, so the row is found whichever of the
                    // two rids is stored as my_rid.
                    StringUtils2.getDatabase(context).update(sessionRow, ApiConfig.sessionTable(), "(rid=? and my_rid=?) or (rid=? and my_rid=?)", new String[]{toRid, fromRid, fromRid, toRid});
                    final Intent sessionIntent = new Intent();
                    sessionIntent.setAction("action_add_session");
                    context.sendBroadcast(sessionIntent);
                    if (sessionPopup != null && sessionPopup.isShowing()) {
                        sessionPopup.dismiss();
                    }
                    // Only the first in-memory message whose id equals messageId as a String gets
                    // flag 5. The refresh makes getView redraw that row as the retract notice.
                    if (messages != null && messages.size() > 0) {
                        for (int i = 0; i < messages.size(); i++) {
                            Map item = (Map) messages.get(i);
                            if (item.get("id") != null && item.get("id").equals(messageId)) {
                                item.put("flag", 5);
                                chatActivity.messageAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    // Reuse the current thread id within 18 seconds of the last one
                    long now = System.currentTimeMillis();
                    String thread;
                    // A new UUID starts a thread when there is no last thread id, when now is not
                    // after lastMessageTime, or when more than 18000 ms have passed.
                    // lastMessageTime changes only when a thread starts, so the window runs from
                    // the thread's start. With a thread begun at t, a retract at t+10 s reuses it
                    // and one at t+20 s starts another.
                    if (AppUtils.isEmpty(chatActivity.lastThreadId) || (now <= chatActivity.lastMessageTime || now > chatActivity.lastMessageTime + 18000)) {
                        thread = AppUtils.randomUuid();
                        chatActivity.lastThreadId = thread;
                        chatActivity.lastMessageTime = now;
                    } else {
                        thread = chatActivity.lastThreadId;
                    }
                    chatActivity.threadId = thread;
                    // The outgoing message gets a fresh id. The retracted message's id travels
                    // only inside the retract XML.
                    String newMessageId = AppUtils.randomAlphanumeric();
                    // Two extensions go out together: kind 0 carrying the activity's amrExtraData
                    // text, and kind 2 holding the retract element.
                    chatActivity.textContentElement = new MiaoExtensionElement(0);
                    chatActivity.textContentElement.miaoText = chatActivity.amrExtraData;
                    final MiaoExtensionElement retractExtension = new MiaoExtensionElement(2);
                    String retractXml = "<retract xmlns='jabber:client:shudongmiao' id='" + messageId + "'></retract>";
                    retractExtension.retract = retractXml;
                    // Sent to the session uid with a fixed string as the body, in the thread
                    // chosen above.
                    chatActivity.messageSender.sendMessage(chatActivity.chatSession.uid, chatActivity.getString(2131755754), chatActivity.threadId, newMessageId, chatActivity.textContentElement, retractExtension);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2131230871:
            case 2131230884:
            case 2131232020:
                // The three purchase buttons share one intent and differ only in present_type 1, 2
                // or 3. pid and rowid come from the adapter fields, author is the session uid, and
                // type is 8.
                if (actionPopup != null && actionPopup.isShowing()) {
                    actionPopup.dismiss();
                }
                chatActivity.intent = new Intent(chatActivity, BuySthActivity.class);
                chatActivity.intent.putExtra("pid", pid);
                chatActivity.intent.putExtra("rowid", rowId);
                chatActivity.intent.putExtra("author", chatActivity.chatSession.uid);
                if (view.getId() == 2131230871) {
                    chatActivity.intent.putExtra("present_type", 1);
                } else if (view.getId() == 2131230884) {
                    chatActivity.intent.putExtra("present_type", 2);
                } else if (view.getId() == 2131232020) {
                    chatActivity.intent.putExtra("present_type", 3);
                }
                chatActivity.intent.putExtra("type", 8);
                // Started through ContextCompat with a scene-transition bundle built from
                // chatActivity.
                final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(chatActivity);
                ContextCompat.startActivity(context, chatActivity.intent, options.toBundle());
                break;
        }
    }
}

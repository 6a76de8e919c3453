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
 * Adapter for the chat message list. Each row is one inflated layout whose children are shown or
 * hidden according to direction (outgoing or incoming), flag, upload state and the media XML type.
 * It also handles clicks from the message popups.
 */
public final class ChatMessageAdapter extends BaseAdapter implements View.OnClickListener {

    public final int buttonMarginEnd;
    public final ChatMsgActivity chatActivity;
    public final ChatMsgActivity context;
    public final LayoutInflater inflater;
    public final int halfScreenWidth;
    public final int textMaxWidth;

    public MessageLongClickListener longClickListener;
    public ChatMenuClickListener clickListener;

    public String messageType = "";
    public String messageAction = "";

    public ViewGroup.LayoutParams imageLayoutParams;
    public SpannableBuilder spanBuilder;
    public Element messageXml;
    public PopupWindow sessionPopup;
    public PopupWindow actionPopup;
    public TextView sessionTextOne;
    public TextView sessionTextTwo;
    public TextView sessionTextThree;
    public TextView menuItemOne;
    public TextView menuItemTwo;
    public TextView menuItemThree;
    public Drawable iconDrawable;

    public String rowId;
    public String pid;

    public Map previousItem = new HashMap();
    public String cachedText = "";
    public int selectedIndex = -1;

    /**
     * Sizes are fixed at construction from the screen width: halfScreenWidth caps voice bubbles,
     * and textMaxWidth is the screen less 146 dp.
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
        final ArrayList messages = chatActivity.messages;
        boolean isSystemSession = chatActivity.chatSession.uid.equals("1");
        // A session whose uid is "1" always has at least one row, so its intro header shows even
        // with no messages. Examples: uid "1" with a null or empty list gives 1; uid "1" with 3
        // messages gives 3; any other uid with a null list gives 0.
        return messages == null ? (isSystemSession ? 1 : 0) : (isSystemSession && messages.size() == 0 ? messages.size() + 1 : messages.size());
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from chatActivity.messages, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ItemViewHolder3 itemViewHolder;
        if (view == null) {
            // Inflated with attachToRoot false so the list adds the row itself. The holder is
            // cached in the tag for recycled views.
            view = inflater.inflate(2131427468, parent, false);
            itemViewHolder = new ItemViewHolder3(this, view);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder3) view.getTag();
        }

        final TextView dateView = itemViewHolder.timeText;
        final View textLayout = itemViewHolder.rightVoiceLayout;
        final ImageView some = itemViewHolder.bannerImage;
        final View playLayout = itemViewHolder.imageMask;
        final TextView textView = itemViewHolder.noticeText;

        // Views are recycled, so every optional child is hidden or reset first. Branches below
        // turn on only what their message type needs. A view left visible here would show up on an
        // unrelated row.
        dateView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.GONE);
        itemViewHolder.stateHint.setVisibility(View.GONE);
        ItemViewHolder3.getButtonLayout(itemViewHolder).setVisibility(View.GONE);
        ItemViewHolder3.getMediaLayout(itemViewHolder).setVisibility(View.VISIBLE);
        ItemViewHolder3.getSizeView(itemViewHolder).setVisibility(View.GONE);
        ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.VISIBLE);
        ItemViewHolder3.getDurationView(itemViewHolder).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Branches below change the button layout's topMargin, so it is put back to 4 dp for every
        // bind.
        ConstraintLayout.LayoutParams durationParams = (ConstraintLayout.LayoutParams) ItemViewHolder3.getButtonLayout(itemViewHolder).getLayoutParams();
        durationParams.topMargin = DensityUtils.dip2px(context, 4);
        ItemViewHolder3.getButtonLayout(itemViewHolder).setLayoutParams(durationParams);
        ItemViewHolder3.getNameView(itemViewHolder).setVisibility(View.GONE);
        ItemViewHolder3.getAvatarImage(itemViewHolder).setVisibility(View.GONE);
        ItemViewHolder3.getMessageView(itemViewHolder).setVisibility(View.GONE);
        ItemViewHolder3.getThumbnailImage(itemViewHolder).setVisibility(View.GONE);
        itemViewHolder.imageProgress.setVisibility(View.GONE);
        playLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        ItemViewHolder3.getLabelView(itemViewHolder).setVisibility(View.GONE);
        ItemViewHolder3.getSendingIndicator(itemViewHolder).setVisibility(View.GONE);
        ItemViewHolder3.getSubjectView(itemViewHolder).setVisibility(View.GONE);
        ItemViewHolder3.getPhotoImage(itemViewHolder).setVisibility(View.GONE);
        ItemViewHolder3.getAuthorView(itemViewHolder).setVisibility(View.GONE);
        itemViewHolder.postButton.setVisibility(View.GONE);
        ItemViewHolder3.getIconImage(itemViewHolder).setVisibility(View.GONE);
        itemViewHolder.leftVoiceLayout.setVisibility(View.GONE);
        // Only some incoming branches set a click listener on the author view, so a recycled one
        // is cleared first.
        ItemViewHolder3.getAuthorView(itemViewHolder).setOnClickListener(null);

        ViewGroup.LayoutParams previewImageParams = ItemViewHolder3.getPreviewImage(itemViewHolder).getLayoutParams();
        // Sessions whose hid is "4" or "9" get a wide 62x22 dp preview. All others get a 40x40 dp
        // square.
        if (chatActivity.getChatSession().hid.equals("4") || chatActivity.getChatSession().hid.equals("9")) {
            previewImageParams.width = DensityUtils.dip2px(context, 62);
            previewImageParams.height = DensityUtils.dip2px(context, 22);
        } else {
            previewImageParams.width = DensityUtils.dip2px(context, 40);
            previewImageParams.height = DensityUtils.dip2px(context, 40);
        }
        ItemViewHolder3.getPreviewImage(itemViewHolder).setLayoutParams(previewImageParams);

        // Intro header shown above the first item of the system session
        if (chatActivity.getChatSession().uid != null && chatActivity.getChatSession().uid.equals("1") && position == 0 && !chatActivity.getChatSession().hid.equals("8")) {
            itemViewHolder.noticeText.setVisibility(View.VISIBLE);
            spanBuilder = new SpannableBuilder();
            // titleIds is indexed by the activity's position, so that position must lie within the
            // array.
            spanBuilder.append(chatActivity.getString(ChatConfig.titleIds[chatActivity.getPosition()]));
            spanBuilder.append("\n");
            spanBuilder.append(chatActivity.getString(2131755518));
            spanBuilder.append("\n");
            spanBuilder.append(chatActivity.getString(2131755519));
            itemViewHolder.noticeText.setText(spanBuilder);
        }

        // When the list is empty, the only row is the system-session header, so no message is
        // read.
        if (chatActivity.messages.size() > 0) {
            // The row's message map is stored on the activity, not on the view. Listeners built
            // below capture this map, so they keep pointing at this row's message after the field
            // moves on.
            chatActivity.currentMessage = (Map) chatActivity.messages.get(position);
            // The first message row always shows its date.
            if (position == 0) {
                dateView.setVisibility(View.VISIBLE);
                String thread = chatActivity.getPosition() != 4 && chatActivity.getPosition() != 3
                        || chatActivity.currentMessage.get("thread") == null ? "" : chatActivity.currentMessage.get("thread").toString();
                dateView.setText(TimeUtils.formatTimeline(chatActivity.currentMessage.get("timeline").toString(), ""));
            } else if (position > 0) {
                previousItem = (Map) chatActivity.messages.get(position - 1);
                // A later row shows a date only when its thread differs from the previous row (or
                // either thread is missing) and the formatted timelines also differ. Two messages
                // in the same thread never repeat the date.
                if ((previousItem.get("thread") == null || chatActivity.currentMessage.get("thread") == null || !previousItem.get("thread").equals(chatActivity.currentMessage.get("thread"))) && !TimeUtils.formatTimeline(previousItem.get("timeline").toString(), "").equals(TimeUtils.formatTimeline(chatActivity.currentMessage.get("timeline").toString(), ""))) {
                    dateView.setVisibility(View.VISIBLE);
                    String thread = chatActivity.currentMessage.get("thread") == null ? "" : chatActivity.currentMessage.get("thread").toString();
                    dateView.setText(TimeUtils.formatTimeline(chatActivity.currentMessage.get("timeline").toString(), ""));
                }
            }

            // flag, state, viewed and timeline may arrive as decimal text such as "5.0", so they
            // are parsed as double and truncated. A missing flag counts as 0.
            int flag = chatActivity.currentMessage.get("flag") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("flag").toString());

            // A message is drawn on the outgoing side only when it comes from my_rid and is
            // addressed to this session's uid. Everything else takes the incoming branch.
            if (chatActivity.currentMessage.get("from_rid").equals(chatActivity.getChatSession().my_rid) && chatActivity.currentMessage.get("to_uid").equals(chatActivity.getChatSession().uid)) {
                itemViewHolder.rightVoiceIcon.setTag("right");
                if (!AppUtils.isEmpty(chatActivity.avatarUrl)) {
                    // The URL is kept as the view's tag, so a recycled view already showing the
                    // same avatar is not reloaded. The tag is cleared when there is no avatar, so
                    // the next URL always loads.
                    if (ItemViewHolder3.getAvatarImage(itemViewHolder).getTag() == null || !ItemViewHolder3.getAvatarImage(itemViewHolder).getTag().equals(chatActivity.avatarUrl)) {
                        ImageLoader.getInstance().displayImage(chatActivity.avatarUrl, ItemViewHolder3.getAvatarImage(itemViewHolder));
                        ItemViewHolder3.getAvatarImage(itemViewHolder).setTag(chatActivity.avatarUrl);
                    }
                } else {
                    ItemViewHolder3.getAvatarImage(itemViewHolder).setTag(null);
                }

                if (flag == 5) {
                    ItemViewHolder3.getButtonLayout(itemViewHolder).setVisibility(View.VISIBLE);
                    ItemViewHolder3.getMediaLayout(itemViewHolder).setVisibility(View.GONE);
                    ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.GONE);
                    ItemViewHolder3.getSizeView(itemViewHolder).setVisibility(View.VISIBLE);
                    spanBuilder = new SpannableBuilder();
                    spanBuilder.appendSpan(chatActivity.getString(2131755533), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                    ItemViewHolder3.getSizeView(itemViewHolder).setText(spanBuilder);
                    ItemViewHolder3.getSizeView(itemViewHolder).setGravity(Gravity.CENTER);
                } else if (chatActivity.currentMessage.get("media") != null && !AppUtils.isEmpty(chatActivity.currentMessage.get("media").toString())) {
                    iconDrawable = chatActivity.getDrawable(2131165513);
                    iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                    ItemViewHolder3.getNameView(itemViewHolder).setCompoundDrawables(null, null, iconDrawable, null);

                    String mediaMessage = chatActivity.currentMessage.get("media").toString();
                    // messageXml, messageType and messageAction are fields overwritten on every
                    // bind, so they describe only the row bound last. Values a listener needs are
                    // copied into it here instead of being read from these fields later.
                    Document mediaDocument = CommonUtils.parseXml(mediaMessage);
                    messageXml = mediaDocument.getDocumentElement();
                    messageType = messageXml.getAttribute("type");
                    messageAction = messageXml.getAttribute("action");

                    if (messageType.equals("referer")) {
                        ItemViewHolder3.getAvatarImage(itemViewHolder).setVisibility(View.VISIBLE);
                        ItemViewHolder3.getMessageView(itemViewHolder).setVisibility(View.VISIBLE);
                        String referMessage = chatActivity.currentMessage.get("body").toString();
                        // Full-width exclamation marks in the body are replaced with ASCII "!".
                        referMessage = referMessage.replace("！", "!");
                        ItemViewHolder3.getMessageView(itemViewHolder).setText(referMessage);
                        ItemViewHolder3.getButtonLayout(itemViewHolder).setVisibility(View.VISIBLE);

                        // For referer messages, flag 2, 8 and 9 each attach the button layout
                        // under a fixed view and give it its own icon, text and click target. Any
                        // other flag hides the duration line.
                        if (flag == 2) {
                            ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.VISIBLE);
                            ConstraintLayout.LayoutParams durationLayoutParams = (ConstraintLayout.LayoutParams) ItemViewHolder3.getButtonLayout(itemViewHolder).getLayoutParams();
                            durationLayoutParams.topToBottom = 2131230938;
                            durationLayoutParams.topMargin = DensityUtils.dip2px(context, 2);
                            ItemViewHolder3.getButtonLayout(itemViewHolder).setLayoutParams(durationLayoutParams);
                            Drawable durationDrawable = chatActivity.getDrawable(2131165511);
                            durationDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
                            ItemViewHolder3.getDurationView(itemViewHolder).setCompoundDrawables(durationDrawable, null, null, null);
                            ItemViewHolder3.getDurationView(itemViewHolder).setText(String.format(chatActivity.getString(2131755821), chatActivity.getChatSession().gender.equals("F") ? chatActivity.getString(2131755359) : chatActivity.getString(2131755482)));
                            String videoMessage = XmlHelper.getTagText(messageXml, "topic", 0);
                            String previewUrl = XmlHelper.getTagText(messageXml, "thumb", 0);
                            String pid = XmlHelper.getTagText(messageXml, "pid", 0);
                            ItemViewHolder3.getTypeView(itemViewHolder).setText(videoMessage);
                            if (!AppUtils.isEmpty(previewUrl)) {
                                // The tag check skips reloading a preview that this recycled view
                                // already shows.
                                if (ItemViewHolder3.getPreviewImage(itemViewHolder).getTag() == null || !ItemViewHolder3.getPreviewImage(itemViewHolder).getTag().equals(previewUrl)) {
                                    ImageLoader.getInstance().displayImage(previewUrl, ItemViewHolder3.getPreviewImage(itemViewHolder));
                                    ItemViewHolder3.getPreviewImage(itemViewHolder).setTag(previewUrl);
                                }
                            }

                            // The five-slot array is pid, topic and three empty slots. Other call
                            // sites fill the same slots with content, attach and duration.
                            ChatMenuClickListener buttonClickListener = new ChatMenuClickListener(this, 1, new String[]{pid, videoMessage, "", "", ""});
                            ItemViewHolder3.getMediaLayout(itemViewHolder).setOnClickListener(buttonClickListener);
                        } else if (flag == 8 || flag == 9) {
                            ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.VISIBLE);
                            ConstraintLayout.LayoutParams durationLayoutParams = (ConstraintLayout.LayoutParams) ItemViewHolder3.getButtonLayout(itemViewHolder).getLayoutParams();
                            durationLayoutParams.topToBottom = 2131230938;
                            durationLayoutParams.topMargin = DensityUtils.dip2px(context, 2);
                            ItemViewHolder3.getButtonLayout(itemViewHolder).setLayoutParams(durationLayoutParams);
                            Drawable durationDrawable = chatActivity.getDrawable(flag == 8 ? 2131165336 : 2131165324);
                            durationDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
                            ItemViewHolder3.getDurationView(itemViewHolder).setCompoundDrawables(durationDrawable, null, null, null);
                            // For flag 8 the fixed literal text is shown; for flag 9 it is a
                            // string resource.
                            ItemViewHolder3.getDurationView(itemViewHolder).setText(flag == 8 ? "你通过对角铃，请求对话" : chatActivity.getString(2131755240));

                            if (flag == 8) {
                                String videoMessage = messageXml.getElementsByTagName("topic") != null && messageXml.getElementsByTagName("topic").getLength() > 0 ? XmlHelper.getTagText(messageXml, "topic", 0) : "";
                                ItemViewHolder3.getTypeView(itemViewHolder).setText(videoMessage);
                            } else {
                                ItemViewHolder3.getTypeView(itemViewHolder).setVisibility(View.GONE);
                                some.setVisibility(View.VISIBLE);
                                Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), 2131165496);
                                // The banner is scaled to the screen width less 148 dp.
                                some.setImageBitmap(CommonUtils.scaleToWidth(MiaoApplication.screenWidth - DensityUtils.dip2px(context, 148), srcBitmap));
                            }
                            ItemViewHolder3.getPreviewImage(itemViewHolder).setVisibility(View.GONE);

                            ChatMenuClickListener buttonClickListener = flag == 8 ? new ChatMenuClickListener(this, 4) : new ChatMenuClickListener(this, 5);
                            ItemViewHolder3.getMediaLayout(itemViewHolder).setOnClickListener(buttonClickListener);
                        } else {
                            ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.GONE);
                        }
                    } else if (messageType.equals("diamond")) {
                        ItemViewHolder3.getNameView(itemViewHolder).setVisibility(View.VISIBLE);
                        ItemViewHolder3.getNameView(itemViewHolder).setText(chatActivity.currentMessage.get("body").toString());
                    } else if (messageType.equals("image")) {
                        ItemViewHolder3.getAvatarImage(itemViewHolder).setVisibility(View.VISIBLE);
                        ItemViewHolder3.getThumbnailImage(itemViewHolder).setVisibility(View.VISIBLE);
                        playLayout.setVisibility(View.GONE);
                        itemViewHolder.imageProgress.setVisibility(View.GONE);

                        // The upload mask is collapsed to 0x0 first and only resized to match the
                        // thumbnail while a local file is still sending (state 1). A recycled view
                        // therefore never keeps a mask from another row.
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                        playLayout.setLayoutParams(layoutParams);

                        String smallImageUrl = messageXml.getAttribute("thumb");
                        String imageUrl = messageXml.getAttribute("url");
                        int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());

                        // Upload state: 1 is sending, 2 is failed, and anything else hides both
                        // the indicator and the label. For images, state 1 shows no spinner; the
                        // progress mask below is used instead.
                        if (state == 1) {
                            ItemViewHolder3.getSendingIndicator(itemViewHolder).setVisibility(View.GONE);
                            ItemViewHolder3.getLabelView(itemViewHolder).setVisibility(View.GONE);
                        } else if (state == 2) {
                            ItemViewHolder3.getSendingIndicator(itemViewHolder).setVisibility(View.GONE);
                            ItemViewHolder3.getLabelView(itemViewHolder).setVisibility(View.VISIBLE);
                            long timeline = chatActivity.currentMessage.get("timeline") == null ? 0 : (long) Double.parseDouble(chatActivity.currentMessage.get("timeline").toString());
                            long nowTime = System.currentTimeMillis();
                            spanBuilder = new SpannableBuilder();
                            // Resend is offered only while the failed message is between 0 and
                            // 120000 ms (two minutes) old. A timeline in the future gives a
                            // negative age, which falls outside the window. Older failures get the
                            // other label and no new listener.
                            if (nowTime - timeline >= 0 && nowTime - timeline <= 120000) {
                                spanBuilder.appendSpan(chatActivity.getString(2131755749), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034199)));
                                ChatMenuClickListener resendListener = new ChatMenuClickListener(this, chatActivity.currentMessage, 1, new String[]{imageUrl, imageUrl});
                                ItemViewHolder3.getLabelView(itemViewHolder).setOnClickListener(resendListener);
                            } else {
                                spanBuilder.appendSpan(chatActivity.getString(2131755777), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                            }
                            ItemViewHolder3.getLabelView(itemViewHolder).setText(spanBuilder);
                        } else {
                            ItemViewHolder3.getLabelView(itemViewHolder).setVisibility(View.GONE);
                            ItemViewHolder3.getLabelView(itemViewHolder).setText("");
                            ItemViewHolder3.getSendingIndicator(itemViewHolder).setVisibility(View.GONE);
                        }

                        imageLayoutParams = ItemViewHolder3.getThumbnailImage(itemViewHolder).getLayoutParams();
                        // Thumbnails take a third of the screen less 50 dp. At density 3 on a 1080
                        // px screen, that is (1080 - 150) / 3 = 310 px. A scale of 1.5 gives a
                        // height of 465 px. A scale that is empty, "null", or not above 0 gives a
                        // square.
                        imageLayoutParams.width = (MiaoApplication.screenWidth - DensityUtils.dip2px(context, 50)) / 3;
                        double imageScale = AppUtils.isEmpty(messageXml.getAttribute("scale")) || messageXml.getAttribute("scale").equals("null") ? 0 : Double.parseDouble(messageXml.getAttribute("scale"));
                        if (imageScale > 0) {
                            imageLayoutParams.height = (int) (imageLayoutParams.width * imageScale);
                        } else {
                            imageLayoutParams.height = imageLayoutParams.width;
                        }
                        ItemViewHolder3.getThumbnailImage(itemViewHolder).setLayoutParams(imageLayoutParams);
                        if (!AppUtils.isEmpty(smallImageUrl) && !smallImageUrl.equals("null")) {
                            // The tag records which URL the thumbnail holds. The thumb URL is
                            // preferred, and the full url is used only when thumb is empty or the
                            // text "null".
                            if (ItemViewHolder3.getThumbnailImage(itemViewHolder).getTag() == null || !ItemViewHolder3.getThumbnailImage(itemViewHolder).getTag().equals(smallImageUrl)) {
                                if (smallImageUrl.startsWith("http")) {
                                    ImageLoader.getInstance().displayImage(smallImageUrl, ItemViewHolder3.getThumbnailImage(itemViewHolder));
                                } else {
                                    if (state == 1) {
                                        playLayout.setVisibility(View.VISIBLE);
                                        itemViewHolder.imageProgress.setVisibility(View.VISIBLE);
                                        playLayout.setLayoutParams(imageLayoutParams);
                                    }
                                    ImageLoader.getInstance().displayImage("file://" + smallImageUrl, ItemViewHolder3.getThumbnailImage(itemViewHolder), new ImageLoadListener(this, itemViewHolder));
                                }
                                ItemViewHolder3.getThumbnailImage(itemViewHolder).setTag(smallImageUrl);
                            }
                        } else {
                            if (ItemViewHolder3.getThumbnailImage(itemViewHolder).getTag() == null || !ItemViewHolder3.getThumbnailImage(itemViewHolder).getTag().equals(imageUrl)) {
                                ImageLoader.getInstance().displayImage(imageUrl, ItemViewHolder3.getThumbnailImage(itemViewHolder));
                                ItemViewHolder3.getThumbnailImage(itemViewHolder).setTag(imageUrl);
                            }
                        }
                        // Tapping opens the full url, not the thumb.
                        clickListener = new ChatMenuClickListener(this, imageUrl, 0);
                        ItemViewHolder3.getThumbnailImage(itemViewHolder).setOnClickListener(clickListener);
                        longClickListener = new MessageLongClickListener(this, chatActivity.currentMessage, messageType);
                        ItemViewHolder3.getThumbnailImage(itemViewHolder).setOnLongClickListener(longClickListener);
                    } else if (messageType.equals("audio")) {
                        ItemViewHolder3.getAvatarImage(itemViewHolder).setVisibility(View.VISIBLE);
                        textLayout.setVisibility(View.VISIBLE);
                        itemViewHolder.rightUnreadDot.setVisibility(View.GONE);

                        String voiceUrl = messageXml.getAttribute("url");
                        final String mediaPath = chatActivity.currentMessage.get("media").toString();
                        String duration = messageXml.getAttribute("duration");

                        int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());
                        if (state == 1) {
                            ItemViewHolder3.getSendingIndicator(itemViewHolder).setVisibility(View.VISIBLE);
                            ItemViewHolder3.getLabelView(itemViewHolder).setVisibility(View.GONE);
                        } else if (state == 2) {
                            ItemViewHolder3.getSendingIndicator(itemViewHolder).setVisibility(View.GONE);
                            ItemViewHolder3.getLabelView(itemViewHolder).setVisibility(View.VISIBLE);
                            long timeline = chatActivity.currentMessage.get("timeline") == null ? 0 : (long) Double.parseDouble(chatActivity.currentMessage.get("timeline").toString());
                            long nowTime = System.currentTimeMillis();
                            spanBuilder = new SpannableBuilder();
                            // Same two-minute resend window as for images. The resend carries
                            // duration and url so the voice message can be rebuilt.
                            if (nowTime - timeline >= 0 && nowTime - timeline <= 120000) {
                                spanBuilder.appendSpan(chatActivity.getString(2131755749), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034199)));
                                ChatMenuClickListener resendListener = new ChatMenuClickListener(this, chatActivity.currentMessage, 2, new String[]{duration, voiceUrl});
                                ItemViewHolder3.getLabelView(itemViewHolder).setOnClickListener(resendListener);
                            } else {
                                spanBuilder.appendSpan(chatActivity.getString(2131755777), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                            }
                            ItemViewHolder3.getLabelView(itemViewHolder).setText(spanBuilder);
                        } else {
                            ItemViewHolder3.getLabelView(itemViewHolder).setVisibility(View.GONE);
                            ItemViewHolder3.getLabelView(itemViewHolder).setText("");
                            ItemViewHolder3.getSendingIndicator(itemViewHolder).setVisibility(View.GONE);
                        }

                        // Compared as a number, so "1" and "1.0" both hide the unread dot. A
                        // missing value shows it.
                        if (chatActivity.currentMessage.get("viewed") == null || Double.parseDouble(chatActivity.currentMessage.get("viewed").toString()) != 1d) {
                            itemViewHolder.rightUnreadDot.setVisibility(View.VISIBLE);
                        }

                        ViewGroup.LayoutParams layoutParams = itemViewHolder.rightVoiceBubble.getLayoutParams();
                        int baseWidth = DensityUtils.dip2px(context, 60);
                        // Bubble width is 60 dp plus 10 dp per second of duration, capped at half
                        // the screen. At density 3 on a 1080 px screen, "8" gives 240 + 180 = 420
                        // px, while "40" gives 1380 px and is capped at 540. Parsing as double and
                        // then int accepts "8.5" as 8.
                        layoutParams.width = DensityUtils.dip2px(context, (int) Double.parseDouble(duration) * 10) + baseWidth;
                        if (layoutParams.width > halfScreenWidth) {
                            layoutParams.width = halfScreenWidth;
                        }
                        itemViewHolder.rightVoiceBubble.setLayoutParams(layoutParams);
                        ItemViewHolder3.getCountView(itemViewHolder).setText(duration + "''");
                        itemViewHolder.rightVoiceIcon.setImageResource(2131165495);
                        // The listener gets both the remote url and the raw media text, plus the
                        // position and this row's icon and unread dot. Playback can then animate
                        // and clear them.
                        clickListener = new ChatMenuClickListener(this, voiceUrl, mediaPath, position, itemViewHolder.rightVoiceIcon, itemViewHolder.rightUnreadDot);
                        textLayout.setOnClickListener(clickListener);
                        longClickListener = new MessageLongClickListener(this, chatActivity.currentMessage, messageType);
                        textLayout.setOnLongClickListener(longClickListener);
                    } else if (messageType.equals("command")) {
                        ItemViewHolder3.getNameView(itemViewHolder).setVisibility(View.VISIBLE);
                        clickListener = new ChatMenuClickListener(this, messageAction, 1, 0);
                        ItemViewHolder3.getStatusView(itemViewHolder).setOnClickListener(clickListener);
                        int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());
                        // The status button is shown only for state 10, and never for block or
                        // report actions.
                        if (state == 10 && !messageAction.equals("block") && !messageAction.equals("report")) {
                            ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.VISIBLE);
                        } else {
                            ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.GONE);
                        }

                        // An empty action leaves the name view without text for this bind.
                        if (!AppUtils.isEmpty(messageAction)) {
                            if (messageAction.equals("close")) {
                                ItemViewHolder3.getNameView(itemViewHolder).setText(2131755291);
                                ItemViewHolder3.getStatusView(itemViewHolder).setText(2131755736);
                                iconDrawable = chatActivity.getDrawable(2131165515);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                ItemViewHolder3.getNameView(itemViewHolder).setCompoundDrawables(null, null, iconDrawable, null);
                            } else if (messageAction.equals("open") || messageAction.equals("void")) {
                                String openMessage = chatActivity.currentMessage.get("body").toString();
                                ItemViewHolder3.getNameView(itemViewHolder).setText(openMessage);
                            } else if (messageAction.equals("request")) {
                                ItemViewHolder3.getNameView(itemViewHolder).setText(2131755748);
                            } else if (messageAction.equals("report")) {
                                ItemViewHolder3.getNameView(itemViewHolder).setText(2131755292);
                                iconDrawable = chatActivity.getDrawable(2131165515);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                ItemViewHolder3.getNameView(itemViewHolder).setCompoundDrawables(null, null, iconDrawable, null);
                            } else if (messageAction.equals("block")) {
                                ItemViewHolder3.getNameView(itemViewHolder).setText(2131755225);
                            }
                        }
                    }
                } else {
                    ItemViewHolder3.getAvatarImage(itemViewHolder).setVisibility(View.VISIBLE);
                    ItemViewHolder3.getMessageView(itemViewHolder).setVisibility(View.VISIBLE);
                    ItemViewHolder3.getMessageView(itemViewHolder).setText(chatActivity.currentMessage.get("body").toString());
                    longClickListener = new MessageLongClickListener(this, chatActivity.currentMessage, "");
                    ItemViewHolder3.getMessageView(itemViewHolder).setOnLongClickListener(longClickListener);

                    int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());

                    if (state == 1) {
                        ItemViewHolder3.getSendingIndicator(itemViewHolder).setVisibility(View.VISIBLE);
                        ItemViewHolder3.getLabelView(itemViewHolder).setVisibility(View.GONE);
                    } else if (state == 2) {
                        ItemViewHolder3.getSendingIndicator(itemViewHolder).setVisibility(View.GONE);
                        ItemViewHolder3.getLabelView(itemViewHolder).setVisibility(View.VISIBLE);

                        long timeline = chatActivity.currentMessage.get("timeline") == null ? 0 : (long) Double.parseDouble(chatActivity.currentMessage.get("timeline").toString());
                        long nowTime = System.currentTimeMillis();
                        spanBuilder = new SpannableBuilder();
                        // Same two-minute resend window. Plain text needs no extra arguments, so
                        // an empty array is passed.
                        if (nowTime - timeline >= 0 && nowTime - timeline <= 120000) {
                            spanBuilder.appendSpan(chatActivity.getString(2131755749), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034199)));
                            ChatMenuClickListener resendListener = new ChatMenuClickListener(this, chatActivity.currentMessage, 0, new String[0]);
                            ItemViewHolder3.getLabelView(itemViewHolder).setOnClickListener(resendListener);
                        } else {
                            spanBuilder.appendSpan(chatActivity.getString(2131755777), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                        }
                        ItemViewHolder3.getLabelView(itemViewHolder).setText(spanBuilder);
                    } else {
                        ItemViewHolder3.getLabelView(itemViewHolder).setVisibility(View.GONE);
                        ItemViewHolder3.getLabelView(itemViewHolder).setText("");
                        ItemViewHolder3.getSendingIndicator(itemViewHolder).setVisibility(View.GONE);
                    }
                }
            } else {
                itemViewHolder.leftVoiceIcon.setTag("left");
                iconDrawable = chatActivity.getDrawable(2131165514);
                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                ItemViewHolder3.getSubjectView(itemViewHolder).setCompoundDrawables(iconDrawable, null, null, null);

                if (!AppUtils.isEmpty(chatActivity.getChatSession().avatar)) {
                    if (ItemViewHolder3.getPhotoImage(itemViewHolder).getTag() == null || !ItemViewHolder3.getPhotoImage(itemViewHolder).getTag().equals(chatActivity.getChatSession().avatar)) {
                        ImageLoader.getInstance().displayImage(chatActivity.getChatSession().avatar, ItemViewHolder3.getPhotoImage(itemViewHolder));
                        ItemViewHolder3.getPhotoImage(itemViewHolder).setTag(chatActivity.getChatSession().avatar);
                    }
                } else {
                    ItemViewHolder3.getPhotoImage(itemViewHolder).setTag(null);
                }
                // Tapping the incoming avatar passes the session's rid.
                clickListener = new ChatMenuClickListener(this, chatActivity.getChatSession().rid);
                ItemViewHolder3.getPhotoImage(itemViewHolder).setOnClickListener(clickListener);

                // Flag 5 replaces the bubble with a centred notice and skips the media parsing
                // below. The retract click in onClick stores this flag.
                if (flag == 5) {
                    ItemViewHolder3.getButtonLayout(itemViewHolder).setVisibility(View.VISIBLE);
                    ItemViewHolder3.getMediaLayout(itemViewHolder).setVisibility(View.GONE);
                    ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.GONE);
                    ItemViewHolder3.getSizeView(itemViewHolder).setVisibility(View.VISIBLE);
                    spanBuilder = new SpannableBuilder();
                    spanBuilder.appendSpan(chatActivity.getString(2131755719), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                    ItemViewHolder3.getSizeView(itemViewHolder).setText(spanBuilder);
                    ItemViewHolder3.getSizeView(itemViewHolder).setGravity(Gravity.CENTER);
                } else if (chatActivity.currentMessage.get("media") == null || AppUtils.isEmpty(chatActivity.currentMessage.get("media").toString())) {
                    ItemViewHolder3.getPhotoImage(itemViewHolder).setVisibility(View.VISIBLE);
                    ItemViewHolder3.getAuthorView(itemViewHolder).setVisibility(View.INVISIBLE);
                    spanBuilder = new SpannableBuilder();
                    String bodyMessage = chatActivity.currentMessage.get("body").toString();
                    // A body of exactly two lines is split: the second line is coloured and makes
                    // the author view clickable with the message's other value. Any other line
                    // count is shown as plain text.
                    String[] bodyMessageArr = bodyMessage.split("\n");
                    if (bodyMessageArr.length == 2) {
                        spanBuilder.append(bodyMessageArr[0]);
                        spanBuilder.append("\n");
                        spanBuilder.appendSpan(bodyMessageArr[1], new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                        clickListener = new ChatMenuClickListener(this, chatActivity.currentMessage.get("other") == null ? "" : chatActivity.currentMessage.get("other").toString());
                        ItemViewHolder3.getAuthorView(itemViewHolder).setOnClickListener(clickListener);
                    } else {
                        spanBuilder.append(bodyMessage);
                        ItemViewHolder3.getAuthorView(itemViewHolder).setOnClickListener(null);
                    }
                    ItemViewHolder3.getAuthorView(itemViewHolder).setText(spanBuilder);
                    // State 3 hides the body and shows stateHint in its place. A missing state
                    // shows the body.
                    if (chatActivity.currentMessage.get("state") == null || (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString()) != 3) {
                        ItemViewHolder3.getAuthorView(itemViewHolder).setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.stateHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    String mediaMessage = chatActivity.currentMessage.get("media").toString();
                    Document mediaDocument = CommonUtils.parseXml(mediaMessage);
                    messageXml = mediaDocument.getDocumentElement();
                    messageType = messageXml.getAttribute("type");
                    messageAction = messageXml.getAttribute("action");

                    if (messageType.equals("referer")) {
                        ItemViewHolder3.getPhotoImage(itemViewHolder).setVisibility(View.VISIBLE);
                        ItemViewHolder3.getAuthorView(itemViewHolder).setVisibility(View.VISIBLE);

                        // picked defaults to 0 when absent, which takes the non-picked path below.
                        int picked = chatActivity.currentMessage.get("picked") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("picked").toString());

                        if (picked == 1) {
                            String videoTitle = XmlHelper.getTagText(messageXml, "topic", 0);
                            String titleText = XmlHelper.getTagText(messageXml, "content", 0);
                            spanBuilder = new SpannableBuilder();
                            // Activity positions 3 and 4 draw a picked referer as a fixed-width
                            // card with a button. Other positions show "#topic#" followed by the
                            // content as text.
                            if (chatActivity.getPosition() == 4 || chatActivity.getPosition() == 3) {
                                ItemViewHolder3.getAuthorView(itemViewHolder).setWidth(textMaxWidth);
                                ItemViewHolder3.getAuthorView(itemViewHolder).setVisibility(View.INVISIBLE);
                                ItemViewHolder3.getButtonLayout(itemViewHolder).setVisibility(View.VISIBLE);
                                ConstraintLayout.LayoutParams durationLayoutParams = (ConstraintLayout.LayoutParams) ItemViewHolder3.getButtonLayout(itemViewHolder).getLayoutParams();
                                // buttonMarginEnd is in dp and converted here.
                                durationLayoutParams.setMarginEnd(DensityUtils.dip2px(context, buttonMarginEnd));
                                durationLayoutParams.topToTop = 2131230931;
                                durationLayoutParams.topMargin = DensityUtils.dip2px(context, 16);
                                ItemViewHolder3.getButtonLayout(itemViewHolder).setLayoutParams(durationLayoutParams);
                                ItemViewHolder3.getMediaLayout(itemViewHolder).setBackgroundResource(2131165308);
                                ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.GONE);
                                spanBuilder.appendSpans(videoTitle, new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)), new AbsoluteSizeSpan(DensityUtils.dip2px(context, 12)));
                                ItemViewHolder3.getTypeView(itemViewHolder).setText(spanBuilder);
                                ItemViewHolder3.getPreviewImage(itemViewHolder).setImageResource(2131165496);
                            } else {
                                spanBuilder.appendSpan(XmlHelper.concat3("#", videoTitle, "#"), new ForegroundColorSpan(ContextCompat.getColor(context, 2131034182)));
                                spanBuilder.append(titleText);
                                ItemViewHolder3.getAuthorView(itemViewHolder).setText(spanBuilder);
                            }
                            // Positions 0, 5 and 6 get no click targets for picked referers. rowid
                            // defaults to "0" when missing.
                            if (picked == 1 && chatActivity.getPosition() != 0 && chatActivity.getPosition() != 5 && chatActivity.getPosition() != 6) {
                                String pid = XmlHelper.getTagText(messageXml, "pid", 0);
                                String rowId = chatActivity.currentMessage.get("rowid") == null ? "0" : chatActivity.currentMessage.get("rowid").toString();
                                if (chatActivity.getPosition() == 4 || chatActivity.getPosition() == 3) {
                                    String attach = XmlHelper.getTagText(messageXml, "attach", 0);
                                    String duration = XmlHelper.getTagText(messageXml, "duration", 0);
                                    ChatMenuClickListener buttonClickListener = new ChatMenuClickListener(this, 2, new String[]{pid, videoTitle, titleText, attach, duration});
                                    ItemViewHolder3.getMediaLayout(itemViewHolder).setOnClickListener(buttonClickListener);
                                }
                                clickListener = new ChatMenuClickListener(this, pid, rowId);
                                ItemViewHolder3.getAuthorView(itemViewHolder).setOnClickListener(clickListener);
                                itemViewHolder.postButton.setVisibility(View.VISIBLE);
                                itemViewHolder.postButton.setOnClickListener(clickListener);

                                if (flag == 7) {
                                    ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.VISIBLE);
                                    ItemViewHolder3.getStatusView(itemViewHolder).setOnClickListener(clickListener);
                                }
                            }
                        } else {
                            String referMessage = chatActivity.currentMessage.get("body").toString();
                            referMessage = referMessage.replace("！", "!");
                            ItemViewHolder3.getAuthorView(itemViewHolder).setText(referMessage);
                            ItemViewHolder3.getButtonLayout(itemViewHolder).setVisibility(View.VISIBLE);
                            ItemViewHolder3.getTypeView(itemViewHolder).setVisibility(View.VISIBLE);
                            ItemViewHolder3.getPreviewImage(itemViewHolder).setVisibility(View.VISIBLE);
                            some.setVisibility(View.GONE);
                            ConstraintLayout.LayoutParams durationLayoutParams = (ConstraintLayout.LayoutParams) ItemViewHolder3.getButtonLayout(itemViewHolder).getLayoutParams();
                            // Both topMargin values are set here, since the layout params are
                            // shared with whatever this view was bound to before.
                            durationLayoutParams.topToBottom = 2131231301;
                            if (flag == 2) {
                                durationLayoutParams.topMargin = DensityUtils.dip2px(context, 4);
                            } else {
                                durationLayoutParams.topMargin = DensityUtils.dip2px(context, 8);
                            }
                            ItemViewHolder3.getButtonLayout(itemViewHolder).setLayoutParams(durationLayoutParams);

                            // topic and pid fall back to "" when the element is absent, and every
                            // flag branch below relies on that.
                            String videoTitle = messageXml.getElementsByTagName("topic") != null && messageXml.getElementsByTagName("topic").getLength() > 0 ? XmlHelper.getTagText(messageXml, "topic", 0) : "";
                            String pid = messageXml.getElementsByTagName("pid") != null && messageXml.getElementsByTagName("pid").getLength() > 0 ? XmlHelper.getTagText(messageXml, "pid", 0) : "";

                            if (flag == 2) {
                                ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.VISIBLE);
                                Drawable durationDrawable = chatActivity.getDrawable(2131165511);
                                durationDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
                                ItemViewHolder3.getDurationView(itemViewHolder).setCompoundDrawables(durationDrawable, null, null, null);
                                ItemViewHolder3.getDurationView(itemViewHolder).setText(String.format(chatActivity.getString(2131755822), chatActivity.getChatSession().gender.equals("F") ? chatActivity.getString(2131755359) : chatActivity.getString(2131755482)));

                                String previewUrl = XmlHelper.getTagText(messageXml, "thumb", 0);
                                ItemViewHolder3.getTypeView(itemViewHolder).setText(videoTitle);
                                if (!AppUtils.isEmpty(previewUrl)) {
                                    if (ItemViewHolder3.getPreviewImage(itemViewHolder).getTag() == null || !ItemViewHolder3.getPreviewImage(itemViewHolder).getTag().equals(previewUrl)) {
                                        ImageLoader.getInstance().displayImage(previewUrl, ItemViewHolder3.getPreviewImage(itemViewHolder));
                                        ItemViewHolder3.getPreviewImage(itemViewHolder).setTag(previewUrl);
                                    }
                                }
                                ChatMenuClickListener buttonClickListener = new ChatMenuClickListener(this, 1, new String[]{pid, videoTitle, "", "", ""});
                                ItemViewHolder3.getMediaLayout(itemViewHolder).setOnClickListener(buttonClickListener);

                                ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.VISIBLE);
                                // For flag 2, the status button sends a fixed "request" action. It
                                // is shown only for state 10.
                                clickListener = new ChatMenuClickListener(this, "request", 0, 0);
                                ItemViewHolder3.getStatusView(itemViewHolder).setOnClickListener(clickListener);
                                int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());
                                if (state == 10) {
                                    ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.VISIBLE);
                                } else {
                                    ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.GONE);
                                }
                                ItemViewHolder3.getStatusView(itemViewHolder).setText(2131755184);
                            } else if (flag == 4) {
                                String titleText;
                                String videoAttach;
                                ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.GONE);
                                // sub must be present and numeric. getAttribute returns "" for a
                                // missing attribute, and parsing that throws. Values above 2 leave
                                // the card without text or a click target.
                                int sub = (int) Double.parseDouble(messageXml.getAttribute("sub"));
                                if (sub <= 2) {
                                    if (chatActivity.getPosition() == 4 || chatActivity.getPosition() == 3) {
                                        titleText = "";
                                        videoAttach = XmlHelper.getTagText(messageXml, "attach", 0);
                                    } else {
                                        if (messageXml.getElementsByTagName("content") != null && messageXml.getElementsByTagName("content").getLength() > 0) {
                                            titleText = XmlHelper.getTagText(messageXml, "content", 0);
                                            videoAttach = "";
                                        } else {
                                            titleText = "";
                                            videoAttach = "";
                                        }
                                    }
                                    // sub selects the preview: 0 hides it, 2 shows the fixed
                                    // drawable, and any other value loads the thumb URL. This path
                                    // does not check the tag cache.
                                    if (sub == 0) {
                                        ItemViewHolder3.getPreviewImage(itemViewHolder).setVisibility(View.GONE);
                                    } else {
                                        ItemViewHolder3.getPreviewImage(itemViewHolder).setVisibility(View.VISIBLE);
                                        if (sub == 2) {
                                            ItemViewHolder3.getPreviewImage(itemViewHolder).setImageResource(2131165496);
                                        } else {
                                            String previewUrl = messageXml.getElementsByTagName("thumb") != null && messageXml.getElementsByTagName("thumb").getLength() > 0 ? XmlHelper.getTagText(messageXml, "thumb", 0) : "";
                                            if (!AppUtils.isEmpty(previewUrl)) {
                                                ImageLoader.getInstance().displayImage(previewUrl, ItemViewHolder3.getPreviewImage(itemViewHolder));
                                            }
                                        }
                                    }
                                    if (!AppUtils.isEmpty(videoTitle)) {
                                        // Card text by sub: 2 is the topic alone, 0 is "#topic#"
                                        // followed by content, and any other value uses combine.
                                        ItemViewHolder3.getTypeView(itemViewHolder).setText(sub == 2 ? videoTitle : (sub == 0 ? XmlHelper.concat4("#", videoTitle, "#", titleText) : StringHelper.combine(videoTitle, titleText)));
                                    }
                                    clickListener = new ChatMenuClickListener(this, sub, new String[]{pid, videoTitle, titleText, videoAttach, "0"});
                                    ItemViewHolder3.getMediaLayout(itemViewHolder).setOnClickListener(clickListener);
                                }
                            } else if (flag == 6) {
                                ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.GONE);
                                ItemViewHolder3.getPreviewImage(itemViewHolder).setVisibility(View.GONE);
                                String linkCaption = messageXml.getElementsByTagName("content") != null && messageXml.getElementsByTagName("content").getLength() > 0 ? XmlHelper.getTagText(messageXml, "content", 0) : "";
                                if (!AppUtils.isEmpty(linkCaption)) {
                                    ItemViewHolder3.getTypeView(itemViewHolder).setText(linkCaption);
                                }
                                // The link card passes 30 as its listener mode, and the content is
                                // the caption.
                                clickListener = new ChatMenuClickListener(this, 30, new String[]{pid, videoTitle, linkCaption, "", "0"});
                                ItemViewHolder3.getMediaLayout(itemViewHolder).setOnClickListener(clickListener);
                            } else if (flag == 8) {
                                ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.VISIBLE);
                                // The pronoun resource chosen by gender is prefixed to the fixed
                                // literal text.
                                ItemViewHolder3.getDurationView(itemViewHolder).setText(chatActivity.getString(chatActivity.getChatSession().gender.equals("F") ? 2131755359 : 2131755482) + "通过对角铃，请求对话");
                                Drawable durationDrawable = chatActivity.getDrawable(2131165336);
                                durationDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
                                ItemViewHolder3.getDurationView(itemViewHolder).setCompoundDrawables(durationDrawable, null, null, null);
                                ItemViewHolder3.getTypeView(itemViewHolder).setText(videoTitle);
                                ItemViewHolder3.getPreviewImage(itemViewHolder).setVisibility(View.GONE);
                                ChatMenuClickListener buttonClickListener = new ChatMenuClickListener(this, 4);
                                ItemViewHolder3.getMediaLayout(itemViewHolder).setOnClickListener(buttonClickListener);

                                ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.VISIBLE);
                                String placeIds = messageXml.getElementsByTagName("placeids") != null && messageXml.getElementsByTagName("placeids").getLength() > 0 ? XmlHelper.getTagText(messageXml, "placeids", 0) : "";
                                // The distance element's text must be numeric when it is present.
                                // It defaults to 0.0 when it is absent.
                                double distance = messageXml.getElementsByTagName("distance") != null && messageXml.getElementsByTagName("distance").getLength() > 0 ? Double.parseDouble(messageXml.getElementsByTagName("distance").item(0).getTextContent()) : 0.0;
                                clickListener = new ChatMenuClickListener(this, placeIds, distance, flag);
                                ItemViewHolder3.getStatusView(itemViewHolder).setOnClickListener(clickListener);

                                int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());
                                if (state == 10) {
                                    ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.VISIBLE);
                                } else {
                                    ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.GONE);
                                }
                                ItemViewHolder3.getStatusView(itemViewHolder).setText(2131755184);
                            } else if (flag == 9) {
                                ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.VISIBLE);
                                ItemViewHolder3.getDurationView(itemViewHolder).setText("关怀语音");
                                Drawable durationDrawable = chatActivity.getDrawable(2131165324);
                                durationDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
                                ItemViewHolder3.getDurationView(itemViewHolder).setCompoundDrawables(durationDrawable, null, null, null);
                                ItemViewHolder3.getTypeView(itemViewHolder).setVisibility(View.GONE);
                                ItemViewHolder3.getPreviewImage(itemViewHolder).setVisibility(View.GONE);
                                some.setVisibility(View.VISIBLE);
                                Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), 2131165496);
                                some.setImageBitmap(CommonUtils.scaleToWidth(MiaoApplication.screenWidth - DensityUtils.dip2px(context, 148), srcBitmap));
                                ChatMenuClickListener buttonClickListener = new ChatMenuClickListener(this, 5);
                                ItemViewHolder3.getMediaLayout(itemViewHolder).setOnClickListener(buttonClickListener);
                            } else if (flag == 0) {
                                ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.GONE);
                                // With flag 0, only sub 0 is handled. Any other sub leaves the
                                // card's text and click target untouched.
                                int sub = (int) Double.parseDouble(messageXml.getAttribute("sub"));
                                if (sub == 0) {
                                    String linkCaption = messageXml.getElementsByTagName("content") != null && messageXml.getElementsByTagName("content").getLength() > 0 ? XmlHelper.getTagText(messageXml, "content", 0) : "";
                                    ItemViewHolder3.getPreviewImage(itemViewHolder).setVisibility(View.GONE);
                                    ItemViewHolder3.getTypeView(itemViewHolder).setText(linkCaption);
                                    clickListener = new ChatMenuClickListener(this, sub, new String[]{pid, videoTitle, linkCaption, "", "0"});
                                    ItemViewHolder3.getMediaLayout(itemViewHolder).setOnClickListener(clickListener);
                                }
                            }
                        }
                    } else if (messageType.equals("diamond")) {
                        ItemViewHolder3.getSubjectView(itemViewHolder).setVisibility(View.VISIBLE);
                        ItemViewHolder3.getButtonLayout(itemViewHolder).setVisibility(View.VISIBLE);
                        ConstraintLayout.LayoutParams durationLayoutParams = (ConstraintLayout.LayoutParams) ItemViewHolder3.getButtonLayout(itemViewHolder).getLayoutParams();
                        durationLayoutParams.topToTop = 2131230931;
                        durationLayoutParams.topMargin = DensityUtils.dip2px(context, 16);
                        ItemViewHolder3.getButtonLayout(itemViewHolder).setLayoutParams(durationLayoutParams);
                        // The duration view is made INVISIBLE, not GONE, so it keeps its space in
                        // the layout.
                        ItemViewHolder3.getDurationView(itemViewHolder).setVisibility(View.INVISIBLE);

                        iconDrawable = chatActivity.getDrawable(2131165514);
                        iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                        ItemViewHolder3.getSubjectView(itemViewHolder).setCompoundDrawables(iconDrawable, null, null, null);
                        String diamondMessage = chatActivity.currentMessage.get("body").toString();
                        ItemViewHolder3.getSubjectView(itemViewHolder).setText(diamondMessage);
                        String titleText;
                        String videoAttach;
                        int sub = (int) Double.parseDouble(messageXml.getAttribute("sub"));
                        String videoTitle = XmlHelper.getTagText(messageXml, "topic", 0);
                        String pid = XmlHelper.getTagText(messageXml, "pid", 0);
                        // Positions 3 and 4 pass attach instead of content. Elsewhere, content is
                        // read without a presence check.
                        if (chatActivity.getPosition() == 4 || chatActivity.getPosition() == 3) {
                            titleText = "";
                            if (messageXml.getElementsByTagName("attach") != null && messageXml.getElementsByTagName("attach").getLength() > 0) {
                                videoAttach = XmlHelper.getTagText(messageXml, "attach", 0);
                            } else {
                                videoAttach = "";
                            }
                        } else {
                            titleText = XmlHelper.getTagText(messageXml, "content", 0);
                            videoAttach = "";
                        }

                        if (sub == 0) {
                            ItemViewHolder3.getPreviewImage(itemViewHolder).setVisibility(View.GONE);
                        } else {
                            ItemViewHolder3.getPreviewImage(itemViewHolder).setVisibility(View.VISIBLE);
                            if (sub == 2) {
                                ItemViewHolder3.getPreviewImage(itemViewHolder).setImageResource(2131165496);
                            } else {
                                String previewUrl = messageXml.getElementsByTagName("thumb") != null && messageXml.getElementsByTagName("thumb").getLength() > 0 ? XmlHelper.getTagText(messageXml, "thumb", 0) : "";
                                if (!AppUtils.isEmpty(previewUrl)) {
                                    ImageLoader.getInstance().displayImage(previewUrl, ItemViewHolder3.getPreviewImage(itemViewHolder));
                                }
                            }
                        }
                        if (!AppUtils.isEmpty(videoTitle)) {
                            // sub 2 shows the topic alone. Every other sub uses "#topic#" followed
                            // by content.
                            ItemViewHolder3.getTypeView(itemViewHolder).setText(sub == 2 ? videoTitle : XmlHelper.concat4("#", videoTitle, "#", titleText));
                        }
                        clickListener = new ChatMenuClickListener(this, sub, new String[]{pid, videoTitle, titleText, videoAttach, "0"});
                        ItemViewHolder3.getMediaLayout(itemViewHolder).setOnClickListener(clickListener);
                    } else if (messageType.equals("image")) {
                        ItemViewHolder3.getPhotoImage(itemViewHolder).setVisibility(View.VISIBLE);
                        ItemViewHolder3.getIconImage(itemViewHolder).setVisibility(View.VISIBLE);
                        imageLayoutParams = ItemViewHolder3.getIconImage(itemViewHolder).getLayoutParams();
                        // Same sizing rule as outgoing images: a third of the screen less 50 dp,
                        // with height taken from width times scale, or square when there is no
                        // usable scale.
                        imageLayoutParams.width = (MiaoApplication.screenWidth - DensityUtils.dip2px(context, 50)) / 3;
                        double imageScale = AppUtils.isEmpty(messageXml.getAttribute("scale")) || messageXml.getAttribute("scale").equals("null") ? 0 : Double.parseDouble(messageXml.getAttribute("scale"));
                        if (imageScale > 0) {
                            imageLayoutParams.height = (int) (imageLayoutParams.width * imageScale);
                        } else {
                            imageLayoutParams.height = imageLayoutParams.width;
                        }
                        ItemViewHolder3.getIconImage(itemViewHolder).setLayoutParams(imageLayoutParams);
                        String smallImageUrl = messageXml.getAttribute("thumb");
                        String imageUrl = messageXml.getAttribute("url");
                        if (!AppUtils.isEmpty(smallImageUrl) && !smallImageUrl.equals("null")) {
                            if (ItemViewHolder3.getIconImage(itemViewHolder).getTag() == null || !ItemViewHolder3.getIconImage(itemViewHolder).getTag().equals(smallImageUrl)) {
                                ImageLoader.getInstance().displayImage(smallImageUrl, ItemViewHolder3.getIconImage(itemViewHolder));
                                ItemViewHolder3.getIconImage(itemViewHolder).setTag(smallImageUrl);
                            }
                        } else {
                            if (ItemViewHolder3.getIconImage(itemViewHolder).getTag() == null || !ItemViewHolder3.getIconImage(itemViewHolder).getTag().equals(imageUrl)) {
                                ImageLoader.getInstance().displayImage(imageUrl, ItemViewHolder3.getIconImage(itemViewHolder));
                                ItemViewHolder3.getIconImage(itemViewHolder).setTag(imageUrl);
                            }
                        }
                        clickListener = new ChatMenuClickListener(this, imageUrl, 0);
                        ItemViewHolder3.getIconImage(itemViewHolder).setOnClickListener(clickListener);
                    } else if (messageType.equals("audio")) {
                        ItemViewHolder3.getPhotoImage(itemViewHolder).setVisibility(View.VISIBLE);
                        itemViewHolder.leftVoiceLayout.setVisibility(View.VISIBLE);
                        itemViewHolder.leftUnreadDot.setVisibility(View.GONE);
                        // Only the exact string "1" counts as viewed here, unlike the outgoing
                        // side, which compares numerically.
                        if (chatActivity.currentMessage.get("viewed") == null || !chatActivity.currentMessage.get("viewed").toString().equals("1")) {
                            itemViewHolder.leftUnreadDot.setVisibility(View.VISIBLE);
                        }
                        ViewGroup.LayoutParams layoutParams = itemViewHolder.leftVoiceBubble.getLayoutParams();
                        int baseWidth = DensityUtils.dip2px(context, 60);
                        // Integer.parseInt is used here, so an incoming duration must be
                        // whole-number text. Otherwise NumberFormatException is thrown during
                        // getView. The width rule is the same: 60 dp plus 10 dp per second, capped
                        // at half the screen.
                        layoutParams.width = DensityUtils.dip2px(context, Integer.parseInt(messageXml.getAttribute("duration")) * 10) + baseWidth;
                        if (layoutParams.width > halfScreenWidth) {
                            layoutParams.width = halfScreenWidth;
                        }
                        itemViewHolder.leftVoiceBubble.setLayoutParams(layoutParams);
                        ItemViewHolder3.getDetailView(itemViewHolder).setText(messageXml.getAttribute("duration") + "''");
                        itemViewHolder.leftVoiceIcon.setImageResource(2131165489);
                        clickListener = new ChatMenuClickListener(this, messageXml.getAttribute("url"), chatActivity.currentMessage.get("media").toString(), position, itemViewHolder.leftVoiceIcon, itemViewHolder.leftUnreadDot);
                        itemViewHolder.leftVoiceLayout.setOnClickListener(clickListener);
                    } else if (messageType.equals("command")) {
                        ItemViewHolder3.getSubjectView(itemViewHolder).setVisibility(View.VISIBLE);
                        // Made visible and then possibly hidden again a few lines below. The later
                        // state check decides.
                        ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.VISIBLE);
                        clickListener = new ChatMenuClickListener(this, messageAction, 0, 0);
                        ItemViewHolder3.getStatusView(itemViewHolder).setOnClickListener(clickListener);
                        int state = chatActivity.currentMessage.get("state") == null ? 0 : (int) Double.parseDouble(chatActivity.currentMessage.get("state").toString());
                        if (state == 10 && !messageAction.equals("block") && !messageAction.equals("report")) {
                            ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.VISIBLE);
                        } else {
                            ItemViewHolder3.getStatusView(itemViewHolder).setVisibility(View.GONE);
                        }

                        if (!AppUtils.isEmpty(messageAction)) {
                            if (messageAction.equals("close")) {
                                ItemViewHolder3.getSubjectView(itemViewHolder).setText(2131755291);
                                ItemViewHolder3.getStatusView(itemViewHolder).setText(2131755746);

                                iconDrawable = chatActivity.getDrawable(2131165516);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                ItemViewHolder3.getSubjectView(itemViewHolder).setCompoundDrawables(iconDrawable, null, null, null);
                            } else if (messageAction.equals("open")) {
                                String openMessage = chatActivity.currentMessage.get("body").toString();
                                ItemViewHolder3.getSubjectView(itemViewHolder).setText(openMessage);
                                iconDrawable = chatActivity.getDrawable(2131165514);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                ItemViewHolder3.getSubjectView(itemViewHolder).setCompoundDrawables(iconDrawable, null, null, null);
                            } else if (messageAction.equals("request")) {
                                ItemViewHolder3.getSubjectView(itemViewHolder).setText(2131755747);
                                ItemViewHolder3.getStatusView(itemViewHolder).setText(2131755184);
                                iconDrawable = chatActivity.getDrawable(2131165514);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                ItemViewHolder3.getSubjectView(itemViewHolder).setCompoundDrawables(iconDrawable, null, null, null);
                            } else if (messageAction.equals("report")) {
                                ItemViewHolder3.getSubjectView(itemViewHolder).setText(2131755291);
                                iconDrawable = chatActivity.getDrawable(2131165516);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                ItemViewHolder3.getSubjectView(itemViewHolder).setCompoundDrawables(iconDrawable, null, null, null);
                            } else if (messageAction.equals("block")) {
                                String addMessage = chatActivity.currentMessage.get("body").toString();
                                // A body equal to the 2131755291 string is shown as a different
                                // resource. Any other body is shown as is.
                                if (addMessage.equals(chatActivity.getString(2131755291))) {
                                    ItemViewHolder3.getSubjectView(itemViewHolder).setText(2131755222);
                                } else {
                                    ItemViewHolder3.getSubjectView(itemViewHolder).setText(addMessage);
                                }
                                iconDrawable = chatActivity.getDrawable(2131165514);
                                iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                ItemViewHolder3.getSubjectView(itemViewHolder).setCompoundDrawables(iconDrawable, null, null, null);
                            } else if (messageAction.equals("void")) {
                                // Only the first cipher element whose uid matches this session's
                                // uid is shown. With no match, the subject keeps its earlier text.
                                NodeList nodeList = messageXml.getElementsByTagName("cipher");
                                int nodeCount = nodeList != null ? nodeList.getLength() : 0;
                                if (nodeCount > 0) {
                                    for (int i = 0; i < nodeCount; i++) {
                                        String cipherUid = nodeList.item(i).getAttributes().getNamedItem("uid") != null ? nodeList.item(i).getAttributes().getNamedItem("uid").getTextContent() : "";
                                        String cipherText = nodeList.item(i).getTextContent();
                                        if (!AppUtils.isEmpty(cipherUid) && cipherUid.equals(chatActivity.getChatSession().uid)) {
                                            String cipherMessage = String.format(chatActivity.getString(2131755920), chatActivity.getChatSession().gender.equals("F") ? chatActivity.getString(2131755359) : chatActivity.getString(2131755482));
                                            ItemViewHolder3.getSubjectView(itemViewHolder).setText(cipherMessage + "：" + cipherText);
                                            iconDrawable = chatActivity.getDrawable(2131165514);
                                            iconDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
                                            ItemViewHolder3.getSubjectView(itemViewHolder).setCompoundDrawables(iconDrawable, null, null, null);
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

    @Override
    public void onClick(View view) {
        String flag;
        String fromRid;
        String toRid;
        String messageId;
        final Map<String, Object> currentSession;
        final ArrayList messages = chatActivity.messages;
        // One listener serves the popup items. The view id picks the action.
        switch (view.getId()) {
            case 2131231425:
                // The tag is read but not used before the popup closes.
                flag = (String) view.getTag();
                if (sessionPopup != null && sessionPopup.isShowing()) {
                    sessionPopup.dismiss();
                }
                break;
            case 2131231427:
                try {
                    // The menu item's tag must hold the message map. A wrong type throws and is
                    // swallowed below.
                    currentSession = (Map<String, Object>) view.getTag();
                    messageId = currentSession.get("id") == null ? "" : currentSession.get("id").toString();
                    fromRid = currentSession.get("from_rid") == null ? "" : currentSession.get("from_rid").toString();
                    toRid = currentSession.get("to_rid") == null ? "" : currentSession.get("to_rid").toString();
                    String content = chatActivity.getString(2131755533);
                    Map<String, Object> msgRow = new HashMap<String, Object>();
                    msgRow.put("flag", 5);
                    // Steps run in this order: mark the row in the database with flag 5, update
                    // the session preview, broadcast, patch the in-memory list, then send the
                    // retract. Any exception is printed and swallowed, and steps that already ran
                    // are not undone.
                    AppUtils.getDatabase(context).update(msgRow, DbTables.messages(), "id=?", new String[]{messageId});
                    Map<String, Object> sessionRow = new HashMap<String, Object>();
                    sessionRow.put("last_text", content);
                    sessionRow.put("last_flag", "0");
                    // The rid/my_rid pair is matched both ways round, so the session row is
                    // updated whichever side owns it.
                    AppUtils.getDatabase(context).update(sessionRow, DbTables.sessions(), "(rid=? and my_rid=?) or (rid=? and my_rid=?)", new String[]{toRid, fromRid, fromRid, toRid});
                    final Intent sessionIntent = new Intent();
                    sessionIntent.setAction("action_add_session");
                    context.sendBroadcast(sessionIntent);
                    if (sessionPopup != null && sessionPopup.isShowing()) {
                        sessionPopup.dismiss();
                    }
                    // The cached row is patched in memory too, so the list redraws as retracted
                    // without reloading from the database.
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
                    long timelineTime = System.currentTimeMillis();
                    String timelineText;
                    // The thread id is reused only while the click falls within 18000 ms after
                    // lastMessageTime. lastMessageTime moves only when a new id is made, so the
                    // window runs from the start of the thread, not from the last send. Example:
                    // an id made at t=0 is reused at t=10 s and replaced at t=19 s. A clock at or
                    // before lastMessageTime also forces a new id.
                    if (AppUtils.isEmpty(chatActivity.lastThreadId) || (timelineTime <= chatActivity.lastMessageTime || timelineTime > chatActivity.lastMessageTime + 18000)) {
                        timelineText = CommonUtils.newThreadId();
                        chatActivity.lastThreadId = timelineText;
                        chatActivity.lastMessageTime = timelineTime;
                    } else {
                        timelineText = chatActivity.lastThreadId;
                    }
                    chatActivity.threadId = timelineText;
                    String messageId1 = CommonUtils.newMessageId();
                    chatActivity.textContentElement = new MiaoExtensionElement(0);
                    chatActivity.textContentElement.miaoText = chatActivity.amrExtraData;
                    final MiaoExtensionElement groupExtension = new MiaoExtensionElement(2);
                    // The retract names the id of the message being withdrawn. The message sent
                    // with it gets its own new id from newMessageId.
                    String groupXml = "<retract xmlns='jabber:client:shudongmiao' id='" + messageId + "'></retract>";
                    groupExtension.retract = groupXml;
                    chatActivity.messageSender.sendMessage(chatActivity.chatSession.uid, chatActivity.getString(2131755754), chatActivity.threadId, messageId1, chatActivity.textContentElement, groupExtension);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2131230871:
            case 2131230884:
            case 2131232020:
                if (actionPopup != null && actionPopup.isShowing()) {
                    actionPopup.dismiss();
                }
                // This reads the adapter fields pid and rowId. The same-named locals in getView do
                // not set them.
                chatActivity.buyIntent = new Intent(chatActivity, BuySthActivity.class);
                chatActivity.buyIntent.putExtra("pid", pid);
                chatActivity.buyIntent.putExtra("rowid", rowId);
                chatActivity.buyIntent.putExtra("author", chatActivity.chatSession.uid);
                // Each of the three views maps to present_type 1, 2 or 3.
                if (view.getId() == 2131230871) {
                    chatActivity.buyIntent.putExtra("present_type", 1);
                } else if (view.getId() == 2131230884) {
                    chatActivity.buyIntent.putExtra("present_type", 2);
                } else if (view.getId() == 2131232020) {
                    // Opened with a scene transition from the chat activity. The extras carry type
                    // 8 and the session uid as author.
                    chatActivity.buyIntent.putExtra("present_type", 3);
                }
                chatActivity.buyIntent.putExtra("type", 8);
                final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(chatActivity);
                ContextCompat.startActivity(context, chatActivity.buyIntent, options.toBundle());
                break;
        }
    }
}

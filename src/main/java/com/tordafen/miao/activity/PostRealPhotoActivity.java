/*
 * Builds and submits a post made of photo and text cards, shown as a three-column grid that can be
 * reordered by drag, along with a picked date and location. Button clicks, activity results,
 * permission results and broadcasts all change the shared items list and set dirty, and dirty
 * decides whether leaving the screen asks for confirmation first. Posting sends hole_post_one and
 * sets the progress bar to itemCount + 2 steps. When pid is set, uploadItems sends one request per
 * card, and onItemUploaded counts the completions; once the count and uploadsFinished allow it, it
 * sends the card order as JSON to hole_item_sort. When opened with a pid, onCreate loads that
 * post's data, and for a logged-in user it also requests stickers using a stored update time.
 */
package com.tordafen.miao.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.tordafen.miao.R;
import com.tordafen.miao.model.AddressPoi;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.PostDetail;
import com.tordafen.miao.model.PostItem;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.MyGridLayoutManager;
import com.tordafen.miao.views.UnderLineTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.AbstractBase;
import unnamed.AnimatorEndListener;
import unnamed.ApiConfig;
import unnamed.ApiConfig2;
import unnamed.AppConstants;
import unnamed.AppEventHandler;
import unnamed.AppUtils;
import unnamed.BroadcastListener;
import unnamed.CallbackRouter;
import unnamed.ChannelOptions;
import unnamed.ChannelPair;
import unnamed.DialogBuilder;
import unnamed.DialogConfigurator;
import unnamed.DialogItemAdapter;
import unnamed.DialogStyler;
import unnamed.FormBuilder;
import unnamed.HttpRequest;
import unnamed.JsonUtils;
import unnamed.MediaType;
import unnamed.MediaTypeParser;
import unnamed.NatUtils;
import unnamed.NumberAdapter;
import unnamed.ParamsBuilder;
import unnamed.PostRequestCallback;
import unnamed.PhotoDragListener;
import unnamed.PostEventListener;
import unnamed.PostPhotoAdapter;
import unnamed.PostPhotoCallback;
import unnamed.PostRealPhotoCallback;
import unnamed.PostResultHandler;
import unnamed.PostSelectListener;
import unnamed.PostTask;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.SlideStyle;
import unnamed.SpannableBuilder;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.TipClickableSpan;
import unnamed.UrlEncoder;

/**
 * The activity is the click listener for the buttons in the layout, the list header and the date
 * popup. It is also the BroadcastListener for the five actions registered in onCreate.
 */
public class PostRealPhotoActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    /**
     * Zero. It is used as the SharedPreferences mode and as the default for the "flag" extra, so a
     * text result that lacks that extra never takes the delete branch.
     */
    public static final int DEFAULT_FLAG;
    /**
     * PERMISSION_READ_EXTERNAL_STORAGE and REQUEST_CODE_ALBUM are both 1. They do not clash,
     * because permission results and activity results arrive through separate callbacks.
     */
    private static final int PERMISSION_READ_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_CODE_ALBUM = 1;
    /**
     * Request code for PostItemTxtActivity. Its result either adds a text card, edits one, or
     * deletes one.
     */
    private static final int REQUEST_CODE_TEXT = 0;
    /**
     * Checked in onRequestPermissionsResult to restart location and run the delayed PostTask.
     */
    private static final int PERMISSION_LOCATION = 2;
    public SharedPreferences prefs;
    public MiaoBroadcastReceiver receiver;
    public UnderLineTextView btnDismissWarn;
    /**
     * Display form of the date, "yyyy年MM月dd日". It is also the input for NatUtils.getWeekDay, and
     * pdate holds the "yyyy-MM-dd" form that is sent with the post.
     */
    public String dateText = "";
    /**
     * Read from the launch intent in onCreate, so each can be null when the extra is absent. A
     * non-empty pid makes onCreate load existing post data and lets uploadItems run.
     */
    public String hid = "", topic = "", pid = "", rid = "";
    /**
     * JSON text of an AddressPoi, received through the action_set_plocation broadcast. It is
     * parsed for display and sent unchanged as the "location" parameter.
     */
    public String location = "";
    public String pdate = "";
    public User user;
    public SwipeRecyclerView recyclerView;
    public ConstraintLayout infoLayout;
    public ConstraintLayout pickerLayout;
    public Button btnRotate, btnToggle;
    public ImageView ivRotate;
    public ImageView btnAddPhoto, btnAddText;
    public WheelView yearWheel, monthWheel, dayWheel;
    public SpannableBuilder spanText;
    public TextView tvDate, tvLocation, tvTip;
    /**
     * Labels for the back-confirmation dialog. onCreate replaces this empty array with two
     * resource strings.
     */
    public String[] dialogItems = new String[0];
    public ConstraintLayout warnLayout;
    public Button btnBack;
    public TextView btnPost, btnCancel, btnConfirm;
    public ProgressBar progressBar;
    /**
     * call and requestBody are overwritten by every request this class builds, so they hold only
     * the most recent one.
     */
    public HttpRequest call;
    public ConstraintLayout headerView;

    //弹窗布局
    public PopupWindow datePopup;

    /**
     * Set by every edit path (photos, text, deletions, date, location). When true, btnBack shows a
     * dialog instead of finishing.
     */
    public boolean dirty = false;

    /**
     * Cards in display order. Index i becomes sort value i + 1 on upload, and positions from
     * broadcasts and activity results index straight into this list, so it must match the
     * adapter's order.
     */
    public List items = new ArrayList<PostItem>();
    public PostPhotoAdapter adapter;
    public PostDetail postDetail;
    public int itemCount = 0;
    /**
     * Server-side item_ids of cards the user removed. Cards without an item_id were never
     * uploaded, so they are not recorded here.
     */
    public final ArrayList deletedIds = new ArrayList();
    /**
     * Placeholder value only; onCreate replaces it with a third of the screen width minus margins.
     */
    public int itemWidth = 92;
    /**
     * uploadCount counts finished steps toward itemCount + 2. The post proceeds to sorting only
     * when that target is reached and uploadsFinished and sortEnabled are true; nothing in this
     * class sets those two flags.
     */
    public int uploadCount = 0;
    public boolean uploadsFinished = false;
    public boolean sortEnabled = false;
    /**
     * The selected* fields are compared with the *Index fields, which initDatePicker sets to
     * today's wheel positions. On the wheels, year = index + 1900 and the month and day indexes
     * are zero-based.
     */
    public int selectedYear, selectedMonth, selectedDay;
    public int yearIndex, monthIndex, dayIndex;
    /**
     * Target angle of the last rotate animation. It is taken from the view's current rotation each
     * time, not from this starting value.
     */
    public float rotation = 90f;
    /**
     * When true, adding a second photo no longer reveals tvTip.
     */
    public boolean tipHidden = false;
    public ChannelOptions requestBody;
    /**
     * Number of free slots under the 100-card cap, passed to the album picker as "num".
     */
    public int maxPhotos;
    /**
     * Whether the per-hid warning banner is shown. Loaded from prefs under warnKey and cleared
     * permanently by btnDismissWarn.
     */
    public boolean showWarn;
    public String warnKey;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Hides the bar and zeroes its max and progress, so the next post starts from a clean range.
     */
    public static void hideProgress(PostRealPhotoActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.progressBar.setMax(0);
        activity.progressBar.setProgress(0);
    }

    /**
     * Compares year, then month, then day, in that order. If the selected date is later than the
     * stored today indexes, all three wheels snap back to today. Example: yearIndex 124 with
     * selectedYear 125 resets them, while an equal year and an earlier month leaves them alone.
     */
    public static void syncWheelsToSelected(PostRealPhotoActivity activity) {
        if (activity.selectedYear > activity.yearIndex || activity.selectedYear == activity.yearIndex && activity.selectedMonth > activity.monthIndex || activity.selectedYear == activity.yearIndex && activity.selectedMonth == activity.monthIndex && activity.selectedDay > activity.dayIndex) {
            activity.yearWheel.setCurrentItem(activity.yearIndex);
            activity.monthWheel.setCurrentItem(activity.monthIndex);
            activity.dayWheel.setCurrentItem(activity.dayIndex);
        }

    }

    @Override
    public final void onBroadcast(Intent intent) {
        // A null or empty action is ignored before the switch.
        String action = intent.getAction();
        if (StringUtils2.isEmpty(action)) {
            return;
        }

        switch (action) {
            default: {
                break;
            }
            //发贴成功，关闭发贴页
            case "action_complete_post": {
                finish();
                break;
            }
            //删除照片
            case "action_del_post_photo": {
                // Any deletion counts as an unsaved change, even when the position matches
                // nothing.
                dirty = true;
                // -1 when the extra is missing, which no index matches, so nothing is removed.
                int position = intent.getIntExtra("position", -1);
                if (items != null && items.size() > 0) {
                    // The loop only finds the index equal to position, so it acts as a bounds
                    // check. It returns right after one removal and refresh.
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            String item_id = ((PostItem) items.get(i)).item_id;
                            items.remove(i);
                            if (!StringUtils2.isEmpty(item_id)) {
                                deletedIds.add(item_id);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
                break;
            }
            //完成照片编辑
            case "action_photo_mask_done": {
                // The edited card replaces the one at position. photoEdit makes uploadItems resend
                // the mask for cards that already have an item_id.
                PostItem item = intent.getParcelableExtra("data");
                int position = intent.getIntExtra("position", -1);
                if (position > -1 && position < this.items.size()) {
                    item.photoEdit = true;
                    this.items.set(position, item);
                    this.adapter.notifyDataSetChanged();
                }
                break;
            }
            //发集成功，跳转
            case "action_post_property_success": {
                // Opens the post's detail with pid, rid and type 1. This screen itself is closed
                // by the separate action_complete_post broadcast.
                Intent trueDetail = new Intent(this, TruthDetailActivity.class);
                trueDetail.putExtra("pid", pid);
                trueDetail.putExtra("my_rid", rid);
                trueDetail.putExtra("type", 1);
                startActivity(trueDetail);
                break;
            }
            //选择新地址
            case "action_set_plocation": {
                dirty = true;
                // Stores the new address JSON and redraws tvLocation from it.
                location = intent.getStringExtra("data");
                updateLocationText();
                break;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从相册选取图片
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK && AppConstants.selectedPhotos != null && AppConstants.selectedPhotos.size() > 0) {
            // Handles an album result that left photos in the shared AppConstants.selectedPhotos
            // list.
            dirty = true;
            // Photos are copied only for a logged-in user; otherwise the shared list is left as it
            // is.
            if (user.logined()) {
                for (int i = 0; i < AppConstants.selectedPhotos.size(); i++) {
                    PostItem postItem = (PostItem) AppConstants.selectedPhotos.get(i);
                    items.add(postItem);
                }
                // Clears the static list after copying so that a later result cannot add the same
                // photos again.
                AppConstants.selectedPhotos.clear();
                adapter.notifyDataSetChanged();
            }
            // The post button is visible only while at least one card exists.
            if (items != null && items.size() > 0) {
                btnPost.setVisibility(View.VISIBLE);
            } else {
                btnPost.setVisibility(View.GONE);
            }
            // The tip appears once two or more cards are present, unless it was hidden.
            if (items != null && items.size() >= 2) {
                if (!tipHidden) {
                    tvTip.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == REQUEST_CODE_TEXT && resultCode == RESULT_OK) {
            dirty = true;
            // A text result carries the content, the position of the edited card (-1 for a new
            // card) and a flag.
            String content = data.getStringExtra("content");
            int position = data.getIntExtra("position", -1);
            int flag = data.getIntExtra("flag", DEFAULT_FLAG);
            // Flag 1 with a valid position deletes that card, recording its item_id just as the
            // delete broadcast does.
            if (position > -1 && flag == 1) {
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            String iid = ((PostItem) items.get(i)).item_id;
                            items.remove(i);
                            if (!StringUtils2.isEmpty(iid)) {
                                deletedIds.add(iid);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            } else if (position > -1 && (items != null && position < items.size())) {
                // Editing an existing card. txtEdit is set only for cards with an item_id, because
                // new cards are uploaded whole anyway.
                PostItem item = (PostItem) items.get(position);
                item.txt = content;
                if (!StringUtils2.isEmpty(item.item_id)) {
                    item.txtEdit = true;
                }
                adapter.notifyDataSetChanged();
            } else {
                // Any other case, including a position of -1, appends a new text-only card with no
                // item_id, which uploadItems later sends as a new card.
                PostItem item = new PostItem();
                item.txt = content;
                items.add(item);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            //直接返回
            case R.id.btnBack: {
                // Unsaved changes open a choice dialog built from dialogItems; otherwise the
                // screen closes at once.
                if (dirty) {
                    DialogItemAdapter itemAdapter = new DialogItemAdapter(this, dialogItems, 1, 0);
                    JsonUtils.createDialog(1.0F).setItems(itemAdapter, new PostEventListener(this)).configItems(new DialogStyler(8, false))
                            .setNegative(this.getString(2131755392), null).configNegative(new PostResultHandler(this))
                            .show(this.getSupportFragmentManager());
                } else {
                    this.finish();
                }
            }
            break;
            //发集
            case R.id.btnPost: {
                // Posting requires a logged-in user; for a logged-out user the click does nothing.
                if (this.user.logined()) {
                    // With no cards, a message is shown and no request is sent.
                    if (this.items == null || this.items.size() <= 0) {
                        AppUtils.showSneakerMessage(this, this.getString(2131755439), 0, 2131034199);
                        return;
                    }

                    this.progressBar.setVisibility(View.VISIBLE);
                    // uploadItems loops up to this snapshot, so it fixes which cards are sent.
                    this.itemCount = this.items.size();
                    // Two steps beyond the card count. With 3 cards the max is 5 and progress
                    // starts at 1.
                    this.progressBar.setMax(this.itemCount + 2);
                    this.progressBar.setProgress(1);
                    ParamsBuilder params = new ParamsBuilder();
                    params.add("user_id", this.user.user_id);
                    params.add("access_token", this.user.access_token);
                    params.add("type", "1");
                    params.add("topic", this.topic);
                    // Null extras become empty strings so that every parameter is present in the
                    // request.
                    String val = this.hid;
                    if (val == null) {
                        val = "";
                    }

                    params.add("hid", val);
                    val = this.rid;
                    if (val == null) {
                        val = "";
                    }

                    params.add("rid", val);
                    val = this.pid;
                    if (val == null) {
                        val = "";
                    }

                    params.add("pid", val);
                    val = this.location;
                    if (val == null) {
                        val = "";
                    }

                    params.add("location", val);
                    val = this.pdate;
                    if (val == null) {
                        val = "";
                    }

                    params.add("pdate", val);
                    this.requestBody = params.build();
                    // Creates or updates the post itself; PostPhotoCallback with mode 0 handles
                    // the reply.
                    this.call = JsonUtils.buildRequest(new RequestBuilder(4), this.requestBody, "hole_post_one");
                    OKHttpClientFactory.getAsyncHttpClient().newCall(this.call).enqueue(new OKhttpCallback<>(new PostPhotoCallback(this, 0)));
                    return;
                }
            }
            break;
            //取消日期选择
            case R.id.btnCancel: {
                // Only dismisses the popup; the wheels keep their positions until initDatePicker
                // runs again.
                if (this.datePopup != null && this.datePopup.isShowing()) {
                    this.datePopup.dismiss();
                    return;
                }
                break;
            }
            //确认日期选择
            case R.id.btnConfirm: {
                this.dirty = true;
                // Wheel indexes are turned into calendar values: year index 124, month 2 and day 4
                // give 2024, 3 and 5.
                int year = this.yearWheel.getCurrentItem() + 1900;
                int month = this.monthWheel.getCurrentItem() + 1;
                int day = this.dayWheel.getCurrentItem() + 1;
                String pattern = "00";
                // The "00" pattern pads to two digits, so 3 becomes "03" and dateText becomes
                // "2024年03月05日".
                DecimalFormat monthFormat = new DecimalFormat(pattern);
                long monthValue = month;
                String monthStr = monthFormat.format(monthValue);
                DecimalFormat dayFormat = new DecimalFormat(pattern);
                long dayValue = day;
                String dayStr = dayFormat.format(dayValue);
                this.dateText = year + "年" + monthStr + "月" + dayStr + "日";
                StringBuilder dateBuilder = new StringBuilder();
                dateBuilder.append(year);
                dateBuilder.append("-");
                dateBuilder.append((new DecimalFormat(pattern)).format(monthValue));
                dateBuilder.append("-");
                dateBuilder.append((new DecimalFormat(pattern)).format(dayValue));
                // pdate for the same pick is "2024-03-05"; it is sent in the hole_post_one
                // request.
                this.pdate = dateBuilder.toString();
                StringBuilder textBuilder = new StringBuilder();
                textBuilder.append(this.dateText);
                textBuilder.append("  ");
                // Two spaces and the weekday computed from dateText follow the date in the label.
                textBuilder.append(NatUtils.getWeekDay(this.dateText));
                this.tvDate.setText(textBuilder.toString());
                if (this.datePopup != null) {
                    if (this.datePopup.isShowing()) {
                        this.datePopup.dismiss();
                    }
                }
                break;
            }
            case R.id.btnRotate: {
                // Each tap turns ivRotate 45 degrees counter-clockwise from wherever it is now,
                // for example from 90 to 45.
                this.rotation = this.ivRotate.getRotation() - 45.0F;
                this.ivRotate.animate().rotation(this.rotation).setListener(new AnimatorEndListener(this, 1));
                break;
            }
            case R.id.btnToggle: {
                // Swaps the header from the info view to the picker view.
                this.pickerLayout.setVisibility(View.VISIBLE);
                this.infoLayout.setVisibility(View.GONE);
                break;
            }
            //关闭提示
            case R.id.btnDismissWarn: {
                // Writes false under the per-hid key so the banner stays hidden on later visits
                // for the same hid.
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putBoolean(this.warnKey, false);
                edit.apply();
                this.showWarn = false;
                this.warnLayout.setVisibility(View.GONE);
                break;
            }
            //添加照片
            case R.id.btnAddPhoto: {
                // Cap of 100 cards, checked before opening the picker.
                if (this.items != null && this.items.size() >= 100) {
                    AppUtils.showSneakerMessage(this, "最多可添加100张卡片！", 0, 2131034199);
                    return;
                }

                // Free slots: with 37 cards the picker may return up to 63 photos.
                this.maxPhotos = 100 - (this.items == null ? 0 : this.items.size());
                // When image access is denied, an explanation dialog is shown and
                // PostSelectListener handles its positive button.
                if (AppUtils.isImagePermissionDenied(this)) {
                    PostSelectListener listener = new PostSelectListener(this);
                    DialogBuilder dialog = DialogBuilder.with(this);
                    dialog.title = this.getString(2131755645);
                    dialog.titleColor = this.getColor(2131034194);
                    dialog.message = this.getString(2131755639);
                    dialog.messageColor = this.getColor(2131034177);
                    dialog.negativeText = this.getString(2131755239);
                    dialog.negativeColor = this.getColor(2131034165);
                    dialog.positiveText = this.getString(2131755386);
                    dialog.positiveColor = this.getColor(2131034192);
                    dialog.style = SlideStyle.POP;
                    dialog.positiveListener = listener;
                    dialog.negativeListener = new DialogStyler(7, false);
                    dialog.build().show();
                    return;
                }

                // The picker's result comes back in onActivityResult under REQUEST_CODE_ALBUM.
                Intent albumIntent = new Intent(this, ChoseMultiPhotoActivity.class);
                albumIntent.putExtra("num", this.maxPhotos);
                this.startActivityForResult(albumIntent, REQUEST_CODE_ALBUM);
                break;
            }
            //编辑文字
            case R.id.btnAddText: {
                // The same 100-card cap applies to text cards.
                if (this.items != null && this.items.size() >= 100) {
                    AppUtils.showSneakerMessage(this, "最多可添加100张卡片！", 0, 2131034199);
                    return;
                }

                // No position extra is passed, so the result arrives with position -1 and appends
                // a new card.
                Intent textIntent = new Intent(this, PostItemTxtActivity.class);
                this.startActivityForResult(textIntent, REQUEST_CODE_TEXT);
                break;
            }
            //修改地址
            case R.id.tvLocation: {
                // The dialog appears only when both coarse and fine location are missing; either
                // one alone is enough to continue.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    PostEventListener listener = new PostEventListener(this);
                    DialogBuilder dialog = DialogBuilder.with(this);
                    dialog.title = this.getString(2131755642);
                    dialog.titleColor = this.getColor(2131034194);
                    dialog.message = this.getString(2131755636);
                    dialog.messageColor = this.getColor(2131034177);
                    dialog.negativeText = this.getString(2131755239);
                    dialog.negativeColor = this.getColor(2131034165);
                    dialog.positiveText = this.getString(2131755386);
                    dialog.positiveColor = this.getColor(2131034192);
                    dialog.style = SlideStyle.POP;
                    dialog.positiveListener = listener;
                    dialog.negativeListener = new DialogConfigurator(8);
                    dialog.build().show();
                    return;
                }

                // Starts location updates, then opens the address picker with the current location
                // JSON. The chosen address returns through the action_set_plocation broadcast.
                AbstractBase.startLocation(this);
                Intent locationIntent = new Intent(this, PostAddressActivity.class);
                locationIntent.putExtra("location", this.location);
                startActivity(locationIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            }
            //设置日期选择器看的信息
            case R.id.tvDate: {
                // The popup and its wheels are built on the first tap and reused afterwards.
                if (this.datePopup == null) {
                    View datePickerView = this.getLayoutInflater().inflate(2131427581, null, false);
                    this.datePopup = new PopupWindow(datePickerView);
                    this.datePopup.setWidth(MiaoApplication.screenWidth);
                    // Full screen width and 350dp high, shown at the bottom of the screen.
                    this.datePopup.setHeight(DensityUtils.dip2px(this, 350.0F));
                    this.datePopup.setClippingEnabled(false);
                    this.datePopup.setFocusable(true);
                    //取消选择
                    this.btnCancel = (TextView) datePickerView.findViewById(R.id.btnCancel);
                    //确认选择
                    this.btnConfirm = (TextView) datePickerView.findViewById(R.id.btnConfirm);
                    //获取年月日选择器
                    this.yearWheel = (WheelView) datePickerView.findViewById(R.id.yearWheel);
                    this.monthWheel = (WheelView) datePickerView.findViewById(R.id.monthWheel);
                    this.dayWheel = (WheelView) datePickerView.findViewById(R.id.dayWheel);
                    //设置颜色
                    this.yearWheel.setDividerColor(ContextCompat.getColor(this, 2131034182));
                    this.monthWheel.setDividerColor(ContextCompat.getColor(this, 2131034182));
                    this.dayWheel.setDividerColor(ContextCompat.getColor(this, 2131034182));
                    this.yearWheel.setTextColorOut(ContextCompat.getColor(this, 2131034182));
                    this.monthWheel.setTextColorOut(ContextCompat.getColor(this, 2131034182));
                    this.dayWheel.setTextColorOut(ContextCompat.getColor(this, 2131034182));
                    this.yearWheel.setTextColorCenter(ContextCompat.getColor(this, 2131034165));
                    this.monthWheel.setTextColorCenter(ContextCompat.getColor(this, 2131034165));
                    this.dayWheel.setTextColorCenter(ContextCompat.getColor(this, 2131034165));
                    //设置年月日
                    this.yearWheel.setAdapter(new NumberAdapter(1900, 2300));
                    this.monthWheel.setAdapter(new NumberAdapter(1, 12));
                    // Thirty days is only the starting range; initDatePicker calls updateDayWheel,
                    // which sets the length for the current month.
                    this.dayWheel.setAdapter(new NumberAdapter(1, 30));
                    this.btnCancel.setOnClickListener(this);
                    this.btnConfirm.setOnClickListener(this);
                    // Runs on every open, so the wheels always return to today.
                    this.initDatePicker();
                } else {
                    this.initDatePicker();
                }

                if (this.datePopup != null && !this.datePopup.isShowing()) {
                    // Shown only when not already showing, anchored to the tapped view's window.
                    this.datePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    return;
                }
                break;
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131427390);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(ContextCompat.getColor(this, 2131034165));
        // The two labels for the back-confirmation dialog.
        this.dialogItems = new String[]{this.getString(2131755713), this.getString(2131755711)};
        this.hid = this.getIntent().getStringExtra("hid");
        this.topic = this.getIntent().getStringExtra("topic");
        this.pid = this.getIntent().getStringExtra("pid");
        this.rid = this.getIntent().getStringExtra("rid");
        // The preference key combines the hid with fixed text, so each hid has its own warning
        // setting.
        this.warnKey = JsonUtils.concat(new StringBuilder("HID"), this.hid, "WARNSHOW");
        this.prefs = this.getSharedPreferences("hole_warn_show_info", DEFAULT_FLAG);
        // Defaults to true, so the banner shows until it is dismissed for that hid.
        this.showWarn = this.prefs.getBoolean(this.warnKey, true);
        // The receiver forwards the registered actions to onBroadcast.
        this.receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_complete_post");
        filter.addAction("action_set_plocation");
        filter.addAction("action_del_post_photo");
        filter.addAction("action_photo_mask_done");
        filter.addAction("action_post_property_success");
        // Unregistered in onDestroy. Every action added here must also be handled in
        // onBroadcast.
        ReceiverRegistry.register(this, receiver, filter);
        this.btnBack = (Button) this.findViewById(R.id.btnBack);
        this.btnPost = (TextView) this.findViewById(R.id.btnPost);
        this.btnBack.setOnClickListener(this);
        this.btnPost.setText(2131755438);
        this.btnPost.setOnClickListener(this);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        this.warnLayout = (ConstraintLayout) this.findViewById(R.id.warnLayout);
        this.btnDismissWarn = (UnderLineTextView) this.findViewById(R.id.btnDismissWarn);
        this.btnDismissWarn.setUnderLineColor(ContextCompat.getColor(this, 2131034195));
        if (this.showWarn) {
            this.warnLayout.setVisibility(View.VISIBLE);
            // The dismiss listener is attached only when the banner is visible.
            this.btnDismissWarn.setOnClickListener(this);
        } else {
            this.warnLayout.setVisibility(View.GONE);
        }

        this.recyclerView = (SwipeRecyclerView) this.findViewById(R.id.photo_list);
        // Inflated without a parent and added through addHeaderView, so it scrolls with the grid.
        this.headerView = (ConstraintLayout) this.getLayoutInflater().inflate(2131427454, null);
        View header = this.headerView;
        this.pickerLayout = header.findViewById(R.id.pickerLayout);
        this.infoLayout = header.findViewById(R.id.infoLayout);
        this.btnRotate = header.findViewById(R.id.btnRotate);
        this.ivRotate = header.findViewById(R.id.ivRotate);
        this.btnToggle = header.findViewById(R.id.btnToggle);
        this.btnRotate.setOnClickListener(this);
        this.btnToggle.setOnClickListener(this);
        TextView titleView = header.findViewById(R.id.tvUserInfo);
        titleView.getPaint().setFakeBoldText(true);
        this.tvDate = header.findViewById(R.id.tvDate);
        this.tvDate.setOnClickListener(this);
        this.tvTip = header.findViewById(R.id.tvTip);
        this.spanText = new SpannableBuilder();
        // Six trailing spaces are added. The ImageSpan replaces the last three with the close
        // icon; the bold and clickable spans run from index 12 to the end, so the resource string
        // needs at least 6 characters. Example: a 20-character string gives length 26, the icon
        // covers 23 to 26 and the clickable part covers 12 to 26.
        String tipText = this.getString(2131755669) + "      ";
        this.spanText.appendText(tipText);
        Drawable closeIcon = this.getDrawable(2131165588);
        closeIcon.setBounds(0, 0, DensityUtils.dip2px(this, 9.0F), DensityUtils.dip2px(this, 9.0F));
        this.spanText.setSpan(new ImageSpan(closeIcon, ImageSpan.ALIGN_CENTER), tipText.length() - 3, tipText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.spanText.setSpan(new StyleSpan(Typeface.BOLD), 12, tipText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.spanText.setSpan(new TipClickableSpan(this, this), 12, tipText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the tap highlight.
        this.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        this.tvTip.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        this.tvTip.setText(this.spanText);
        // postDetail is still null at this point, so the label shows today's date.
        this.refreshDateText();
        this.tvLocation = header.findViewById(R.id.tvLocation);
        this.tvLocation.setOnClickListener(this);
        this.btnAddPhoto = (ImageView) this.findViewById(R.id.btnAddPhoto);
        this.btnAddText = (ImageView) this.findViewById(R.id.btnAddText);
        this.btnAddPhoto.setOnClickListener(this);
        this.btnAddText.setOnClickListener(this);
        this.adapter = new PostPhotoAdapter(this);
        // Three columns, matching the division by 3 in itemWidth.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addHeaderView(this.headerView);
        this.recyclerView.setOnItemClickListener(new PostRealPhotoCallback(this, 2));
        this.recyclerView.setAdapter(this.adapter);
        // Long-press drag is enabled; PhotoDragListener handles the moves.
        this.recyclerView.setLongPressDragEnabled(true);
        // Example: a 1080px screen at density 3 loses 120px of margin, giving (1080 - 120) / 3 =
        // 320px per cell.
        this.itemWidth = (MiaoApplication.screenWidth - DensityUtils.dip2px(this, 40.0F)) / 3;
        this.recyclerView.setLongPressDragEnabled(true);
        this.recyclerView.setOnItemMoveListener(new PhotoDragListener(this));

        this.user = User.currentUser();
        // Existing post data is requested only for a logged-in user with a pid;
        // PostRealPhotoCallback with mode 0 handles the reply.
        if (!StringUtils2.isEmpty(this.pid) && this.user.logined() && !StringUtils2.isEmpty(this.pid)) {
            ArrayList names = new ArrayList();
            ArrayList values = new ArrayList();
            // Characters passed to UrlEncoder for every name and value in this request.
            String encodeSet = " \"':;<=>@[]^`{}|/\\?#&!$(),~";
            String userId = this.user.user_id;
            names.add(UrlEncoder.encode("user_id", 0, 0, 91, encodeSet));
            values.add(UrlEncoder.encode(userId, 0, 0, 91, encodeSet));
            String accessToken = this.user.access_token;
            names.add(UrlEncoder.encode("access_token", 0, 0, 91, encodeSet));
            values.add(UrlEncoder.encode(accessToken, 0, 0, 91, encodeSet));
            String postId = this.pid;
            names.add(UrlEncoder.encode("pid", 0, 0, 91, encodeSet));
            // The encoded pid value is passed to buildParams separately from the names and values
            // lists, which are already filled.
            this.requestBody = JsonUtils.buildParams(values, UrlEncoder.encode(postId, 0, 0, 91, encodeSet), names, values);
            this.call = JsonUtils.buildRequest(new RequestBuilder(4), this.requestBody, "hole_post_data");
            OKHttpClientFactory.getAsyncHttpClient().newCall(this.call).enqueue(new OKhttpCallback<>(new PostRealPhotoCallback(this, 0)));
        }

        // A stored update time, 0 when absent, is sent with the sticker request. AppEventHandler
        // receives these same prefs.
        SharedPreferences stickerPrefs = this.getSharedPreferences("photoSticker_info", DEFAULT_FLAG);
        int updateTime = stickerPrefs.getInt("updatetime", 0);
        if ((User.currentUser() != null) && User.currentUser().logined()) {
            ArrayList names = new ArrayList();
            ArrayList values = new ArrayList();
            String encodeSet = " \"':;<=>@[]^`{}|/\\?#&!$(),~";
            String userId = User.currentUser().user_id;
            names.add(UrlEncoder.encode("user_id", 0, 0, 91, encodeSet));
            values.add(UrlEncoder.encode(userId, 0, 0, 91, encodeSet));
            String accessToken = User.currentUser().access_token;
            names.add(UrlEncoder.encode("access_token", 0, 0, 91, encodeSet));
            values.add(UrlEncoder.encode(accessToken, 0, 0, 91, encodeSet));
            String updateTimeText = "" + updateTime;
            names.add(UrlEncoder.encode("updatetime", 0, 0, 91, encodeSet));
            this.requestBody = JsonUtils.buildParams(values, UrlEncoder.encode(updateTimeText, 0, 0, 91, encodeSet), names, values);
            RequestBuilder stickerRequest = new RequestBuilder(4);
            stickerRequest.url(ApiConfig.apiUrl("stickers"));
            stickerRequest.post(this.requestBody);
            this.call = stickerRequest.build();
            OKHttpClientFactory.getAsyncHttpClient().newCall(this.call).enqueue(new OKhttpCallback<>(new AppEventHandler(stickerPrefs, 3)));
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded so that an activity destroyed before registration does not try to unregister a
        // null receiver.
        if (this.receiver != null) {
            this.unregisterReceiver(this.receiver);
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A storage grant opens the album picker with the maxPhotos value computed when the button
        // was tapped.
        if (requestCode == PERMISSION_READ_EXTERNAL_STORAGE) {
            if (AppUtils.isPermissionsGranted(permissions, grantResults)) {
                Intent albumIntent = new Intent(this, ChoseMultiPhotoActivity.class);
                albumIntent.putExtra("num", this.maxPhotos);
                startActivityForResult(albumIntent, REQUEST_CODE_ALBUM);
                return;
            }

            // On denial, a formatted message names the album.
            AppUtils.showSneakerMessage(this, String.format(this.getString(2131755610), "相册"), 0, 2131034199);
        } else if (requestCode == PERMISSION_LOCATION) {
            // Location restarts only if both of the first two entries are granted; a shorter
            // array, as from a cancelled request, skips it.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                AbstractBase.startLocation(this);
            }

            // PostTask mode 2 runs after 100 ms whether or not the permission was granted.
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new PostTask(this, 2), 100L);
        }

    }

    /**
     * Takes a zero-based month index and sets the day wheel to that month's length.
     */
    public final void updateDayWheel(int month) {
        if (month == 1) {
            int year = this.yearWheel.getCurrentItem() + 1900;
            boolean leapYear = false;
            // Gregorian rule: the year must be divisible by 4 but not by 100, or else divisible by
            // 400. Year 2024 gets 29 days; 1900 fails both tests and gets 28.
            if ((year % 4 == 0) && (year % 100 != 0)) {
                leapYear = true;
            }

            if (!leapYear) {
                leapYear = year % 400 == 0;
            }

            if (leapYear) {
                this.dayWheel.setAdapter(new NumberAdapter(1, 29));
            } else {
                this.dayWheel.setAdapter(new NumberAdapter(1, 28));
            }
        } else if (((month < 7) && (month % 2 == 0)) || ((month >= 7) && (month % 2 == 1))) {
            // Indexes 0, 2, 4 and 6 (January, March, May, July) and 7, 9 and 11 (August, October,
            // December) get 31 days. The remaining indexes, apart from 1, get 30.
            this.dayWheel.setAdapter(new NumberAdapter(1, 31));
        } else {
            this.dayWheel.setAdapter(new NumberAdapter(1, 30));
        }

    }

    /**
     * Uses the loaded post's pdate when there is one, otherwise the current time, and keeps
     * dateText in the display format.
     */
    public final void refreshDateText() {
        if (this.postDetail != null && !StringUtils2.isEmpty(this.postDetail.pdate)) {
            this.pdate = this.postDetail.pdate;
            // "2024-03-05" is parsed and reformatted as "2024年03月05日". pdate is taken over only in
            // this branch.
            long time = NatUtils.parseTime(this.pdate, "yyyy-MM-dd");
            this.dateText = NatUtils.formatTime("yyyy年MM月dd日", time);
        } else {
            this.dateText = NatUtils.formatTime("yyyy年MM月dd日", System.currentTimeMillis());
        }

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(this.dateText);
        textBuilder.append("  ");
        textBuilder.append(NatUtils.getWeekDay(this.dateText));
        this.tvDate.setText(textBuilder.toString());
    }

    public final void updateLocationText() {
        Drawable icon = this.getDrawable(2131165504);
        // Replaces the spanText reference. tvTip keeps the text it was already given.
        this.spanText = new SpannableBuilder();
        if (!StringUtils2.isEmpty(this.location)) {
            // location is parsed as AddressPoi JSON, and its name is shown in the accent color.
            Type type = (new AddressPoiTypeToken()).getType();
            AddressPoi address = (AddressPoi) (new Gson()).fromJson(this.location, type);
            //显示位置
            this.spanText.appendSpan(address.name, new ForegroundColorSpan(ContextCompat.getColor(this, 2131034165)));
            //图标染上颜色
            icon.setTint(ContextCompat.getColor(this, 2131034165));
        } else {
            // With no location, a placeholder string and a muted icon are shown instead.
            this.spanText.appendSpan(this.getString(2131755463), new ForegroundColorSpan(ContextCompat.getColor(this, 2131034182)));
            icon.setTint(ContextCompat.getColor(this, 2131034182));
        }

        // setCompoundDrawables uses the drawable's own bounds, so they are set here to 18dp.
        icon.setBounds(0, 0, DensityUtils.dip2px(this, 18.0F), DensityUtils.dip2px(this, 18.0F));
        this.tvLocation.setCompoundDrawables(icon, null, null, null);
        this.tvLocation.setText(this.spanText);
    }

    public final void onPostFailed() {
        // Hides the bar and shows a message, then runs PostTask mode 1 one second later.
        this.progressBar.setVisibility(View.GONE);
        AppUtils.showSneakerMessage(this, this.getString(2131755918), 2131034191, 2131034165);
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new PostTask(this, 1), 1000L);
    }

    public final void initDatePicker() {
        Calendar now = Calendar.getInstance();
        // Stores today as wheel indexes: year minus 1900, the zero-based month, and the day minus
        // 1.
        int currentYear = now.get(Calendar.YEAR) - 1900;
        yearIndex = currentYear;
        yearWheel.setCurrentItem(currentYear);
        monthIndex = now.get(Calendar.MONTH);
        monthWheel.setCurrentItem(monthIndex);
        dayIndex = now.get(Calendar.DAY_OF_MONTH) - 1;
        dayWheel.setCurrentItem(dayIndex);
        // Runs after the month is set, so the day wheel gets the correct length for today's month
        // and year.
        updateDayWheel(monthWheel.getCurrentItem());
        // Each wheel gets its own listener object for selection changes.
        monthWheel.setOnItemSelectedListener(new PostEventListener(this));
        yearWheel.setOnItemSelectedListener(new PostSelectListener(this));
        dayWheel.setOnItemSelectedListener(new PostPhotoCallback(this, 2));
    }

    /**
     * Synchronized because upload callbacks may call it concurrently, and uploadCount must not
     * lose increments.
     */
    public final synchronized void onItemUploaded() {
        uploadCount++;
        // The progress update is posted to the UI thread, so this method can be called from a
        // network callback.
        runOnUiThread(new PostTask(this, 0));
        // Example with 3 cards: uploadItems starts the count at 2, and the third completion brings
        // it to 5 = 3 + 2. Only then, and only if uploadsFinished is true, does it continue.
        if (this.uploadCount >= this.itemCount + 2 && this.uploadsFinished) {
            if (this.sortEnabled) {
                if (this.items != null && this.items.size() > 0) {
                    ArrayList sortList = new ArrayList();
                    for (int i = 0; i < this.items.size(); i++) {
                        int sort = i + 1;
                        String itemId = ((PostItem) this.items.get(i)).item_id;
                        // Only cards with an item_id get a sort entry, each with its 1-based
                        // position in the current list.
                        if (!StringUtils2.isEmpty(itemId)) {
                            HashMap sortEntry = new HashMap();
                            sortEntry.put("item_id", itemId);
                            sortEntry.put("sort", sort);
                            sortList.add(sortEntry);
                        }
                    }
                    // If no card has an item_id, the post is reported as failed instead of sending
                    // an empty order.
                    if (sortList.size() <= 0) {
                        this.onPostFailed();
                        return;
                    }
                    // Serialized with a TypeToken for the list of maps and sent as the "data"
                    // parameter.
                    Type type = (new SortListTypeToken()).getType();
                    String sortJson = new Gson().toJson(sortList, type);
                    if (!StringUtils2.isEmpty(sortJson)) {
                        ArrayList names = new ArrayList<>();
                        ArrayList values = new ArrayList<>();
                        String encodeSet = " \"':;<=>@[]^`{}|/\\?#&!$(),~";
                        String userId = user.user_id;
                        names.add(UrlEncoder.encode("user_id", 0, 0, 91, encodeSet));
                        values.add(UrlEncoder.encode(userId, 0, 0, 91, encodeSet));
                        String accessToken = user.access_token;
                        names.add(UrlEncoder.encode("access_token", 0, 0, 91, encodeSet));
                        values.add(UrlEncoder.encode(accessToken, 0, 0, 91, encodeSet));
                        names.add(UrlEncoder.encode("data", 0, 0, 91, encodeSet));
                        requestBody = JsonUtils.buildParams(values, UrlEncoder.encode(sortJson, 0, 0, 91, encodeSet), names, values);

                        // The order goes to hole_item_sort; PostResultHandler handles the reply.
                        call = JsonUtils.buildRequest(new RequestBuilder(4), requestBody, "hole_item_sort");
                        OKHttpClientFactory.getAsyncHttpClient().newCall(this.call).enqueue(new OKhttpCallback<>(new PostResultHandler(this)));
                        return;
                    }
                }
            } else {
                // With sorting disabled, reaching the target count ends in onPostFailed.
                this.onPostFailed();
            }
        }

    }

    /**
     * Does nothing when pid is empty. Each card takes one of four paths: a text edit, a mask edit,
     * an immediate count for an unchanged card, or a full upload of a new card.
     */
    public final void uploadItems() {
        //已经创建集了
        if (!StringUtils2.isEmpty(pid)) {
            // Starts at 2 to cover the two extra progress steps, so the count reaches itemCount +
            // 2 after one completion per card.
            uploadCount = 2;
            //卡片信息
            PostItem item;

            item = null;
            //遍历集
            for (int i = 0; i < itemCount; i++) {
                //获取集的每一个卡
                item = (PostItem) items.get(i);
                // A non-empty item_id means the card already exists on the server and only changes
                // are sent.
                String item_id = item.item_id;
                String txt = "";
                //item_id没有显示说明提交为新卡片
                if (!StringUtils2.isEmpty(item_id)) {
                    // txtEdit is checked first, so a card edited in both text and photo sends only
                    // the text edit.
                    boolean txtEdit = item.txtEdit;
                    boolean photoEdit = item.photoEdit;
                    //编辑文字
                    if (txtEdit) {
                        // The text edit sends item_id and txt, with an empty string when the text
                        // is empty.
                        FormBuilder formBuilder = new FormBuilder(6);
                        formBuilder.setType(ApiConfig2.FORM);
                        formBuilder.addPart("user_id", user.user_id);
                        formBuilder.addPart("access_token", user.access_token);
                        formBuilder.addPart("item_id", item_id);
                        //设置文字
                        if (!StringUtils2.isEmpty(item.txt)) {
                            txt = item.txt;
                        }
                        formBuilder.addPart("txt", txt);
                        requestBody = formBuilder.build();
                        RequestBuilder requestBuilder = new RequestBuilder(4);
                        requestBuilder.url(ApiConfig.apiUrl("hole_item_edit"));
                        requestBuilder.post(requestBody);
                        call = requestBuilder.build();
                        OKHttpClientFactory.getAsyncHttpClient().newCall(this.call).enqueue(new OKhttpCallback<>(new PostRealPhotoCallback(this, 1)));
                    } else {
                        //重新制作贴纸
                        if (photoEdit) {
                            // The photo edit sends the new mask file, or clear=1 when mask_photo
                            // is empty.
                            FormBuilder form = new FormBuilder(6);
                            form.setType(ApiConfig2.FORM);
                            form.addPart("user_id", user.user_id);
                            form.addPart("access_token", user.access_token);
                            form.addPart("item_id", item_id);
                            String mask_photo = item.mask_photo;
                            //empty：清除图片
                            if (!StringUtils2.isEmpty(mask_photo)) {
                                // mask_photo is a URI resolved to a file path. "/a/b/c.png" gives
                                // file name "c.png", extension "png" and type "image/png".
                                String localPath = NatUtils.getPath(this, Uri.parse(mask_photo));
                                String fileName = localPath.substring(localPath.lastIndexOf("/") + 1);
                                String extension = localPath.substring(localPath.lastIndexOf(".") + 1);
                                String mimeStr = "image/" + extension;
                                // The mask part is added only if the file exists; otherwise the
                                // edit is sent without it.
                                if (StringUtils.fileExists(localPath)) {
                                    byte[] fileBytes = AbstractBase.readUriBytes(Uri.parse(mask_photo), extension, this);
                                    MediaType imgType = null;
                                    try {
                                        // An extension that does not parse as a media type leaves
                                        // imgType null.
                                        imgType = MediaTypeParser.parse(mimeStr);
                                    } catch (IllegalArgumentException ignored) {
                                    }

                                    ChannelPair maskPart = StringUtils2.createFormPart("mask", fileName, ChannelOptions.create(fileBytes, imgType));
                                    ((ArrayList) form.parts).add(maskPart);
                                }
                            } else {
                                //清空图片
                                form.addPart("clear", "1");
                            }

                            requestBody = form.build();
                            call = JsonUtils.buildRequest(new RequestBuilder(4), requestBody, "hole_item_edit");
                            // CallbackRouter receives the card along with the reply.
                            OKHttpClientFactory.getAsyncHttpClient().newCall(this.call).enqueue(new OKhttpCallback<>(new CallbackRouter(2, this, item)));
                        } else {
                            //什么都没做
                            onItemUploaded();
                        }
                    }
                } else {
                    //创建的集还没有发布卡片
                    //在第几张
                    int sort = i + 1;
                    //大图文件
                    String large_photo = item.large_photo;
                    //处完照片
                    String mask_photo = item.mask_photo;
                    // A new card is uploaded with pid, its 1-based sort position, its text, and
                    // any photo files.
                    FormBuilder formBuilder = new FormBuilder(6);
                    ArrayList bodyParts = (ArrayList) formBuilder.parts;
                    formBuilder.setType(ApiConfig2.FORM);
                    formBuilder.addPart("user_id", user.user_id);
                    formBuilder.addPart("access_token", user.access_token);
                    //集ID
                    formBuilder.addPart("pid", this.pid);
                    formBuilder.addPart("sort", "" + sort);
                    //照片文字
                    if (!StringUtils2.isEmpty(item.txt)) {
                        txt = item.txt;
                    }
                    formBuilder.addPart("txt", txt);

                    //大图文件不为空，存入文件名和byte文件
                    if (!StringUtils2.isEmpty(large_photo)) {
                        // large_photo is used directly as a file path, while mask_photo below goes
                        // through NatUtils.getPath first.
                        String fileName = large_photo.substring(large_photo.lastIndexOf("/") + 1);
                        String fileExtension = large_photo.substring(large_photo.lastIndexOf(".") + 1);
                        String mimeType = "image/" + fileExtension;
                        if (StringUtils.fileExists(large_photo)) {
                            byte[] fileBytes = AbstractBase.readFileBytes(large_photo, fileExtension);
                            MediaType mediaTypeParsed = null;
                            try {
                                mediaTypeParsed = MediaTypeParser.parse(mimeType);
                            } catch (IllegalArgumentException ignored) {

                            }
                            // The large photo goes in a part named "file", the mask in one named
                            // "mask"; either is skipped when its file is missing.
                            bodyParts.add(StringUtils2.createFormPart("file", fileName, ChannelOptions.create(fileBytes, mediaTypeParsed)));
                        }
                    }
                    if (!StringUtils2.isEmpty(mask_photo)) {
                        String localPath = NatUtils.getPath(this, Uri.parse(mask_photo));
                        String fileName = localPath.substring(localPath.lastIndexOf("/") + 1);
                        String fileExtension = localPath.substring(localPath.lastIndexOf(".") + 1);
                        String mimeType = "image/" + fileExtension;
                        if (StringUtils.fileExists(localPath)) {
                            byte[] fileBytes = AbstractBase.readUriBytes(Uri.parse(mask_photo), fileExtension, this);
                            MediaType mediaTypeParsed = null;
                            try {
                                mediaTypeParsed = MediaTypeParser.parse(mimeType);
                            } catch (IllegalArgumentException ignored) {

                            }
                            bodyParts.add(StringUtils2.createFormPart("mask", fileName, ChannelOptions.create(fileBytes, mediaTypeParsed)));
                        }
                    }
                    requestBody = formBuilder.build();
                    call = JsonUtils.buildRequest(new RequestBuilder(4), requestBody, "hole_item_upload");
                    // hole_item_upload is handled by PostRequestCallback together with the card.
                    OKHttpClientFactory.getAsyncHttpClient().newCall(this.call).enqueue(new OKhttpCallback<>(new PostRequestCallback(2, this, item)));
                }
            }
        }
    }
}

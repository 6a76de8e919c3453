/*
 * Edits one photo of a post in full screen. It reads the photo index and a PostItem from the
 * intent, shows mask_photo when one is set and the original photo otherwise, and offers mosaic,
 * undo, pen, sticker and emoji tools over a PictureEditView. Three sticker lists, one per popup
 * tab, are filled with built-in entries and then with cutouts saved in preferences. Closing or
 * saving checks whether anything was edited before asking how to leave. Results go back as
 * broadcasts: a delete carries the index, and a mask change carries the index and the updated
 * PostItem.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.PhotoMask;
import com.tordafen.miao.model.PostItem;
import com.tordafen.miao.views.MyGridLayoutManager;
import com.tordafen.miao.views.myphotoEditor.ui.PictureEditView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHolder;
import unnamed.AppConstants;
import unnamed.AppEventHandler;
import unnamed.AppUtils;
import unnamed.DialogConfigurator;
import unnamed.EditCallback;
import unnamed.EditItem;
import unnamed.EditMode;
import unnamed.EditorState;
import unnamed.GroupNotifier;
import unnamed.IdeaCipher;
import unnamed.ImageHolder;
import unnamed.ItemConfigurator;
import unnamed.JsonUtils;
import unnamed.ListAdapter;
import unnamed.MultiCallback;
import unnamed.StringUtils2;
import unnamed.SwitchTask;
import unnamed.DispatchRunnable2;

public class PostFullPhotoActivity extends BaseActivity implements EditCallback, View.OnClickListener {
    public PhotoView photoView;
    public PictureEditView editView;
    public ConstraintLayout bottomPanel;
    public Group toolGroup;
    public TextView saveButton;
    public ImageView closeButton, maskButton, mosaicButton, penButton, stickerButton, emojiButton, undoButton;

    public PopupWindow popupWindow;

    public ImageButton popupCloseButton, firstTabButton, secondTabButton, thirdTabButton;
    public RecyclerView gridView;
    /**
     * Created by initPopup, so it stays null until the popup first opens; refreshStickers must not
     * run before then.
     */
    public ActivityHolder stickerAdapter;

    public PostItem postItem;
    public PhotoMask currentMask;
    public Intent resultIntent;

    /**
     * Tracks whether the mosaic tool is on; each tap on the mosaic button flips it.
     */
    public boolean mosaicEnabled = false;
    /**
     * One list per sticker tab, holding built-in entries first and then saved cutouts of that
     * type.
     */
    public final ArrayList<PhotoMask> typeOneMasks = new ArrayList<>();
    public final ArrayList<PhotoMask> typeTwoMasks = new ArrayList<>();
    public final ArrayList<PhotoMask> typeThreeMasks = new ArrayList<>();

    /**
     * Index of this photo within the post, sent back in both the delete and mask broadcasts.
     */
    public int position;

    public int currentTab = 1; // 贴纸弹窗当前选中的选项卡

    /**
     * Labels for the exit dialog and for the two variants of the mask menu, built once from string
     * resources.
     */
    public String[] exitOptions, deleteOptions, maskOptions;

    public String stickerDir = "";

    public boolean edited = false; // 照片是否被编辑过

    /**
     * Reads the intent, shows the editor and tools, loads the image, fills the sticker lists and
     * makes sure the sticker folder exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_full_photo);

        position = getIntent().getIntExtra("position", 0);
        postItem = getIntent().getParcelableExtra("data");

        exitOptions = new String[] { getString(R.string.cancel_save),
                getString(R.string.cancel_not_save), getString(R.string.continue_edit) };
        deleteOptions = new String[] { getString(R.string.delete_post_photo) };
        maskOptions = new String[] { getString(R.string.add_filter),
                getString(R.string.delete_post_photo) };

        photoView = findViewById(R.id.post_full_photo);
        editView = findViewById(R.id.pfp_editor);

        editView.setVisibility(View.VISIBLE);
        findViewById(R.id.fa_mask).setVisibility(View.GONE);

        toolGroup = findViewById(R.id.pfp_tool_group);

        closeButton = findViewById(R.id.pfp_close);
        maskButton = findViewById(R.id.pfp_mask_menu);

        toolGroup.setVisibility(View.VISIBLE);

        closeButton.setOnClickListener(this);
        maskButton.setOnClickListener(this);

        // The close button sits 12dp from the left and 12dp below the status bar, so it clears the
        // status bar on any device.
        ConstraintLayout.LayoutParams cp = (ConstraintLayout.LayoutParams)closeButton.getLayoutParams();
        int leftMargin = DensityUtils.dip2px(this, 12);
        int topMargin = AppUtils.getStatusBarHeight(this);
        topMargin += DensityUtils.dip2px(this, 12);
        cp.setMargins(leftMargin, topMargin, 0, 0);

        // A set mask_photo takes priority over the original photo; if both are blank, nothing is
        // loaded.
        if (postItem != null) {
            if (!StringUtils2.isBlank(postItem.mask_photo)) {
                ImageLoader.getInstance().loadImage(postItem.mask_photo, new ImageHolder(this, 1));
            } else if (!StringUtils2.isBlank(postItem.photo)) {
                String photoUrl = postItem.photo;
                if (!photoUrl.startsWith("http"))
                    photoUrl = "file://" + postItem.photo;

                ImageLoader.getInstance().loadImage(photoUrl, new ImageHolder(this, 2));
            }
        }

        bottomPanel = findViewById(R.id.pfp_bottom_panel);

        mosaicButton = findViewById(R.id.pfp_add_mosaic);
        penButton = findViewById(R.id.pfp_add_pen);
        stickerButton = findViewById(R.id.pfp_add_sticker);
        emojiButton = findViewById(R.id.pfp_add_emoji);

        undoButton = findViewById(R.id.pfp_undo);
        saveButton = findViewById(R.id.pfp_save);

        bottomPanel.setVisibility(View.VISIBLE);

        mosaicButton.setOnClickListener(this);
        penButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Built-ins: 11 type-1 entries keyed from 1001 to 1011, 9 type-2 entries from 2001 to
        // 2009, and 13 type-3 entries from 1 to 13 using the "30" suffixes.
        for (int i = 0; i < 11; i++) {
            currentMask = new PhotoMask();
            currentMask.small = JsonUtils.concat(i + 1001, "small");
            currentMask.large = JsonUtils.concat(i + 1001, "large");
            currentMask.type = 1;
            typeOneMasks.add(currentMask);
        }

        for (int i = 0; i < 9; i++) {
            currentMask = new PhotoMask();
            currentMask.small = JsonUtils.concat(i + 2001, "small");
            currentMask.large = JsonUtils.concat(i + 2001, "large");
            currentMask.type = 2;
            typeTwoMasks.add(currentMask);
        }

        for (int i = 0; i < 13; i++) {
            currentMask = new PhotoMask();
            currentMask.small = JsonUtils.concat(i + 1, "small30");
            currentMask.large = JsonUtils.concat(i + 1, "large30");
            currentMask.type = 3;
            typeThreeMasks.add(currentMask);
        }

        // Saved cutouts are read as a JSON list; a missing, blank, null or empty value adds
        // nothing.
        SharedPreferences preferences = getSharedPreferences("photoSticker_info", MODE_PRIVATE);
        String photoMaskStr = preferences.getString("photoSticker", "");

        if (!StringUtils2.isBlank(photoMaskStr)) {
            Type photoMaskListType = new PhotoMaskListTypeToken().getType();
            List<PhotoMask> cutoutMasks = (List<PhotoMask>) JsonUtils.fromJson(photoMaskStr, photoMaskListType);
            if (cutoutMasks != null && cutoutMasks.size() > 0) {
                for (int i = 0; i < cutoutMasks.size(); i++) {
                    PhotoMask mask = cutoutMasks.get(i);
                    // Type 2 and type 3 go to their own lists, and any other type, including 0,
                    // falls into the first list.
                    if (mask.type == 2)
                        typeTwoMasks.add(mask);
                    else if (mask.type == 3)
                        typeThreeMasks.add(mask);
                    else
                        typeOneMasks.add(mask);
                }
            }
        }

        // The sticker folder sits under AppConstants.FILE_ROOT and is created with any missing
        // parents.
        stickerDir = JsonUtils.concat(new StringBuilder(), AppConstants.FILE_ROOT, "stickers/");
        File dir = new File(stickerDir);
        if (!dir.exists())
            dir.mkdirs(); // 创建文件夹
    }

    /**
     * Dismissing a popup that is still showing before the activity goes away avoids leaking its
     * window.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * Builds the sticker popup once, and the three sticker buttons reuse it afterwards.
     */
    public final void initPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_post_full_photo, null);

        popupWindow = new PopupWindow(contentView);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The multiply runs before the integer divide; for example, a screen height of 2001 gives
        // 14007 / 20 = 700 pixels.
        popupWindow.setHeight(MiaoApplication.screenHeight * 7 / 20);
        popupWindow.setClippingEnabled(false);
        // A focusable popup takes touches and the back key while it is shown.
        popupWindow.setFocusable(true);

        firstTabButton = contentView.findViewById(R.id.pfp_ft);
        secondTabButton = contentView.findViewById(R.id.pfp_st);
        thirdTabButton = contentView.findViewById(R.id.pfp_tt);
        popupCloseButton = contentView.findViewById(R.id.pfp_ps_close);

        gridView = contentView.findViewById(R.id.mask_list);

        firstTabButton.setOnClickListener(this);
        secondTabButton.setOnClickListener(this);
        thirdTabButton.setOnClickListener(this);
        popupCloseButton.setOnClickListener(this);

        stickerAdapter = new ActivityHolder(this);

        // Stickers are laid out in a vertical grid of 4 columns.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        gridView.setLayoutManager(layoutManager);
        gridView.setAdapter(stickerAdapter);
    }

    /**
     * Broadcasts "action_del_post_photo" with the photo index, then closes the screen.
     */
    public static void sendDeleteBroadcast(PostFullPhotoActivity activity) {
        activity.resultIntent = new Intent();
        activity.resultIntent.setAction("action_del_post_photo");
        activity.resultIntent.putExtra("position", activity.position);
        activity.sendBroadcast(activity.resultIntent);
        activity.finishAfterTransition();
    }

    // 保存特效，如果要删除或者还原，则 maskPath 应该传入空字符串，若为滤镜则传入滤镜(蒙版)图片的路径
    public final void saveMask(String maskPath) {
        // Broadcasts "action_photo_mask_done", limited to this app's package, with the index and
        // the updated PostItem. Unlike the delete path, it leaves the screen open.
        resultIntent = new Intent();
        resultIntent.setAction("action_photo_mask_done");
        resultIntent.setPackage(getPackageName());
        resultIntent.putExtra("position", position);

        if (!StringUtils2.isBlank(maskPath)) {
            // mask_photo and mask_thumb get the same media URI string, taken from the given path.
            postItem.mask_photo = String.valueOf(AppUtils.getMediaUriForPath(this, maskPath));
            postItem.mask_thumb = String.valueOf(AppUtils.getMediaUriForPath(this, maskPath));
        } else {
            postItem.mask_photo = "";
            postItem.mask_thumb = "";
        }

        resultIntent.putExtra("data", this.postItem);
        this.sendBroadcast(resultIntent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.pfp_close || id == R.id.pfp_save) {
            // Pending undo history or placed stickers mark the photo as edited. Nothing here
            // resets the flag, so it stays true once set.
            if (editView.getUndoCnt() > 0 || editView.getStickerCnt() > 0)
                edited = true;

            if (edited) {
                if (id == R.id.pfp_close) {
                    // Closing after an edit offers the options save, discard and continue editing,
                    // plus a cancel button.
                    ListAdapter exitAdapter = new ListAdapter(this, exitOptions,  -1, 0);
                    JsonUtils
                            .createDialog(1.0f)
                            .setItems(exitAdapter, new AppEventHandler(this, 17))
                            .configItems(new DialogConfigurator(6))
                            .setNegative(getString(R.string.cancel), null)
                            .configNegative(new IdeaCipher(this, 13))
                            .show(getSupportFragmentManager());
                } else {
                    // Saving hands this activity to the editor as its EditCallback.
                    editView.save(this);
                }
            } else {
                finishAfterTransition();
            }
        } else if (id == R.id.pfp_mask_menu) {
            // With no mask set, the menu offers only delete; with a mask, it also offers adding a
            // filter.
            ListAdapter adapter = new ListAdapter(PostFullPhotoActivity.this, deleteOptions, 0, -1);
            if (!StringUtils2.isBlank(postItem.mask_photo)) {
                adapter = new ListAdapter(PostFullPhotoActivity.this, maskOptions, 1, -1);
            }

            JsonUtils
                    .createDialog(1.0f)
                    .setItems(adapter, new GroupNotifier(this, 24))
                    .configItems(new ItemConfigurator(5, false))
                    .setNegative(getString(R.string.cancel), null)
                    .configNegative(new MultiCallback(this, 18))
                    .show(getSupportFragmentManager());
        } else if (id == R.id.pfp_add_mosaic) { // 添加打马赛克的功能
            // Turning mosaic off dims the button to half alpha, hides undo and sets EditMode.NONE.
            // Turning it on restores full alpha, shows undo, and sets MOSAIC mode with a
            // transparent pen colour.
            if (mosaicEnabled) {
                mosaicEnabled = false;
                mosaicButton.setAlpha(0.5f);
                undoButton.setVisibility(View.GONE);
                editView.setMode(EditMode.NONE);
            } else {
                mosaicEnabled = true;
                mosaicButton.setAlpha(1.0f);
                undoButton.setVisibility(View.VISIBLE);
                editView.setMode(EditMode.MOSAIC);
                editView.setPenColor(Color.TRANSPARENT);
            }
        } else if (id == R.id.pfp_undo) { // 撤销操作
            // Removes the newest history item and also drops it from the doodle or mosaic list
            // that matches its mode.
            PictureEditView editor = this.editView;
            EditorState state = editor.editorState;
            ArrayList history = state.history;
            if (!history.isEmpty()) {
                EditItem item = (EditItem) history.remove(history.size() - 1);
                EditMode mode = item.mode;
                // Items of any other mode leave only the history list.
                if (mode == EditMode.DOODLE) {
                    state.doodles.remove(item);
                } else if (mode == EditMode.MOSAIC) {
                    state.mosaics.remove(item);
                }
            }
            // The editor redraws even when the history was empty.
            editor.invalidate();
        } else if (id == R.id.pfp_ft) {
            // Each tab button highlights itself, clears the other two tabs, stores its tab number
            // and refreshes the grid.
            firstTabButton.setBackgroundResource(R.drawable.checked_indicator);
            secondTabButton.setBackground(null);
            thirdTabButton.setBackground(null);

            currentTab = 1;
            refreshStickers();
        } else if (id == R.id.pfp_st) {
            secondTabButton.setBackgroundResource(R.drawable.checked_indicator);
            firstTabButton.setBackground(null);
            thirdTabButton.setBackground(null);

            currentTab = 2;
            refreshStickers();
        } else if (id == R.id.pfp_tt) {
            thirdTabButton.setBackgroundResource(R.drawable.checked_indicator);
            firstTabButton.setBackground(null);
            secondTabButton.setBackground(null);

            currentTab = 3;
            refreshStickers();
        } else if (id == R.id.pfp_add_pen || id == R.id.pfp_add_sticker || id == R.id.pfp_add_emoji) {
            // Pen opens tab 1, sticker opens tab 2 and emoji opens tab 3. currentTab is set first,
            // before the popup is built or the adapter refreshed.
            if (id == R.id.pfp_add_sticker) {
                currentTab = 2;
                // The first use builds the popup and its adapter; later uses only refresh the
                // existing adapter.
                if (popupWindow == null) {
                    initPopup();
                } else {
                    refreshStickers();
                }

                secondTabButton.setBackgroundResource(R.drawable.checked_indicator);
                firstTabButton.setBackground(null);
                thirdTabButton.setBackground(null);
            } else if (id == R.id.pfp_add_emoji) {
                currentTab = 3;
                if (popupWindow == null) {
                    initPopup();
                } else {
                    refreshStickers();
                }

                thirdTabButton.setBackgroundResource(R.drawable.checked_indicator);
                firstTabButton.setBackground(null);
                secondTabButton.setBackground(null);
            } else {
                currentTab = 1;
                if (popupWindow == null) {
                    initPopup();
                } else {
                    refreshStickers();
                }

                firstTabButton.setBackgroundResource(R.drawable.checked_indicator);
                secondTabButton.setBackground(null);
                thirdTabButton.setBackground(null);
            }

            // The popup is anchored to the bottom of the window and shown only if it is not
            // already showing.
            if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        } else if (id == R.id.pfp_ps_close) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Queues two tasks on the calling thread's looper, a SwitchTask after 300 ms and a
     * DispatchRunnable2 after 400 ms, so the first always runs before the second.
     */
    public static void showLoadedBitmap(PostFullPhotoActivity activity, Bitmap bitmap) {
        new Handler().postDelayed(new SwitchTask(5, activity, bitmap), 300);
        new Handler().postDelayed(new DispatchRunnable2(activity, 18), 400);
    }

    public final void refreshStickers() {
        stickerAdapter.notifyDataSetChanged();
    }
}

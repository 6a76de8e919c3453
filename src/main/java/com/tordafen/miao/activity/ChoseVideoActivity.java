/*
 * Lets the user pick a video from device albums and return it to the caller as the "data" extra.
 * onCreate checks the media read permission for the running Android version, then either shows a
 * permission dialog or calls loadVideos, which starts loading on a background thread.
 * onRequestPermissionsResult retries the load once request code 1 is granted. The folder bar
 * toggles an album popup built on first use, grid and album taps go to
 * ChoseVideoItemClickListener, and playPreview plays the item at currentIndex in the VideoView.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.SelectPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AlbumAdapter;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ChoseVideoItemClickListener;
import unnamed.DialogBuilder;
import unnamed.DispatchRunnable2;
import unnamed.DividerConfigurator;
import unnamed.EmotionAdapter;
import unnamed.IdeaCipher;
import unnamed.MessageHandler;
import unnamed.NatUtils;
import unnamed.PopupDismissListener;

public class ChoseVideoActivity extends BaseActivity implements View.OnClickListener {
    public Button backButton;
    public TextView titleView;
    public Button confirmButton;
    public RelativeLayout folderSelector;
    public ImageView arrowView;

    public GridView videoGrid;
    public TextView emptyHint;

    public EmotionAdapter loader;
    /**
     * Items are cast to SelectPhoto and indexed by currentIndex in playPreview.
     */
    public List videoItems;
    public List folderVideos;
    public int counter;
    public int currentIndex;
    public RelativeLayout popupAnchor;
    public PopupWindow folderPopup;
    public ImageView previewView;
    public VideoView videoView;
    public ArrayList pendingVideos;
    /**
     * Holds path strings; confirming returns the first one as the "data" extra.
     */
    public ArrayList selectedVideos;
    public SelectPhoto currentVideo;
    public final ArrayList albumNames;
    public final ArrayList albums;
    public final HashMap videoMap;

    public final MessageHandler handler;
    public ListView folderListView;

    public ChoseVideoActivity() {
        albumNames = new ArrayList();
        albums = new ArrayList();
        pendingVideos = new ArrayList();
        videoItems = new ArrayList();
        videoMap = new HashMap();
        counter = 0;
        currentIndex = 0;
        selectedVideos = new ArrayList();
        // Bound to the looper of the constructing thread; the mode argument here is 3, against 2
        // in the photo picker.
        handler = new MessageHandler(this, Looper.myLooper(), 3);
    }

    @Override
    public void onClick(View view) {
        // Back finishes, the confirm id publishes the selection, and any other id acts only when
        // it is the folder bar.
        int id = view.getId();
        if (id == R.id.chose_back_btn) {
            finish();
        } else if (id != R.id.chose_album_btn) {
            if (id == R.id.folderSelector) {
                // Built on the first tap only; album rows use ChoseVideoItemClickListener with 1,
                // while grid cells use it with 0.
                if (folderPopup == null) {
                    View content = getLayoutInflater().inflate(R.layout.photo_folder, null, false);
                    folderPopup = new PopupWindow(content);
                    folderPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    folderPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    folderPopup.setOutsideTouchable(true);
                    folderPopup.setOnDismissListener(new PopupDismissListener(this, 2));

                    folderListView = content.findViewById(R.id.folderListView);
                    AlbumAdapter adapter = new AlbumAdapter(albums, albumNames, this, 2);
                    folderListView.setAdapter(adapter);
                    folderListView.setOnItemClickListener(new ChoseVideoItemClickListener(this, 1));
                }

                // Toggles the popup: if hidden it drops below popupAnchor and the arrow turns, and
                // if showing it closes.
                if (folderPopup != null && !folderPopup.isShowing()) {
                    folderPopup.showAsDropDown(popupAnchor);
                    // Turns the arrow half a turn about its centre in 500 ms, ending and staying
                    // at -180 degrees.
                    Animation animation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setFillAfter(true);
                    animation.setDuration(500);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setFillAfter(true);
                    arrowView.startAnimation(animation);
                } else if (folderPopup != null && folderPopup.isShowing()) {
                    folderPopup.dismiss();
                }
            }
        } else {
            // The old static list is emptied, then AppConstants.selectedPhotos is pointed at
            // selectedVideos itself, so both names refer to one list.
            AppConstants.selectedPhotos.clear();
            AppConstants.selectedPhotos = selectedVideos;
            Intent intent = new Intent();
            // selectedVideos must hold at least one entry here, or get(0) throws
            // IndexOutOfBoundsException.
            intent.putExtra("data", (String) selectedVideos.get(0));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        backButton = findViewById(R.id.chose_back_btn);
        titleView = findViewById(R.id.chose_title);
        confirmButton = findViewById(R.id.chose_album_btn);
        arrowView = findViewById(R.id.iv_folder_back);
        folderSelector = findViewById(R.id.folderSelector);
        popupAnchor = findViewById(R.id.pop);
        previewView = findViewById(R.id.photoView);
        videoView = findViewById(R.id.videoView);
        videoGrid = findViewById(R.id.photoGrid);
        emptyHint = findViewById(R.id.tv_no_pic);
        // Reuses the photo picker's activity_choose layout, with a video-specific empty hint.
        emptyHint.setText(R.string.empty_hint_album_video);

        // API 33 and above checks READ_MEDIA_VIDEO and older versions check READ_EXTERNAL_STORAGE,
        // following the split of media permissions in Android 13.
        boolean isDenied = Build.VERSION.SDK_INT >= 33 ? AppUtils.isPermissionDenied(this, "android.permission.READ_MEDIA_VIDEO") : AppUtils.isPermissionDenied(this, "android.permission.READ_EXTERNAL_STORAGE");
        // No load happens on the denied path; loadVideos runs later from
        // onRequestPermissionsResult when request code 1 is granted.
        if (isDenied) {
            IdeaCipher rightListener = new IdeaCipher(this, 7);
            DialogBuilder builder = DialogBuilder.with(this);
            builder.title = getString(R.string.title_dialog_permission_request);
            builder.titleColor = getColor(R.color.colorTen);
            builder.message = getString(R.string.msg_permission_reqire_picture);
            builder.messageColor = getColor(R.color.colorFive);
            builder.negativeText = getString(R.string.button_text_cancel);
            builder.negativeColor = getColor(R.color.colorOne);
            builder.positiveText = getString(R.string.button_text_confirm);
            builder.positiveColor = getColor(R.color.colorTwelve);
            builder.positiveListener = rightListener;
            builder.negativeListener = new DividerConfigurator(21);
            builder.build().show();
        } else {
            loadVideos();
        }

        // Listeners are attached after the permission branch, so they are in place on both paths.
        backButton.setOnClickListener(this);
        confirmButton.setAlpha(0.6f);
        folderSelector.setOnClickListener(this);
        videoGrid.setOnItemClickListener(new ChoseVideoItemClickListener(this, 0));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with all permissions reported granted triggers loading.
        if (requestCode == 1 && AppUtils.isPermissionsGranted(permissions, grantResults)) {
            loadVideos();
        }
    }


    public final void loadVideos() {
        // 判断SD卡是否挂载
        String state = Environment.getExternalStorageState();
        // A new thread running DispatchRunnable2 with 10 is started on each call.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            new Thread(new DispatchRunnable2(this, 10)).start();
        } else {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires currentIndex within videoItems. Playback starts only if the file resolved by
     * NatUtils exists, while the VideoView is given the original path string.
     */
    public final void playPreview() {
        if (videoItems != null && videoItems.size() > 0) {
            SelectPhoto cutVideo = (SelectPhoto) videoItems.get(currentIndex);
            String origin = NatUtils.getPath(this, Uri.parse(cutVideo.path));
            File destFile = new File(origin);
            if (destFile.exists()) {
                videoView.setVideoPath(cutVideo.path);
                videoView.start();
            }
        }
    }

}

/*
 * Lets the user pick photos from device albums and return the choice to the calling activity in
 * one of three modes, read from the "type" extra. onCreate sets the selection limit for the mode
 * and wires the views. It then either shows a permission dialog or calls loadPhotos, which starts
 * loading on a background thread; onRequestPermissionsResult calls loadPhotos again once request
 * code 1 is granted. The folder bar toggles an album popup that is built on first use. Confirming
 * in onClick publishes selectedPhotos (and, in mode 1, selectedItems) through static lists on
 * AppConstants, then finishes.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import androidx.exifinterface.media.ExifInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.R;
import com.tordafen.miao.model.PostItem;
import com.tordafen.miao.model.SelectPhoto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AbstractBase;
import unnamed.AlbumAdapter;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.DialogBuilder;
import unnamed.DispatchRunnable2;
import unnamed.GroupNotifier;
import unnamed.ItemClickListener;
import unnamed.Loader;
import unnamed.MessageHandler;
import unnamed.NatUtils;
import unnamed.PopupDismissListener;
import unnamed.SlideStyle;
import unnamed.StringUtils2;
import unnamed.UrlEncoder;

public class ChoseMultiPhotoActivity extends BaseActivity implements View.OnClickListener {
    public Button backButton;
    public TextView titleView;
    public Button confirmButton;
    public RelativeLayout folderSelector;
    public ImageView arrowView;

    public GridView photoGrid;
    public TextView emptyHint;

    public Loader loader;
    /**
     * Items are cast to SelectPhoto and indexed by currentIndex in showPreview.
     */
    public List photos;
    public int counter;
    public int currentIndex;
    /**
     * 0, 1 or 2 from the "type" extra; it picks the limit in onCreate and the result path in
     * onClick.
     */
    public int selectType;
    /**
     * Read only in mode 0, from the "num" extra (default 100); it also offsets the sort value of
     * each result item.
     */
    public int requestedNum;
    public PopupWindow folderPopup;
    public ListView folderListView;
    public ImageView previewView;
    public ArrayList pending;
    public List folderPhotos;
    /**
     * Static, so one value is shared by all instances; onCreate writes it only for modes 0, 1 and
     * 2, and any other mode keeps the last value written.
     */
    public static int maxCount;
    /**
     * Holds URI strings: onClick casts each entry to String and parses it with Uri.parse.
     */
    public ArrayList selectedPhotos;
    public SelectPhoto currentPhoto;
    public final ArrayList albumNames;
    public final ArrayList albums;
    public final HashMap photoMap;
    /**
     * Published as AppConstants.selectedPhotoScales in mode 1.
     */
    public final ArrayList selectedItems;
    public RelativeLayout popupAnchor;
    public final MessageHandler handler;

    public ChoseMultiPhotoActivity() {
        pending = new ArrayList();
        albumNames = new ArrayList();
        albums = new ArrayList();
        photos = new ArrayList();
        photoMap = new HashMap();
        counter = 0;
        currentIndex = 0;
        selectedPhotos = new ArrayList();
        selectedItems = new ArrayList();
        // Created in the constructor, so it binds to the looper of the thread that builds the
        // activity; the trailing 2 is passed through unchanged.
        handler = new MessageHandler(this, Looper.myLooper(), 2);
    }

    @Override
    public void onClick(View view) {
        // There are three outcomes. Back finishes, chose_album_btn publishes the selection, and
        // any other id is acted on only when it is the folder bar.
        int id = view.getId();
        if (id == R.id.chose_back_btn) {
            finish();
        } else if (id != R.id.chose_album_btn) {
            if (id == R.id.folderSelector) {
                // The popup and its album list are built on the first tap only and reused on later
                // taps.
                if (folderPopup == null) {
                    View content = getLayoutInflater().inflate(R.layout.photo_folder, null, false);
                    folderPopup = new PopupWindow(content);
                    folderPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    folderPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    folderPopup.setOutsideTouchable(true);
                    folderPopup.setOnDismissListener(new PopupDismissListener(this, 1));
                    folderListView = content.findViewById(R.id.folderListView);
                    AlbumAdapter adapter = new AlbumAdapter(albums, albumNames, this, 1);
                    folderListView.setAdapter(adapter);
                    folderListView.setOnItemClickListener(new ItemClickListener(this, 1));
                }

                // A tap toggles the popup: when hidden it drops down below popupAnchor and the
                // arrow turns; when showing it is dismissed.
                if (folderPopup != null && !folderPopup.isShowing()) {
                    folderPopup.showAsDropDown(popupAnchor);
                    // Rotates the arrow from 0 to -180 degrees about its own centre over 500 ms;
                    // fill-after holds it at -180 when the animation ends instead of snapping
                    // back.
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
            int type;
            // Mode 0 copies each picked image into a scaled JPEG in the image cache and rebuilds
            // AppConstants.selectedPhotos from PostItem entries.
            if ((type = selectType) == 0) {
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    AppConstants.selectedPhotos.clear();
                    for (int i = 0; i < selectedPhotos.size(); ++i) {
                        String imageUrl = (String) selectedPhotos.get(i);
                        // The file name is the MD5 hex of the URI string, so picking the same URI
                        // again writes to the same file.
                        String desFile = AppConstants.imageCacheDir + AppUtils.md5Hex(imageUrl) + ".jpg";
                        String origin = NatUtils.getPath(this, Uri.parse(imageUrl));
                        Bitmap bitmap = AbstractBase.decodeScaledBitmap(AppConstants.maxImageWidth, AppConstants.maxImageHeight, origin);
                        // When decoding returns null nothing is saved, but the PostItem below is
                        // still added and points at desFile.
                        if (bitmap != null) {
                            AbstractBase.saveBitmap(desFile, bitmap, this);
                        }
                        PostItem info = new PostItem();
                        info.thumb = desFile;
                        info.photo = desFile;
                        info.large_photo = info.photo;
                        // Example: with num = 3 the items get sort 97, 98 and 99; with the default
                        // num of 100 they start at 0.
                        info.sort = 100 - requestedNum + i;
                        AppConstants.selectedPhotos.add(info);
                    }
                } else {
                    // After this message the code still goes on to setResult and finish.
                    AppUtils.showSneakerMessage(this, "请选择图片", 0, R.color.colorThirteen);
                }
            } else if (type == 1) {
                // clear() empties the old lists before the static fields are pointed at this
                // activity's own list objects, so AppConstants and the activity then share
                // selectedPhotos and selectedItems.
                AppConstants.selectedPhotos.clear();
                AppConstants.selectedPhotoScales.clear();
                AppConstants.selectedPhotos = selectedPhotos;
                AppConstants.selectedPhotoScales = selectedItems;
            } else if (type == 2) {
                AppConstants.selectedPhotos.clear();
                AppConstants.selectedPhotos = selectedPhotos;
                Intent intent = new Intent();
                // Mode 2 sends the first URI back as the "data" extra; get(0) needs at least one
                // selection.
                intent.putExtra("data", (String) selectedPhotos.get(0));
                setResult(RESULT_OK, intent);
            }

            // Mode 2 has already set its result with the intent; calling setResult again would
            // replace it with a result that carries no data.
            if (selectType != 2) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        // Example: type 0 with num 12 gives maxCount 9, num 4 gives 4, and a missing num defaults
        // to 100 and so gives 9.
        selectType = getIntent().getIntExtra("type", 0);
        if (selectType == 0) {
            requestedNum = getIntent().getIntExtra("num", 100);
            maxCount = requestedNum > 9 ? 9 : requestedNum;
        } else if (selectType == 1) {
            maxCount = 10;
        } else if (selectType == 2) {
            maxCount = 1;
        }

        backButton = findViewById(R.id.chose_back_btn);
        titleView = findViewById(R.id.chose_title);
        confirmButton = findViewById(R.id.chose_album_btn);
        arrowView = findViewById(R.id.iv_folder_back);
        folderSelector = findViewById(R.id.folderSelector);
        popupAnchor = findViewById(R.id.pop);
        previewView = findViewById(R.id.photoView);
        photoGrid = findViewById(R.id.photoGrid);
        emptyHint = findViewById(R.id.tv_no_pic);
        backButton.setOnClickListener(this);
        confirmButton.setAlpha(0.6f);
        folderSelector.setOnClickListener(this);

        // On the denied path photos are not loaded here; loadPhotos runs from
        // onRequestPermissionsResult when request code 1 comes back granted.
        if (AppUtils.isImagePermissionDenied(this)) {
            GroupNotifier rightListener = new GroupNotifier(this, 15);
            DialogBuilder builder = DialogBuilder.with(this);
            builder.title = getString(R.string.title_dialog_permission_request);
            builder.titleColor = getColor(R.color.colorTen);
            builder.message = getString(R.string.msg_permission_reqire_picture);
            builder.messageColor = getColor(R.color.colorFive);
            builder.negativeText = getString(R.string.button_text_cancel);
            builder.negativeColor = getColor(R.color.colorOne);
            builder.positiveText = getString(R.string.button_text_confirm);
            builder.positiveColor = getColor(R.color.colorEleven);
            builder.style = SlideStyle.POP;
            builder.positiveListener = rightListener;
            builder.negativeListener = new UrlEncoder(21);
            builder.build().show();
        } else {
            loadPhotos();
        }

        // Set on both permission paths, so grid taps are handled whether or not loading has
        // started.
        photoGrid.setOnItemClickListener(new ItemClickListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still showing before the activity goes away keeps Android
        // from reporting a leaked window.
        if (folderPopup != null && folderPopup.isShowing()) {
            folderPopup.dismiss();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only when AppUtils reports the permissions granted.
        if (requestCode == 1 && AppUtils.isPermissionsGranted(permissions, grantResults)) {
            loadPhotos();
        }
    }


    public final void loadPhotos() {
        // 判断SD卡是否挂载
        String state = Environment.getExternalStorageState();
        // Each call starts a new thread running DispatchRunnable2 with 9; without mounted storage
        // the user sees only a toast.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            new Thread(new DispatchRunnable2(this, 9)).start();
        } else {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true when both GPS coordinates are set, or when any of EXIF version, f-number,
     * aperture or focal length is set; otherwise the user comment and software tags decide. It
     * returns false only when the software tag is empty and the user comment has no "{", or when
     * reading EXIF throws IOException.
     */
    public final boolean hasGpsInfo(String path) {
        boolean result = true;
        String origin = NatUtils.getPath(this, Uri.parse(path));
        try {
            ExifInterface exif = new ExifInterface(origin);
            String latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            if (StringUtils2.isEmpty(latitude) || StringUtils2.isEmpty(longitude)) {
                String exifVersion = exif.getAttribute(ExifInterface.TAG_EXIF_VERSION);
                String fNumber = exif.getAttribute(ExifInterface.TAG_F_NUMBER);
                String aperture = exif.getAttribute(ExifInterface.TAG_APERTURE_VALUE);
                String focalLength = exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
                if (StringUtils2.isEmpty(exifVersion) && StringUtils2.isEmpty(fNumber) && StringUtils2.isEmpty(aperture) && StringUtils2.isEmpty(focalLength)) {
                    String userComment = exif.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    String software = exif.getAttribute(ExifInterface.TAG_SOFTWARE);
                    if (!StringUtils2.isEmpty(userComment) && userComment.indexOf("{") >= 0) {
                        result = true;
                    } else if (StringUtils2.isEmpty(software)) {
                        result = false;
                    } else {
                        // A length is never negative and null maps to 0, so this branch always
                        // yields true once a software tag is present.
                        int index = userComment == null ? 0 : userComment.length();
                        result = index >= 0;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Needs currentIndex inside photos. The image is shown only when the path resolved by NatUtils
     * exists, and ImageLoader receives the original URI string rather than that resolved path.
     */
    public final void showPreview() {
        if (photos != null && photos.size() > 0) {
            SelectPhoto photo = (SelectPhoto) photos.get(currentIndex);
            String origin = NatUtils.getPath(this, Uri.parse(photo.path));
            File destFile = new File(origin);
            if (destFile.exists()) {
                ImageLoader.getInstance().displayImage(photo.path, previewView);
            }
        }
    }
}

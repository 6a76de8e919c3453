/*
 * Lets the user pick photos either from a passed-in list of URLs or from device folders. When the
 * "urls" extra holds entries, they fill the grid directly and the folder list stays hidden.
 * Otherwise the folder list is shown, and the folders are scanned on a background thread once
 * image permission is available; if it is not, a dialog asking for it appears first. Choosing a
 * folder swaps its photo list into the grid. Types 0 and 1 pick one photo per tap, types above 1
 * toggle a multi-selection, and only type 0 returns the chosen path as a result.
 */
package com.tordafen.miao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tordafen.miao.R;
import com.tordafen.miao.model.SelectPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DialogBuilder;
import unnamed.DispatchRunnable2;
import unnamed.MultiRoleCallback;
import unnamed.DividerConfigurator;
import unnamed.StringUtils2;
import unnamed.SlideStyle;
import unnamed.AlbumAdapter;
import unnamed.MessageHandler;

public class ChoseListPhotoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public SelectPhoto tempPhoto;
    public AlbumAdapter photoAdapter, folderAdapter;
    public String selectedPath;
    public int type;
    public ArrayList photoPaths = new ArrayList<>();
    /**
     * Parallel lists: the same index in folderFiles and folderPhotoLists refers to one folder and
     * its photos. Both are final, so adapters built over them keep the same list objects.
     */
    public final ArrayList folderFiles = new ArrayList<>(), folderPhotoLists = new ArrayList<>();

    public List photos = new ArrayList<>(), pendingList;
    public ArrayList urls = new ArrayList<>();
    public final HashMap folderMap = new HashMap<>();
    public final MessageHandler handler = new MessageHandler(this, Looper.myLooper(), 1);

    public ListView folderList;
    public TextView titleText;

    public TextView confirmText;
    public Button cancelButton;
    public GridView photoGrid;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_photo);
        type = getIntent().getIntExtra("type", 0);
        cancelButton = findViewById(R.id.cancel_button);
        titleText = findViewById(R.id.title_text);
        confirmText = findViewById(R.id.confirm_text);
        folderList = findViewById(R.id.folder_list);
        photoGrid = findViewById(R.id.photo_grid);
        cancelButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        titleText.setText(R.string.image_album);
        // getStringArrayListExtra returns null when the extra is absent, which leads to the
        // folder-scanning branch.
        urls = getIntent().getStringArrayListExtra("urls");
        if (urls != null && urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                tempPhoto = new SelectPhoto();
                tempPhoto.url = (String) urls.get(i);
                photos.add(tempPhoto);
            }
            photoAdapter = new AlbumAdapter(photos, "", this, 0);
            photoGrid.setAdapter(photoAdapter);
            folderList.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);
        } else {
            folderList.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.GONE);
            // Scanning starts only when permission is not denied; the folder adapter is still
            // bound over the lists, which may still be empty.
            if (!AppUtils.isImagePermissionDenied(this)) {
                scanExternalPhotos();
            } else {
                MultiRoleCallback requestListener = new MultiRoleCallback(this, 16);
                DialogBuilder dialog = DialogBuilder.with(this);
                dialog.title = getString(R.string.permission_statement);
                dialog.titleColor = getColor(R.color.textColorAccent);
                dialog.message = getString(R.string.storage_permission_statement);
                dialog.messageColor = getColor(R.color.textColor1);
                dialog.positiveText = getString(R.string.now_set);
                dialog.positiveColor = getColor(R.color.colorAccent);
                dialog.negativeText = getString(R.string.later_set);
                dialog.negativeColor = getColor(R.color.textColor2);
                dialog.style = SlideStyle.POP;
                dialog.positiveListener = requestListener;
                dialog.negativeListener = new DividerConfigurator(20);
                dialog.build().show();
            }
            folderAdapter = new AlbumAdapter(folderPhotoLists, folderFiles, this);
            folderList.setAdapter(folderAdapter);
        }
        folderList.setOnItemClickListener(this);
        photoGrid.setOnItemClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                finish();
                break;
            case R.id.confirm_text:
                if (type == 0) {
                    // The launching intent is reused as the result, so its own extras come back
                    // alongside "data".
                    Intent intent = getIntent();
                    intent.putExtra("data", selectedPath);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; after a grant, the scan starts and the folder list gets
        // a fresh adapter.
        if (requestCode == 1) {
            if (AppUtils.isPermissionsGranted(permissions, grantResults)) {
                scanExternalPhotos();
                folderAdapter = new AlbumAdapter(folderPhotoLists, folderFiles, this);
                folderList.setAdapter(folderAdapter);
            }
        }
    }

    public final void scanExternalPhotos() {
        // Without mounted external storage, only a toast is shown and the folder lists are not
        // filled.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            new Thread(new DispatchRunnable2(this, 8)).start();
        } else {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.photo_grid:
                // Types above 1 toggle the tapped photo, then show the confirm text while at least
                // one photo is still selected.
                if (type > 1) {
                    ((SelectPhoto) photos.get(position)).select = !((SelectPhoto) photos.get(position)).select;
                    // i is declared outside the loop so its final value can be checked afterwards.
                    // For example, with three photos and none selected, the loop ends with i equal
                    // to 3.
                    int i;
                    for (i = 0; i < photos.size(); i++) {
                        if (((SelectPhoto) photos.get(i)).select) {
                            confirmText.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    // no photo is selected any more
                    if (i == photos.size()) {
                        confirmText.setVisibility(View.INVISIBLE);
                    }
                    photoAdapter.notifyDataSetChanged();
                } else {
                    // The local path is preferred over the URL. If both are empty, selectedPath
                    // keeps its previous value, which may be null.
                    if (!StringUtils2.isEmpty(((SelectPhoto) photos.get(position)).path)) {
                        selectedPath = ((SelectPhoto) photos.get(position)).path;
                    } else if (!StringUtils2.isEmpty(((SelectPhoto) photos.get(position)).url)) {
                        selectedPath = ((SelectPhoto) photos.get(position)).url;
                    }
                    // Runs the confirm branch of onClick, so a single tap ends the screen. Type 1
                    // finishes without setting a result.
                    confirmText.performClick();
                }
                break;
            case R.id.folder_list:
                photos = null;
                photos = (List) folderPhotoLists.get(position);
                // The title is the folder's last path segment; for example,
                // "/storage/emulated/0/DCIM" becomes "DCIM".
                titleText.setText(((File) folderFiles.get(position)).getAbsolutePath().substring(((File) folderFiles.get(position)).getAbsolutePath().lastIndexOf("/") + 1));
                photoAdapter = new AlbumAdapter(photos, ((File) folderFiles.get(position)).getAbsolutePath(), this, 0);
                photoGrid.setAdapter(photoAdapter);
                folderList.setVisibility(View.GONE);
                photoGrid.setVisibility(View.VISIBLE);
                break;
        }
    }
}

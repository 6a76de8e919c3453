/*
 * Lets the user pick photos, either from URLs passed in the "urls" extra or by browsing folders
 * and then one folder's photos in a grid. When URLs are given the grid is shown at once. Otherwise
 * a background thread is started when storage is mounted, and the folder list is backed by the
 * parallel lists folderDirs and folderPhotoLists. Choosing a folder swaps photos and the grid
 * adapter and sets inSelectionMode, which makes the back button and back key return to the folder
 * list instead of closing. The done action writes the chosen paths into
 * AppConstants.selectedPhotoPaths and finishes with RESULT_OK.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordafen.miao.model.SelectPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AlbumAdapter;
import unnamed.AppConstants;
import unnamed.DispatchRunnable2;
import unnamed.MessageHandler;

public class SelectPhotoActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public Button backButton;
    public TextView doneText, titleText;
    public ListView folderListView;
    public GridView photoGridView;

    /*Data*/
    public ArrayList<File> folderDirs;
    /**
     * Parallel to folderDirs: entry i holds the photos of folder i, and onItemClick indexes both
     * lists with the same list position.
     */
    public ArrayList<List<SelectPhoto>> folderPhotoLists;
    public AlbumAdapter folderAdapter, photoAdapter;
    /**
     * Photos backing the grid. Each folder tap replaces it with that folder's own list, so select
     * flags are set on that folder's entries.
     */
    public List<SelectPhoto> photos;

    public ArrayList urls;
    /**
     * True while a folder's grid is open. It stays false when the grid was filled from the urls
     * extra, so back then closes the screen.
     */
    public boolean inSelectionMode = false;
    /**
     * Read from the "type" extra, default 1. A value of 1 means a single tap completes the pick at
     * once.
     */
    public int selectType;

    public final HashMap cache = new HashMap();
    public SelectPhoto currentPhoto;
    public ArrayList allPhotos;
    public List selectedItems;

    public final MessageHandler mediaCallback = new MessageHandler(this, 9);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131427403);
        selectType = this.getIntent().getIntExtra("type", 1);//点击了多选或单选
        backButton = findViewById(2131231458);
        titleText = findViewById(2131231463);
        doneText = findViewById(2131231462);
        folderListView = findViewById(2131231354);
        photoGridView = findViewById(2131231191);
        titleText.setText("照片");
        photoGridView.setVisibility(View.GONE);

        this.allPhotos = new ArrayList();
        this.folderDirs = new ArrayList();
        this.folderPhotoLists = new ArrayList();
        this.urls = getIntent().getStringArrayListExtra("urls");
        if(urls!=null && urls.size()>0){
            photos = new ArrayList<>();
            for(int i=0;i<urls.size();i++){
                // currentPhoto is reused as the loop temporary, so after the loop it refers to the
                // last URL's entry.
                currentPhoto = new SelectPhoto();
                currentPhoto.url = (String) urls.get(i);
                photos.add(currentPhoto);
            }
            // Passes an empty folder path here, while the folder branch passes the folder's
            // absolute path.
            photoAdapter = new AlbumAdapter(photos, "", this, selectType);
            photoGridView.setAdapter(photoAdapter);
            folderListView.setVisibility(View.GONE);
            photoGridView.setVisibility(View.VISIBLE);
        }else {
            // Without mounted storage no background work is started and the folder lists stay
            // empty.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            } else {
                // 耗时的方法
                new Thread(new DispatchRunnable2(this, 26)).start();
            }
            folderAdapter = new AlbumAdapter(folderPhotoLists, folderDirs, this);
            folderListView.setAdapter(folderAdapter);
        }
        backButton.setOnClickListener(this);
        folderListView.setOnItemClickListener(this);
        photoGridView.setOnItemClickListener(this);
        doneText.setOnClickListener(this);

    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            // Photo grid tap: the tapped photo's select flag is flipped.
            case 2131231191:
                ((SelectPhoto)this.photos.get(position)).select = !((SelectPhoto)this.photos.get(position)).select;
                // Single-pick mode: the done handler collects the one selected photo and finishes,
                // so no visibility update or adapter refresh is needed.
                if (this.selectType == 1) {
                    this.doneText.performClick();
                    return;
                }

                // Scans for any selected photo. The first hit shows the done action, and running
                // off the end means none is selected, so it is hidden. For three photos with only
                // index 1 selected, the loop stops at i = 1 and done becomes visible.
                int i = 0;

                while(true) {
                    if (i >= this.photos.size()) {
                        if (i == this.photos.size()) {
                            this.doneText.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }

                    if (((SelectPhoto)this.photos.get(i)).select) {
                        this.doneText.setVisibility(View.VISIBLE);
                        break;
                    }

                    ++i;
                }

                this.photoAdapter.notifyDataSetChanged();
                return;
            // Folder list tap: position indexes both parallel lists.
            case 2131231354:
                this.photos = null;
                this.photos = (List)this.folderPhotoLists.get(position);
                // The title is the folder name after the last slash, e.g. "/sdcard/DCIM/Camera"
                // gives "Camera".
                this.titleText.setText(((File)this.folderDirs.get(position)).getAbsolutePath().substring(((File)this.folderDirs.get(position)).getAbsolutePath().lastIndexOf("/") + 1));
                this.photoAdapter = new AlbumAdapter(this.photos, ((File)this.folderDirs.get(position)).getAbsolutePath(), this, selectType);
                this.photoGridView.setAdapter(this.photoAdapter);
                this.folderListView.setVisibility(View.GONE);
                this.photoGridView.setVisibility(View.VISIBLE);
                this.inSelectionMode = true;
                return;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231458: // 返回
                if(!inSelectionMode){
                    finish();
                }else{
                    // Returning to the folders clears the flags of the open folder's photos, so a
                    // later visit to that folder starts with none selected.
                    this.folderListView.setVisibility(View.VISIBLE);
                    this.photoGridView.setVisibility(View.GONE);
                    this.doneText.setVisibility(View.INVISIBLE);
                    for(int i=0; i<photos.size(); i++){
                        photos.get(i).select = false;
                    }
                    titleText.setText("照片");
                    inSelectionMode = false;
                }
                break;
            case 2131231462: // 完成
                // The shared list is emptied first so only this pick is returned. Paths are added
                // in grid order.
                AppConstants.selectedPhotoPaths.clear();
                for(int i=0; i< photos.size(); i++){
                    if(photos.get(i).select){
                        // Falls back to url when path is null, as for entries built from the urls
                        // extra, which only set url.
                        AppConstants.selectedPhotoPaths.add(photos.get(i).path != null ? photos.get(i).path : photos.get(i).url);
                    }
                }
                // No data Intent is attached; the picked paths exist only in
                // AppConstants.selectedPhotoPaths.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // This mirrors the back button branch in onClick, so keep both in step. Returns false in
        // every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!this.inSelectionMode){
                this.finish();
                return false;
            }

            this.folderListView.setVisibility(View.VISIBLE);
            this.photoGridView.setVisibility(View.GONE);
            this.doneText.setVisibility(View.INVISIBLE);

            for(int i = 0; i < this.photos.size(); ++i) {
                this.photos.get(i).select = false;
            }

            this.titleText.setText("照片");
            this.inSelectionMode = false;
        }

        return false;
    }
}

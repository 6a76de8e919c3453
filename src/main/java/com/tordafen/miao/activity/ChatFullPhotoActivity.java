/*
 * Shows one image, taken from the "photo" extra, full screen in a zoomable PhotoView with the
 * toolbar title hidden, and attaches a tap listener and a fling listener to the image.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.R;

import unnamed.GroupNotifier;
import unnamed.BackClickListener;
import unnamed.StringUtils2;

public class ChatFullPhotoActivity extends BaseActivity{

    public String photoUrl;
    public PhotoView photoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_photo);
        photoUrl = getIntent().getStringExtra("photo");
        photoView = findViewById(R.id.full_photo);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setVisibility(View.GONE);
        // A missing or empty URL leaves the view blank, while the listeners are still attached.
        if (!StringUtils2.isEmpty(photoUrl)){
            ImageLoader.getInstance().displayImage(photoUrl, photoView);
        }
        photoView.setOnClickListener(new BackClickListener(this, 1));
        photoView.setOnSingleFlingListener(new GroupNotifier(this, 13));
    }
}

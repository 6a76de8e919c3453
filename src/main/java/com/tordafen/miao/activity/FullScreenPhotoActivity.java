/*
 * Shows a post's photo full screen: either the real image, or, when a mask photo exists and
 * pay_flag is 0, the mask plus an unlock button that leads to a purchase page. A receiver
 * registered in onCreate and unregistered in onDestroy delivers unlock events, and onBroadcast
 * then swaps in the real photo for the matching post. Tapping the photo closes the page with a
 * transition.
 */
package com.tordafen.miao.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.R;
import com.tordafen.miao.model.PostItem;

import unnamed.AppEventHandler;
import unnamed.BroadcastListener;
import unnamed.ReceiverRegistry;
import unnamed.StringUtils2;

public class FullScreenPhotoActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    public PhotoView photoView;  // 照片区域
    public TextView unlockButton; // 按钮
    public PostItem postItem;
    public String gender; // 性别
    /**
     * Read from the intent with 7 as the default and passed on unchanged to the purchase page.
     */
    public int photoCost; // 照片收费
    public String author; // 发布者
    public MiaoBroadcastReceiver receiver;


    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        if (!StringUtils2.isEmpty(action)) {
            if (action.equals("action_unlock_truth")) {
                String itemId = intent.getStringExtra("item_id"); // 已解锁的帖子
                // The button hides on any unlock event, even one whose item id differs from this
                // post or is missing.
                unlockButton.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(itemId)) {
                    PostItem item = this.postItem;
                    // The real photo is loaded only when the broadcast's item id equals this
                    // post's non-empty item id.
                    if (!(item == null || StringUtils2.isEmpty(item.item_id) || !itemId.equals(this.postItem.item_id))) {
                        // large_photo is preferred and photo is the fallback; if both are empty
                        // the current image stays.
                        if (!StringUtils2.isEmpty(this.postItem.large_photo)) {
                            ImageLoader.getInstance().displayImage(this.postItem.large_photo, this.photoView);
                        } else if (!StringUtils2.isEmpty(this.postItem.photo)) {
                            ImageLoader.getInstance().displayImage(this.postItem.photo, this.photoView);
                        }
                    }
                }
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_photo);
        Intent intent = getIntent();
        // postItem is dereferenced below without a null check, so callers must pass it under the
        // data key.
        postItem = intent.getParcelableExtra("data");
        gender = intent.getStringExtra("gender");
        photoCost = intent.getIntExtra("photo_cost", 7);
        author = intent.getStringExtra("author");
        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter("action_unlock_truth");
        // Registered before the views are looked up; the matching unregisterReceiver call in
        // onDestroy uses this same receiver instance.
        ReceiverRegistry.register(this, receiver, filter);
        photoView = findViewById(R.id.photoview);
        unlockButton = findViewById(R.id.button_unlock_truth);
        unlockButton.setOnClickListener(this);

        // 展示照片
        if (StringUtils2.isEmpty(postItem.mask_photo) || postItem.pay_flag != 0) {
            // 没有遮罩
            unlockButton.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(postItem.large_photo)) {
                ImageLoader.getInstance().displayImage(postItem.large_photo, photoView);
            } else if (!StringUtils2.isEmpty(postItem.photo)) {
                ImageLoader.getInstance().displayImage(postItem.photo, photoView);
            }
        } else {
            // 有遮罩
            unlockButton.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(postItem.mask_photo, photoView);
        }
        photoView.setOnClickListener(this);
        photoView.setOnSingleFlingListener(new AppEventHandler(this, 13));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_unlock_truth) {
            Intent intent = new Intent(this, BuySthActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("item_id", postItem.item_id);
            intent.putExtra("gender", gender);
            intent.putExtra("photo_cost", photoCost);
            intent.putExtra("author", author);
            // Opens the purchase page as type 3 with a scene transition. Unlocking is reported
            // back through the broadcast handled in onBroadcast.
            ContextCompat.startActivity(this, intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else if (id == R.id.photoview) {
            // Any tap on the photo ends the page, reversing the entry transition where one was
            // used.
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}

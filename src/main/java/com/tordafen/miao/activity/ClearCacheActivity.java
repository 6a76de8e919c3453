/*
 * Shows how much space the app's caches and the current user's chat media take, and lets the user
 * delete each. measureCache and ArrayCopier.getChatSize store formatted sizes in cacheSize and
 * chatSize. updateCacheView and updateChatView render those strings and enable or disable the
 * matching clear button from them. A clear action deletes directories, recomputes the size and
 * re-renders, so a button greys out and stops responding once its size reads 0M or 0K. The chat
 * paths read User.currentUser().user_id, so they need a current user.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.User;

import java.io.File;

import unnamed.ArrayCopier;
import unnamed.SpannableBuilder;
import unnamed.StringUtils2;

public class ClearCacheActivity extends BaseActivity implements View.OnClickListener {
    public Button backButton;
    public TextView titleView;
    public SpannableBuilder textBuilder;
    public TextView cacheInfoView;
    public TextView chatInfoView;
    public TextView clearCacheButton;
    public TextView clearChatButton;
    /**
     * These stay at "0M" if measuring throws, which leaves the matching clear button disabled.
     */
    public String cacheSize = "0M";
    public String chatSize = "0M";

    public ClearCacheActivity() {
    }

    @Override
    public void onClick(View view) {
        // The clear buttons carry this listener only while their size is non-zero, so these cases
        // run only after a non-zero size was shown.
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                return;
            default:
                return;
            case R.id.tv_cache_clear_cache:
                // The cache dir is always cleared. The external cache and the files dir are
                // cleared only when storage is mounted, the same rule measureCache uses, so the
                // recomputed total matches what was deleted.
                ArrayCopier.deleteDir(getCacheDir());
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    // 别忘了判断空指针
                    if (getExternalCacheDir() != null) {
                        ArrayCopier.deleteDir(getExternalCacheDir());
                    }
                    ArrayCopier.deleteDir(getFilesDir());
                }
                measureCache();
                updateCacheView();
                return;
            case R.id.clear_chat_history:
                // Requires a current user; its id names the per-user chat folders.
                String userId = User.currentUser().user_id;
                // 判断SD卡是否挂载
                String state1 = Environment.getExternalStorageState();
                if (state1.equals(Environment.MEDIA_MOUNTED)) {
                    // 别忘了判断空指针
                    if (getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null) {
                        // Example: user id 42 clears <external Pictures dir>/42/chat/ here and the
                        // same path under the Music dir below.
                        ArrayCopier.deleteDir(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + userId + "/chat/"));
                    }
                    if (getExternalFilesDir(Environment.DIRECTORY_MUSIC) != null) {
                        ArrayCopier.deleteDir(new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/" + userId + "/chat/"));
                    }
                }
                // If recomputing fails, chatSize keeps its previous value and the view shows that
                // value.
                try {
                    chatSize = ArrayCopier.getChatSize(this, User.currentUser().user_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateChatView();
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear);
        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.title);
        backButton.setOnClickListener(this);
        titleView.setText(R.string.cache_clear);

        cacheInfoView = findViewById(R.id.tv_cache_clear_info);
        clearCacheButton = findViewById(R.id.tv_cache_clear_cache);
        chatInfoView = findViewById(R.id.tv_chat_info);
        clearChatButton = findViewById(R.id.clear_chat_history);
        measureCache();
        try {
            chatSize = ArrayCopier.getChatSize(this, User.currentUser().user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateCacheView();
        updateChatView();
    }

    public final void measureCache() {
        try {
            // Sums the internal cache dir, and only when external storage is mounted adds the
            // external cache dir and the internal files dir, then formats the total once.
            long size = ArrayCopier.getDirSize(getCacheDir());
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                size += ArrayCopier.getDirSize(getExternalCacheDir());
                size += ArrayCopier.getDirSize(getFilesDir());
            }

            cacheSize = ArrayCopier.formatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateCacheView() {
        textBuilder = new SpannableBuilder();
        textBuilder.appendSpan(getString(R.string.cache_size), new AbsoluteSizeSpan(DensityUtils.sp2px(this, 13.0F)));
        textBuilder.appendSpan("\n", new SubscriptSpan());
        // StyleSpan(1) is Typeface.BOLD; the size line is 16 dp, while the label and hint lines
        // are 13 sp.
        textBuilder.appendSpans(cacheSize, new AbsoluteSizeSpan(DensityUtils.dip2px(this, 16.0F)), new StyleSpan(1));
        textBuilder.appendSpan("\n", new SubscriptSpan());
        textBuilder.appendSpans(getString(R.string.create_cache_dir), new AbsoluteSizeSpan(DensityUtils.sp2px(this, 13.0F)), new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorSeven)));
        cacheInfoView.setText(textBuilder);
        // Example: "1.2M" enables the button in colorOne; "0K", "0M" or an empty string removes
        // the listener and greys the text with colorSeven.
        if (!StringUtils2.isEmpty(cacheSize) && !cacheSize.equals("0M") && !cacheSize.equals("0K")) {
            clearCacheButton.setOnClickListener(this);
            clearCacheButton.setTextColor(ContextCompat.getColor(this, R.color.colorOne));
        } else {
            clearCacheButton.setOnClickListener(null);
            clearCacheButton.setTextColor(ContextCompat.getColor(this, R.color.colorSeven));
        }

    }

    /**
     * Uses the same three-line layout and enable rule as updateCacheView, applied to chatSize and
     * the chat button.
     */
    public final void updateChatView() {
        textBuilder = new SpannableBuilder();
        textBuilder.appendSpan(getString(R.string.chat_size), new AbsoluteSizeSpan(DensityUtils.sp2px(this, 13.0F)));
        textBuilder.appendSpan("\n", new SubscriptSpan());
        textBuilder.appendSpans(chatSize, new AbsoluteSizeSpan(DensityUtils.dip2px(this, 16.0F)), new StyleSpan(1));
        textBuilder.appendSpan("\n", new SubscriptSpan());
        textBuilder.appendSpans(getString(R.string.create_chat_dir), new AbsoluteSizeSpan(DensityUtils.sp2px(this, 13.0F)), new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorSeven)));
        chatInfoView.setText(textBuilder);
        if (!StringUtils2.isEmpty(chatSize) && !chatSize.equals("0M") && !chatSize.equals("0K")) {
            clearChatButton.setOnClickListener(this);
            clearChatButton.setTextColor(ContextCompat.getColor(this, R.color.colorOne));
        } else {
            clearChatButton.setOnClickListener(null);
            clearChatButton.setTextColor(ContextCompat.getColor(this, R.color.colorSeven));
        }

    }
}

/*
 * Edits one block of text and hands it back to the caller as an activity result. onCreate reads
 * the "content" and "position" extras, and initViews wires the views, pre-fills the editor and
 * attaches the text, touch and layout listeners. updateCounter redraws the count, shows or hides
 * the option button and arms or disarms confirm from currentLength and itemPosition, so it must
 * run after either changes. onGlobalLayout tracks the soft keyboard and floats bottomPanel above
 * it, and finishWithResult packs the text, position and a flag into the result before closing.
 */
package com.tordafen.miao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;

import java.lang.reflect.Method;

import unnamed.ListAdapter;
import unnamed.ItemsConfigurer;
import unnamed.JsonUtils;
import unnamed.ListTouchListener;
import unnamed.SpannableBuilder;
import unnamed.CodeWatcher;
import unnamed.GroupNotifier;
import unnamed.StringUtils2;
import unnamed.IdeaCipher;

public class PostItemTxtActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Text passed in through the "content" extra; when empty the editor starts blank.
     */
    public String initialContent;
    /**
     * Character count that updateCounter renders; it is set from initialContent here and has to be
     * kept in step with the editor by whatever changes the text.
     */
    public int currentLength = 0;
    /**
     * Only drives the counter display: at or past this value the count turns red; nothing in this
     * class cuts the text to this length.
     */
    public final int maxLength = 500;

    /**
     * Keyboard state from the previous layout pass, so onGlobalLayout can hide the panel only on a
     * shown-to-hidden change.
     */
    public boolean keyboardVisible = false;

    public Button closeButton;
    public TextView titleView, confirmButton;
    public TextView countView;
    public View bottomPanel;
    public ImageView optionButton;
    public EditText contentEdit;

    /**
     * Overwritten in onCreate by the "position" extra, which defaults to -1; updateCounter treats
     * any value above -1 as an existing item and shows the option button.
     */
    public int itemPosition = PostItemTxtActivity.NO_POSITION;
    public static final int NO_POSITION = 0;

    public String[] optionItems;

    public Intent resultIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_post_txt);
        itemPosition = getIntent().getIntExtra("position", -1);
        initialContent = getIntent().getStringExtra("content");
        // Items of the dialog opened by the option button.
        optionItems = new String[]{getString(R.string.delete), getString(R.string.cancel)};
        initViews();
    }

    private void initViews() {
        closeButton = findViewById(R.id.closeButton);
        titleView = findViewById(R.id.nameTitle);
        confirmButton = findViewById(R.id.confirmButton);
        // Confirm starts visible but dimmed; its click listener is only attached by updateCounter
        // once there is text.
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setAlpha(0.6f);
        contentEdit = findViewById(R.id.EditContent);
        titleView.setText(R.string.txt);
        confirmButton.setText(R.string.confirm);
        bottomPanel = findViewById(R.id.keyboardPanel);
        // Hidden until onGlobalLayout detects the keyboard.
        bottomPanel.setVisibility(View.GONE);
        optionButton = findViewById(R.id.imageOption);
        countView = findViewById(R.id.wordNumInfo);

        optionButton.setOnClickListener(this);
        countView.setOnClickListener(this);
        // Shows "0/500" before any text; a pre-filled editor replaces this through updateCounter
        // below.
        countView.setText(currentLength + "/" + maxLength);

        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();

        if (!StringUtils2.isEmpty(initialContent)){
            contentEdit.setText(initialContent);
            currentLength = initialContent.length();
            // Puts the cursor after the last character, e.g. at 12 for a 12-character text.
            contentEdit.setSelection(currentLength);
            // updateCounter runs here only when content exists, so with no content the option
            // button is left as the layout defines it and confirm stays dimmed with no listener.
            updateCounter();
        }

        closeButton.setOnClickListener(this);
        // Fires on every layout pass of the tree, which is how keyboard show and hide are noticed.
        contentEdit.getViewTreeObserver().addOnGlobalLayoutListener(this);

        contentEdit.addTextChangedListener(new CodeWatcher(this, 5));
        contentEdit.setOnTouchListener(new ListTouchListener(this, 3));
    }

    public final void updateCounter() {
        // Builds "count/500", colouring only the "count/" part red at or past the limit, e.g. 500
        // gives a red "500/" followed by a plain "500".
        SpannableBuilder builder = new SpannableBuilder();
        if (currentLength >= maxLength)
            builder.append(currentLength + "/", new ForegroundColorSpan(ContextCompat.getColor(PostItemTxtActivity.this,
                    R.color.baseRed)));
        else
            builder.append(currentLength + "/");
        builder.append(String.valueOf(maxLength));
        countView.setText(builder);
        // -1 means no existing item; 0 and above shows the option button.
        if (itemPosition > -1)
            optionButton.setVisibility(View.VISIBLE);
        else
            optionButton.setVisibility(View.GONE);

        // Removing the listener, not just dimming, is what keeps an empty text from being
        // confirmed.
        if (currentLength > 0){
            confirmButton.setAlpha(1f);
            confirmButton.setOnClickListener(this);
        }
        else{
            confirmButton.setAlpha(0.6f);
            confirmButton.setOnClickListener(null);
        }
    }

    @Override
    public final void onGlobalLayout() {

        // Window area not covered by system windows such as the keyboard.
        Rect visibleWindowFrame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleWindowFrame);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // Height hidden below the visible frame: with a 2000 px screen and a frame bottom of 1200,
        // this is 800.
        int keyboardHeight = screenHeight - visibleWindowFrame.bottom;
        // Counts as a keyboard only above a fifth of the screen: 800 > 400 shows the panel, while
        // a 100 px gap does not.
        boolean shouldShowKeyboard = (Math.abs(keyboardHeight) > screenHeight / 5);

        boolean wasVisible = keyboardVisible;
        keyboardVisible = shouldShowKeyboard;

        if (keyboardVisible){
            bottomPanel.setVisibility(View.VISIBLE);
            int navigationHeight = 0;
            boolean hasNavigationBar = false;
            Resources rs = getResources();
            // Platform resource flag telling whether the device draws an on-screen navigation bar;
            // an id of 0 means the resource is absent and the flag stays false.
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
            // The emulator property overrides the resource setting
            try {
                Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", String.class);
                // Read through reflection because SystemProperties is a hidden platform class; "1"
                // clears the navigation-bar flag, "0" sets it.
                String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                if ("1".equals(navBarOverride)) {
                    hasNavigationBar = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNavigationBar = true;
                }
            } catch (Exception e) {
                // Any reflection failure assumes no navigation bar, so its height adds nothing to
                // the margin.
                hasNavigationBar = false;
            }
            if (hasNavigationBar) {
                WindowManager wm1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                Display display = wm1.getDefaultDisplay();
                try {
                    Class c = Class.forName("android.view.Display");
                    Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                    method.invoke(display, metrics);
                    int heightPixels = metrics.heightPixels;
                    int heightPixels1 = wm1.getDefaultDisplay().getHeight();
                    // Real display height minus the app-usable height gives the bar height, e.g.
                    // 2340 - 2214 = 126.
                    navigationHeight = heightPixels - heightPixels1;
                } catch (Exception e) {
                    // On failure navigationHeight stays 0.
                    e.printStackTrace();
                }
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) bottomPanel.getLayoutParams();
            // Bottom margin lifts the panel above keyboard, navigation bar and a 40 px gap, e.g.
            // 800 + 126 + 40 = 966.
            lp.setMargins(0, 0, 0, keyboardHeight + navigationHeight + 40);

        }
        else if (wasVisible) {
            // Reached only when the keyboard was showing on the previous pass, so repeated passes
            // with it closed change nothing.
            bottomPanel.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.closeButton:
                // Closes without setting a result.
                finish();
                break;
            case R.id.confirmButton:
                // Reached only while updateCounter has attached the listener, that is with at
                // least one character; flag 0 is what confirm sends.
                finishWithResult(0);
                break;
            case R.id.imageOption:
                // The dialog lists optionItems; item clicks and the negative button are handled by
                // the callbacks built with this activity.
                ListAdapter adapter = new ListAdapter(this, optionItems, 1, 0);
                JsonUtils.createDialog(1f)
                        .setItems(adapter, new IdeaCipher(this, 14))
                        .configItems(new ItemsConfigurer(7))
                        .setNegative(getString(R.string.skip), null)
                        .configNegative(new GroupNotifier(this, 25))
                        .show(getSupportFragmentManager());
        }
    }

    /**
     * Returns the current editor text, the item position from the intent and the given flag with
     * RESULT_OK, then finishes.
     */
    public final void finishWithResult(int flag){
        resultIntent = new Intent();
        resultIntent.putExtra("content", contentEdit.getText().toString());
        resultIntent.putExtra("position", itemPosition);
        resultIntent.putExtra("flag", flag);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}

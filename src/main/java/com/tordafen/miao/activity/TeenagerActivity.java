/*
 * Shows a four-box code screen whose mode comes from the PARAM_TYPE extra (0, 1 or 2), and reads
 * the stored code from the "config" preferences under TEENAGER_PASSWORD. onCreate inflates the
 * layout and checks each required view in turn, building a TeenagerBinding only when every one is
 * found; otherwise it reports the first missing view. The code is typed into the single EditText
 * codeInput. A tap on any of the four boxes, and every onStart, focuses codeInput and asks for the
 * soft keyboard. The title bar button and the action button use ButtonClickHandler codes 0 and 1,
 * and text changes go to CodeWatcher.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import unnamed.ButtonClickHandler;
import unnamed.CallbackRouter;
import unnamed.CodeWatcher;
import unnamed.TeenagerBinding;
import unnamed.ThrowingFunctions;

public class TeenagerActivity extends AppCompatActivity implements View.OnClickListener {
    public TeenagerBinding binding;
    public int paramType;
    /**
     * Holds an empty string when no code has been saved.
     */
    public String teenagerPassword;

    @Override
    public void onClick(View view) {
        // Shared by all four boxes: whichever box is tapped, focus goes to the one codeInput.
        this.binding.codeInput.requestFocus();
        ((InputMethodManager)this.getSystemService("input_method")).showSoftInput(this.binding.codeInput, 1);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window and system UI flags are applied before any content view is set.
        this.getWindow().clearFlags(67108864);
        this.getWindow().addFlags(Integer.MIN_VALUE);
        this.getWindow().setStatusBarColor(0);
        this.getWindow().getDecorView().setSystemUiVisibility(8192);
        this.getWindow().getDecorView().setSystemUiVisibility(8208);
        View view = this.getLayoutInflater().inflate(2131427408, null, false);
        // id of the view checked last, reported when it is missing
        int missingId = 2131230905;
        // Each lookup sets missingId before it runs, so when one returns null the nesting falls
        // through to the end and that id is named. For example, if the ImageView is absent,
        // missingId holds its id and no later lookup runs.
        Button actionButton = ViewBindings.findChildViewById(view, 2131230905);
        if (actionButton != null) {
            missingId = 2131231133;
            EditText codeInput = (EditText)ViewBindings.findChildViewById(view, 2131231133);
            if (codeInput != null) {
                missingId = 2131231249;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131231249);
                if (imageView != null) {
                    missingId = 2131231338;
                    LinearLayout codeLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131231338);
                    if (codeLayout != null) {
                        // The inflated root view itself is the root layout, so no child lookup is
                        // needed for it.
                        ConstraintLayout rootLayout = (ConstraintLayout)view;
                        missingId = 2131231465;
                        View titleBarView = ViewBindings.findChildViewById(view, 2131231465);
                        if (titleBarView != null) {
                            // The title bar button is looked up inside the title bar view, not the
                            // root. Its absence is reported right here with its own id, and the
                            // return ends onCreate.
                            Button titleBarButton = (Button) ViewBindings.findChildViewById(titleBarView, 2131230904);
                            if (titleBarButton == null) {
                                ThrowingFunctions.throwNullPointer("Missing required view with ID: ".concat(titleBarView.getResources().getResourceName(2131230904)));
                                return;
                            }
                            // Later code casts titleBar.owner to Button to reach the title bar's
                            // back button.
                            CallbackRouter titleBar = new CallbackRouter((ConstraintLayout)titleBarView, 11, titleBarButton, false);
                            missingId = 2131231917;
                            TextView codeDigit1 = (TextView)ViewBindings.findChildViewById(view, 2131231917);
                            if (codeDigit1 != null) {
                                missingId = 2131231918;
                                TextView codeDigit2 = (TextView)ViewBindings.findChildViewById(view, 2131231918);
                                if (codeDigit2 != null) {
                                    missingId = 2131231919;
                                    TextView codeDigit3 = (TextView)ViewBindings.findChildViewById(view, 2131231919);
                                    if (codeDigit3 != null) {
                                        missingId = 2131231920;
                                        TextView codeDigit4 = (TextView)ViewBindings.findChildViewById(view, 2131231920);
                                        if (codeDigit4 != null) {
                                            missingId = 2131231922;
                                            TextView hintText = (TextView)ViewBindings.findChildViewById(view, 2131231922);
                                            if (hintText != null) {
                                                missingId = 2131231926;
                                                TextView descriptionText = (TextView)ViewBindings.findChildViewById(view, 2131231926);
                                                if (descriptionText != null) {
                                                    missingId = 2131231927;
                                                    TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131231927);
                                                    if (titleText != null) {
                                                        // Built only after all eleven views are found, and
                                                        // setContentView follows, so the screen is never
                                                        // shown without a complete binding.
                                                        this.binding = new TeenagerBinding(rootLayout, actionButton, codeInput, titleBar, codeDigit1, codeDigit2, codeDigit3, codeDigit4, hintText, descriptionText, titleText);
                                                        this.setContentView(rootLayout);
                                                        this.paramType = this.getIntent().getIntExtra("PARAM_TYPE", 0);
                                                        // Read through MiaoApplication.instance in mode 0;
                                                        // any context of the app opens the same "config"
                                                        // file.
                                                        this.teenagerPassword = MiaoApplication.instance.getSharedPreferences("config", 0).getString("TEENAGER_PASSWORD", "");

                                                        // The four boxes start empty each time the screen is
                                                        // created.
                                                        this.binding.codeDigit1.setText("");
                                                        this.binding.codeDigit2.setText("");
                                                        this.binding.codeDigit3.setText("");
                                                        this.binding.codeDigit4.setText("");
                                                        int type = this.paramType;
                                                        // Modes 0 and 2 share the title string but differ in
                                                        // hint, button and description. Mode 1 also hides
                                                        // the title bar button and the hint. Any other value
                                                        // keeps the layout's own texts.
                                                        if (type == 0) {
                                                            this.binding.hintText.setText(this.getString(2131755322));
                                                            this.binding.titleText.setText(this.getString(2131755833));
                                                            this.binding.actionButton.setText(this.getString(2131755841));
                                                            this.binding.descriptionText.setText(this.getString(2131755834));
                                                        } else if (type == 1) {
                                                            ((Button) this.binding.titleBar.owner).setVisibility(View.GONE);
                                                            this.binding.hintText.setVisibility(View.GONE);
                                                            this.binding.titleText.setText(this.getString(2131755832));
                                                            this.binding.actionButton.setText(this.getString(2131755843));
                                                            this.binding.descriptionText.setText(this.getString(2131755831));
                                                        } else if (type == 2) {
                                                            this.binding.hintText.setText(this.getString(2131755321));
                                                            this.binding.actionButton.setText(this.getString(2131755840));
                                                            this.binding.titleText.setText(this.getString(2131755833));
                                                            this.binding.descriptionText.setText(this.getString(2131755830));
                                                        }

                                                        Button titleBarBack = (Button) this.binding.titleBar.owner;
                                                        // Codes 0 and 1 tell the title bar handler and the
                                                        // action button handler apart.
                                                        titleBarBack.setOnClickListener(new ButtonClickHandler(this, 0));
                                                        this.binding.actionButton.setOnClickListener(new ButtonClickHandler(this, 1));
                                                        this.binding.codeDigit1.setOnClickListener(this);
                                                        this.binding.codeDigit2.setOnClickListener(this);
                                                        this.binding.codeDigit3.setOnClickListener(this);
                                                        this.binding.codeDigit4.setOnClickListener(this);
                                                        // Changes to codeInput are handled by CodeWatcher
                                                        // with code 7, bound to this activity.
                                                        this.binding.codeInput.addTextChangedListener(new CodeWatcher(this, 7));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. missingId holds that view's id, which is
        // turned into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        ThrowingFunctions.throwNullPointer("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Repeated on every start so that returning to the screen brings the keyboard back; it
        // relies on the binding set in onCreate.
        this.binding.codeInput.requestFocus();
        ((InputMethodManager)this.getSystemService("input_method")).showSoftInput(this.binding.codeInput, 1);
    }
}

/*
 * Shows the agreement text and returns the user's choice to the caller: RESULT_OK for agree,
 * RESULT_CANCELED for refuse. Two fixed character ranges of the text are made bold and clickable.
 * Custom slide and fade animations run on entry and on every finish.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;

import unnamed.DocumentClickListener;
import unnamed.SpannableBuilder;

public class AppAgreeActivity extends BaseActivity implements View.OnClickListener {
    public TextView agreementText;
    public TextView agreeButton;
    public TextView refuseButton;
    public Intent resultIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Entry animation is set before super.onCreate so it applies to this opening transition.
        overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        agreementText = findViewById(R.id.text_view_agreement);
        agreeButton = findViewById(R.id.button_agree);
        refuseButton = findViewById(R.id.button_refuse);
        refuseButton.getPaint().setFakeBoldText(true);

        SpannableBuilder ssb = new SpannableBuilder();
        ssb.appendText(getString(R.string.text_agreement));
        // The offsets 42–53 and 54–68 are character positions in text_agreement. The string must
        // be at least 68 characters long, and if it changes these ranges must be moved too. Each
        // range gets bold plus a DocumentClickListener with index 0 or 1.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 42, 53, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 54, 68, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new DocumentClickListener(this, this, 0), 42, 53, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new DocumentClickListener(this, this, 1), 54, 68, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what passes taps to the clickable spans; the transparent highlight
        // hides the pressed-link color.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        agreementText.setText(ssb);

        agreeButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_out, R.anim.push_up_out);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.button_agree:
                // The result must be set before finish so the caller receives it.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.button_refuse:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }
}

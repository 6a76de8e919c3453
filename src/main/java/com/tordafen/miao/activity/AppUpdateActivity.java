/*
 * Shows the description of an AppUpdate passed in the "data" extra. Download opens its url with an
 * ACTION_VIEW intent and closes; close just finishes, and both use custom animations.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.AppUpdate;

public class AppUpdateActivity extends BaseActivity implements View.OnClickListener {

    public AppUpdate appUpdate;

    public TextView downloadButton;
    public TextView closeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appupdate);

        // The "data" extra is required; a missing one fails on the description line below.
        appUpdate = getIntent().getParcelableExtra("data");

        TextView description = findViewById(R.id.text_view_description);
        description.setText(appUpdate.description);

        downloadButton = findViewById(R.id.button_download);
        closeButton = findViewById(R.id.button_close);
        downloadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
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
            case R.id.button_download:
                Intent intent = new Intent();
                // ACTION_VIEW hands the url to whatever app handles it; this screen finishes right
                // after.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(appUpdate.url));
                startActivity(intent);
                finish();
                break;
            case R.id.button_close:
                finish();
                break;
            default:
                break;
        }
    }
}

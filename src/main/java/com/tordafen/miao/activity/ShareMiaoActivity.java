/*
 * Shows a share screen whose header action opens a dialog listing two string choices plus a
 * negative button; the back button closes the screen.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.ItemsStyleConfig;
import unnamed.JsonUtils;
import unnamed.ListAdapter;
import unnamed.MultiCallback;
import unnamed.WantsCallback;

public class ShareMiaoActivity extends BaseActivity implements View.OnClickListener {

    public Button backButton;
    /**
     * The two labels are built in onCreate, and the dialog's adapter reads them, so onClick relies
     * on onCreate having run.
     */
    public String[] items;
    public TextView actionText, titleText;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231458:
                this.finish();
                return;
            case 2131231460:
                ListAdapter adapter = new ListAdapter(this, items, -1, -1);
                // Item taps go to WantsCallback, and the negative button is set up through
                // MultiCallback; both are bound to this activity.
                JsonUtils.createDialog(1.0F).setItems(adapter, new WantsCallback(this, 1)).configItems(new ItemsStyleConfig(20, false)).setNegative(this.getString(2131755239), null).configNegative(new MultiCallback(this, 22)).show(this.getSupportFragmentManager());
                return;
            default:
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(com.tordafen.miao.R.layout.activity_share_miao);

        this.items = new String[]{this.getString(2131755682), this.getString(2131755683)};
        this.backButton = findViewById(2131231458);
        this.titleText = findViewById(2131231463);
        this.actionText = findViewById(2131231460);
        this.actionText.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(this);
        this.actionText.setOnClickListener(this);
        this.titleText.setText(2131755521);
        this.actionText.setText(2131755782);
    }


}

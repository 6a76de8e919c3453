/*
 * Shows the account-removal terms with a back button and a continue button, both handled in
 * onClick by view id. Continue opens a list dialog. Its row clicks go to an IdeaCipher built with
 * this activity and 3, and its negative button is configured through a GroupNotifier built with
 * this activity and 9.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordafen.miao.R;

import unnamed.GroupNotifier;
import unnamed.HttpRequest;
import unnamed.IdeaCipher;
import unnamed.JsonUtils;
import unnamed.RequestParams;

/**
 * Removing the account: the terms, then a confirming dialog whose second row sends
 * user_unregister (IdeaCipher mode 3). Success logs out and returns to MainActivity.
 */
public class AccountDelActivity extends BaseActivity implements View.OnClickListener {
    public RequestParams formBody;
    public HttpRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_del);
        // The activity is the click listener for both buttons, so onClick tells them apart by id.
        findViewById(R.id.backButton).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.log_off_account);
        ((TextView) findViewById(R.id.tv_desc)).setText(R.string.account_log_off_desc2);
        Button nextButton = findViewById(R.id.btn_next);
        nextButton.setText(R.string.continue_log_off_account);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            finish();
        } else if (v.getId() == R.id.btn_next) {
            // The dialog has two rows: the removal question and the confirming choice.
            String[] items = {getString(R.string.log_off_sure), getString(R.string.sure)};
            // Cancel is given a null listener, and its handling comes from the GroupNotifier
            // passed to configNegative. The dialog is shown through the support fragment manager,
            // so it is a fragment tied to this activity.
            JsonUtils.createDialog(1.0F).setItems(items, new IdeaCipher(this, 3))
                    .setNegative(getString(R.string.cancel), null)
                    .configNegative(new GroupNotifier(this, 9))
                    .show(getSupportFragmentManager());
        }
    }
}

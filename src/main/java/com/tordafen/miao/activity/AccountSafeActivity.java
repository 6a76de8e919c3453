/*
 * Lists three account actions and routes each tap. The first two rows open EditPhonePwdActivity
 * with a type number, and the third opens AccountDelActivity. The list is refreshed on every
 * resume, so its rows reflect changes made on the screens it opened.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.User;

import unnamed.ActivityListAdapter;

/**
 * Account safety: the phone number, the password and the account's removal.
 */
public class AccountSafeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public String[] menuItems;
    public User user;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        Button backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(R.string.account);
        // The user is fetched once in onCreate; onResume does not refresh this field.
        user = User.currentUser();
        menuItems = new String[]{getString(R.string.edit_phone), getString(R.string.edit_password),
                getString(R.string.log_off_account)};
        listView = findViewById(R.id.listview);
        // onResume casts the list's adapter back to BaseAdapter, so this adapter must stay a
        // BaseAdapter subclass.
        listView.setAdapter(new ActivityListAdapter(this, 1));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The phone number may have changed on the edit screen.
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Position 2 is the third title, log_off_account; this test must change if the titles are
        // reordered.
        if (position == 2) {
            intent = new Intent(this, AccountDelActivity.class);
        } else {
            // EditPhonePwdActivity: type 1 changes the phone number, 2 sets the password.
            intent = new Intent(this, EditPhonePwdActivity.class);
            // Position 0 sends 1 and position 1 sends 2.
            intent.putExtra("type", position + 1);
        }
        startActivity(intent);
    }
}

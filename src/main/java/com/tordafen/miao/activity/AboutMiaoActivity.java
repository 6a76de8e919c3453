/*
 * Shows the app name with its installed version, above a list of document rows. Tapping a row
 * opens DocumentActivity with that row's type number. menuItems is filled before the list's
 * adapter is set, and DOC_TYPES maps row positions to document types.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tordafen.miao.R;

import unnamed.ActivityListAdapter;

/**
 * About screen: the app's version and the documents it shows.
 */
public class AboutMiaoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /** DocumentActivity types of the rows, in menuItems order. */
    private static final int[] DOC_TYPES = {0, 1, 5, 6};

    public String[] menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_miao);
        Button backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(R.string.about_miao);
        // getPackageInfo throws when the package cannot be found; any failure falls back to
        // showing the app name alone.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_desc)).setText(getString(R.string.app_name) + " " + version);
        } catch (Exception e) {
            ((TextView) findViewById(R.id.tv_desc)).setText(R.string.app_name);
        }
        // The four titles must keep the same order and number as DOC_TYPES, because onItemClick
        // indexes that array by row position.
        menuItems = new String[]{getString(R.string.user_doc), getString(R.string.privacy_policy),
                getString(R.string.collect_info_list), getString(R.string.third_sdk_list)};
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new ActivityListAdapter(this, 0));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DocumentActivity.class);
        // e.g. the third row, at position 2, sends type 5.
        intent.putExtra("type", DOC_TYPES[position]);
        startActivity(intent);
    }
}

/*
 * Shows a three-level region picker, with province, city and district lists stacked in one screen.
 * Each list has its own RegionAdapter and RegionItemClickListener, keyed 0, 1 or 2. onCreate
 * requests the region data from api/district.json asynchronously. currentLevel tracks the deepest
 * list open, and the back button steps back one level by hiding that list, closing the screen only
 * from level 1. Opening and closing use a bottom slide animation.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;

import java.util.List;

import unnamed.ApiConfig;
import unnamed.AsyncCall;
import unnamed.AsyncHttpClient;
import unnamed.HttpRequest;
import unnamed.IdeaCipher;
import unnamed.RegionAdapter;
import unnamed.RegionItemClickListener;
import unnamed.RequestBuilder;

public class SetCurrentLocationActivity extends BaseActivity implements View.OnClickListener {

    public Button backButton;
    public Intent intent;
    public ListView provinceList, cityList, districtList;

    public RegionAdapter provinceAdapter, cityAdapter, districtAdapter;
    /**
     * currentLevel runs from 1 to 3; selectedProvince and selectedCity start at index 0.
     */
    public int currentLevel = 1, selectedProvince = 0, selectedCity = 0;
    public List cities , provinces, districts;

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default transition.
        overridePendingTransition(com.tordafen.miao.R.anim.bottom_slient, com.tordafen.miao.R.anim.bottom_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131231458) {
            if (currentLevel == 1) {
                finish();
            } else if (currentLevel == 2) {
                currentLevel = 1;
                cityList.setVisibility(View.GONE);
            } else if (currentLevel == 3) {
                currentLevel = 2;
                districtList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Set before setContentView so the enter animation applies to this activity's opening.
        overridePendingTransition(com.tordafen.miao.R.anim.bottom_in, com.tordafen.miao.R.anim.bottom_slient);
        super.onCreate(bundle);
        this.setContentView(com.tordafen.miao.R.layout.activity_set_current_location);
        this.backButton = findViewById(2131231458);
        ((TextView) this.findViewById(2131231463)).setText(2131755780);
        this.provinceList = findViewById(2131231343);
        this.cityList = findViewById(2131231344);
        this.districtList = findViewById(2131231345);
        this.backButton.setOnClickListener(this);
        provinceAdapter = new RegionAdapter(this, 0);
        this.provinceList.setAdapter(provinceAdapter);
        cityAdapter = new RegionAdapter(this, 1);
        this.cityList.setAdapter(cityAdapter);
        districtAdapter = new RegionAdapter(this, 2);
        this.districtList.setAdapter(districtAdapter);

        RequestBuilder rb = new RequestBuilder(4);
        rb.method("GET", null);
        rb.url(ApiConfig.apiUrl("api/district.json"));
        HttpRequest request = rb.build();
        AsyncHttpClient client = OKHttpClientFactory.getAsyncHttpClient();
        // The call is enqueued, so onCreate returns before the response arrives.
        new AsyncCall(client, request).enqueue(new OKhttpCallback(new IdeaCipher(this, 1)));


        //点了省份
        this.provinceList.setOnItemClickListener(new RegionItemClickListener(this, 0));
        //点了城市
        this.cityList.setOnItemClickListener(new RegionItemClickListener(this, 1));
        this.districtList.setOnItemClickListener(new RegionItemClickListener(this, 2));
    }
}

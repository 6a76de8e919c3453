/*
 * Lets the user pick an emotional status from a list and returns it to the caller. onCreate POSTs
 * an empty parameter set to the "emotions" endpoint and passes the response to an AppEventHandler;
 * the list is shown through an EmotionAdapter. updateConfirmButton decides from selectedEmotion
 * whether the confirm button is usable, and confirming returns the choice under "data" with
 * RESULT_OK.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.AppEventHandler;
import unnamed.EmotionAdapter;
import unnamed.HttpRequest;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.StringUtils2;

public class UserEmotionalActivity extends BaseActivity implements View.OnClickListener {

    public Button backButton;
    public TextView titleText, confirmButton;
    public ListView listView;

    public HttpRequest httpRequest;
    public RequestParams requestParams;

    public List emotions = new ArrayList();
    public EmotionAdapter emotionAdapter;
    public String selectedEmotion = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Sets the zoom-in entry animation; the overridden finish() plays the matching zoom-out.
        overridePendingTransition(R.anim.anim_zoom_in, R.anim.anim_stay);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_emotional);

        backButton = (Button) findViewById(R.id.btn_nav_back);
        titleText = (TextView) findViewById(R.id.page_title);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        listView = (ListView) findViewById(R.id.list_view);

        backButton.setOnClickListener(this);
        titleText.setText(R.string.emotional_title);
        confirmButton.setText(R.string.finish_button_text);
        // Run once here with the initial "" selection so the confirm button starts in the matching
        // state.
        updateConfirmButton();

        emotionAdapter = new EmotionAdapter(this, 3);
        listView.setAdapter(emotionAdapter);

        // 获取所有情感状态
        requestParams = new RequestParams(new ArrayList(), new ArrayList());
        RequestBuilder requestBuilder = new RequestBuilder(4);
        requestBuilder.url(ApiConfig.apiUrl("emotions"));
        requestBuilder.post(requestParams);
        httpRequest = requestBuilder.build();
        OKHttpClientFactory.getAsyncHttpClient().
                newCall(httpRequest).
                enqueue(new OKhttpCallback(new AppEventHandler(this, 5)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent();
                intent.putExtra("data", selectedEmotion);
                // The caller reads the chosen value from the "data" extra of the result intent.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_zoom_out);
    }

    /**
     * While StringUtils2.q holds for selectedEmotion, the button is half transparent and has no
     * listener, so taps do nothing. Otherwise it is opaque and routes to onClick, which returns
     * the selection.
     */
    public final void updateConfirmButton() {
        if (StringUtils2.q(selectedEmotion)) {
            confirmButton.setAlpha(0.5f);
            confirmButton.setOnClickListener(null);
        } else {
            confirmButton.setAlpha(1f);
            confirmButton.setOnClickListener(this);
        }
    }

}

/*
 * Shows one of the app's web documents, chosen by the integer "type" extra, in a WebView, or hands
 * it to an external viewer on HarmonyOS. onCreate detects the OS brand, maps the type to a path
 * under ApiConfig.apiUrl, and then either loads the URL or hands it off.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.tordafen.miao.R;

import unnamed.ApiConfig;
import unnamed.BackClickListener;
import unnamed.StringUtils2;

public class DocumentActivity extends BaseActivity {
    public Button backButton;
    public WebView webView;
    public int docType;
    public boolean isHarmony;

    public DocumentActivity() {
        isHarmony = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        docType = getIntent().getIntExtra("type", 0);

        try {
            // getIdentifier returns 0 when the system has no config_os_brand string; getString(0)
            // then throws Resources.NotFoundException, which the catch turns into isHarmony =
            // false.
            int k = Resources.getSystem().getIdentifier("config_os_brand", "string", "android");
            String osBrand = getString(k);
            isHarmony = osBrand.equals("harmony");
        } catch (Exception e) {
            isHarmony = false;
        }

        backButton = findViewById(R.id.backButton);
        webView = findViewById(R.id.agreement_view);
        backButton.setOnClickListener(new BackClickListener(this, 2));
        String url = "";
        // Types 0 to 6 each map to one page; case 6 has no break but falls only into the empty
        // default. Any other type leaves url empty, so nothing is loaded and the WebView stays
        // blank.
        switch (docType) {
            case 0:
                url = ApiConfig.apiUrl("app/agreement.html");
                break;
            case 1:
                url = ApiConfig.apiUrl("app/privacy_policy.html");
                break;
            case 2:
                url = ApiConfig.apiUrl("app/diamond/about.html");
                break;
            case 3:
                url = ApiConfig.apiUrl("app/diamond/help.html");
                break;
            case 4:
                url = ApiConfig.apiUrl("app/user_notice.html");
                break;
            case 5:
                url = ApiConfig.apiUrl("app/personal_info_collection.html");
                break;
            case 6:
                url = ApiConfig.apiUrl("app/sdks.html");
            default:
        }
        if (!StringUtils2.isEmpty(url)) {
            // HarmonyOS opens the page in an external browser instead of the WebView
            if (isHarmony) {
                // finish follows startActivity so this screen does not stay behind the external
                // viewer with an empty WebView.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                finish();
            } else {
                webView.loadUrl(url);
            }
        }
    }
}

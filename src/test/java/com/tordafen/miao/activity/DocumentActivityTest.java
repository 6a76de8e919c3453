/*
 * Opens DocumentActivity with an integer type extra and checks the URL its WebView last loaded.
 * Type 1 must load app/privacy_policy.html and type 6 must load app/sdks.html, both under the
 * StubSession server's base URL, so the activity must build on that same base. The back button
 * must finish the screen. The session is stopped in finally even when an assert fails.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.tordafen.miao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {

    /**
     * Builds the activity through setup, so it has run onCreate, onStart and onResume and its
     * WebView has already been asked to load.
     */
    private DocumentActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(DocumentActivity.class, intent).setup().get();
    }

    @Test
    public void typeChoosesTheDocumentAndBackCloses() throws Exception {
        StubSession api = new StubSession();
        try {
            DocumentActivity privacy = open(1);
            WebView web = privacy.findViewById(R.id.agreement_view);
            assertEquals(api.stub.baseUrl() + "app/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
            assertEquals(api.stub.baseUrl() + "app/sdks.html",
                    shadowOf((WebView) open(6).findViewById(R.id.agreement_view)).getLastLoadedUrl());

            privacy.findViewById(R.id.backButton).performClick();
            assertTrue(privacy.isFinishing());
        } finally {
            api.stop();
        }
    }
}

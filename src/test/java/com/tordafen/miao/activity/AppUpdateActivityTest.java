/*
 * Passes an AppUpdate under the extra key data, which works only because putExtra accepts it as
 * Parcelable or Serializable. It then checks three things: the description is shown; the download
 * button starts an ACTION_VIEW intent whose data is the update's URL; and the screen finishes
 * afterwards.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.AppUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateActivityTest {

    @Test
    public void showsTheUpdateAndOpensItsUrl() {
        AppUpdate update = new AppUpdate();
        update.v = 2;
        update.description = "New boards";
        update.url = "https://download.example/miao.apk";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppUpdateActivity.class).putExtra("data", update);
        AppUpdateActivity activity = Robolectric.buildActivity(AppUpdateActivity.class, intent).setup().get();

        assertEquals("New boards", ((TextView) activity.findViewById(R.id.text_view_description)).getText().toString());
        activity.findViewById(R.id.button_download).performClick();
        // getNextStartedActivity removes the recorded intent and returns it. If nothing was
        // started it returns null, and the test fails on getAction.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(update.url, view.getDataString());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Opens LookOneActivity the way a board does, with a "hid" and the user's "my_rid" extra. The post
 * for that hid is put in the static AppConstants.whispers cache first. The test then checks that
 * the demo button starts PostTextActivity with the cached topic and content. The session is logged
 * in before each test, and tearDown stops it and empties the static cache.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tordafen.miao.R;
import com.tordafen.miao.model.Whisper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import unnamed.AppConstants;

/** The search for one post of a board, as the board opens it by "hid". */
@RunWith(RobolectricTestRunner.class)
public class LookOneActivityTest {
    /**
     * Created and logged in before each test and stopped after it.
     */
    private StubSession session;

    @Before
    public void setUp() throws Exception {
        session = new StubSession();
        session.login("13800000803");
    }

    @After
    public void tearDown() {
        session.stop();
        // whispers is static, so it is replaced here to keep the cached post from reaching later
        // tests.
        AppConstants.whispers = new HashMap();
    }

    @Test
    public void aCachedDemoPostOpensWithoutARequest() {
        Whisper whisper = new Whisper();
        whisper.topic = "rain";
        whisper.content = "It rains all day.";
        // A new map makes key "2" its only entry.
        AppConstants.whispers = new HashMap();
        // Keyed by the same string that is passed as the "hid" extra below.
        AppConstants.whispers.put("2", whisper);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LookOneActivity.class)
                .putExtra("hid", "2").putExtra("my_rid", "31");
        LookOneActivity activity = Robolectric.buildActivity(LookOneActivity.class, open).setup().get();

        // The demo button builds the PostTextActivity intent from the cached entry for hid "2".
        activity.findViewById(R.id.demoButton).performClick();

        // getNextStartedActivity consumes the intent, so it can be read only once.
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostTextActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("rain", post.getStringExtra("topic"));
        assertEquals("It rains all day.", post.getStringExtra("content"));
    }
}

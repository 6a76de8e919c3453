/*
 * Opens QuickChatHomeActivity with a "uid" extra against a StubSession login and checks who may
 * edit and what the page shows. For the logged-in user's own id the page loads and the edit button
 * is visible. For another id the button is gone, and destroying that instance must unregister its
 * receiver. The second test seeds two posts through session.call, adds two column titles through
 * AddColumnTitActivity and picks both posts in RetrievePostActivity. It then expects the home page
 * opened earlier to show all four, without reopening it.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppConstants;

/** A quick chat home by "uid", as the chat list opens it: the owner may edit, others only view. */
@RunWith(RobolectricTestRunner.class)
public class QuickChatHomeActivityTest {
    private StubSession session;
    private User user;

    @Before
    public void setUp() throws Exception {
        session = new StubSession();
        // The returned user's id and token are used both as the page's uid and with every
        // session.call.
        user = session.login("13800000804");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void theOwnerGetsThePageAndTheEditButton() throws Exception {
        QuickChatHomeActivity own = open(user.user_id).get();
        // homePage is filled only after the page's request answers, so the check waits for it.
        StubSession.await(() -> own.homePage != null);
        assertNotNull(own.homePage);
        assertEquals(View.VISIBLE, own.editButton.getVisibility());

        // An id other than the logged-in user's opens the same screen in view-only mode.
        ActivityController<QuickChatHomeActivity> controller = open("99999");
        QuickChatHomeActivity other = controller.get();
        assertEquals(View.GONE, other.editButton.getVisibility());
        controller.destroy();
        assertFalse(StubSession.registered(other.receiver));
    }

    @Test
    public void theOwnersPageShowsItsColumnsAndTheRetrievedPosts() throws Exception {
        for (String topic : new String[]{"walk", "swim"}) {
            session.call("hole_post_one", "user_id", user.user_id, "access_token", user.access_token,
                    "hid", AppConstants.holeIds[0], "topic", topic, "pdate", "2024-05-02");
        }
        QuickChatHomeActivity own = open(user.user_id).get();
        // When the shared OkHttp dispatcher has no running calls, every request the page started
        // has answered. Idling the main looper then runs what those answers posted back.
        StubSession.await(() -> own.homePage != null && OKHttpClientFactory.getAsyncHttpClient().client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (String title : new String[]{"Likes", "Trips"}) {
            AddColumnTitActivity column = Robolectric.buildActivity(AddColumnTitActivity.class, new Intent().putExtra("position", 0)).setup().get();
            ((EditText) column.findViewById(R.id.text_input_edittext_component)).setText(title);
            column.findViewById(R.id.image_ok_for_title).performClick();
        }
        RetrievePostActivity retrieve = Robolectric.buildActivity(RetrievePostActivity.class, new Intent().putExtra("position", 2)).setup().get();
        StubSession.await(() -> StubSession.shows(retrieve, "walk") && StubSession.shows(retrieve, "swim"));
        // Rows 0 and 1 are the two seeded posts. Each radio-button click is idled so its selection
        // lands before the next one.
        for (int row = 0; row < 2; row++) {
            retrieve.postListView.getChildAt(row).findViewById(R.id.chosePostRbt).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The click on emptyText commits the picked posts, which
        // aRetrievedPostJoinsTheQuickChatIndex also relies on.
        retrieve.emptyText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(StubSession.shows(own, "Likes"));
        assertTrue(StubSession.shows(own, "Trips"));
        // The posts are looked for only after scrolling to position 4, so the rows holding them
        // are laid out.
        own.recyclerView.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StubSession.shows(own, "walk"));
        assertTrue(StubSession.shows(own, "swim"));
    }

    /**
     * Builds the activity from the application context with the uid extra and runs setup, so it is
     * created, started and resumed before the test reads it.
     */
    private static ActivityController<QuickChatHomeActivity> open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickChatHomeActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(QuickChatHomeActivity.class, intent).setup();
    }
}

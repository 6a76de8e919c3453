package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.tordafen.miao.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A quick chat home by "uid", as the chat list opens it: the owner may edit, others only view. */
@RunWith(RobolectricTestRunner.class)
public class QuickChatHomeActivityTest {
    private StubSession session;
    private User user;

    @Before
    public void setUp() throws Exception {
        session = new StubSession();
        user = session.login("13800000804");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void theOwnerGetsThePageAndTheEditButton() throws Exception {
        QuickChatHomeActivity own = open(user.user_id);
        StubSession.await(() -> own.homePage != null);
        assertNotNull(own.homePage);
        assertEquals(View.VISIBLE, own.editButton.getVisibility());

        QuickChatHomeActivity other = open("99999");
        assertEquals(View.GONE, other.editButton.getVisibility());
    }

    private static QuickChatHomeActivity open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickChatHomeActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(QuickChatHomeActivity.class, intent).setup().get();
    }
}

/*
 * Opens InviteCodeActivity with the user_id and access_token extras a login passes, enters a code
 * and taps confirm, then checks both outcomes. A valid token stores the code on the server user,
 * sends action_invite_code_success and finishes the activity. A wrong token leaves the activity
 * open and showing the failure string. Each test uses its own StubSession, which is stopped
 * afterwards, so registered users never carry across tests.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tordafen.miao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Submitting an invite code for the user that the login handed over. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {
    private StubSession api;

    @Before
    public void start() throws Exception {
        api = new StubSession();
    }

    @After
    public void stop() {
        api.stop();
    }

    /**
     * The click on confirmText sends the request; its answer comes back later, so callers must
     * wait before asserting.
     */
    private static InviteCodeActivity submit(String userId, String token, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteCodeActivity.class)
                .putExtra("user_id", userId).putExtra("access_token", token);
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class, intent).setup().get();
        invite.codeEdit.setText(code);
        invite.confirmText.performClick();
        return invite;
    }

    @Test
    public void aSubmittedCodeIsStoredAndAnnounced() throws Exception {
        Map<String, Object> user = api.register("13800000051", "secret1");
        String userId = (String) user.get("user_id");
        String token = (String) user.get("access_token");

        InviteCodeActivity invite = submit(userId, token, "ABC123");

        // Finishing is the success signal, and it only happens once the request has returned, so
        // the test polls for it.
        StubSession.waitUntil(invite::isFinishing);
        // Reads the code back through user_refresh, which proves the server stored it and not just
        // the screen.
        assertEquals("ABC123", api.call("user_refresh", "user_id", userId, "access_token", token).get("invite_code"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, so broadcasts sent earlier during setup do not
        // affect the result.
        assertEquals("action_invite_code_success", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void aRefusedCodeShowsTheFailure() throws Exception {
        String userId = (String) api.register("13800000052", "secret1").get("user_id");

        // A real user id paired with a wrong token makes the server refuse the code.
        InviteCodeActivity invite = submit(userId, "not-the-token", "ABC123");

        StubSession.waitUntil(() -> StubSession.shows(invite, invite.getString(R.string.invite_code_failed)));
        // The failure path keeps the activity open, unlike the success path.
        assertFalse(invite.isFinishing());
    }
}

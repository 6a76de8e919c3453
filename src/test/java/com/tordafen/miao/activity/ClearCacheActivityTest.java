/*
 * Writes an 8192-byte file into the app's cache directory, with a current user id set, and opens
 * ClearCacheActivity. Before clearing, the shown text must not contain a 0K line. After the clear
 * button is pressed, the file is gone, the text contains 0K, and the button has no click listener
 * left, so it cannot clear again.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tordafen.miao.R;
import com.tordafen.miao.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The cache screen shows what the cache holds and empties it. */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheActivityTest {

    @After
    public void stop() {
        // The current user is shared across tests, so the id set below is cleared afterwards.
        User.currentUser().user_id = null;
    }

    @Test
    public void clearingEmptiesTheCache() throws Exception {
        User.currentUser().user_id = "42";
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[8192]);
        ClearCacheActivity activity = Robolectric.buildActivity(ClearCacheActivity.class).setup().get();
        // The search text needs 0K on a line of its own, with newlines on both sides, so a nonzero
        // size shown there does not match.
        assertFalse(activity.cacheInfoView.getText().toString().contains("\n0K\n"));

        activity.findViewById(R.id.tv_cache_clear_cache).performClick();

        assertFalse(junk.exists());
        assertTrue(activity.cacheInfoView.getText().toString().contains("\n0K\n"));
        assertFalse(activity.clearCacheButton.hasOnClickListeners());
    }
}

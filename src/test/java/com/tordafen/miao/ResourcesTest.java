/*
 * Checks under Robolectric, with a plain Application, that the app's compiled string resources can
 * be read. It also checks that raw integer ids the app's code passes directly still equal the
 * generated R constants.
 */
package com.tordafen.miao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource APK that aapt builds is the one that the app reads under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Miao", app.getString(R.string.app_name));
    }

    /** A number that the code passes raw and its name reach the same resource. */
    @Test
    public void rawNumbersReachNamedResources() {
        Application app = RuntimeEnvironment.getApplication();
        // HoleActivity formats its record counter with getString(2131755804).
        assertEquals(R.string.singtime, 2131755804);
        assertEquals("Singtime 5", String.format(app.getString(2131755804), 5));
        // Error toasts take colour 2131034199.
        assertEquals(R.color.toast_error, 2131034199);
        // getColor returns the packed ARGB int, compared with an int literal.
        assertEquals(0xFFE53935, app.getColor(2131034199));
    }
}

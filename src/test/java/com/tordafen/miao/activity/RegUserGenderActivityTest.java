/*
 * Drives RegUserGenderActivity. Tapping the male row shows only its check mark, next stores "M" on
 * the shared RegUser and starts UserProfileActivity, and destroying the screen must leave its
 * registerReceiver unregistered.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tordafen.miao.model.RegUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The registration step that picks the gender. */
@RunWith(RobolectricTestRunner.class)
public class RegUserGenderActivityTest {
    @Test
    public void thePickedGenderGoesOnTheRegUserAndTheProfileScreenOpens() {
        ActivityController<RegUserGenderActivity> controller = Robolectric.buildActivity(RegUserGenderActivity.class).setup();
        RegUserGenderActivity gender = controller.get();

        gender.maleView.performClick();
        assertEquals(View.VISIBLE, gender.maleCheck.getVisibility());
        assertEquals(View.GONE, gender.femaleCheck.getVisibility());
        gender.nextButton.performClick();

        // RegUser.getRegUser() returns the shared registration object, so the gender the click
        // wrote is read back here after the screen has moved on.
        assertEquals("M", RegUser.getRegUser().gender);
        assertEquals(UserProfileActivity.class.getName(),
                shadowOf(gender).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        assertFalse(StubSession.registered(gender.registerReceiver));
    }
}

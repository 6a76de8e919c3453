/*
 * Checks SetRoamingLocationActivity with and without VIP on a StubSession login. For a VIP the
 * footer starts SetCurrentLocationActivity for a result, and the returned "location" extra is
 * added and shown as current. A fresh instance then loads it back as one UserLocations entry. For
 * a non-VIP the hint shows, the footer starts BuySthActivity, and destroying the screen must
 * unregister its receiver. Login writes to the shared User.currentUser(), so teardown clears its
 * id and VIP flag before stopping the session.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserLocations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The roaming place: a VIP picks one and it is stored and listed again; others are sent to buy VIP. */
@RunWith(RobolectricTestRunner.class)
public class SetRoamingLocationActivityTest {
    private StubSession session;

    @Before
    public void start() throws Exception {
        session = new StubSession();
    }

    @After
    public void stop() {
        User.currentUser().user_id = null;
        User.currentUser().is_vip = 0;
        session.stop();
    }

    @Test
    public void aVipsPickedPlaceIsStoredAndListedAgain() throws Exception {
        // is_vip is set on the logged-in user before the activity is built, so the screen opens in
        // VIP mode.
        session.login("13900000011").is_vip = 1;
        SetRoamingLocationActivity activity = Robolectric.buildActivity(SetRoamingLocationActivity.class).setup().get();
        activity.footerView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SetCurrentLocationActivity.class.getName(), picker.getComponent().getClassName());

        // receiveResult delivers the picker's answer to the activity as a RESULT_OK return.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("location", "Zhejiang Hangzhou"));
        // The place is added asynchronously, so the test waits until the list holds it.
        StubSession.await(() -> activity.locations.size() == 1);
        assertEquals("Zhejiang Hangzhou", activity.currentLocationText.getText().toString());

        // A second instance built from scratch must load the same single entry, not rely on the
        // first one's list.
        SetRoamingLocationActivity reopened = Robolectric.buildActivity(SetRoamingLocationActivity.class).setup().get();
        StubSession.await(() -> reopened.locationAdapter.getCount() == 1);
        assertEquals("Zhejiang Hangzhou", ((UserLocations) reopened.locations.get(0)).location);
    }

    @Test
    public void withoutVipThePickerStaysShut() throws Exception {
        // is_vip is left untouched here, so it is 0 as teardown leaves it.
        session.login("13900000012");
        ActivityController<SetRoamingLocationActivity> controller = Robolectric.buildActivity(SetRoamingLocationActivity.class).setup();
        SetRoamingLocationActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.vipHintText.getVisibility());
        activity.footerView.performClick();
        assertEquals(BuySthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        assertFalse(StubSession.registered(activity.receiver));
    }
}

/*
 * Drives TeenagerActivity in both of its modes. PARAM_TYPE 0 sets a four-digit code, which ends up
 * in the "config" preferences under TEENAGER_PASSWORD. PARAM_TYPE 1 checks a code: a wrong one
 * shows the password_error toast and keeps the screen open, while the right one starts
 * HomeActivity and finishes. The two screens share only those preferences, so the unlock half
 * depends on the set half running first in the same test.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.tordafen.miao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeenagerActivityTest {

    private TeenagerActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeenagerActivity.class).putExtra("PARAM_TYPE", type);
        // setup() runs the activity through create, start and resume, so binding is filled before
        // the test touches it.
        return Robolectric.buildActivity(TeenagerActivity.class, intent).setup().get();
    }

    @Test
    public void setCodeThenUnlockWithIt() {
        TeenagerActivity set = open(0);
        assertEquals(set.getString(R.string.title_enable_teenager), set.binding.actionButton.getText().toString());
        set.binding.codeInput.setText("1234");
        // Text typed into codeInput is spread over the per-digit views. For "1234", the third
        // digit view shows "3".
        assertEquals("3", ((TextView) set.binding.codeDigit3).getText().toString());
        set.binding.actionButton.performClick();
        assertTrue(set.isFinishing());
        assertEquals("1234", RuntimeEnvironment.getApplication()
                .getSharedPreferences("config", Context.MODE_PRIVATE).getString("TEENAGER_PASSWORD", ""));

        TeenagerActivity locked = open(1);
        locked.binding.codeInput.setText("4321");
        locked.binding.actionButton.performClick();
        // A wrong code leaves the screen open, so the user stays locked.
        assertFalse(locked.isFinishing());
        assertEquals(locked.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        locked.binding.codeInput.setText("1234");
        locked.binding.actionButton.performClick();
        // The right code hands over to HomeActivity; getNextStartedActivity reads the intent that
        // Robolectric recorded.
        assertEquals(HomeActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
        assertTrue(locked.isFinishing());
    }
}

/*
 * Builds two separate AppAgreeActivity instances so each button is tried on a fresh screen.
 * Agreeing finishes with RESULT_OK and refusing finishes with RESULT_CANCELED, the codes a caller
 * using startActivityForResult receives. It also checks that the agreement view shows the
 * text_agreement string exactly.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.tordafen.miao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppAgreeActivityTest {

    @Test
    public void agreeAndRefuseAnswerTheCaller() {
        AppAgreeActivity agree = Robolectric.buildActivity(AppAgreeActivity.class).setup().get();
        TextView text = agree.findViewById(R.id.text_view_agreement);
        assertEquals(agree.getString(R.string.text_agreement), text.getText().toString());
        agree.findViewById(R.id.button_agree).performClick();
        assertTrue(agree.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(agree).getResultCode());

        // A second instance is needed because the first one has already finished.
        AppAgreeActivity refuse = Robolectric.buildActivity(AppAgreeActivity.class).setup().get();
        refuse.findViewById(R.id.button_refuse).performClick();
        assertTrue(refuse.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refuse).getResultCode());
    }
}

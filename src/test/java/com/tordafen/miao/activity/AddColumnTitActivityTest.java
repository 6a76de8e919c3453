/*
 * Opens AddColumnTitActivity on an empty shared QcIndexEditor list at position 0 and presses its
 * confirm button twice. The first press, with no text, must leave the list empty. The second press
 * comes after a title is typed and the public fontStyle field is set to 2. It must add one entry
 * of type 1 carrying that title and font, send an action_qcindex_update broadcast, and finish the
 * activity.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tordafen.miao.R;
import com.tordafen.miao.model.QcIndex;
import com.tordafen.miao.model.QcIndexEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A title entry of the quick chat home, added as the home's "add title" menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class AddColumnTitActivityTest {

    @Test
    public void anEmptyTitleIsRefusedAndATitleIsAddedWithItsStyle() {
        // The singleton list is replaced so that entries from other tests cannot change the size
        // checks.
        QcIndexEditor.getDefault().qcIndexList = new ArrayList<>();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddColumnTitActivity.class).putExtra("position", 0);
        AddColumnTitActivity activity = Robolectric.buildActivity(AddColumnTitActivity.class, open).setup().get();

        activity.findViewById(R.id.image_ok_for_title).performClick();
        assertTrue(QcIndexEditor.getDefault().qcIndexList.isEmpty());

        ((EditText) activity.findViewById(R.id.text_input_edittext_component)).setText("My wishes");
        // The field is set directly rather than through a control; the saved style map must carry
        // it as Integer 2 under the key font.
        activity.fontStyle = 2;
        activity.findViewById(R.id.image_ok_for_title).performClick();

        List<QcIndex> entries = QcIndexEditor.getDefault().qcIndexList;
        assertEquals(1, entries.size());
        assertEquals(1, entries.get(0).type);
        assertEquals("My wishes", entries.get(0).title);
        assertEquals(2, entries.get(0).style.get("font"));
        // get(0) relies on this being the first broadcast the application recorded during the
        // test.
        assertEquals("action_qcindex_update", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Seeds the shared QcIndexEditor list with one line entry of type 2, opens AddColumnLineActivity
 * on position 0 with state 1, toggles two switches and saves. The asserts check that the entry is
 * replaced in place rather than appended. They also check that its style map ends up holding
 * Integer values: line flips from 1 to 0, alpha becomes 1, and icon keeps 2.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.tordafen.miao.R;
import com.tordafen.miao.model.QcIndex;
import com.tordafen.miao.model.QcIndexEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/** A line entry of the quick chat home, edited in place. */
@RunWith(RobolectricTestRunner.class)
public class AddColumnLineActivityTest {

    @Test
    public void editingALineKeepsItsPlaceAndTakesTheSwitches() {
        QcIndex line = new QcIndex();
        line.type = 2;
        // The style values start as Double. Because assertEquals compares an Integer with the
        // stored Object, equality below proves the activity wrote every value back as an Integer.
        line.style = new HashMap<>();
        line.style.put("line", 1.0);
        line.style.put("icon", 2.0);
        // The editor is a process-wide singleton, so a new list is assigned to drop entries left
        // by other tests.
        QcIndexEditor.getDefault().qcIndexList = new ArrayList<>();
        QcIndexEditor.getDefault().qcIndexList.add(line);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddColumnLineActivity.class)
                .putExtra("position", 0).putExtra("state", 1);
        AddColumnLineActivity activity = Robolectric.buildActivity(AddColumnLineActivity.class, open).setup().get();

        activity.findViewById(R.id.line_switch).performClick();
        activity.findViewById(R.id.alpha_switch).performClick();
        activity.findViewById(R.id.save_button).performClick();

        assertEquals(1, QcIndexEditor.getDefault().qcIndexList.size());
        HashMap<String, Object> style = QcIndexEditor.getDefault().qcIndexList.get(0).style;
        assertEquals(0, style.get("line"));
        assertEquals(1, style.get("alpha"));
        assertEquals(2, style.get("icon"));
    }
}

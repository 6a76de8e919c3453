/*
 * Lets the user enter a title row for the shared QcIndexEditor list, along with a font value and
 * an align value. The intent extra "state" picks the mode: 1 edits the entry at "position", and
 * any other value adds a new entry there. In edit mode, onCreate first fills the field and both
 * style values from the existing entry. On OK, onClick builds a type-1 QcIndex whose style map
 * uses the same "font" and "align" keys. It writes that entry to the editor, broadcasts
 * "action_qcindex_update" and closes.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.tordafen.miao.R;
import com.tordafen.miao.model.ColumnTit;
import com.tordafen.miao.model.QcIndex;
import com.tordafen.miao.model.QcIndexEditor;
import com.tordafen.miao.model.TabEntity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.FocusChangeListener;
import unnamed.ColumnAdapter;
import unnamed.AppUtils;
import unnamed.FormBuilder;
import unnamed.GroupNotifier;
import unnamed.StringUtils2;
import unnamed.IdeaCipher;

public class AddColumnTitActivity extends BaseActivity implements View.OnClickListener {
    public View backButton;
    public CommonTabLayout tabLayout;
    public ConstraintLayout contentLayout;
    /**
     * One TabEntity per entry of tabTitles, filled before setTabData so the tab layout gets both
     * tabs at once.
     */
    public final ArrayList tabEntities = new ArrayList();

    /**
     * Holds the two option groups built in onCreate: background style, then font size.
     * currentColumn is reused as a scratch reference, so afterwards it points at the font-size
     * group.
     */
    public final ArrayList columnTits = new ArrayList();
    public ColumnTit currentColumn;

    public EditText titleEdit;
    /**
     * Both style values default to 0 and are overwritten only in edit mode when the stored style
     * map has the key. onClick writes whatever they hold into the new style map.
     */
    public int fontStyle = 0;
    public int alignStyle = 0;
    public String titleText = "";

    public ColumnAdapter listAdapter;
    public ListView listView;
    public String[] tabTitles;
    /**
     * editMode 1 means replace the entry at editPosition; any other value means add at
     * editPosition.
     */
    public int editMode, editPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_tit);

        // Missing extras fall back to 0, so a bare intent opens in add mode at position 0.
        editPosition = getIntent().getIntExtra("position", 0);
        editMode = getIntent().getIntExtra("state", 0);

        backButton = findViewById(R.id.image_return);
        backButton.setOnClickListener(this);

        tabLayout = findViewById(R.id.tablayout_navigation);
        ImageButton oKButton = findViewById(R.id.image_ok_for_title);
        oKButton.setOnClickListener(this);

        tabTitles = new String[]{getString(R.string.text_style), getString(R.string.text_align)};
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);

        contentLayout = findViewById(R.id.layout_title_edit);
        contentLayout.setOnClickListener(this);

        titleEdit = findViewById(R.id.text_input_edittext_component);
        titleEdit.requestFocus();
        new FormBuilder(this).listener
                = new GroupNotifier(this, 10);

        tabLayout.setOnTabSelectListener(new IdeaCipher(this, 4));

        titleEdit.setOnFocusChangeListener(new FocusChangeListener(this, 0));

        listView = findViewById(R.id.list_view_args);

        currentColumn = new ColumnTit();
        currentColumn.name = getString(R.string.text_background_style);
        currentColumn.value = new String[]{getString(R.string.text_cell_style_1), getString(R.string.text_cell_style_2), getString(R.string.text_cell_style_transparent)};
        columnTits.add(currentColumn);

        currentColumn = new ColumnTit();
        currentColumn.name = getString(R.string.text_font_size);
        currentColumn.value = new String[]{getString(R.string.text_common), getString(R.string.text_large), getString(R.string.text_larger)};
        columnTits.add(currentColumn);

        // Only the list itself is null-checked; editPosition must be a valid index or get throws.
        if (editMode == 1 && QcIndexEditor.getDefault().qcIndexList != null) {
            QcIndex qcIndex = QcIndexEditor.getDefault().qcIndexList.get(editPosition);
            if (!StringUtils2.isEmpty(qcIndex.title)) {
                titleEdit.setText(qcIndex.title);
                // Moves the cursor to the end of the prefilled title so typing continues after it.
                titleEdit.setSelection(qcIndex.title.length());
            }

            HashMap map = qcIndex.style;
            if (map != null) {
                // Goes through toString and Double.parseDouble so a stored number of any boxed
                // type works. For example, 1 or 1.0 both parse to 1.0 and cast to 1. The cast
                // truncates, so 2.7 becomes 2.
                fontStyle = (map.get("font") == null) ? 0 : (int) Double.parseDouble(map.get("font").toString());
                // 对齐方式
                alignStyle = (map.get("align") == null) ? 0 : (int) Double.parseDouble(map.get("align").toString());
            }
        }

        listAdapter = new ColumnAdapter(this, 0);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.image_ok_for_title:
                titleText = titleEdit.getText().toString();

                // An empty title only shows a message; the screen stays open and nothing is saved.
                if (StringUtils2.isEmpty(titleText)) {
                    AppUtils.showSneakerMessage(this, getString(R.string.text_input_title), 0, R.color.colorPrimaryDark);
                } else {
                    QcIndex qcIndex = new QcIndex();
                    qcIndex.type = 1;
                    qcIndex.title = titleText;
                    // These keys must match the ones read back in onCreate, or edit mode would
                    // reset both values to 0.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("font", fontStyle);
                    map.put("align", alignStyle);
                    qcIndex.style = map;

                    // The same editPosition from the intent is passed whether the entry is edited
                    // or added.
                    if (editMode == 1) {
                        QcIndexEditor.getDefault().editQcData(qcIndex, editPosition);
                    } else {
                        QcIndexEditor.getDefault().addQcData(qcIndex, editPosition);
                    }

                    // The broadcast is sent only after the editor has been updated, so any
                    // receiver sees the new data.
                    Intent intent = new Intent();
                    intent.setAction("action_qcindex_update");
                    sendBroadcast(intent);
                    finishAfterTransition();
                }
                break;
            // Back closes without touching the editor, so unsaved input is discarded.
            case R.id.image_return:
                finishAfterTransition();
                break;
            default:
                break;
        }
    }
}

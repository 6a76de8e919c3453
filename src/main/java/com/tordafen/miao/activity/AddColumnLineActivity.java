/*
 * Edits the style of one line entry in the shared QcIndexEditor list: a line switch, an alpha
 * switch and an icon chosen from a three-column grid. With "state" 1 it loads the style of the
 * entry at "position"; otherwise it adds a new entry there. Saving writes the style map, sends the
 * "action_qcindex_update" broadcast and closes the screen.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.QcIndex;
import com.tordafen.miao.model.QcIndexEditor;

import java.util.HashMap;

import unnamed.IconAdapter;

public class AddColumnLineActivity extends BaseActivity implements View.OnClickListener {
    public View closeView;

    public SwitchCompat lineSwitch;
    public SwitchCompat alphaSwitch;
    public RecyclerView iconList;

    public ImageButton saveButton;

    /**
     * Icon index saved with the style; it is 0 unless loaded from an existing entry.
     */
    public int iconStyle = 0;
    public boolean lineEnabled = true;
    public boolean alphaEnabled = false;

    public int lineStyle;
    public int alphaStyle;
    public int iconValue;

    /**
     * 1 means edit the entry at position; any other value means add a new one there.
     */
    public int state;
    public int position;

    public IconAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_line);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        state = this.getIntent().getIntExtra("state", 0);
        closeView = this.findViewById(R.id.close_button);
        closeView.setOnClickListener(this);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.findViewById(R.id.title_layout);
        constraintLayout.setOnClickListener(this);
        saveButton = (ImageButton) this.findViewById(R.id.save_button);
        lineSwitch = (SwitchCompat) this.findViewById(R.id.line_switch);
        alphaSwitch = (SwitchCompat) this.findViewById(R.id.alpha_switch);
        iconList = (RecyclerView) this.findViewById(R.id.icon_list);
        if (state == 1) {
            // A null list or a null style map leaves the defaults: line on, alpha off, icon 0,
            // with the switches as the layout sets them.
            if (QcIndexEditor.getDefault().qcIndexList != null) {
                HashMap hashMap = QcIndexEditor.getDefault().qcIndexList.get(position).style;
                if (hashMap != null) {
                    Object lineObj = hashMap.get("line");
                    int lineStyle = 1;
                    if (lineObj != null) {
                        // Values are parsed through Double because stored numbers may read as
                        // decimals, e.g. "1.0" becomes 1; a missing "line" key defaults to 1.
                        lineStyle = (int) Double.parseDouble(lineObj.toString());
                    }
                    this.lineStyle = lineStyle;
                    Object alphaObj = hashMap.get("alpha");
                    int alphaStyle = 0;
                    if (alphaObj != null) {
                        alphaStyle = (int) Double.parseDouble(alphaObj.toString());
                    }
                    this.alphaStyle = alphaStyle;
                    Object iconObj = hashMap.get("icon");
                    int iconValue = 0;
                    if (iconObj != null) {
                        iconValue = (int) Double.parseDouble(iconObj.toString());
                    }
                    this.iconValue = iconValue;
                    boolean lineEnabled = false;
                    // Only the exact value 1 counts as on; 0 or any other number turns the switch
                    // off.
                    if (this.lineStyle == 1)
                        lineEnabled = true;
                    this.lineEnabled = lineEnabled;
                    boolean alphaEnabled = false;
                    if (this.alphaStyle == 1) {
                        alphaEnabled = true;
                    }
                    this.alphaEnabled = alphaEnabled;
                    lineSwitch.setChecked(lineEnabled);
                    alphaSwitch.setChecked(alphaEnabled);
                    this.iconStyle = this.iconValue;
                }
            }
        }
        // The icon grid shows three items per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        iconList.setLayoutManager(layoutManager);
        adapter = new IconAdapter(this);
        iconList.setAdapter(adapter);
        lineSwitch.setOnClickListener(this);
        alphaSwitch.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button: {
                finishAfterTransition();
                break;
            }
            case R.id.save_button: {
                QcIndex qcIndex = new QcIndex();
                // Entries saved here always get type 2 and a style map holding 0 or 1 for line and
                // alpha plus the icon index.
                qcIndex.type = 2;
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("line", lineSwitch.isChecked() ? 1 : 0);
                hashMap.put("alpha", alphaSwitch.isChecked() ? 1 : 0);
                hashMap.put("icon", iconStyle);
                qcIndex.style = hashMap;
                // The same position is used to replace an existing entry or to add a new one.
                if (state == 1) {
                    QcIndexEditor.getDefault().editQcData(qcIndex, position);
                } else {
                    QcIndexEditor.getDefault().addQcData(qcIndex, position);
                }
                //发送广播
                Intent intent = new Intent();
                // The broadcast goes out after the list has changed, so listeners that reload on
                // it see the saved entry.
                intent.setAction("action_qcindex_update");
                sendBroadcast(intent);
                finishAfterTransition();
                break;
            }
            case R.id.line_switch: {
                // Copies the new switch state into the field, then asks the icon grid to rebind.
                lineEnabled = lineSwitch.isChecked();
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.alpha_switch: {
                alphaEnabled = alphaSwitch.isChecked();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}

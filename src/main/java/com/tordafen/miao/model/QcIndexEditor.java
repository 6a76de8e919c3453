/*
 * Holds one shared list of QcIndex entries that callers edit by position, created on the first
 * insert. An insert shifts later entries, and delete or edit do nothing while the list is null or
 * empty.
 */
package com.tordafen.miao.model;

import java.util.ArrayList;
import java.util.List;

public class QcIndexEditor {

    private static QcIndexEditor editor = new QcIndexEditor();
    public List<QcIndex> qcIndexList;

    public static QcIndexEditor getDefault() {
        return editor;
    }

    public void addQcData(QcIndex qcindex, int position) {
        if (qcIndexList == null) {
            qcIndexList = new ArrayList<>();
        }
        // A position equal to the current size appends.
        qcIndexList.add(position, qcindex);
    }

    public void delQcData(int position) {
        if (qcIndexList != null && qcIndexList.size() > 0) {
            qcIndexList.remove(position);
        }
    }

    public void editQcData(QcIndex qcindex, int position) {
        if (qcIndexList != null && qcIndexList.size() > 0) {
            qcIndexList.set(position, qcindex);
        }
    }
}

/*
 * Holds one shared list of MyPostItem entries that callers edit by position. The list is created
 * on the first insert, and delete or edit do nothing while it is null or empty.
 */
package com.tordafen.miao.model;

import java.util.ArrayList;
import java.util.List;

public class QcHomePageItemEditor {

    private static QcHomePageItemEditor editor = new QcHomePageItemEditor();
    public List<MyPostItem> qcHomePageItemList;

    public static QcHomePageItemEditor getDefault() {
        return editor;
    }

    public void addQcData(MyPostItem item, int position) {
        if (qcHomePageItemList == null) {
            qcHomePageItemList = new ArrayList<>();
        }
        // Inserts and shifts later items: adding c at 1 to [a, b] gives [a, c, b].
        qcHomePageItemList.add(position, item);
    }

    public void delQcData(int position) {
        if (qcHomePageItemList != null && qcHomePageItemList.size() > 0) {
            qcHomePageItemList.remove(position);
        }
    }

    public void editQcData(MyPostItem item, int position) {
        if (qcHomePageItemList != null && qcHomePageItemList.size() > 0) {
            qcHomePageItemList.set(position, item);
        }
    }
}

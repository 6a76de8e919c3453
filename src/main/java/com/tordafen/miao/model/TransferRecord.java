/*
 * Groups a list of transfer record items under one month label.
 */
package com.tordafen.miao.model;

import java.util.List;

public class TransferRecord {

    public String month;
    public List<TransferRecordItem> items;
}

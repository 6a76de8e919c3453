/*
 * A plain data record for one transfer entry; amount and time are kept as strings, not numbers.
 */
package com.tordafen.miao.model;

public class TransferRecordItem {

    public String title;
    public String month;
    public String amount;
    public String brief;
    public String time;
}

/*
 * Holds one block record as four strings, including a state and an update time.
 */
package com.tordafen.miao.model;

public class BlockInfo {
    public String rid;
    public String block_rid;
    public String state;
    public String update_time;
}

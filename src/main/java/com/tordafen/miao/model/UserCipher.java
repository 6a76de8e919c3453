/*
 * A plain data record pairing a uid with a cipher string.
 */
package com.tordafen.miao.model;

public class UserCipher {

    public String uid;
    public String cipher;
}

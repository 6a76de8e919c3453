/*
 * Holds connection details (hostname, port and password), stored on User.im and cleared by
 * User.logout.
 */
package com.tordafen.miao.model;

public class UserIM {

    public String hostname;
    public int port;
    public String password;
}

/*
 * Stand-in for the push service's client, which is not rebuilt here (see README: stubs/).
 */
package com.igexin.sdk;

/**
 * A tag the push service groups devices by.
 */
public class Tag {
    String name;

    public void setName(String name) {
        this.name = name;
    }
}

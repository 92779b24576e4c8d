/*
 * Holds a byte array as given; getBytes returns that same array, uncopied.
 */
package com.syvetra.framework.extra;

public class Aud {
    private byte[] bytes;

    public Aud(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}

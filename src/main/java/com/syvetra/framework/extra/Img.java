/*
 * Holds a byte array as given; getBytes returns that same array, uncopied.
 */
package com.syvetra.framework.extra;

public class Img {
    private byte[] bytes;

    public Img(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}

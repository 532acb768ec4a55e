/*
 * Groups empty Encoder and Decoder types under a shared abstract Coder base; none declare members.
 */
package com.velridex.client.qiniu;

/**
 * Base64
 */
public final class Base64 {

    public abstract static class Coder {

    }

    /**
     * Base64.Encoder
     */
    public static class Encoder extends Coder {

    }

    /**
     * Base64.Decoder
     */
    public static class Decoder extends Coder {
    }
}

/*
 * Converts raw audio bytes into 16-bit samples.
 */
package com.velridex.client.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 字节数组转换
 */
public class ByteUtils {

    /**
     * 16 位小端 PCM 转 short 数组，末尾多出的单个字节丢弃
     */
    public static short[] toShorts(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // An input of 5 bytes gives 2 shorts. The little-endian pair {0x34, 0x12} becomes 0x1234.
        short[] shorts = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }
}

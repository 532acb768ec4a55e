package com.velridex.client.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class RecordUtils {

    /**
     * 将byte数组转换为float数组
     **/
    public static float[] byteToFloat(byte[] input) {
        if (input == null) {
            return null;
        }
        ByteBuffer byteBuf = ByteBuffer.wrap(input);
        // Input is 16-bit little-endian PCM. Each short becomes one float without scaling, and an
        // odd trailing byte is dropped.
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        FloatBuffer fb = FloatBuffer.allocate(input.length / 2);
        for (int i = 0; i < fb.capacity(); i++) {
            fb.put(byteBuf.getShort(i * 2));
        }
        return fb.array();
    }

    public static long getMaxDecibels(byte[] bytes) {
        short[] samples = ByteUtils.toShorts(bytes);
        if (samples != null) {
            float maxAmplitude = 2;
            for (short sample : samples) {
                if (Math.abs(maxAmplitude) < Math.abs(sample))
                    maxAmplitude = sample;
            }
            // This is 20*log10 of the peak. A peak of 32767 gives 90; the starting value 2 sets a
            // floor of 6.
            return Math.round(10 * Math.log10(Math.abs(maxAmplitude)) * 2);
        }
        return 0;
    }

}

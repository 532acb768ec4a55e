/*
 * Converts and analyses 16-bit little-endian mono PCM: decoding samples, measuring the peak level,
 * mixing voice clips onto a background, and reading or writing a WAV data chunk. mix decodes
 * through byteToFloat and writes clamped shorts back out; wavData reads back the PCM that toWav
 * wraps in its 44-byte header.
 */
package com.velridex.client.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public class RecordUtils {

    /**
     * 将byte数组转换为float数组
     **/
    public static float[] byteToFloat(byte[] input) {
        if (input == null) {
            return null;
        }
        ByteBuffer byteBuf = ByteBuffer.wrap(input);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        // Each byte pair becomes one float holding the raw short value (-32768 to 32767,
        // unscaled); an odd trailing byte is dropped, so 5 bytes give 2 floats.
        FloatBuffer fb = FloatBuffer.allocate(input.length / 2);
        for (int i = 0; i < fb.capacity(); i++) {
            fb.put(byteBuf.getShort(i * 2));
        }
        return fb.array();
    }

    /**
     * Returns 20 * log10 of the largest absolute sample, rounded. The search starts at 2, so the
     * result is never below round(6.02) = 6; a peak of 32767 gives 90. When ByteUtils.toShorts
     * returns null the result is 0.
     */
    public static long getMaxDecibels(byte[] bytes) {
        short[] samples = ByteUtils.toShorts(bytes);
        if (samples != null) {
            float maxAmplitude = 2;
            for (short sample : samples) {
                if (Math.abs(maxAmplitude) < Math.abs(sample))
                    maxAmplitude = sample;
            }
            return Math.round(10 * Math.log10(Math.abs(maxAmplitude)) * 2);
        }
        return 0;
    }

    /**
     * 按起始采样把各句人声叠加到背景音上（都是 16 位单声道 PCM），音量 0-100，越界的采样截断
     */
    public static byte[] mix(byte[] background, Map<Integer, byte[]> voices, double voiceVolume, double backgroundVolume) {
        // Volumes are percentages, so 50 halves each background sample.
        float[] mixed = byteToFloat(background);
        for (int i = 0; i < mixed.length; i++) {
            mixed[i] = (float) (mixed[i] * backgroundVolume / 100);
        }
        // Each key is the sample index where that voice starts, and overlapping voices are summed.
        // Samples past the background's end are cut: a 50-sample voice at key 100 over 120 samples
        // adds only 20.
        for (Map.Entry<Integer, byte[]> voice : voices.entrySet()) {
            float[] voiceSamples = byteToFloat(voice.getValue());
            for (int i = 0; i < voiceSamples.length && voice.getKey() + i < mixed.length; i++) {
                mixed[voice.getKey() + i] += (float) (voiceSamples[i] * voiceVolume / 100);
            }
        }
        ByteBuffer out = ByteBuffer.allocate(mixed.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (float sample : mixed) {
            // Sums are clamped before the cast, so 30000 + 10000 is written as 32767 instead of
            // wrapping.
            out.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample)));
        }
        return out.array();
    }

    /**
     * WAV 文件中 data 块的 PCM
     */
    public static byte[] wavData(byte[] wav) {
        ByteBuffer buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        // Chunks follow the 12-byte RIFF header, each with a 4-byte id and a 4-byte little-endian
        // size that gives the hop to the next one.
        for (int pos = 12; pos + 8 <= wav.length; pos += 8 + buffer.getInt(pos + 4)) {
            if ("data".equals(new String(wav, pos, 4, StandardCharsets.US_ASCII))) {
                // The copy stops at the array's end if the stated size runs past it; with no data
                // chunk an empty array is returned.
                return Arrays.copyOfRange(wav, pos + 8, Math.min(wav.length, pos + 8 + buffer.getInt(pos + 4)));
            }
        }
        return new byte[0];
    }

    /**
     * 16 位单声道 PCM 加上 WAV 文件头
     */
    public static byte[] toWav(byte[] pcm, int sampleRate) {
        // Writes PCM format 1, one channel, byte rate sampleRate * 2 and block align 2, so 16000
        // Hz gives 32000 bytes per second; the RIFF size is 36 plus the PCM length.
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return wav.array();
    }

}

package com.dallavik.game.util;

import java.nio.charset.StandardCharsets;

/**
 * Keys a number with a pass before it is sent: the digits are XORed with the pass, byte by byte,
 * and written as hex. The server reverses it with the same pass.
 */
public class ScoreEncoder {
    private final byte[] key;

    public ScoreEncoder(String pass) {
        this.key = pass.getBytes(StandardCharsets.UTF_8);
    }

    public String encode(int value) {
        byte[] digits = String.valueOf(value).getBytes(StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            out.append(String.format("%02x", (digits[i] ^ key[i % key.length]) & 0xff));
        }
        return out.toString();
    }
}

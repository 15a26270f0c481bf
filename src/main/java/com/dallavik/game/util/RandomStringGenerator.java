/*
 * Builds strings of the length fixed at construction, each character drawn independently from the
 * 62 letters and digits with SecureRandom; a length of zero gives an empty string.
 */
package com.dallavik.game.util;

import java.security.SecureRandom;

/**
 * Random letters and digits of a fixed length.
 */
public class RandomStringGenerator {
    private static final String CHARACTERS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    private final int length;

    public RandomStringGenerator(int length) {
        this.length = length;
    }

    public String generate() {
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) yields an index from 0 to 61, one per character.
            out.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
        }
        return out.toString();
    }
}

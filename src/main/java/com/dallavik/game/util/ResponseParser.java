package com.dallavik.game.util;

import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Reads a server answer as a JSON object.
 */
public class ResponseParser {

    /**
     * Returns the object's fields, or null when the body is not a JSON object.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> parse(String body) {
        try {
            return new ObjectMapper().readValue(body, Map.class);
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Contract for sending a GET or POST and getting back the response body as a string.
 */
package com.dallavik.game.http;

import java.util.Map;

public interface HttpRequester {
    public String post(String url, Map<String,String> headers, String body);

    public String get(String url, Map<String,String> headers, Map<String,String> params);
}

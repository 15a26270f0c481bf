package com.dallavik.game.headers;

/**
 * Header names and the charset, available to subclasses.
 */
public class HttpConstants {
    protected final String acceptHeader ="Accept";
    protected final String charset = "UTF-8";
    protected final String contentTypeHeader ="Content-Type";
}

package com.dallavik.game.headers;

/**
 * Header names, the charset and the game server's address, available to subclasses. The system
 * property "score.server.url" points the address elsewhere.
 */
public class HttpConstants {
    protected final String acceptHeader ="Accept";
    protected final String charset = "UTF-8";
    protected final String contentTypeHeader ="Content-Type";
    protected final String serverUrl = System.getProperty("score.server.url", "https://game-server.example/dallavik");
}

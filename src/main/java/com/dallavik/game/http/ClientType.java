/*
 * Selects which requester ClientFactory returns; both values yield the same one.
 */
package com.dallavik.game.http;

public enum ClientType {
    DEFAULT,
    JERSEY
}

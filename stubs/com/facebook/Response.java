/* Stand-in for the Facebook SDK (not the real library): no login UI and no network, written from its callers. */
package com.facebook;

/** The outcome of a request: an error message, or null on success. */
public class Response {
    private final String error;

    Response(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}

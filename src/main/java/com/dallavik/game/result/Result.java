/*
 * Holds either a value or an exception; the constructor used decides which, and the other stays
 * null.
 */
package com.dallavik.game.result;

public class Result<T> {
    private T value;
    private Exception error;

    public Result(Exception error){
        this.error=error;
    }

    public Result(T value) {
        this.value=value;
    }

    public Exception getError() {
        return this.error;
    }
}

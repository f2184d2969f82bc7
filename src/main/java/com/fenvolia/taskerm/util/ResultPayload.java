/*
 * Result type built only through its two factories: success leaves the error null and error leaves
 * the payload null.
 */
package com.fenvolia.taskerm.util;

/**
 * Either a payload or an error.
 */
public final class ResultPayload<T, E extends ErrorPayload> {
    private final T payload;
    private final E error;

    private ResultPayload(T payload, E error) {
        this.payload = payload;
        this.error = error;
    }

    public static <T, E extends ErrorPayload> ResultPayload<T, E> success(T payload) {
        return new ResultPayload<>(payload, null);
    }

    public static <T, E extends ErrorPayload> ResultPayload<T, E> error(E error) {
        return new ResultPayload<>(null, error);
    }

    /**
     * The payload, or a RuntimeException with the error's message.
     */
    public final T getPayloadOrThrow() {
        // The error is checked first, so success(null) returns null instead of throwing.
        if (this.error != null) {
            throw new RuntimeException(this.error.getMessage());
        }
        return this.payload;
    }
}

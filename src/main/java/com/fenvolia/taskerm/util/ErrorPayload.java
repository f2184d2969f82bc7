/*
 * Carries an error message, which ResultPayload.getPayloadOrThrow puts into the RuntimeException
 * it throws.
 */
package com.fenvolia.taskerm.util;

public final class ErrorPayload {
    private final String message;

    public ErrorPayload(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}

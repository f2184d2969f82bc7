/*
 * Unwraps the ResultPayload from the app selection dialog into the bare string that AppPicker
 * emits. Anything getPayloadOrThrow throws inside map fails that Single instead of returning.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.util.ErrorPayload;
import com.fenvolia.taskerm.util.ResultPayload;

import io.reactivex.functions.Function;

final class AppPayloadMapper implements Function<ResultPayload<String, ErrorPayload>, String> {
    public static final AppPayloadMapper INSTANCE = new AppPayloadMapper();

    AppPayloadMapper() {
    }

    @Override
    public final String apply(ResultPayload<String, ErrorPayload> it) {
        return it.getPayloadOrThrow();
    }
}

/*
 * Unwraps the ResultPayload from the launcher selection dialog into the string that LauncherPicker
 * emits. An exception from getPayloadOrThrow becomes the Single's error through map.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.util.ErrorPayload;
import com.fenvolia.taskerm.util.ResultPayload;

import io.reactivex.functions.Function;

final class LauncherPayloadMapper implements Function<ResultPayload<String, ErrorPayload>, String> {
    public static final LauncherPayloadMapper INSTANCE = new LauncherPayloadMapper();

    LauncherPayloadMapper() {
    }

    @Override
    public final String apply(ResultPayload<String, ErrorPayload> it) {
        return it.getPayloadOrThrow();
    }
}

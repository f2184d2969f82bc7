/*
 * Identity mapping for the directory dialog: the chosen path string becomes the emitted value
 * unchanged.
 */
package com.fenvolia.taskerm.profile;

import io.reactivex.functions.Function;

final class SystemDirectoryMapper implements Function<String, String> {
    public static final SystemDirectoryMapper INSTANCE = new SystemDirectoryMapper();

    SystemDirectoryMapper() {
    }

    @Override
    public final String apply(String it) {
        return it;
    }
}

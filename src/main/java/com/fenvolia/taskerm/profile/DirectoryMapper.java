/*
 * Passes the selected directory path through unchanged, so the Single emits exactly what the
 * dialog returned.
 */
package com.fenvolia.taskerm.profile;

import io.reactivex.functions.Function;

final class DirectoryMapper implements Function<String, String> {
    public static final DirectoryMapper INSTANCE = new DirectoryMapper();

    DirectoryMapper() {
    }

    @Override
    public final String apply(String it) {
        return it;
    }
}

/*
 * Joins all returned file paths with "," and no prefix, suffix or limit. A single path passes
 * through as is, and an empty array yields "".
 */
package com.fenvolia.taskerm.profile;

import io.reactivex.functions.Function;

import kotlin.collections.ArraysKt;

final class SystemFilesMapper implements Function<String[], String> {
    public static final SystemFilesMapper INSTANCE = new SystemFilesMapper();

    SystemFilesMapper() {
    }

    @Override
    public final String apply(String[] it) {
        return ArraysKt.joinToString(it, ",", "", "", -1, "...", null);
    }
}

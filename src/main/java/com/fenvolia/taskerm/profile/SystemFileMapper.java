/*
 * Keeps the first path from the file dialog's result array. An empty array makes Kotlin's first()
 * throw NoSuchElementException.
 */
package com.fenvolia.taskerm.profile;

import io.reactivex.functions.Function;

import kotlin.collections.ArraysKt;

final class SystemFileMapper implements Function<String[], String> {
    public static final SystemFileMapper INSTANCE = new SystemFileMapper();

    SystemFileMapper() {
    }

    @Override
    public final String apply(String[] it) {
        return ArraysKt.first(it);
    }
}

/*
 * Keeps the first path of the file dialog's result array. Kotlin's first() throws
 * NoSuchElementException when the array is empty.
 */
package com.fenvolia.taskerm.profile;

import io.reactivex.functions.Function;

import kotlin.collections.ArraysKt;

final class SingleFileMapper implements Function<String[], String> {
    public static final SingleFileMapper INSTANCE = new SingleFileMapper();

    SingleFileMapper() {
    }

    @Override
    public final String apply(String[] it) {
        return ArraysKt.first(it);
    }
}

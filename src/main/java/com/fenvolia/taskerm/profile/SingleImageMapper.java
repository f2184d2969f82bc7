/*
 * Keeps the first path of the image dialog's result array. An empty array makes first() throw
 * NoSuchElementException.
 */
package com.fenvolia.taskerm.profile;

import io.reactivex.functions.Function;

import kotlin.collections.ArraysKt;

final class SingleImageMapper implements Function<String[], String> {
    public static final SingleImageMapper INSTANCE = new SingleImageMapper();

    SingleImageMapper() {
    }

    @Override
    public final String apply(String[] it) {
        return ArraysKt.first(it);
    }
}

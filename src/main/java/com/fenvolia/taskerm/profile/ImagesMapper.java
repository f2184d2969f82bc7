/*
 * Joins the selected image paths with "," and no prefix, suffix or limit. For example, ["a","b"]
 * becomes "a,b", and an empty array becomes "".
 */
package com.fenvolia.taskerm.profile;

import io.reactivex.functions.Function;

import kotlin.collections.ArraysKt;

final class ImagesMapper implements Function<String[], String> {
    public static final ImagesMapper INSTANCE = new ImagesMapper();

    ImagesMapper() {
    }

    @Override
    public final String apply(String[] it) {
        return ArraysKt.joinToString(it, ",", "", "", -1, "...", null);
    }
}

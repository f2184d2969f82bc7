/*
 * String helpers that bridge to Kotlin's text functions and to DisplayText.
 */
package com.fenvolia.taskerm.util;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringExtensions {
    private StringExtensions() {
    }

    /**
     * Splits on the literal delimiter, not a regex, keeping empty parts: "13.45" on "." gives 13
     * and 45.
     */
    public static final List<String> split(CharSequence text, String delimiter) {
        // false turns off case folding, and 0 means no limit on the number of parts.
        return StringsKt.split(text, new String[]{delimiter}, false, 0);
    }

    public static final String nullIfEmpty(String text) {
        // A blank string such as " " is returned unchanged, because only length zero counts as
        // empty.
        return text == null || text.isEmpty() ? null : text;
    }

    public static final DisplayText toDisplayText(String text) {
        return new DisplayText(text);
    }
}

/*
 * Static helpers on ints: looking up a string resource with format arguments, and zero padding for
 * time and date fields.
 */
package com.fenvolia.taskerm.util;

import android.content.Context;

import java.util.Locale;

public final class IntExtensions {
    private IntExtensions() {
    }

    public static final String getString(int resId, Context context, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * 7 gives "07".
     */
    public static final String pad2With0(int value) {
        // Locale.US keeps ASCII digits whatever the device locale; longer numbers are not cut, so
        // 123 gives "123".
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * 987 gives "0987".
     */
    public static final String pad4With0(int value) {
        return String.format(Locale.US, "%04d", value);
    }
}

/*
 * Pulls the picked color string out of a DialogResult for ColorPicker. It asks valueOrThrow to
 * read the value through ColorTextFunction and casts the result to String.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.DialogResult;

import io.reactivex.functions.Function;

final class ColorMapper implements Function<DialogResult, String> {
    public static final ColorMapper INSTANCE = new ColorMapper();

    ColorMapper() {
    }

    @Override
    public final String apply(DialogResult it) {
        return (String) DialogResult.valueOrThrow$default(it, null, ColorTextFunction.INSTANCE, 1, null);
    }
}

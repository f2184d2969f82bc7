/*
 * Supplies the color text from a DialogResult for ColorMapper's valueOrThrow call.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.DialogResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ColorTextFunction extends Lambda<String> implements Function1<DialogResult, String> {
    public static final ColorTextFunction INSTANCE = new ColorTextFunction();

    ColorTextFunction() {
        super(1);
    }

    @Override
    public final String invoke(DialogResult result) {
        String color = result.getColor();
        // A null color becomes "", so this function itself never returns null.
        return color != null ? color : "";
    }
}

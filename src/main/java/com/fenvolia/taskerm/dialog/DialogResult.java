/*
 * Immutable record of a dialog's outcome: one of the three Button values plus an optional colour
 * string. valueOrThrow lets a caller turn a cancel into an exception and read a value in one step,
 * while Positive and Negative both reach the getter.
 */
package com.fenvolia.taskerm.dialog;

import kotlin.jvm.functions.Function1;

/**
 * How a dialog closed and, from the colour dialog, the colour entered as "#AARRGGBB".
 */
public final class DialogResult {
    public enum Button {
        Positive,
        Negative,
        Cancelled
    }

    private final Button button;
    private final String color;

    public DialogResult(Button button, String color) {
        this.button = button;
        this.color = color;
    }

    public final Button getButton() {
        return this.button;
    }

    public final String getColor() {
        return this.color;
    }

    /**
     * Throws a RuntimeException with the message when the dialog was cancelled, else returns what
     * the getter reads from this result.
     */
    public final <T> T valueOrThrow(String message, Function1<? super DialogResult, ? extends T> getter) {
        if (this.button == Button.Cancelled) {
            throw new RuntimeException(message);
        }
        return getter.invoke(this);
    }

    /**
     * Default-filling entry: bit 1 of mask stands for message, which then becomes "Dialog
     * cancelled"; e.g. mask 1 on a cancelled result throws with that text, and otherwise the given
     * getter's value is returned.
     */
    public static Object valueOrThrow$default(DialogResult result, String message, Function1 getter, int mask, Object marker) {
        if ((mask & 1) != 0) {
            message = "Dialog cancelled";
        }
        return result.valueOrThrow(message, getter);
    }
}

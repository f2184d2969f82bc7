/*
 * Immutable holder of one string, built by StringExtensions.toDisplayText and read through
 * getText.
 */
package com.fenvolia.taskerm.util;

/**
 * A text to show, such as a dialog title.
 */
public final class DisplayText {
    private final String text;

    public DisplayText(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}

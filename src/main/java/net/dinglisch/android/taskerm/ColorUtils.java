/*
 * Colour parsing over android.graphics.Color, plus a variant that falls back to a default instead
 * of throwing.
 */
package net.dinglisch.android.taskerm;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Parses "#RRGGBB" or "#AARRGGBB"; other text throws IllegalArgumentException.
     */
    public static int parseColor(String text) {
        return Color.parseColor(text);
    }

    /**
     * The default when the text is null, empty or not a colour.
     */
    public static int parseColorOrDefault(String text, int defaultColor) {
        // Empty text never reaches Color.parseColor; "#12" does reach it, throws, and gives
        // defaultColor.
        if (text == null || text.isEmpty()) {
            return defaultColor;
        }
        try {
            return parseColor(text);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}

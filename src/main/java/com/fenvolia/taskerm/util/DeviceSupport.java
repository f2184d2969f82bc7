/*
 * Version checks against the running device's API level, reached through the static Companion
 * instance.
 */
package com.fenvolia.taskerm.util;

import android.os.Build;

/**
 * What the running Android version supports.
 */
public final class DeviceSupport {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * True when the device runs at least the given API level; 0 is always supported.
         */
        public final boolean isSupported(int minSdk) {
            return Build.VERSION.SDK_INT >= minSdk;
        }

        public final boolean isTimeZonePickerUnavailable() {
            // Below Android O (API 26) the time zone picker counts as unavailable; API 25, for
            // example, gives true.
            return !isSupported(Build.VERSION_CODES.O);
        }
    }
}

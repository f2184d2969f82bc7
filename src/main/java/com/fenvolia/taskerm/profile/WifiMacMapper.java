/*
 * Returns the BSSID of the chosen scan result, so the stored value carries none of the SSID shown
 * beside it in the list.
 */
package com.fenvolia.taskerm.profile;

import android.net.wifi.ScanResult;

import io.reactivex.functions.Function;

final class WifiMacMapper implements Function<ScanResult, String> {
    public static final WifiMacMapper INSTANCE = new WifiMacMapper();

    WifiMacMapper() {
    }

    @Override
    public final String apply(ScanResult it) {
        return it.BSSID;
    }
}

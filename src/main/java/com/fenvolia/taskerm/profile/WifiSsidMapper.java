/*
 * Returns the SSID of the chosen scan result, the same field that ScanResultSsidFunction shows as
 * its row text.
 */
package com.fenvolia.taskerm.profile;

import android.net.wifi.ScanResult;

import io.reactivex.functions.Function;

final class WifiSsidMapper implements Function<ScanResult, String> {
    public static final WifiSsidMapper INSTANCE = new WifiSsidMapper();

    WifiSsidMapper() {
    }

    @Override
    public final String apply(ScanResult it) {
        return it.SSID;
    }
}

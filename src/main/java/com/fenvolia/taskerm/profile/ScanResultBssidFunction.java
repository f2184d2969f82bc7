/*
 * Builds the row text WifiMacPicker shows for a scan result: the BSSID followed by the SSID in
 * parentheses, so networks sharing one SSID can be told apart.
 */
package com.fenvolia.taskerm.profile;

import android.net.wifi.ScanResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScanResultBssidFunction extends Lambda<String> implements Function1<ScanResult, String> {
    public static final ScanResultBssidFunction INSTANCE = new ScanResultBssidFunction();

    ScanResultBssidFunction() {
        super(1);
    }

    @Override
    public final String invoke(ScanResult scanResult) {
        return scanResult.BSSID + " (" + scanResult.SSID + ")";
    }
}

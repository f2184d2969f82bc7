/*
 * Gives the bare SSID as the row text in WifiSsidPicker's network list. This is the same field
 * WifiSsidMapper later returns as the picked value.
 */
package com.fenvolia.taskerm.profile;

import android.net.wifi.ScanResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScanResultSsidFunction extends Lambda<String> implements Function1<ScanResult, String> {
    public static final ScanResultSsidFunction INSTANCE = new ScanResultSsidFunction();

    ScanResultSsidFunction() {
        super(1);
    }

    @Override
    public final String invoke(ScanResult scanResult) {
        return scanResult.SSID;
    }
}

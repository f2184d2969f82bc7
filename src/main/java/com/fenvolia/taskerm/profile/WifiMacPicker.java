/*
 * Lists Wi-Fi networks labelled with BSSID and SSID by ScanResultBssidFunction, and emits only the
 * chosen network's BSSID through WifiMacMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class WifiMacPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final WifiMacPicker INSTANCE = new WifiMacPicker();

    WifiMacPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable value, Boolean pickingProfileVariable) {
        return pick(activity, value, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable value, boolean pickingProfileVariable) {
        // The row label and the emitted value come from separate functions, so changing the label
        // text does not change what is stored.
        return Dialogs.dialogPickWifiNetwork(activity, ScanResultBssidFunction.INSTANCE).map(WifiMacMapper.INSTANCE);
    }
}

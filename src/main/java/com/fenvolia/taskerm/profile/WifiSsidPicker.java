/*
 * Lists Wi-Fi networks labelled by SSID through ScanResultSsidFunction, and emits the chosen
 * network's SSID through WifiSsidMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class WifiSsidPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final WifiSsidPicker INSTANCE = new WifiSsidPicker();

    WifiSsidPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable value, Boolean pickingProfileVariable) {
        return pick(activity, value, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable value, boolean pickingProfileVariable) {
        // The label and the value read the same SSID field, but through separate functions.
        // Neither the stored value nor the Boolean argument affects the call.
        return Dialogs.dialogPickWifiNetwork(activity, ScanResultSsidFunction.INSTANCE).map(WifiSsidMapper.INSTANCE);
    }
}

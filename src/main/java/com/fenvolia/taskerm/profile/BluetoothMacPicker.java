/*
 * Lists paired Bluetooth devices and emits the chosen device's address through BluetoothMacMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class BluetoothMacPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final BluetoothMacPicker INSTANCE = new BluetoothMacPicker();

    BluetoothMacPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // The stored value is not passed to the dialog. BluetoothNamePicker opens the same
        // paired-device dialog and differs only in mapping the selection to the device name.
        return Dialogs.dialogPairedBluetoothDevices(activity).map(BluetoothMacMapper.INSTANCE);
    }
}

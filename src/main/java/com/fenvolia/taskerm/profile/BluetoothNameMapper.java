/*
 * Reduces a paired-device selection to the device's name for BluetoothNamePicker.
 */
package com.fenvolia.taskerm.profile;

import android.bluetooth.BluetoothDevice;

import com.fenvolia.taskerm.dialog.SelectionResult;
import com.fenvolia.taskerm.util.StringExtensions;

import io.reactivex.functions.Function;

final class BluetoothNameMapper implements Function<SelectionResult<BluetoothDevice>, String> {
    public static final BluetoothNameMapper INSTANCE = new BluetoothNameMapper();

    BluetoothNameMapper() {
    }

    @Override
    public final String apply(SelectionResult<BluetoothDevice> it) {
        BluetoothDevice device = it.getSelected();
        String name = StringExtensions.nullIfEmpty(device != null ? device.getName() : null);
        // A null selection, or a name that nullIfEmpty returns as null, reaches the throw. Map
        // turns that throw into an error on the Single, so no value is emitted in that case.
        if (name != null) {
            return name;
        }
        throw new RuntimeException("Blueooth Device doesn't have a name");
    }
}
